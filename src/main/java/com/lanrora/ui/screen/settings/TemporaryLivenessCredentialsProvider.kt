/*
 * Hands one fixed set of AWS credentials to Amplify through its credentials-provider interface.
 */
package com.lanrora.ui.screen.settings

import com.amplifyframework.auth.AWSCredentials
import com.amplifyframework.auth.AWSCredentialsProvider
import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer

internal class TemporaryLivenessCredentialsProvider(
    private val value: AWSCredentials
) : AWSCredentialsProvider<AWSCredentials> {
    override fun fetchAWSCredentials(
        onSuccess: Consumer<AWSCredentials>,
        onError: Consumer<AuthException>
    ) {
        // Succeeds at once with the stored credentials on every call; onError is never called and
        // the credentials are never refreshed.
        onSuccess.accept(value)
    }
}
