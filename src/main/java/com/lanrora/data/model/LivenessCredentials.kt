/*
 * Credential set of key id, secret, session token and expiration, all required strings.
 */
package com.lanrora.data.model

data class LivenessCredentials(
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String,
    val expiration: String
)
