package com.lanrora.ui.theme

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Cores de uma variante de tema. A ordem dos parâmetros é a ordem posicional usada pelas paletas
 * em Theme.kt.
 */
@Immutable
data class LanroRaPalette(
    val textPrimary: Color,
    val textSecondary: Color,
    val textHint: Color,
    val background: Color,
    val surface: Color,
    val surfaceWarm: Color,
    val surfaceMuted: Color,
    val cardSurface: Color,
    val inputSurface: Color,
    val primarySoft: Color,
    val bottomBarBg: Color,
    val bottomBarBorder: Color,
    val divider: Color,
    val successBg: Color,
    val successFg: Color,
    val warningBg: Color,
    val warningFg: Color,
    val errorBg: Color,
    val errorFg: Color,
    val isDark: Boolean,
    val accent: Color = LanroRaColors.primary,
)

/** Famílias de fonte do app: sans para o texto corrido, display para títulos. */
object LanroRaFonts {
    val sans: FontFamily = FontFamily.SansSerif
    val display: FontFamily = FontFamily.SansSerif
}

/** Curvas e molas de movimento. */
object LanroRaMotion {
    /** Entrada suave, desacelerando no fim. */
    val entrada: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

    /** Entrada com leve excesso, para momentos de destaque. */
    val expressivo: Easing = CubicBezierEasing(0.34f, 1.56f, 0.64f, 1f)

    /** Mola curta do feedback de toque. */
    fun <T> toque(): AnimationSpec<T> =
        spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium)
}

/** Elevação e sombra padrão das superfícies. */
object LanroRaElevation {
    val raised: Dp = 8.dp
    val sombra: Color = Color(0xFF17131B)
    const val opacidadeDaSombra: Float = 0.18f
}
