/*
 * Immutable Serializable snapshot of a waiting direct draft: recipient, draft text, status code
 * and message, and premium pricing.
 */
package com.lanrora.ui.screen.main

import java.io.Serializable

data class WaitingDirectDraftUi(
    val userId: Long, val name: String, val photoUrl: String?, val text: String,
    val code: String, val message: String, val resetAt: String?,
    val isPremium: Boolean, val price: Double, val directChatActive: Boolean,
) : Serializable
