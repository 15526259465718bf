package com.lanrora.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Acesso conveniente às cores da marca via `LanroRaColors.X`.
 *
 * Cores fixas (likeGreen, nopeRed, etc.) são propriedades estáticas.
 * Cores dinâmicas (textPrimary, surfaceLight, etc.) requerem @Composable context
 * e leem do `LocalLanroRaPalette.current`.
 */
object LanroRaColors {

    // ─── Cores fixas ────
    val gradientStart    = Color(0xFFFD267A)
    /**
     * The brand gradients read gradientStart, gradientMid and gradientEnd. Changing any of them
     * changes every brand brush at once.
     */
    val gradientMid      = Color(0xFFFF3B6F)
    val gradientEnd      = Color(0xFFFF6036)
    val primary          = Color(0xFFFF2358)
    /**
     * green is assigned from this property when the object is initialized. Changing likeGreen
     * changes green too.
     */
    val likeGreen        = Color(0xFF167952)
    val likeGreenLight   = Color(0xFF2BB372)
    /**
     * errorLight repeats this value as its own literal, so changing nopeRed leaves errorLight
     * unchanged.
     */
    val nopeRed          = Color(0xFFD5092C)
    val superLikeBlue    = Color(0xFF0063E3)
    val superLikeBlueLt  = Color(0xFF3D8BFF)
    val boostPurple      = Color(0xFF9F00FE)
    val boostPurpleLt    = Color(0xFFC16BFF)
    val rewindAmber      = Color(0xFFB94401)

    /**
     * These whites are fixed and do not follow the palette, unlike textPrimary or surfaceLight.
     */
    val textOnBrand      = Color(0xFFFFFFFF)
    val surfaceOnBrand   = Color(0xFFFFFFFF)

    /** Gradiente dourado do Premium. */
    val premiumGoldGradient: Brush
        get() = Brush.linearGradient(
            listOf(Color(0xFFFFD76B), Color(0xFFFFB000), Color(0xFFE08A00)),
        )

    /** Gradiente horizontal da marca. */
    val brandGradient: Brush
        get() = Brush.linearGradient(
            listOf(gradientStart, gradientEnd),
            Offset(0f, 0f),
            Offset(Float.POSITIVE_INFINITY, 0f),
        )

    /** Gradiente linear da marca em três paradas. */
    val brandGradientVertical: Brush
        get() = Brush.linearGradient(
            listOf(gradientStart, gradientMid, gradientEnd),
        )

    /** Gradiente diagonal da marca. */
    val brandGradientDiagonal: Brush
        get() = Brush.linearGradient(
            listOf(gradientStart, gradientEnd),
            Offset(0f, 0f),
            Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
        )

    /** Gradiente vertical da marca para o hero. */
    val heroGradient: Brush
        get() = Brush.verticalGradient(
            listOf(gradientStart, gradientMid, gradientEnd),
        )

    // ─── Cores dinâmicas (lê do tema atual) ─────────────────
    val textPrimary: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.textPrimary
    /**
     * These getters read LocalLanroRaPalette.current, so they can only be called from composable
     * code. Their values follow the palette provided above the call site.
     */
    val textSecondary: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.textSecondary
    val textHint: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.textHint
    val backgroundLight: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.background
    val surfaceLight: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.surface
    /** Surface da paleta com alfa total. */
    val surfaceSolid: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.surface.copy(alpha = 1f)
    val surfaceWarm: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.surfaceWarm
    val cardSurface: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.cardSurface
    val inputSurface: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.inputSurface
    val surfaceMuted: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.surfaceMuted
    val divider: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.divider
    val bottomBarBg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.bottomBarBg
    val bottomBarBorder: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.bottomBarBorder

    /** primary suave da paleta atual. */
    val primaryLight: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.primarySoft
    /** primary escuro. */
    val primaryDark = Color(0xFFEB0052)
    /** Texto sobre fundos primary. */
    val onPrimaryLight = Color(0xFFFFFFFF)

    // ─── Status semânticos (com variantes bg) ───────────────
    /** Alias de likeGreen. */
    val green = likeGreen
    /** Dourado. */
    val gold = Color(0xFF896707)

    /**
     * Status colors come from the palette, unlike green and gold, which stay fixed whatever the
     * theme.
     */
    val successFg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.successFg
    val successBg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.successBg
    val warningFg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.warningFg
    val warningBg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.warningBg
    val errorFg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.errorFg
    val errorBg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.errorBg

    /** Mesmo valor de nopeRed. */
    val errorLight = Color(0xFFD5092C)

    /** Cor de destaque da paleta atual. */
    val accent: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.accent

    /** Fundo base das telas principais, por paleta. */
    val appBackgroundGradient: Brush @Composable @ReadOnlyComposable get() {
        // This getter has no backing field, so every read builds a new Brush from the palette
        // current at that point in the composition.
        val p = LocalLanroRaPalette.current
        return when {
            // Branches are checked top to bottom and the first match wins. Any palette not listed,
            // including a new one, falls to the light else gradient.
            p == paletaMeiaNoite -> Brush.verticalGradient(
                listOf(Color(0xFF000000), Color(0xFF050505), Color(0xFF000000)),
            )
            p == paletaAurora -> Brush.verticalGradient(
                listOf(Color(0xFF241019), Color(0xFF1A0F14), Color(0xFF2A1418)),
            )
            p == paletaOceano -> Brush.verticalGradient(
                listOf(Color(0xFF0C1B26), Color(0xFF0A131A), Color(0xFF0E2029)),
            )
            // Explicit stops must stay ascending within 0..1. Here they cover 0.0, 0.3, 0.55, 0.8
            // and 1.0, so the five colors are spaced unevenly.
            p == paletaCristal -> Brush.verticalGradient(
                0.0f to Color(0xFFD9E6FB),
                0.3f to Color(0xFFE7E4FA),
                0.55f to Color(0xFFFAE8F1),
                0.8f to Color(0xFFFDEEE4),
                1.0f to Color(0xFFE9EEF9),
            )
            p == paletaEscura -> Brush.verticalGradient(
                listOf(Color(0xFF16121A), Color(0xFF121316), Color(0xFF1A1218)),
            )
            // Demais paletas: tons claros
            else -> Brush.verticalGradient(
                listOf(Color(0xFFFFF8FB), Color(0xFFFFFFFF), Color(0xFFFFF5F7)),
            )
        }
    }

    /** Fundo de superfícies translúcidas. */
    val glassGradient: Brush @Composable @ReadOnlyComposable get() {
        val p = LocalLanroRaPalette.current
        // Identity check: only this exact paletaCristal instance gets the white stops. Any other
        // palette object, even one with the same values, takes the surface branch. There,
        // copy(alpha) replaces the surface's own alpha, so a surface stored at 0.5 alpha still
        // draws at 0.96 fading to 0.88.
        return if (p === paletaCristal) {
            // Cristal: branco com alfa decrescente
            Brush.verticalGradient(
                0.0f to Color(0xFFFFFFFF),
                0.10f to Color(0xE6FFFFFF),
                0.55f to Color(0xB0FFFFFF),
                1.0f to Color(0x99FFFFFF),
            )
        } else {
            // Demais paletas: surface com alfa 0.96 → 0.88
            Brush.verticalGradient(
                listOf(
                    p.surface.copy(alpha = 0.96f),
                    p.surface.copy(alpha = 0.88f),
                ),
            )
        }
    }

    /** Borda glossy específica (apenas Cristal). */
    val glassEdge: Color @Composable @ReadOnlyComposable get() {
        val p = LocalLanroRaPalette.current
        // Same identity rule as glassGradient. Every other palette gets Transparent, so a border
        // drawn with this color shows nothing there.
        return if (p === paletaCristal)
            Color(0x8CFFFFFF) else Color.Transparent
    }

    /** Gradiente suave por paleta. */
    val softHeroGradient: Brush @Composable @ReadOnlyComposable get() {
        // Same top-to-bottom matching as appBackgroundGradient. Unlisted palettes get the pale
        // pink-to-white gradient.
        val p = LocalLanroRaPalette.current
        return when {
            // The Cristal stops are partly transparent, so whatever is drawn beneath shows
            // through. The other palettes use opaque colors.
            p == paletaCristal -> Brush.linearGradient(
                listOf(
                    Color(0x8CFFFFFF),
                    Color(0x59E2D9FF),
                    Color(0x7DFFE4EF),
                ),
            )
            p == paletaAurora -> Brush.linearGradient(
                listOf(
                    Color(0xFF32191F),
                    Color(0xFF2A1626),
                    Color(0xFF201820),
                ),
            )
            p == paletaOceano -> Brush.linearGradient(
                listOf(
                    Color(0xFF16283A),
                    Color(0xFF142233),
                    Color(0xFF101B28),
                ),
            )
            p == paletaMeiaNoite -> Brush.linearGradient(
                listOf(
                    Color(0xFF161616),
                    Color(0xFF101010),
                    Color(0xFF0A0A0A),
                ),
            )
            p == paletaEscura -> Brush.linearGradient(
                listOf(
                    Color(0xFF2A1A22),
                    Color(0xFF1F1A2A),
                    Color(0xFF1A1C20),
                ),
            )
            else -> Brush.linearGradient(
                listOf(Color(0xFFFFEAF0), Color(0xFFF3EAFB), Color(0xFFFFFFFF)),
            )
        }
    }

    /** Texto corrido e bordas de busca seguem a paleta atual. */
    val bodyText: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.textPrimary
    val searchBorder: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.divider
    val warning: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.warningFg

    // Nomes com inicial maiúscula ainda usados por algumas telas.
    @get:JvmName("getPrimaryAlias") val Primary get() = primary
    @get:JvmName("getTextSecondaryAlias") val TextSecondary: Color @Composable @ReadOnlyComposable get() = textSecondary
    @get:JvmName("getBackgroundLightAlias") val BackgroundLight: Color @Composable @ReadOnlyComposable get() = backgroundLight

    /** Brilho radial branco sutil. */
    val heroGlowGradient: Brush
        get() = Brush.radialGradient(
            listOf(
                Color.White.copy(alpha = 0.42f),
                Color.White.copy(alpha = 0f),
            ),
        )
}
