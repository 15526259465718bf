/*
 * Checks a birth date against a supplied today, returning a localized error message, or null when
 * the date passes.
 */
package com.lanrora.ui.screen.onboarding

import com.lanrora.application.R
import com.lanrora.util.AppStrings
import java.time.LocalDate
import java.time.Period

fun validateBirthday(date: LocalDate, today: LocalDate): String? = when {
    date.isAfter(today) -> AppStrings.get(R.string.a_data_nao_pode_estar_no_futuro)
    // Period years counts whole years only, so turning 18 tomorrow still fails.
    Period.between(date, today).years < 18 -> AppStrings.get(R.string.voce_precisa_ter_pelo_menos_18_anos_2)
    Period.between(date, today).years > 120 -> AppStrings.get(R.string.confira_o_ano_informado)
    else -> null
}
