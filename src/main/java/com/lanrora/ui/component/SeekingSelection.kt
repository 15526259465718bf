/*
 * Holds whom a user wants to see: a set of gender codes, flags for couples and friend duos, and a
 * duo composition code that defaults to ANY. The companion supplies labeled gender and composition
 * options, turns the gender set to and from comma-separated text, and narrows compositions by the
 * viewer's own gender and sexuality.
 */
package com.lanrora.ui.component

import com.lanrora.application.R
import com.lanrora.util.AppStrings

/** Seleção de quem o usuário procura: gêneros, casais, duplas de amigos e composição da dupla. */
data class SeekingSelection(
    val genders: Set<String> = emptySet(),
    val seeCouples: Boolean = false,
    val seeFriendsDuo: Boolean = false,
    val composition: String = ANY,
) {
    /**
     * True if at least one gender is chosen or either duo flag is set, so no genders with
     * seeCouples true still counts as valid.
     */
    val valid: Boolean get() = genders.isNotEmpty() || wantsDuos
    val wantsDuos: Boolean get() = seeCouples || seeFriendsDuo

    /**
     * Joins in set iteration order; fromCsv reverses this.
     */
    fun toCsv(): String = genders.joinToString(",")

    companion object {
        const val ANY = "ANY"

        val GENEROS = listOf(
            "MALE" to "Homens",
            "MALE_TRANS" to AppStrings.get(R.string.homens_trans),
            "FEMALE" to "Mulheres",
            "FEMALE_TRANS" to AppStrings.get(R.string.mulheres_trans),
            "NON_BINARY" to AppStrings.get(R.string.nao_binarios),
        )

        val COMPOSICOES = listOf(
            ANY to AppStrings.get(R.string.todo_tipo),
            "MALE_FEMALE" to AppStrings.get(R.string.homem_e_mulher),
            "MALE_MALE" to AppStrings.get(R.string.dois_homens),
            "FEMALE_FEMALE" to AppStrings.get(R.string.duas_mulheres),
        )

        fun composicoesPara(gender: String?, sexuality: String?): List<Pair<String, String>> {
            val g = (gender ?: "").uppercase()
            val s = (sexuality ?: "").uppercase()
            val homem = g == "MALE" || g == "MALE_TRANS"
            val mulher = g == "FEMALE" || g == "FEMALE_TRANS"
            // A gender outside the four male and female codes, such as NON_BINARY, null or blank,
            // gets the full list, as does any sexuality not matched below.
            if (!homem && !mulher) return COMPOSICOES
            val permitidos = when (s) {
                // Heterossexuais veem a dupla do gênero oposto ao seu.
                "HETEROSEXUAL" -> setOf(
                    ANY,
                    "MALE_FEMALE",
                    if (mulher) "MALE_MALE" else null,
                    if (homem) "FEMALE_FEMALE" else null,
                ).filterNotNull().toSet()
                "GAY", "LESBIAN", "GAY_LESBIAN" -> setOf(
                    ANY,
                    "MALE_FEMALE",
                    if (homem) "MALE_MALE" else null,
                    if (mulher) "FEMALE_FEMALE" else null,
                ).filterNotNull().toSet()
                else -> return COMPOSICOES
            }
            // Filtering keeps COMPOSICOES order, so FEMALE plus HETEROSEXUAL gives ANY,
            // MALE_FEMALE, MALE_MALE.
            return COMPOSICOES.filter { it.first in permitidos }
        }

        // Null or blank input splits to one empty token that the filter drops, giving an empty
        // set; codes are trimmed but not uppercased, so "male" is discarded.
        fun fromCsv(csv: String?): Set<String> =
            (csv ?: "").split(",").map { it.trim() }.filter { it in GENEROS.map { g -> g.first } }.toSet()
    }
}
