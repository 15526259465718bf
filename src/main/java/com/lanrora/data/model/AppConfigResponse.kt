/*
 * Carries social links and tutorial flags keyed by name; both fields are empty by default.
 */
package com.lanrora.data.model

data class AppConfigResponse(
    val socialLinks: List<SocialLink> = emptyList(),
    val tutorials: Map<String, Boolean> = emptyMap()
)
