package com.lanrora.util

import androidx.annotation.StringRes
import com.lanrora.application.R
import java.io.InterruptedIOException

/**
 * Texto de erro para o usuário: a mensagem de [AppMessageException] e [OfflineException] (e das
 * exceções simples que os repositórios criam com texto), o aviso de tempo esgotado, ou [fallback].
 */
object AppErrors {
    fun message(t: Throwable, @StringRes fallback: Int = R.string.erro_desconhecido): String {
        val own = t.message?.takeIf { it.isNotBlank() }
        return when {
            t is AppMessageException || t is OfflineException -> own ?: AppStrings[fallback]
            t is InterruptedIOException -> AppStrings[R.string.o_servidor_demorou_para_responder_tente_novamente]
            t.javaClass == Exception::class.java || t is IllegalStateException -> own ?: AppStrings[fallback]
            else -> AppStrings[fallback]
        }
    }
}
