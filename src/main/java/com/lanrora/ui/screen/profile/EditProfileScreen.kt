/*
 * Renders a profile edit form whose field values live in saveable local state and are sent back
 * through the view model's saveProfile when the top-bar save button is pressed. On entry,
 * loadProfile is launched. When the profile flow first emits a non-null value, its fields are
 * copied into the local state once, and a flag keeps later emissions from overwriting the user's
 * edits. Every username change asks the view model to check availability, and that result drives
 * both the field's supporting text and whether save is enabled. Save errors from the view model
 * appear as a snackbar before clearSaveError is called.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.EditProfileViewModel

/**
 * onBack and onCardClick are wired straight to the back icon and the photos card. onSaved is not
 * called here; it is handed to saveProfile as onSuccess, so it runs only if the view model invokes
 * it. The model defaults to hiltViewModel(), which resolves the instance from the nearest
 * ViewModelStoreOwner.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun EditProfileScreenV2(
    onBack           : () -> Unit,
    onCardClick      : () -> Unit,
    onSaved          : () -> Unit,
    model            : EditProfileViewModel = hiltViewModel()
) {
    // Each collected flow triggers recomposition when it emits. profile is nullable and is checked
    // for null below before any field is seeded.
    val profile               by model.profile.collectAsState()
    val isSaving              by model.isSaving.collectAsState()
    val saveError             by model.saveError.collectAsState()
    val usernameAvailability  by model.usernameAvailability.collectAsState()
    val isCheckingUsername    by model.isCheckingUsername.collectAsState()
    // remember keeps the same host across recompositions, so a snackbar that is showing is not
    // lost when other state changes.
    val snackbarHostState     = remember { androidx.compose.material3.SnackbarHostState() }

    // The effect is keyed on the message. showSnackbar suspends until the snackbar is dismissed or
    // times out, so clearSaveError runs only afterwards. If a new message arrives first, this
    // block is cancelled and restarted, and the clear call for the older message is skipped.
    LaunchedEffect(saveError) {
        saveError?.let { msg ->
            snackbarHostState.showSnackbar(msg)
            model.clearSaveError()
        }
    }

    // Empty string means "not set" for every text field here. The save button turns blank values
    // into null through takeIf, so an empty field is sent as null rather than "".
    var name            by rememberSaveable { mutableStateOf("") }
    var username        by rememberSaveable { mutableStateOf("") }
    var bio             by rememberSaveable { mutableStateOf("") }
    var profession      by rememberSaveable { mutableStateOf("") }
    var selectedSeeking by rememberSaveable { mutableStateOf("") }
    // Height uses null rather than 0 for "not set", so the dropdown shows an empty field until a
    // value is chosen or loaded.
    var selectedHeight  by rememberSaveable { mutableStateOf<Int?>(null) }
    var selectedEdu     by rememberSaveable { mutableStateOf("") }
    var selectedGoal    by rememberSaveable { mutableStateOf("") }
    // A Set cannot be saved into the instance state bundle as-is, so listSaver stores it as a list
    // of strings and rebuilds the set on restore.
    var selectedInterests by rememberSaveable(
        stateSaver = listSaver<Set<String>, String>(
            save    = { it.toList() },
            restore = { it.toSet() }
        )
    ) { mutableStateOf(emptySet()) }

    // Dropdown state
    var heightExpanded    by remember { mutableStateOf(false) }
    // These flags use plain remember, not rememberSaveable, so any open menu is closed again after
    // the activity is recreated.
    var educationExpanded by remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once each time the screen enters composition, including after
    // recreation.
    LaunchedEffect(Unit) {
        model.loadProfile()
    }

    // This flag is saveable so that, after recreation, the profile emitted by the renewed load
    // does not overwrite fields the user has already edited.
    var camposPreenchidos by rememberSaveable { mutableStateOf(false) }

    // Preenche os campos só na primeira carga do perfil, sem sobrescrever edições
    LaunchedEffect(profile) {
        // Once fields have been seeded, later profile emissions (for example after a save) leave
        // the form untouched.
        if (camposPreenchidos) return@LaunchedEffect
        val loadedProfile = profile
        if (loadedProfile != null) {
            name            = loadedProfile.name
            username        = loadedProfile.username ?: ""
            bio             = loadedProfile.bio ?: ""
            profession      = loadedProfile.profession ?: ""
            selectedSeeking = loadedProfile.seeking
            selectedHeight  = loadedProfile.height
            selectedEdu     = loadedProfile.education ?: ""
            selectedGoal    = loadedProfile.relationshipGoal ?: ""
            // Interests are normalised to match the capitalised chip labels: " cinema " becomes
            // "cinema", then "Cinema". Only the first character is raised, so "ARTE MODERNA"
            // becomes "Arte moderna". Loaded interests that match no chip stay in the set and are
            // sent back on save, even though no chip shows them.
            selectedInterests = loadedProfile.interests
                .map { interest -> interest.trim().lowercase().replaceFirstChar { it.uppercase() } }
                .toSet()
            // The flag is set only inside the non-null branch, so a null emission leaves the
            // fields empty and the effect waits for the next value.
            camposPreenchidos = true
        }
    }

    // This runs with "" on first composition, again when seeding assigns the loaded username, and
    // on every keystroke. How blank or unchanged names are handled is up to
    // checkUsernameAvailability.
    LaunchedEffect(username) {
        model.checkUsernameAvailability(username)
    }

    // Each pair maps the key that is stored and sent to the view model onto the label shown in the
    // UI. These lists are rebuilt on every recomposition.
    val seekingOptions = listOf(
        "MALE" to "Homens", "FEMALE" to "Mulheres",
        "EVERYONE" to "Todas",
        "NON_BINARY" to AppStrings.get(com.lanrora.application.R.string.nao_binarios),
        "TRANS" to "Transexuais", "OTHER" to AppStrings.get(com.lanrora.application.R.string.outras_pessoas)
    )
    val goalOptions = listOf("SERIOUS" to AppStrings.get(com.lanrora.application.R.string.serio), "CASUAL" to "Casual", "FRIENDSHIP" to "Amizade")
    val eduOptions  = listOf(
        "HIGH_SCHOOL" to AppStrings.get(com.lanrora.application.R.string.ensino_medio_2), "COLLEGE" to AppStrings.get(com.lanrora.application.R.string.graduacao),
        "GRADUATE" to AppStrings.get(com.lanrora.application.R.string.pos_graduacao), "PHD" to "Doutorado"
    )
    // The range is inclusive, giving 81 options from 140 to 220 cm. A loaded height outside it
    // still displays, because the field text comes from selectedHeight directly.
    val heightOptions = (140..220).toList()

    // Lista de interesses disponíveis
    val allInterests = listOf(
        AppStrings.get(com.lanrora.application.R.string.musica),
        "Viagens", "Esportes",
        "Cinema", "Gastronomia", "Leitura",
        "Arte", "Tecnologia", "Natureza",
        "Fotografia", AppStrings.get(com.lanrora.application.R.string.danca), "Jogos",
        AppStrings.get(com.lanrora.application.R.string.culinaria), "Animais", "Yoga", "Moda",
        "Teatro", "Surf"
    )

    // Save passes the fields positionally, with the sixth argument always null. Save is enabled
    // only when nothing is saving, the availability result is null or available, and the username
    // is blank, unchanged from the loaded one, or matches 3–30 characters of a–z, 0–9 or
    // underscore. For example, "ab" disables save unless it is the stored username. The input
    // filter keeps any letter, so "josé" is also rejected by the ASCII regex.
    Scaffold(
        topBar = {
            TopAppBar(
                title  = { Text(AppStrings.get(com.lanrora.application.R.string.editar_perfil), fontWeight = FontWeight.Bold) },
                navigationIcon = { androidx.compose.material3.IconButton(onClick = onBack) {
                    androidx.compose.material3.Icon(Icons.Filled.ArrowBack, contentDescription = AppStrings.get(com.lanrora.application.R.string.voltar))
                }},
                actions = {
                    TextButton(
                        onClick  = { model.saveProfile(
                            name.takeIf { it.isNotBlank() },
                            bio.takeIf { it.isNotBlank() },
                            profession.takeIf { it.isNotBlank() },
                            selectedSeeking.takeIf { it.isNotBlank() },
                            selectedHeight,
                            null,
                            selectedEdu.takeIf { it.isNotBlank() },
                            selectedGoal.takeIf { it.isNotBlank() },
                            interests   = selectedInterests.toList(),
                            username    = username.trim().takeIf { it.isNotBlank() },
                            onSuccess   = onSaved
                        )},
                        enabled  = !isSaving &&
                            (username.isBlank() || username == profile?.username ||
                                Regex("^[a-z0-9_]{3,30}$").matches(username)) &&
                            usernameAvailability.let { it == null || it.available }
                    ) {
                        // The spinner replaces the label while saving. The button is also disabled
                        // then, which blocks a second submit.
                        if (isSaving) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                        else Text(AppStrings.get(com.lanrora.application.R.string.acao_salvar), fontWeight = FontWeight.Bold)
                    }
                }
            )
        },
        snackbarHost     = { SnackbarHost(hostState = snackbarHostState) }
    ) { values ->
        Column(
            modifier = Modifier.padding(values).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Photos are not edited on this screen. Tapping the card only calls onCardClick.
            Card(
                onClick  = onCardClick,
                modifier = Modifier.fillMaxWidth(),
                colors   = CardDefaults.cardColors(containerColor = LanroRaColors.surfaceLight)
            ) {
                Text(
                    "Fotos",
                    modifier   = Modifier.padding(16.dp),
                    fontWeight = FontWeight.SemiBold
                )
            }

            Text(
                stringResource(com.lanrora.application.R.string.informacoes_basicas),
                color      = MaterialTheme.colorScheme.primary,
                fontSize   = LanroRaType.body,
                fontWeight = FontWeight.SemiBold
            )
            OutlinedTextField(
                value         = name,
                onValueChange = { name = it },
                label         = { Text(stringResource(com.lanrora.application.R.string.nome_2)) },
                singleLine    = true,
                modifier      = Modifier.fillMaxWidth()
            )
            // Input is lowercased, stripped of everything except letters, digits and underscores,
            // and capped at 30 characters. Typing or pasting "John.Doe!" stores "johndoe".
            OutlinedTextField(
                value         = username,
                onValueChange = { value ->
                    username = value
                        .lowercase()
                        .filter { it.isLetterOrDigit() || it == '_' }
                        .take(30)
                },
                label         = { Text(AppStrings.get(com.lanrora.application.R.string.nome_de_usuario)) },
                leadingIcon   = { Text("@") },
                singleLine    = true,
                modifier      = Modifier.fillMaxWidth(),
                supportingText = {
                    Text(
                        text = when {
                            // The in-progress message takes priority, so a stale availability
                            // message is hidden while a new check runs.
                            isCheckingUsername -> AppStrings.get(com.lanrora.application.R.string.verificando_disponibilidade)
                            // The !! is needed because a delegated property cannot be smart-cast
                            // after the null check.
                            usernameAvailability != null -> usernameAvailability!!.message
                            else -> AppStrings.get(com.lanrora.application.R.string.item_330_letras_numeros_ou)
                        },
                        fontSize = LanroRaType.caption
                    )
                }
            )
            OutlinedTextField(
                value         = profession,
                onValueChange = { profession = it },
                label         = { Text(AppStrings.get(com.lanrora.application.R.string.profissao)) },
                singleLine    = true,
                modifier      = Modifier.fillMaxWidth()
            )

            // Altura
            ExposedDropdownMenuBox(
                expanded         = heightExpanded,
                onExpandedChange = { heightExpanded = it }
            ) {
                // The field is read-only, and its value is derived from selectedHeight. The
                // PrimaryNotEditable anchor, with enabled set to true, makes a tap on the field
                // toggle the menu.
                OutlinedTextField(
                    value         = selectedHeight?.let { "$it cm" } ?: "",
                    onValueChange = {},
                    readOnly      = true,
                    label         = { Text("Altura") },
                    trailingIcon  = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = heightExpanded) },
                    modifier      = Modifier
                        .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, true)
                        .fillMaxWidth()
                )
                // Dismissing the menu by tapping outside only closes it; selectedHeight keeps its
                // previous value.
                ExposedDropdownMenu(
                    expanded         = heightExpanded,
                    onDismissRequest = { heightExpanded = false }
                ) {
                    // Picking an item both stores the height and closes the menu, in a single
                    // click handler.
                    heightOptions.forEach { height ->
                        DropdownMenuItem(
                            text    = { Text("$height cm") },
                            onClick = {
                                selectedHeight = height
                                heightExpanded = false
                            }
                        )
                    }
                }
            }

            // Escolaridade
            ExposedDropdownMenuBox(
                expanded         = educationExpanded,
                onExpandedChange = { educationExpanded = it }
            ) {
                // Shows the label whose key matches. A loaded key that is not in eduOptions is
                // shown raw, and a blank value shows an empty field.
                OutlinedTextField(
                    value         = eduOptions.firstOrNull { it.first == selectedEdu }?.second ?: selectedEdu,
                    onValueChange = {},
                    readOnly      = true,
                    label         = { Text("Escolaridade") },
                    trailingIcon  = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = educationExpanded) },
                    modifier      = Modifier
                        .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, true)
                        .fillMaxWidth()
                )
                ExposedDropdownMenu(
                    expanded         = educationExpanded,
                    onDismissRequest = { educationExpanded = false }
                ) {
                    // The key, not the label, is stored, so the value sent on save stays
                    // independent of the displayed text.
                    eduOptions.forEach { (key, label) ->
                        DropdownMenuItem(
                            text    = { Text(label) },
                            onClick = {
                                selectedEdu = key
                                educationExpanded = false
                            }
                        )
                    }
                }
            }

            // Buscando
            Text("Buscando", color = MaterialTheme.colorScheme.primary, fontSize = LanroRaType.body, fontWeight = FontWeight.SemiBold)
            // The whole row is selectable, so tapping the label selects just as the radio button
            // does, and both set the same key. A loaded value that is not among the keys leaves
            // every radio unselected but is still sent on save.
            seekingOptions.forEach { (key, label) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = selectedSeeking == key, onClick = { selectedSeeking = key })
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = selectedSeeking == key, onClick = { selectedSeeking = key })
                    Spacer(Modifier.width(8.dp))
                    Text(label, fontSize = LanroRaType.bodyLg)
                }
            }
            // Objetivo
                Text("Objetivo", color = MaterialTheme.colorScheme.primary, fontSize = LanroRaType.body, fontWeight = FontWeight.SemiBold)
                // This works like the seeking group: row and radio both set selectedGoal, and
                // there is no way to clear a choice once one is made.
                goalOptions.forEach { (key, label) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(selected = selectedGoal == key, onClick = { selectedGoal = key })
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = selectedGoal == key, onClick = { selectedGoal = key })
                        Spacer(Modifier.width(8.dp))
                        Text(label, fontSize = LanroRaType.bodyLg)
                    }
                }
            //Interesses
                    Text("Interesses", color = MaterialTheme.colorScheme.primary, fontSize = LanroRaType.body, fontWeight = FontWeight.SemiBold)
                    // FlowRow wraps the chips onto new lines as the width runs out, with 8 dp
                    // between chips and 4 dp between rows.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement   = Arrangement.spacedBy(4.dp)
                    ) {
                        // Each toggle assigns a new set built with + or -. That reassignment is
                        // what notifies the state; mutating a set in place would not trigger
                        // recomposition.
                        allInterests.forEach { interest ->
                            FilterChip(
                                selected = interest in selectedInterests,
                                onClick  = {
                                    selectedInterests = if (interest in selectedInterests) selectedInterests - interest
                                    else selectedInterests + interest
                                },
                                label  = { Text(interest, fontSize = LanroRaType.bodySm) },
                                shape = LanroRaShape.pill
                            )
                        }
                    }

            // Any change that would push the bio past 500 characters is ignored as a whole, so a
            // paste that overflows is dropped rather than truncated. The counter reads the current
            // length.
            OutlinedTextField(
                value         = bio,
                onValueChange = { if (it.length <= 500) bio = it },
                label         = { Text(AppStrings.get(com.lanrora.application.R.string.bio)) },
                maxLines      = 5,
                modifier      = Modifier.fillMaxWidth().height(120.dp),
                supportingText = { Text("${bio.length}/500") }
            )
            // This adds bottom space so the last field is not flush against the end of the
            // scrolled content.
            Spacer(Modifier.height(24.dp))
        }
    }
}
