package com.lanrora.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Acesso conveniente às cores da marca via `LanroRaColors.X`.
 *
 * Cores fixas (LikeGreen, NopeRed, etc.) são propriedades estáticas.
 * Cores dinâmicas (TextPrimary, SurfaceLight, etc.) requerem @Composable context
 * e leem do `LocalLanroRaPalette.current`.
 */
object LanroRaColors {

    // ─── Cores fixas ────
    val GradientStart    = Color(0xFFFD267A)
    /**
     * The brand gradients read GradientStart, GradientMid and GradientEnd. Changing any of them
     * changes every brand brush at once.
     */
    val GradientMid      = Color(0xFFFF3B6F)
    val GradientEnd      = Color(0xFFFF6036)
    val Primary          = Color(0xFFFF2358)
    /**
     * Green is assigned from this property when the object is initialized. Changing LikeGreen
     * changes Green too.
     */
    val LikeGreen        = Color(0xFF167952)
    val LikeGreenLight   = Color(0xFF2BB372)
    /**
     * ErrorLight repeats this value as its own literal, so changing NopeRed leaves ErrorLight
     * unchanged.
     */
    val NopeRed          = Color(0xFFD5092C)
    val SuperLikeBlue    = Color(0xFF0063E3)
    val SuperLikeBlueLt  = Color(0xFF3D8BFF)
    val BoostPurple      = Color(0xFF9F00FE)
    val BoostPurpleLt    = Color(0xFFC16BFF)
    val RewindAmber      = Color(0xFFB94401)

    /**
     * These whites are fixed and do not follow the palette, unlike TextPrimary or SurfaceLight.
     */
    val TextOnBrand      = Color(0xFFFFFFFF)
    val SurfaceOnBrand   = Color(0xFFFFFFFF)

    /** Gradiente dourado do Premium. */
    val premiumGoldGradient: Brush
        get() = Brush.linearGradient(
            listOf(Color(0xFFFFD76B), Color(0xFFFFB000), Color(0xFFE08A00)),
        )

    /** Gradiente horizontal da marca. */
    val brandGradient: Brush
        get() = Brush.linearGradient(
            listOf(GradientStart, GradientEnd),
            Offset(0f, 0f),
            Offset(Float.POSITIVE_INFINITY, 0f),
        )

    /** Gradiente linear da marca em três paradas. */
    val brandGradientVertical: Brush
        get() = Brush.linearGradient(
            listOf(GradientStart, GradientMid, GradientEnd),
        )

    /** Gradiente diagonal da marca. */
    val brandGradientDiagonal: Brush
        get() = Brush.linearGradient(
            listOf(GradientStart, GradientEnd),
            Offset(0f, 0f),
            Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
        )

    /** Gradiente vertical da marca para o hero. */
    val heroGradient: Brush
        get() = Brush.verticalGradient(
            listOf(GradientStart, GradientMid, GradientEnd),
        )

    // ─── Cores dinâmicas (lê do tema atual) ─────────────────
    val TextPrimary: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.textPrimary
    /**
     * These getters read LocalLanroRaPalette.current, so they can only be called from composable
     * code. Their values follow the palette provided above the call site.
     */
    val TextSecondary: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.textSecondary
    val TextHint: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.textHint
    val BackgroundLight: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.background
    val SurfaceLight: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.surface
    /** Surface da paleta com alfa total. */
    val SurfaceSolid: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.surface.copy(alpha = 1f)
    val SurfaceWarm: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.surfaceWarm
    val CardSurface: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.cardSurface
    val InputSurface: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.inputSurface
    val SurfaceMuted: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.surfaceMuted
    val Divider: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.divider
    val BottomBarBg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.bottomBarBg
    val BottomBarBorder: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.bottomBarBorder

    /** Primary suave da paleta atual. */
    val PrimaryLight: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.primarySoft
    /** Primary escuro. */
    val PrimaryDark = Color(0xFFEB0052)
    /** Texto sobre fundos primary. */
    val OnPrimaryLight = Color(0xFFFFFFFF)

    // ─── Status semânticos (com variantes bg) ───────────────
    /** Alias de LikeGreen. */
    val Green = LikeGreen
    /** Dourado. */
    val Gold = Color(0xFF896707)

    /**
     * Status colors come from the palette, unlike Green and Gold, which stay fixed whatever the
     * theme.
     */
    val SuccessFg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.successFg
    val SuccessBg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.successBg
    val WarningFg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.warningFg
    val WarningBg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.warningBg
    val ErrorFg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.errorFg
    val ErrorBg: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.errorBg

    /** Mesmo valor de NopeRed. */
    val ErrorLight = Color(0xFFD5092C)

    /** Cor de destaque da paleta atual. */
    val Accent: Color @Composable @ReadOnlyComposable get() = LocalLanroRaPalette.current.accent

    /** Fundo base das telas principais, por paleta. */
    val appBackgroundGradient: Brush @Composable @ReadOnlyComposable get() {
        // This getter has no backing field, so every read builds a new Brush from the palette
        // current at that point in the composition.
        val p = LocalLanroRaPalette.current
        return when {
            // Branches are checked top to bottom and the first match wins. Any palette not listed,
            // including a new one, falls to the light else gradient.
            p == PaletaMeiaNoite -> Brush.verticalGradient(
                listOf(Color(0xFF000000), Color(0xFF050505), Color(0xFF000000)),
            )
            p == PaletaAurora -> Brush.verticalGradient(
                listOf(Color(0xFF241019), Color(0xFF1A0F14), Color(0xFF2A1418)),
            )
            p == PaletaOceano -> Brush.verticalGradient(
                listOf(Color(0xFF0C1B26), Color(0xFF0A131A), Color(0xFF0E2029)),
            )
            // Explicit stops must stay ascending within 0..1. Here they cover 0.0, 0.3, 0.55, 0.8
            // and 1.0, so the five colors are spaced unevenly.
            p == PaletaCristal -> Brush.verticalGradient(
                0.0f to Color(0xFFD9E6FB),
                0.3f to Color(0xFFE7E4FA),
                0.55f to Color(0xFFFAE8F1),
                0.8f to Color(0xFFFDEEE4),
                1.0f to Color(0xFFE9EEF9),
            )
            p == PaletaEscura -> Brush.verticalGradient(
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
        // Identity check: only this exact PaletaCristal instance gets the white stops. Any other
        // palette object, even one with the same values, takes the surface branch. There,
        // copy(alpha) replaces the surface's own alpha, so a surface stored at 0.5 alpha still
        // draws at 0.96 fading to 0.88.
        return if (p === PaletaCristal) {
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
        return if (p === PaletaCristal)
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
            p == PaletaCristal -> Brush.linearGradient(
                listOf(
                    Color(0x8CFFFFFF),
                    Color(0x59E2D9FF),
                    Color(0x7DFFE4EF),
                ),
            )
            p == PaletaAurora -> Brush.linearGradient(
                listOf(
                    Color(0xFF32191F),
                    Color(0xFF2A1626),
                    Color(0xFF201820),
                ),
            )
            p == PaletaOceano -> Brush.linearGradient(
                listOf(
                    Color(0xFF16283A),
                    Color(0xFF142233),
                    Color(0xFF101B28),
                ),
            )
            p == PaletaMeiaNoite -> Brush.linearGradient(
                listOf(
                    Color(0xFF161616),
                    Color(0xFF101010),
                    Color(0xFF0A0A0A),
                ),
            )
            p == PaletaEscura -> Brush.linearGradient(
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

    /** Brilho radial branco sutil. */
    val heroGlowGradient: Brush
        get() = Brush.radialGradient(
            listOf(
                Color.White.copy(alpha = 0.42f),
                Color.White.copy(alpha = 0f),
            ),
        )
}
