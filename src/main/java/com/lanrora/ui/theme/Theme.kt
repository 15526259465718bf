/*
 * Builds the app's theming from several LanroRaPalette values. Each palette is turned once into a
 * Material 3 ColorScheme. Both LanroRaTheme overloads pass a palette and a scheme to
 * LanroRaThemeInterno. That function provides the palette through LocalLanroRaPalette and wraps
 * MaterialTheme, which gets shared shapes and typography colored from the same palette. It then
 * overrides the default text style. The Modifier helpers elevar and vidroLiquido read the same
 * theme objects, and vidroLiquido animates only while the current palette is the paletaCristal
 * instance.
 */
package com.lanrora.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.lanrora.util.AppTheme

// --- Paletas por variante ---------------------------------------------------

val paletaClara = LanroRaPalette(
    Color(0xFF17131B),
    Color(0xFF6B6274),
    Color(0xFF938A9C),
    Color(0xFFFBF8FA),
    Color(0xFFFFFFFF),
    Color(0xFFFFF4F1),
    Color(0xFFF3EFF3),
    Color(0xFFFFFFFF),
    Color(0xFFF3EFF3),
    Color(0xFFFFE1EC),
    Color(0xFFFFFFFF),
    Color(0xFFE9E2EC),
    Color(0xFFE9E2EC),
    Color(0xFFE3F7EC),
    Color(0xFF0F6E46),
    Color(0xFFFFF4E0),
    Color(0xFF8A5200),
    Color(0xFFFFE8EC),
    Color(0xFFB00020),
    false
)

/**
 * Arguments are positional, so their order must follow LanroRaPalette's parameters. This and the
 * later palettes pass a 21st color that paletaClara leaves to the constructor default.
 */
val paletaEscura = LanroRaPalette(
    Color(0xFFF4F1F6),
    Color(0xFFB0A7B8),
    Color(0xFF847B8C),
    Color(0xFF0B0A0D),
    Color(0xFF141216),
    Color(0xFF1F161B),
    Color(0xFF1D1A21),
    Color(0xFF141216),
    Color(0xFF1D1A21),
    Color(0xFF2A1220),
    Color(0xFF100E13),
    Color(0xFF2A2530),
    Color(0xFF2A2530),
    Color(0xFF102C20),
    Color(0xFF6BD9A4),
    Color(0xFF2E2413),
    Color(0xFFE8B76B),
    Color(0xFF2E151B),
    Color(0xFFFF8A9B),
    true,
    Color(0xFFFF3B6F)
)

val paletaMeiaNoite = LanroRaPalette(
    Color(0xFFF5F2F7),
    Color(0xFF9E96A8),
    Color(0xFF6F697A),
    Color(0xFF000000),
    Color(0xFF0A0A0A),
    Color(0xFF121212),
    Color(0xFF141414),
    Color(0xFF0F0F0F),
    Color(0xFF1A1A1A),
    Color(0xFF1F0A14),
    Color(0xFF000000),
    Color(0xFF1A1A1A),
    Color(0xFF1F1F1F),
    Color(0xFF0A2818),
    Color(0xFF6BD9A4),
    Color(0xFF281E0A),
    Color(0xFFE8B76B),
    Color(0xFF280F14),
    Color(0xFFFF8A9B),
    true,
    Color(0xFFFF4D7D)
)

val paletaAurora = LanroRaPalette(
    Color(0xFFF6EAF0),
    Color(0xFFC2A8B8),
    Color(0xFF9A8290),
    Color(0xFF1A0F14),
    Color(0xFF251820),
    Color(0xFF2E1B22),
    Color(0xFF261A1F),
    Color(0xFF251820),
    Color(0xFF2E1E26),
    Color(0xFF3A1E2E),
    Color(0xFF1A0F14),
    Color(0xFF3A2430),
    Color(0xFF3A2430),
    Color(0xFF14261E),
    Color(0xFF7ED9A8),
    Color(0xFF2E2210),
    Color(0xFFE8B76B),
    Color(0xFF2E1418),
    Color(0xFFFF8A9B),
    true,
    Color(0xFFE8627C)
)

val paletaOceano = LanroRaPalette(
    Color(0xFFE8F0F6),
    Color(0xFF9FB2C2),
    Color(0xFF7A8FA0),
    Color(0xFF0A131A),
    Color(0xFF101E2B),
    Color(0xFF152736),
    Color(0xFF14202B),
    Color(0xFF101E2B),
    Color(0xFF1A2736),
    Color(0xFF1B2A3A),
    Color(0xFF0A131A),
    Color(0xFF1E3346),
    Color(0xFF1E3346),
    Color(0xFF0F2420),
    Color(0xFF6BD9C0),
    Color(0xFF262210),
    Color(0xFFE8C46B),
    Color(0xFF28151A),
    Color(0xFFFF8A9B),
    true,
    Color(0xFF0FA3B2)
)

// Superfícies translúcidas sobre texto escuro.
val paletaCristal = LanroRaPalette(
    Color(0xFF0E1118),
    Color(0xFF485061),
    Color(0xFF79828F),
    Color(0xFFE9EEF9),
    Color(0xC2FFFFFF),
    Color(0xC8FFF1F5),
    Color(0x96FFFFFF),
    Color(0xB8FFFFFF),
    Color(0x8FFFFFFF),
    Color(0x3DFF4F8B),
    Color(0x9CFFFFFF),
    Color(0x59FFFFFF),
    Color(0x4D5B6B8C),
    Color(0x66C8F5D8),
    Color(0xFF0E6B44),
    Color(0x66FFE9BF),
    Color(0xFF7A4E00),
    Color(0x66FFD9E0),
    Color(0xFFA80E2C),
    false,
    Color(0xFF0A84FF)
)

/**
 * Static: changing the provided palette recomposes the whole subtree, not only its readers.
 * Without a provider, reads get paletaClara.
 */
val LocalLanroRaPalette = staticCompositionLocalOf { paletaClara }

// Esquemas Material 3 derivados de cada paleta.
private val DarkColorScheme = paletaEscura.esquemaDeCores()
/**
 * These run when the file's top-level properties are initialized and read the palette vals
 * declared above them, so each palette has to stay declared before the scheme built from it.
 */
private val LightColorScheme = paletaClara.esquemaDeCores()
private val MeiaNoiteColorScheme = paletaMeiaNoite.esquemaDeCores()
private val AuroraColorScheme = paletaAurora.esquemaDeCores()
private val OceanoColorScheme = paletaOceano.esquemaDeCores()
private val CristalColorScheme = paletaCristal.esquemaDeCores()

/**
 * extraSmall shares small's shape and large shares medium's card shape, so changing
 * LanroRaShape.small or card affects two roles each.
 */
private val LanroRaShapes = Shapes(
    extraSmall = LanroRaShape.small,
    small = LanroRaShape.small,
    medium = LanroRaShape.card,
    large = LanroRaShape.card,
    extraLarge = LanroRaShape.large,
)

/** Entrada do app: resolve a paleta do modo escolhido, considerando o tema escuro do sistema. */
@Composable
fun LanroRaTheme(mode: AppTheme.Mode, conteúdo: @Composable () -> Unit) {
    // Reading the system dark flag here means a change to the system setting recomposes this
    // function and resolves the palette again.
    val escuroDoSistema = isSystemInDarkTheme()
    val paleta = AppTheme.paletaPara(mode, escuroDoSistema)
    // A palette matching none of these branches falls back to the dark or light scheme, chosen by
    // isDark, so its own colors reach only LocalLanroRaPalette and the typography.
    val esquemaBase = when (paleta) {
        // The when compares with equals and takes the first match, so a palette that compares
        // equal to an earlier branch's palette gets that earlier branch's scheme.
        paletaClara -> LightColorScheme
        paletaEscura -> DarkColorScheme
        paletaMeiaNoite -> MeiaNoiteColorScheme
        paletaAurora -> AuroraColorScheme
        paletaOceano -> OceanoColorScheme
        paletaCristal -> CristalColorScheme
        else -> if (paleta.isDark) DarkColorScheme else LightColorScheme
    }
    // The resolved palette goes in unchanged, so LocalLanroRaPalette and the typography follow it
    // even when the scheme came from the else fallback.
    LanroRaThemeInterno(paleta, esquemaBase, conteúdo)
}

/**
 * This overload ignores AppTheme and the system setting: escuro only chooses between the light and
 * dark pair, and the default false gives the light pair.
 */
@Composable
fun LanroRaTheme(escuro: Boolean = false, conteúdo: @Composable () -> Unit) {
    LanroRaThemeInterno(
        paleta = if (escuro) paletaEscura else paletaClara,
        esquemaBase = if (escuro) DarkColorScheme else LightColorScheme,
        conteúdo = conteúdo
    )
}

/**
 * Every public entry point ends here, so the palette and the scheme passed in are expected to
 * describe the same variant; nothing checks that they match.
 */
@Composable
private fun LanroRaThemeInterno(
    paleta: LanroRaPalette,
    esquemaBase: ColorScheme,
    conteúdo: @Composable () -> Unit
) {
    // The palette provider sits outside MaterialTheme, so content and the Material components both
    // see the same palette.
    CompositionLocalProvider(LocalLanroRaPalette provides paleta) {
        // The typography is rebuilt from the palette on each call, so its text colors always match
        // the provided palette rather than a fixed one.
        MaterialTheme(
            colorScheme = esquemaBase,
            shapes = LanroRaShapes,
            typography = paleta.lanroRaTypography(),
        ) {
            // Texto padrão com a fonte sans e altura de linha centralizada.
            CompositionLocalProvider(
                LocalTextStyle provides LocalTextStyle.current.copy(
                    fontFamily = LanroRaFonts.sans,
                    lineHeight = 1.46.em,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.None
                    )
                ),
                content = conteúdo
            )
        }
    }
}

/** Sombra com a cor e a opacidade do tema. */
@Composable
fun Modifier.elevar(elevacao: Dp = LanroRaElevation.raised, forma: Shape = LanroRaShape.card): Modifier {
    // Both shadow colors take the same base color with the same alpha, so ambient and spot shadows
    // differ only in how the platform renders them.
    val sombra = LanroRaElevation.sombra
    val opacidadeDaSombra = LanroRaElevation.opacidadeDaSombra
    // clip = false draws the shadow in the shape's outline without clipping the element's content
    // to forma.
    return shadow(
        elevation = elevacao,
        shape = forma,
        clip = false,
        ambientColor = sombra.copy(alpha = opacidadeDaSombra),
        spotColor = sombra.copy(alpha = opacidadeDaSombra)
    )
}

/**
 * Starts from Material's default dark or light scheme, so roles not set here, such as tertiary,
 * keep Material defaults. primary and onPrimary come from LanroRaColors rather than from the
 * palette, so every scheme shares them. Only onError uses a fixed color for dark palettes. Several
 * roles reuse one palette color: surfaceContainerHigh and surfaceContainerHighest both use
 * surfaceMuted, and outline and outlineVariant both use divider.
 */
private fun LanroRaPalette.esquemaDeCores(): ColorScheme =
    (if (isDark) darkColorScheme() else lightColorScheme()).copy(
        primary = LanroRaColors.primary,
        onPrimary = LanroRaColors.onPrimaryLight,
        secondary = accent,
        onSecondary = LanroRaColors.onPrimaryLight,
        background = background,
        onBackground = textPrimary,
        surface = surface,
        onSurface = textPrimary,
        surfaceVariant = surfaceMuted,
        onSurfaceVariant = textSecondary,
        error = errorFg,
        onError = if (isDark) Color(0xFF3A0A12) else LanroRaColors.onPrimaryLight,
        errorContainer = errorBg,
        onErrorContainer = errorFg,
        outline = divider,
        outlineVariant = divider,
        surfaceContainer = cardSurface,
        surfaceContainerHigh = surfaceMuted,
        surfaceContainerHighest = surfaceMuted,
        surfaceContainerLow = surface,
        surfaceContainerLowest = background,
    )

/** Tipografia do app, com as cores de texto da paleta. */
private fun LanroRaPalette.lanroRaTypography(): Typography {
    // Roles not set here, namely displayLarge, displayMedium, headlineLarge and labelSmall, keep
    // Typography's defaults and carry no palette color.
    val display = LanroRaFonts.display
    return Typography(
        displaySmall = TextStyle(
            fontFamily = display, fontWeight = FontWeight.ExtraBold, fontSize = 36.sp,
            lineHeight = 41.sp, letterSpacing = (-0.6).sp, color = textPrimary
        ),
        headlineMedium = TextStyle(
            fontFamily = display, fontWeight = FontWeight.Bold, fontSize = 28.sp, lineHeight = 33.sp,
            letterSpacing = (-0.4).sp, color = textPrimary
        ),
        headlineSmall = TextStyle(
            fontFamily = display, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 29.sp,
            letterSpacing = (-0.35).sp, color = textPrimary
        ),
        titleLarge = TextStyle(
            fontFamily = display, fontWeight = FontWeight.Bold, fontSize = 22.sp,
            lineHeight = 27.sp, letterSpacing = (-0.3).sp, color = textPrimary
        ),
        titleMedium = TextStyle(
            fontFamily = LanroRaFonts.sans, fontWeight = FontWeight.SemiBold, fontSize = 18.sp,
            lineHeight = 25.sp, color = textPrimary
        ),
        titleSmall = TextStyle(
            fontFamily = LanroRaFonts.sans, fontWeight = FontWeight.SemiBold, fontSize = 15.sp,
            lineHeight = 21.sp, color = textPrimary
        ),
        bodyLarge = TextStyle(
            fontFamily = LanroRaFonts.sans, fontWeight = FontWeight.Normal, fontSize = 17.sp,
            lineHeight = 25.sp, color = textPrimary
        ),
        bodyMedium = TextStyle(
            fontFamily = LanroRaFonts.sans, fontWeight = FontWeight.Normal, fontSize = 15.sp,
            lineHeight = 22.sp, color = textSecondary
        ),
        bodySmall = TextStyle(
            fontFamily = LanroRaFonts.sans, fontWeight = FontWeight.Normal, fontSize = 13.sp,
            lineHeight = 18.sp, color = textSecondary
        ),
        // Sem cor própria: herda a cor do conteúdo.
        labelLarge = TextStyle(
            fontFamily = LanroRaFonts.sans, fontWeight = FontWeight.Bold, fontSize = 16.sp,
            lineHeight = 22.sp, letterSpacing = 0.3.sp
        ),
        labelMedium = TextStyle(
            fontFamily = LanroRaFonts.sans, fontWeight = FontWeight.SemiBold, fontSize = 13.sp,
            lineHeight = 18.sp, letterSpacing = 0.4.sp, color = textSecondary
        ),
    )
}

/**
 * Faixa de luz que atravessa as superfícies do mood cristal a cada ~6 s, com luz de topo
 * e brilho difuso. Em qualquer outro mood o modificador é neutro.
 */
@Composable
fun Modifier.vidroLiquido(): Modifier {
    // The check is by reference, so only the paletaCristal instance itself turns the effect on; an
    // equal copy would not. Returning early skips the transition entirely, so other moods run no
    // animation.
    if (LocalLanroRaPalette.current !== paletaCristal) return this
    val infinito = rememberInfiniteTransition(label = "vidro-liquido")
    // fase runs linearly from -0.5 to 1.5 over 6200 ms, then jumps back to -0.5.
    val fase = infinito.animateFloat(
        initialValue = -0.5f,
        targetValue = 1.5f,
        animationSpec = infiniteRepeatable(animation = tween(6200, easing = LinearEasing), repeatMode = RepeatMode.Restart),
        label = "vidro-luz"
    )
    val âmbar = LanroRaColors.glassEdge
    // The remember key is the State object rather than its value, so the lambda is created once.
    // It reads fase.value only while drawing, so each animation frame redraws without recomposing.
    val desenho = remember(fase, âmbar) {
        { escopo: DrawScope ->
            val largura = escopo.size.width
            val altura = escopo.size.height
            // The light band is 38% of the element's width.
            val larg = largura * 0.38f
            // Worked case with width 100: larg is 38. At fase 0, início is -38 and the band sits
            // just off the left edge. At fase 1, início is 100 and it sits just off the right
            // edge. At fase -0.5 it is -107, and at fase 1.5 it is 169. The band is therefore
            // visible only while fase is between 0 and 1, about half of each 6200 ms cycle.
            val início = -larg + (largura + larg) * fase.value
            // The gradient's startX and endX match the rectangle, so the band is transparent at
            // both edges and brightest in its middle.
            escopo.drawRect(
                brush = Brush.horizontalGradient(
                    listOf(Color.Transparent, Color.White.copy(alpha = 0.30f), Color.Transparent),
                    startX = início, endX = início + larg
                ),
                topLeft = Offset(início, 0f), size = Size(larg, altura)
            )
            // Luz de topo.
            escopo.drawRect(
                brush = Brush.verticalGradient(listOf(âmbar, Color.Transparent)),
                size = Size(largura, altura * 0.10f)
            )
            // Brilho difuso no canto superior direito.
            escopo.drawRect(
                brush = Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.16f), Color.Transparent),
                    center = Offset(largura * 0.85f, 0f), radius = largura * 0.55f
                )
            )
        }
    }
    // drawBehind paints these layers beneath the modified element's own content, so the content
    // stays on top of the light effects.
    return drawBehind(desenho)
}
