// Stand-in for Amplify's face-liveness UI (com.amplifyframework.ui:liveness), which no registry here serves.
package com.amplifyframework.ui.liveness.model

open class FaceLivenessDetectionException(
    message: String,
    val recoverySuggestion: String = "",
    throwable: Throwable? = null,
) : Exception(message, throwable)
