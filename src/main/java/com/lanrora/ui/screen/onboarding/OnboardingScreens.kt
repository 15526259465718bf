package com.lanrora.ui.screen.onboarding

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Transgender
import androidx.compose.material.icons.outlined.Cake
import androidx.compose.material.icons.outlined.EmojiPeople
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.Celebration
import androidx.compose.material.icons.outlined.Handshake
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.ui.component.SeekingSelection
import com.lanrora.ui.media.MediaStudioDialog
import com.lanrora.ui.media.MediaStudioMode
import com.lanrora.ui.screen.auth.AccountWizardScaffold
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.OnboardingViewModel
import com.lanrora.viewmodel.PhotoUploadViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

private const val ONBOARDING_STEPS = 7

private val genderChoices = listOf(
    OnboardingChoice("FEMALE", "Mulher", "", Icons.Filled.Person),
    OnboardingChoice("MALE", "Homem", "", Icons.Filled.Person),
    OnboardingChoice("FEMALE_TRANS", "Mulher trans", "", Icons.Filled.Transgender),
    OnboardingChoice("MALE_TRANS", "Homem trans", "", Icons.Filled.Transgender),
    OnboardingChoice("NON_BINARY", "Não binário", "", Icons.Outlined.EmojiPeople),
    OnboardingChoice("PREFER_NOT_SAY", "Prefere não informar", "", Icons.Outlined.Visibility),
)

private val intentionChoices
    get() = listOf(
        OnboardingChoice("SERIOUS", AppStrings.get(R.string.serio), "Um relacionamento para durar.", Icons.Filled.Favorite),
        OnboardingChoice("CASUAL", "Casual", "Conhecer gente sem pressa.", Icons.Outlined.Celebration),
        OnboardingChoice("FRIENDSHIP", "Amizade", "Novas amizades por perto.", Icons.Outlined.Handshake),
    )

@Composable
private fun wizardFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = LanroRaColors.primary,
    unfocusedBorderColor = LanroRaColors.divider,
    errorBorderColor = LanroRaColors.errorFg,
    focusedContainerColor = LanroRaColors.inputSurface,
    unfocusedContainerColor = LanroRaColors.inputSurface,
    disabledContainerColor = LanroRaColors.inputSurface
)

/** One selectable card; the check icon marks the current choice. */
@Composable
private fun OnboardingOptionCard(choice: OnboardingChoice, selected: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = LanroRaShape.card,
        color = if (selected) LanroRaColors.primaryLight else LanroRaColors.cardSurface,
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) LanroRaColors.primary else LanroRaColors.divider),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(choice.icon, contentDescription = null, tint = LanroRaColors.primary, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text(choice.label, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.SemiBold)
                if (choice.description.isNotEmpty()) {
                    Text(choice.description, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
                }
            }
            if (selected) {
                Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = LanroRaColors.primary, modifier = Modifier.size(22.dp))
            }
        }
    }
}

@Composable
private fun OnboardingError(message: String?) {
    if (message != null) {
        Text(message, color = LanroRaColors.nopeRed, fontSize = LanroRaType.body, modifier = Modifier.padding(top = 12.dp))
    }
}

/** Etapa 1: nome de exibição, com pelo menos 2 caracteres. */
@Composable
fun NameScreen(
    name: String,
    onNameChanged: (String) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    AccountWizardScaffold(
        step = 1,
        total = ONBOARDING_STEPS,
        title = "Como você quer ser chamado?",
        subtitle = "É assim que seu nome aparece no perfil.",
        accentIcon = Icons.Outlined.Badge,
        cta = stringResource(R.string.wizard_continuar),
        ctaEnabled = name.trim().length >= 2,
        onCta = onContinue,
        onBack = onBack,
    ) {
        OutlinedTextField(
            value = name,
            onValueChange = onNameChanged,
            label = { Text(AppStrings.get(R.string.nome)) },
            placeholder = { Text("Seu nome") },
            leadingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = LanroRaShape.card,
            colors = wizardFieldColors(),
        )
    }
}

/**
 * Etapa 2: data de nascimento em dia, mês e ano. Só segue com uma data válida de quem tem 18 anos
 * ou mais; a data vai ao view model no formato ISO (aaaa-mm-dd).
 */
@Composable
fun BirthdayScreen(
    birthday: String?,
    onBirthdaySelected: (String) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onError: (String?) -> Unit,
) {
    val saved = remember(birthday) { birthday?.let { runCatching { LocalDate.parse(it) }.getOrNull() } }
    var day by rememberSaveable { mutableStateOf(saved?.dayOfMonth?.toString().orEmpty()) }
    var month by rememberSaveable { mutableStateOf(saved?.monthValue?.toString().orEmpty()) }
    var year by rememberSaveable { mutableStateOf(saved?.year?.toString().orEmpty()) }
    var error by remember { mutableStateOf<String?>(null) }
    AccountWizardScaffold(
        step = 2,
        total = ONBOARDING_STEPS,
        title = "Quando você nasceu?",
        subtitle = "Sua idade aparece no perfil; a data completa, não.",
        accentIcon = Icons.Outlined.Cake,
        cta = stringResource(R.string.wizard_continuar),
        ctaEnabled = day.isNotEmpty() && month.isNotEmpty() && year.length == 4,
        onCta = {
            val date = runCatching { LocalDate.of(year.toInt(), month.toInt(), day.toInt()) }.getOrNull()
            val message = if (date == null) AppStrings.get(R.string.confira_o_ano_informado) else validateBirthday(date, LocalDate.now())
            error = message
            onError(message)
            if (date != null && message == null) {
                onBirthdaySelected(date.format(DateTimeFormatter.ISO_LOCAL_DATE))
                onContinue()
            }
        },
        onBack = onBack,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            listOf(
                Triple("Dia", day, 2) to { v: String -> day = v },
                Triple("Mês", month, 2) to { v: String -> month = v },
                Triple("Ano", year, 4) to { v: String -> year = v },
            ).forEach { (field, setter) ->
                val (label, value, max) = field
                OutlinedTextField(
                    value = value,
                    onValueChange = { input -> if (input.length <= max && input.all { it.isDigit() }) setter(input) },
                    label = { Text(label) },
                    modifier = Modifier.weight(if (max == 4) 1.4f else 1f),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    isError = error != null,
                    shape = LanroRaShape.card,
                    colors = wizardFieldColors(),
                )
            }
        }
        OnboardingError(error)
    }
}

/** Etapa 3: gênero. */
@Composable
fun GenderSelectionScreen(
    gender: String?,
    onGenderChanged: (String) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    AccountWizardScaffold(
        step = 3,
        total = ONBOARDING_STEPS,
        title = "Qual é o seu gênero?",
        subtitle = "Usamos para mostrar seu perfil às pessoas certas.",
        accentIcon = Icons.Filled.Transgender,
        cta = stringResource(R.string.wizard_continuar),
        ctaEnabled = gender != null,
        onCta = onContinue,
        onBack = onBack,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            genderChoices.forEach { choice ->
                OnboardingOptionCard(choice, gender == choice.value) { onGenderChanged(choice.value) }
            }
        }
    }
}

/**
 * Etapa 4: quem a pessoa quer ver. Segue com pelo menos um gênero ou com casais / duplas de amigos
 * ligados, como em SeekingSelection.valid.
 */
@Composable
fun OrientationSelectionScreen(
    selectedOrientations: Set<String>,
    onToggleOrientation: (String) -> Unit,
    wantsCouples: Boolean,
    onWantsCouplesChange: (Boolean) -> Unit,
    wantsFriendsDuo: Boolean,
    onWantsFriendsDuoChange: (Boolean) -> Unit,
    coupleComposition: String,
    onCoupleCompositionChange: (String) -> Unit,
    userGender: String?,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    val selection = SeekingSelection(selectedOrientations, wantsCouples, wantsFriendsDuo, coupleComposition)
    AccountWizardScaffold(
        step = 4,
        total = ONBOARDING_STEPS,
        title = "Quem você quer conhecer?",
        subtitle = "Escolha um ou mais. Dá para mudar depois nas preferências.",
        accentIcon = Icons.Outlined.FavoriteBorder,
        cta = stringResource(R.string.wizard_continuar),
        ctaEnabled = selection.valid,
        onCta = onContinue,
        onBack = onBack,
    ) {
        val chipColors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = LanroRaColors.primary,
            selectedLabelColor = Color.White,
        )
        val allSelected = selectedOrientations.containsAll(OnboardingViewModel.ALL_GENDERS)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(
                selected = allSelected,
                onClick = { onToggleOrientation("ALL") },
                label = { Text("Todos") },
                colors = chipColors,
            )
            SeekingSelection.GENEROS.forEach { (value, label) ->
                FilterChip(
                    selected = value in selectedOrientations,
                    onClick = { onToggleOrientation(value) },
                    label = { Text(label) },
                    colors = chipColors,
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        OrientationSwitchRow("Casais", Icons.Filled.Favorite, wantsCouples, onWantsCouplesChange)
        OrientationSwitchRow("Duplas de amigos", Icons.Filled.Groups, wantsFriendsDuo, onWantsFriendsDuoChange)
        if (selection.wantsDuos) {
            Spacer(Modifier.height(12.dp))
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SeekingSelection.composicoesPara(userGender, null).forEach { (value, label) ->
                    FilterChip(
                        selected = coupleComposition == value,
                        onClick = { onCoupleCompositionChange(value) },
                        label = { Text(label) },
                        colors = chipColors,
                    )
                }
            }
        }
    }
}

@Composable
private fun OrientationSwitchRow(
    label: String,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = LanroRaColors.primary)
        Spacer(Modifier.width(12.dp))
        Text(label, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodyLg, modifier = Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = LanroRaColors.primary),
        )
    }
}

/** Etapa 5: intenção no app. */
@Composable
fun IntentionScreen(
    selectedIntention: String?,
    onSelectIntention: (String) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    isLoading: Boolean,
    error: String?,
) {
    AccountWizardScaffold(
        step = 5,
        total = ONBOARDING_STEPS,
        title = "O que você procura?",
        subtitle = "Mostramos sua intenção no perfil.",
        accentIcon = Icons.Outlined.Flag,
        cta = stringResource(R.string.wizard_continuar),
        ctaEnabled = selectedIntention != null,
        busy = isLoading,
        onCta = onContinue,
        onBack = onBack,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            intentionChoices.forEach { choice ->
                OnboardingOptionCard(choice, selectedIntention == choice.value) {
                    if (!isLoading) onSelectIntention(choice.value)
                }
            }
        }
        OnboardingError(error)
    }
}

/**
 * Etapa 7: foto principal. A foto escolhida é enviada como principal; terminado o envio,
 * onSetupComplete segue o fluxo. onSkip volta (ou sai da conta, no bloqueio de foto).
 */
@Composable
fun PhotoSetupScreen(
    onSetupComplete: () -> Unit,
    onSkip: () -> Unit,
    viewModel: OnboardingViewModel? = null,
    photoViewModel: PhotoUploadViewModel = hiltViewModel(),
) {
    val savedUri = viewModel?.photoUri?.collectAsState()?.value
    var photoUri by rememberSaveable { mutableStateOf(savedUri?.let { Uri.parse(it) }) }
    var showMediaStudio by rememberSaveable { mutableStateOf(false) }
    var uploading by rememberSaveable { mutableStateOf(false) }
    val isUploading by photoViewModel.isUploading.collectAsState()
    val photoError by photoViewModel.error.collectAsState()
    val uploadedPhoto by photoViewModel.uploadedPhoto.collectAsState()

    LaunchedEffect(Unit) {
        photoViewModel.clearUploadSuccess()
        photoViewModel.clearError()
    }
    // Only an upload this screen started finishes the step.
    LaunchedEffect(uploadedPhoto) {
        val uploaded = uploadedPhoto ?: return@LaunchedEffect
        if (uploading && uploaded.isMain) {
            uploading = false
            photoViewModel.clearUploadSuccess()
            viewModel?.clearPhotoUri()
            onSetupComplete()
        }
    }
    LaunchedEffect(photoError) { if (photoError != null) uploading = false }

    if (showMediaStudio) {
        MediaStudioDialog(
            mode = MediaStudioMode.SOMENTE_FOTO,
            confirmLabel = AppStrings.get(R.string.usar_esta_foto),
            onDismiss = { showMediaStudio = false },
            onResult = { result ->
                showMediaStudio = false
                photoUri = result.uri
                viewModel?.setPhotoUri(result.uri.toString())
            },
            onCameraError = { photoViewModel.reportError(it) }
        )
    }
    val busy = isUploading || uploading
    AccountWizardScaffold(
        step = 7,
        total = ONBOARDING_STEPS,
        title = stringResource(R.string.foto_principal_obrigatoria),
        subtitle = stringResource(R.string.a_imagem_sera_verificada_antes_de_ficar),
        accentIcon = Icons.Filled.PhotoCamera,
        cta = stringResource(R.string.wizard_continuar),
        ctaEnabled = photoUri != null,
        busy = busy,
        onCta = {
            val uri = photoUri
            if (uri != null) {
                photoViewModel.clearError()
                uploading = true
                photoViewModel.uploadPhoto(uri = uri, isMain = true)
            }
        },
        onBack = onSkip,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(200.dp)
                .aspectRatio(0.75f)
                .clip(LanroRaShape.card)
                .background(LanroRaColors.inputSurface)
                .border(1.dp, LanroRaColors.divider, LanroRaShape.card)
                .pressionavel { if (!busy) showMediaStudio = true },
            contentAlignment = Alignment.Center
        ) {
            val uri = photoUri
            if (uri != null) {
                AsyncImage(
                    model = uri,
                    contentDescription = stringResource(R.string.previa_da_foto_principal),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                if (busy) {
                    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.52f)), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Color.White, strokeWidth = 2.5.dp)
                    }
                }
            } else {
                Column(Modifier.padding(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Filled.PhotoCamera, contentDescription = null, modifier = Modifier.size(38.dp), tint = LanroRaColors.primary)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.toque_para_tirar_ou_escolher_uma_foto),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.small,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        OutlinedButton(
            onClick = { showMediaStudio = true },
            enabled = !busy,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(if (photoUri == null) AppStrings.get(R.string.tirar_ou_escolher) else AppStrings.get(R.string.trocar_foto))
        }
        OnboardingError(photoError)
    }
}
