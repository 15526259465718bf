/*
 * Keeps the media studio editor's fixed slot content as top-level composable lambda values, so
 * callers can pass the same instances into icon, placeholder, dialog and button slots instead of
 * building new lambdas on every recomposition. Values with no receiver take no parameters. Values
 * typed with a RowScope receiver fit Material3 button content slots, which lay their content out
 * in a row. Labels come from stringResource (resolved during composition), from AppStrings.get, or
 * from literal text. None of the values holds state; each only emits UI when it is invoked from
 * composition.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BorderColor
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.FormatColorFill
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

@Suppress("ktlint:standard:function-naming")
internal val editTextIconLambda = @Composable {
    // The second argument is the content description that accessibility services read; 14 dp keeps
    // the glyph compact.
    Icon(
        Icons.Default.TextFields,
        stringResource(R.string.editar_texto),
        Modifier.size(14.dp),
        tint = Color.White,
    )
}

@Suppress("ktlint:standard:function-naming")
internal val clearDrawingIconLambda = @Composable {
    // With no size modifier, the icon uses Icon's default size, and alpha 0.85 slightly dims the
    // white tint.
    Icon(
        Icons.Default.DeleteSweep,
        "Limpar desenho",
        tint = Color.White.copy(alpha = 0.85f),
    )
}

/**
 * The RowScope receiver lets this be passed directly as a button's content slot.
 */
@Suppress("ktlint:standard:function-naming")
internal val keepButtonLambda: @Composable RowScope.() -> Unit = { Text("Manter", color = LanroRaColors.textSecondary) }

@Suppress("ktlint:standard:function-naming")
internal val typeTextPlaceholderLambda = @Composable { Text(stringResource(R.string.digite_seu_texto), color = Color.White.copy(alpha = 0.5f)) }

@Suppress("ktlint:standard:function-naming")
internal val cancelButtonLambda: @Composable RowScope.() -> Unit = { Text("Cancelar", color = Color.White.copy(alpha = 0.7f)) }

/**
 * The Box centres the 19 dp icon whenever the caller's layout gives the slot more room than the
 * icon needs.
 */
@Suppress("ktlint:standard:function-naming")
internal val highlightIconLambda = @Composable { Box(contentAlignment = Alignment.Center) { Icon(Icons.Default.FormatColorFill, com.lanrora.util.AppStrings.get(R.string.tarja), Modifier.size(19.dp), tint = Color.White) } }

@Suppress("ktlint:standard:function-naming")
internal val discardEditsTitleLambda = @Composable { Text("Descartar todas as edições?", fontWeight = FontWeight.Bold) }

@Suppress("ktlint:standard:function-naming")
internal val outlineIconLambda = @Composable { Box(contentAlignment = Alignment.Center) { Icon(Icons.Default.BorderColor, com.lanrora.util.AppStrings.get(R.string.contorno), Modifier.size(19.dp), tint = Color.White) } }

/**
 * The padding sits inside the text's bounds, which enlarges its area by 10 dp on each side and 4
 * dp above and below.
 */
@Suppress("ktlint:standard:function-naming")
internal val resetAdjustmentsTextLambda = @Composable { Text("Zerar ajustes", Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = Color.White.copy(alpha = 0.85f), fontSize = LanroRaType.micro) }

@Suppress("ktlint:standard:function-naming")
internal val replaceImageIconLambda = @Composable { Icon(Icons.Default.Image, com.lanrora.util.AppStrings.get(R.string.trocar), Modifier.size(18.dp), tint = Color.White) }

@Suppress("ktlint:standard:function-naming")
internal val discardEditsMessageLambda = @Composable { Text("Filtros, ajustes, texto, adesivos, recorte e som voltam ao original. Não dá para desfazer com o botão de voltar.") }

/**
 * Emits a white 14 dp Close icon; the values on the next lines emit the same content as separate
 * instances.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda-12` = @Composable { Icon(Icons.Default.Close, com.lanrora.util.AppStrings.get(R.string.remover), Modifier.size(14.dp), tint = Color.White) }

@Suppress("ktlint:standard:function-naming")
internal val `lambda-13` = @Composable { Icon(Icons.Default.Close, com.lanrora.util.AppStrings.get(R.string.remover), Modifier.size(14.dp), tint = Color.White) }

@Suppress("ktlint:standard:function-naming")
internal val discardButtonLambda: @Composable RowScope.() -> Unit = { Text("Descartar", color = LanroRaColors.nopeRed, fontWeight = FontWeight.Bold) }

@Suppress("ktlint:standard:function-naming")
internal val `lambda-15` = @Composable { Icon(Icons.Default.Close, com.lanrora.util.AppStrings.get(R.string.remover), Modifier.size(14.dp), tint = Color.White) }
