/*
 * Registration settings; with no arguments, email verification and password confirmation default
 * on, other flags off, no allowed domains.
 */
package com.lanrora.data.model

data class RegistrationConfigResponse(
    val sesEnabled: Boolean = false,
    val snsEnabled: Boolean = false,
    val emailVerificationEnabled: Boolean = true,
    val passwordRecoveryAvailable: Boolean = false,
    val requirePasswordConfirmation: Boolean = true,
    val allowedEmailDomains: List<String> = emptyList()
)
