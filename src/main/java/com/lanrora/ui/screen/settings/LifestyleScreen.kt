/*
 * Shows a scrollable form where the user picks lifestyle answers from rows of chips and sends them
 * through onSave. LifestyleScreen owns every answer as remembered MutableState and passes the same
 * state objects to the top bar, which reads them when Salvar is tapped, and to the content, which
 * reads them to mark the selected chip and writes them through the small setter functions. Each
 * picker stores the tapped label text itself. Only at save time does onSaveClicked turn each label
 * into a request value with toLifestyleEnum, and the children answer into "true", "false" or null.
 */
package com.lanrora.ui.screen.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.SmokingRooms
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.data.model.LifestyleRequest
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

@Composable
fun LifestyleScreen(
    onBack: () -> Unit,
    onSave: (LifestyleRequest) -> Unit
) {
    // Each answer starts as an empty string and then holds the exact label of the chip last
    // tapped. remember keeps the value across recompositions while the screen stays in
    // composition.
    val drink = remember { mutableStateOf("") }
    val smoking = remember { mutableStateOf("") }
    val exercise = remember { mutableStateOf("") }
    val diet = remember { mutableStateOf("") }
    val pets = remember { mutableStateOf("") }
    // Null has two meanings here: nothing chosen yet, and "Talvez". The chip row tracks whether a
    // choice was made, so the "Talvez" chip only shows as selected once it is picked.
    val children = remember { mutableStateOf<Boolean?>(null) }
    // onSaveClicked sets this to true before calling onSave, and while it is true the Salvar
    // button is disabled. Further taps are ignored once the top bar recomposes.
    val isSaving = remember { mutableStateOf(false) }

    // The top bar and the body get the same state objects, so the chips tapped in the body are
    // what the save action reads. values carries the scaffold's inner padding so the body starts
    // below the bar.
    Scaffold(
        topBar = { showTopBarContent(onBack, onSave, isSaving, drink, smoking, exercise, diet, pets, children) }
    ) { values ->
        showLifestyleContent(drink, smoking, exercise, diet, pets, children, values)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun showTopBarContent(
    onBack: () -> Unit,
    onSave: (LifestyleRequest) -> Unit,
    isSaving: MutableState<Boolean>,
    drink: MutableState<String>,
    smoking: MutableState<String>,
    exercise: MutableState<String>,
    diet: MutableState<String>,
    pets: MutableState<String>,
    children: MutableState<Boolean?>
) {
    // The title is left empty, so the bar shows only the back arrow and the save action.
    TopAppBar(
        title = { },
        navigationIcon = { showBackButtonIcon(onBack) },
        actions = {
            showTopBarActions(
                onSave,
                isSaving,
                drink,
                smoking,
                exercise,
                diet,
                pets,
                children
            )
        }
    )
}

@Composable
private fun showBackButtonIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
}

@Composable
private fun RowScope.showTopBarActions(
    onSave: (LifestyleRequest) -> Unit,
    isSaving: MutableState<Boolean>,
    drink: MutableState<String>,
    smoking: MutableState<String>,
    exercise: MutableState<String>,
    diet: MutableState<String>,
    pets: MutableState<String>,
    children: MutableState<Boolean?>
) {
    // The state is read only at click time, through onSaveClicked, so the request holds whatever
    // chips are selected at that moment.
    TextButton(
        onClick = {
            onSaveClicked(
                onSave,
                isSaving,
                drink,
                smoking,
                exercise,
                diet,
                pets,
                children
            )
        },
        enabled = !isSaving.value
    ) {
        Text("Salvar", fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun showLifestyleContent(
    drink: MutableState<String>,
    smoking: MutableState<String>,
    exercise: MutableState<String>,
    diet: MutableState<String>,
    pets: MutableState<String>,
    children: MutableState<Boolean?>,
    values: PaddingValues
) {
    // The scaffold padding is applied first, with the 16 dp side margin inside it. verticalScroll
    // lets the six sections scroll on short screens.
    Column(
        modifier = Modifier
            .padding(values)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // spacedBy(24.dp) also puts a 24 dp gap after this spacer, so the first section sits 32 dp
        // below the top of the padded area.
        Spacer(modifier = Modifier.height(8.dp))
        // The tapped label is what gets saved and mapped later: "Socialmente" becomes "SOMETIMES"
        // and "Frequentemente" becomes "OFTEN" in toLifestyleEnum. Labels read through AppStrings
        // are matched by their resolved text.
        showLifestylePicker(
            Icons.Default.LocalBar,
            "Bebendo",
            drink.value,
            listOf(AppStrings.get(R.string.nao), "Socialmente", "Frequentemente", "Adoro"),
            { setDrinkingText(drink, it) }
        )
        // This row has three options instead of four, so each chip gets a third of the row width
        // rather than a quarter.
        showLifestylePicker(
            Icons.Default.SmokingRooms,
            "Fumando",
            smoking.value,
            listOf(AppStrings.get(R.string.nao), "Socialmente", "Frequentemente"),
            { setSmokingText(smoking, it) }
        )
        showLifestylePicker(
            Icons.Default.FitnessCenter,
            AppStrings.get(R.string.exercicio_3),
            exercise.value,
            listOf(
                "Nunca",
                AppStrings.get(R.string.as_vezes),
                "Frequentemente",
                AppStrings.get(R.string.todo_dia)
            ),
            { setExerciseText(exercise, it) }
        )
        // In toLifestyleEnum, "Vegetariano" and "Vegano" both map to "OFTEN" and "Qualquer" maps
        // to "SOMETIMES".
        showLifestylePicker(
            Icons.Default.Restaurant,
            "Dieta",
            diet.value,
            listOf("Qualquer", "Vegetariano", "Vegano", AppStrings.get(R.string.sem_gluten)),
            { setDietText(diet, it) }
        )
        // In toLifestyleEnum, "Indiferente" maps to "SOMETIMES", "Gosto" to "OFTEN" and "Amo" to
        // "LOVES".
        showLifestylePicker(
            Icons.Default.Pets,
            "Animais",
            pets.value,
            listOf(AppStrings.get(R.string.nao_gosto), "Indiferente", "Gosto", "Amo"),
            { setPetsText(pets, it) }
        )
        // The children section copies showLifestylePicker's header layout but uses processChild,
        // because its answer is a Boolean? rather than a label string.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Icon(
                    Icons.Default.ChildCare, null,
                    tint = LanroRaColors.primary
                )
                Text(
                    stringResource(R.string.quer_filhos),
                    fontSize = LanroRaType.subtitle,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // processChild reports true, false or null, and setChildrenChoice stores it in the
                // shared state that onSaveClicked reads.
                processChild(children.value, { setChildrenChoice(children, it) })
            }
        }

        // This space follows the 24 dp gap from spacedBy, which gives 40 dp below the last
        // section.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * answered is remembered once from the value at first composition and has no key. It only ever
 * turns true, on a tap, and never back. Trace: before any tap, answered is false, so no chip is
 * selected even though a null children value equals Talvez's null. Tapping Talvez sets answered
 * and passes null, and Talvez then shows as selected. Tapping Sim afterwards passes true, and only
 * Sim matches.
 */
@Composable
private fun processChild(
    children: Boolean?,
    function: (Boolean?) -> Unit
) {

    val answered = remember { mutableStateOf(children != null) }
    listOf("Sim" to true, "Não" to false, "Talvez" to null)
        .forEach { (label, value) ->
            FilterChip(
                selected = answered.value && children == value,
                onClick = {
                    answered.value = true
                    function(value)
                },
                label = { choiceChipLabel(label) }
            )
        }
}

/**
 * Draws one titled row of chips. A chip is selected only when its label equals selected exactly.
 * Tapping an already selected chip sets the same value again, so a choice can be changed but not
 * cleared.
 */
@Composable
private fun showLifestylePicker(
    vector: ImageVector,
    title: String,
    selected: String,
    options: List<String>,
    onSelect: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(
                vector, null,
                tint = LanroRaColors.primary
            )
            Text(
                title,
                fontSize = LanroRaType.subtitle,
                fontWeight = FontWeight.SemiBold
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on each chip inside a fillMaxWidth row splits the width equally among the
            // options, so long labels get no more room than short ones.
            options.forEach { option ->
                FilterChip(
                    selected = selected == option,
                    onClick = { onPickerOptionSelected(option, onSelect) },
                    label = { pickerOptionLabel(option) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
private fun pickerOptionLabel(t: String) {
    Text(t, fontSize = LanroRaType.small)
}

@Composable
private fun choiceChipLabel(label: String) {
    Text(label)
}

/**
 * Passes the tapped label unchanged to the picker's callback, which on this screen is one of the
 * set*Text setters.
 */
private fun onPickerOptionSelected(option: String, onSelect: (String) -> Unit) {
    onSelect(option)
}

/**
 * Sets the saving flag before calling onSave, then builds the request in a fixed argument order:
 * drink, smoking, exercise, diet, pets, children. Each string answer goes through toLifestyleEnum,
 * so an untouched picker or a label not listed there sends null. Children becomes "true" or
 * "false" through toString, or stays null.
 */
private fun onSaveClicked(
    onSave: (LifestyleRequest) -> Unit,
    isSaving: MutableState<Boolean>,
    drink: MutableState<String>,
    smoking: MutableState<String>,
    exercise: MutableState<String>,
    diet: MutableState<String>,
    pets: MutableState<String>,
    children: MutableState<Boolean?>
) {
    isSaving.value = true
    onSave(
        LifestyleRequest(
            drink.value.toLifestyleEnum(),
            smoking.value.toLifestyleEnum(),
            exercise.value.toLifestyleEnum(),
            diet.value.toLifestyleEnum(),
            pets.value.toLifestyleEnum(),
            children.value?.toString()
        )
    )
}

/**
 * Each setter replaces the whole value with the tapped label. Writing the MutableState recomposes
 * the chips that read it, which moves the selection.
 */
private fun setDietText(diet: MutableState<String>, it: String) {
    diet.value = it
}

private fun setExerciseText(exercise: MutableState<String>, it: String) {
    exercise.value = it
}

private fun setSmokingText(smoking: MutableState<String>, it: String) {
    smoking.value = it
}

private fun setPetsText(pets: MutableState<String>, it: String) {
    pets.value = it
}

private fun setDrinkingText(drink: MutableState<String>, it: String) {
    drink.value = it
}

/**
 * Receives true, false or null straight from the tapped chip's pair in processChild.
 */
private fun setChildrenChoice(children: MutableState<Boolean?>, choice: Boolean?) {
    children.value = choice
}

// Maps a displayed option label to the value sent in the request; unknown labels give null.
private fun String.toLifestyleEnum(): String? = when (this) {
    "Nunca" -> "NEVER"
    "Às vezes", "Socialmente", "Qualquer", "Indiferente" -> "SOMETIMES"
    "Frequentemente", "Gosto", "Vegetariano", "Vegano", "Sem glúten" -> "OFTEN"
    "Todo dia", "Adoro", "Amo" -> "LOVES"
    "Não" -> "NEVER"
    "Não gosto" -> "NEVER"
    else -> null
}
