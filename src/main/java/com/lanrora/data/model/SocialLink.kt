/*
 * Data model for one labelled link that can be switched off; every field has a default.
 */
package com.lanrora.data.model

data class SocialLink(
    val id: String = "",
    val label: String = "",
    val url: String = "",
    val enabled: Boolean = true
)
