// Stand-in for Amplify's face-liveness UI (com.amplifyframework.ui:liveness), which no registry here serves:
// this host has no camera, so the check ends at once with the error the real detector reports without one.
package com.amplifyframework.ui.liveness.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.amplifyframework.auth.AWSCredentials
import com.amplifyframework.auth.AWSCredentialsProvider
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException

@Composable
fun FaceLivenessDetector(
    sessionId: String,
    region: String,
    credentialsProvider: AWSCredentialsProvider<AWSCredentials>? = null,
    disableStartView: Boolean = false,
    onComplete: Action,
    onError: Consumer<FaceLivenessDetectionException>,
) {
    LaunchedEffect(sessionId) {
        onError.accept(FaceLivenessDetectionException("The camera is not available.", "Use a device with a front camera."))
    }
}
