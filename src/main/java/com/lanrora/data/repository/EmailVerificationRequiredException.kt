/*
 * Failure carrying only an email; its message is fixed, loaded through AppStrings from a string
 * resource when the exception is built.
 */
package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings

class EmailVerificationRequiredException(
    val email: String
) : AppMessageException(AppStrings.get(R.string.confirme_seu_e_mail_para_continuar))
