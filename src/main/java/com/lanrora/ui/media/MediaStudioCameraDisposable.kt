/*
 * Cleanup for a DisposableEffect that stops any recording held in the shared state, then unbinds
 * the camera controller.
 */
package com.lanrora.ui.media

import androidx.camera.video.Recording
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class MediaStudioCameraDisposable(
    private val controller: LifecycleCameraController,
    private val recordingState: MutableState<Recording?>,
) : DisposableEffectResult {
    override fun dispose() {
        recordingState.value?.stop()
        controller.unbind()
    }
}
