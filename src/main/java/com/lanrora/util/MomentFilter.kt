/*
 * Defines selectable color filters, each with a display label, and maps every filter except NORMAL
 * to a 20-float matrix in the layout described below. fromName turns a stored name or label
 * fragment back into a filter and falls back to NORMAL. arrayFor supplies the matrix, returning
 * null when no color change applies.
 */
package com.lanrora.util

import com.lanrora.application.R

/**
 * Filtros de cor; cada filtro é uma matriz 4x5 (20 floats) no formato Android:
 *
 *   [ rR rG rB rA rT ]
 *   [ gR gG gB gA gT ]
 *   [ bR bG bB bA bT ]
 *   [ aR aG aB aA aT ]
 *
 * (r/g/b/a de saída derivados dos canais de entrada + translação -255..255)
 */
enum class MomentFilter(val label: String) {
    NORMAL("Normal"),
    LOVE_GLOW("Love Glow"),
    DOURADO("Dourado"),
    NOITE_ROSA("Noite Rosa"),
    CINEMA("Cinema"),
    FRIO("Nórdico"),
    NEON("Neon"),
    POP("Vibrante"),
    /**
     * Unlike the other labels, this one is fetched through AppStrings once, when the enum is first
     * initialized, and stays fixed after that.
     */
    CAFE(AppStrings.get(R.string.cafe)),
    PRAIA("Praia"),
    VINTAGE("Vintage"),
    RETRO("35mm"),
    PB_SUAVE("P&B Suave"),
    PB_ALTO("Noir P&B");

    companion object {
        /**
         * Matches either the exact constant name or any label containing the text,
         * case-sensitively and in declaration order. For example, "P&B" yields PB_SUAVE before
         * PB_ALTO, an empty string yields NORMAL, and no match also yields NORMAL.
         */
        fun fromName(name: String): MomentFilter =
            values().firstOrNull { it.name == name || it.label.contains(name) } ?: NORMAL

        /** Retorna a matriz 4x5 do filtro (ou null para Normal). */
        fun arrayFor(filter: MomentFilter): FloatArray? = when (filter) {
            NORMAL -> null
            // ─── Iconic romantic filters ──────────────────────────────
            LOVE_GLOW -> floatArrayOf(
                1.08f, 0.00f, 0.05f, 0f, 6f,
                0.00f, 1.02f, 0.04f, 0f, 4f,
                0.00f, 0.00f, 0.95f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f,
            )
            // Worked example on gray 128: red becomes 1.12·128 + 0.04·128 + 8 = 156.48, and blue
            // becomes 0.86·128 − 4 = 106.08.
            DOURADO -> floatArrayOf(
                1.12f, 0.04f, 0.00f, 0f, 8f,
                0.02f, 1.03f, 0.00f, 0f, 4f,
                0.00f, 0.00f, 0.86f, 0f, -4f,
                0f, 0f, 0f, 1f, 0f,
            )
            NOITE_ROSA -> floatArrayOf(
                0.95f, 0.05f, 0.10f, 0f, -6f,
                0.05f, 0.85f, 0.12f, 0f, -2f,
                0.02f, 0.03f, 0.80f, 0f, -10f,
                0f, 0f, 0f, 1f, 0f,
            )
            CINEMA -> floatArrayOf(
                0.90f, 0.0f, 0.0f, 0f, 0f,
                0.0f, 0.92f, 0.0f, 0f, 0f,
                0.0f, 0.0f, 1.02f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f,
            )
            FRIO -> floatArrayOf(
                0.90f, 0.0f, 0.04f, 0f, -2f,
                0.0f, 0.98f, 0.04f, 0f, 2f,
                0.02f, 0.04f, 1.14f, 0f, 8f,
                0f, 0f, 0f, 1f, 0f,
            )
            NEON -> floatArrayOf(
                1.25f, 0.0f, 0.25f, 0f, -18f,
                0.0f, 1.10f, 0.05f, 0f, -8f,
                0.10f, 0.20f, 1.30f, 0f, -16f,
                0f, 0f, 0f, 1f, 0f,
            )
            // Negative cross terms subtract the other channels, but each row still sums above 1.
            // So gray 128 maps to red 1.08·128 − 6 = 132.24.
            POP -> floatArrayOf(
                1.18f, -0.06f, -0.04f, 0f, -6f,
                -0.04f, 1.16f, -0.04f, 0f, -6f,
                -0.04f, -0.06f, 1.20f, 0f, -6f,
                0f, 0f, 0f, 1f, 0f,
            )
            CAFE -> floatArrayOf(
                1.06f, 0.04f, 0.02f, 0f, 4f,
                0.03f, 0.98f, 0.02f, 0f, 2f,
                0.01f, 0.02f, 0.82f, 0f, 4f,
                0f, 0f, 0f, 1f, 0f,
            )
            PRAIA -> floatArrayOf(
                0.98f, 0.0f, 0.04f, 0f, 6f,
                0.02f, 1.02f, 0.05f, 0f, 4f,
                0.0f, 0.02f, 1.08f, 0f, 2f,
                0f, 0f, 0f, 1f, 0f,
            )
            // ─── Mood filters ─────────────────────────────────────────
            VINTAGE -> floatArrayOf(
                0.90f, 0.05f, 0.05f, 0f, 10f,
                0.05f, 0.85f, 0.05f, 0f, 8f,
                0.05f, 0.05f, 0.70f, 0f, 6f,
                0f, 0f, 0f, 1f, 0f,
            )
            RETRO -> floatArrayOf(
                0.94f, 0.06f, 0.02f, 0f, 14f,
                0.02f, 0.92f, 0.04f, 0f, 12f,
                0.04f, 0.04f, 0.80f, 0f, 16f,
                0f, 0f, 0f, 1f, 0f,
            )
            PB_SUAVE -> {
                // Three identical rows give the same weighted sum in every output channel, so the
                // result is gray. The weights sum to about 0.94, so white 255 becomes about 247.7
                // after the +8.
                val r = 0.28105998f; val g = 0.55178f; val b = 0.10716f
                floatArrayOf(
                    r, g, b, 0f, 8f,
                    r, g, b, 0f, 8f,
                    r, g, b, 0f, 8f,
                    0f, 0f, 0f, 1f, 0f,
                )
            }
            PB_ALTO -> {
                // Same gray construction, with weights summing to 1.28 and a −24 offset. Black
                // drops to −24 and white reaches 302.4, which stretches contrast.
                val r = 0.38272f; val g = 0.75136f; val b = 0.14592f
                floatArrayOf(
                    r, g, b, 0f, -24f,
                    r, g, b, 0f, -24f,
                    r, g, b, 0f, -24f,
                    0f, 0f, 0f, 1f, 0f,
                )
            }
        }
    }
}
