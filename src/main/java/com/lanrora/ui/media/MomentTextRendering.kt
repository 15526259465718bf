/*
 * Renders a text moment to an image on the IO dispatcher, clears the rendering flag and reports
 * either the resulting Uri or an error message.
 */
package com.lanrora.ui.media

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.lanrora.application.R
import com.lanrora.util.AppStrings
import com.lanrora.util.MomentTextRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.renderMomentText(
    context: Context,
    textoSnapshot: String,
    coresArgb: List<Int>,
    rendering: MutableState<Boolean>,
    onError: (String) -> Unit,
    onDone: (Uri) -> Unit,
) {
    val uri = withContext(Dispatchers.IO) {
        // Any exception from the renderer becomes a null uri, which is reported through onError
        // below.
        runCatching {
            MomentTextRenderer(context).render(textoSnapshot, coresArgb)
        }.getOrNull()
    }
    // Cleared before either callback runs, whether rendering succeeded or failed.
    rendering.value = false
    if (uri == null) {
        onError(AppStrings.get(R.string.nao_foi_possivel_criar_a_imagem_do_texto))
    } else {
        onDone(uri)
    }
}
