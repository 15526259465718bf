/*
 * Uploads a video for one couple profile through the view model's repository and mirrors loading,
 * progress, the new state or an error into the view model's fields. Progress starts at 0 and
 * updates through the callback.
 */
package com.lanrora.viewmodel

import android.net.Uri
import com.lanrora.application.R
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings

private class VideoUploadTask(
    private val viewModel: CoupleProfileViewModel,
    private val coupleProfileId: Long,
    private val uri: Uri
) {

    suspend fun run() {
        viewModel._loading.value = true
        viewModel._videoProgress.value = 0
        try {
            viewModel.repository.uploadVideo(
                coupleProfileId,
                uri,
                { progress: Int -> viewModel._videoProgress.value = progress }
            ).fold(
                onSuccess = { state ->
                    viewModel._state.value = state
                    viewModel._message.value = AppStrings.get(R.string.video_publicado_no_album)
                },
                onFailure = { viewModel._error.value = AppErrors.message(it) }
            )
        } finally {
            // Done in finally, so progress goes back to null and loading to false even if
            // uploadVideo throws, not only when it returns a failed result.
            viewModel._videoProgress.value = null
            viewModel._loading.value = false
        }
    }
}
