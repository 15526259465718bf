/*
 * Direct chat settings; with no arguments the feature is inactive and transfer credit is active.
 */
package com.lanrora.data.model

data class DirectChatConfig(
    val active: Boolean = false,
    val price: Double? = null,
    val title: String? = null,
    val premiumDailyLimit: Int? = null,
    val maxMessagesBeforeAccept: Int? = null,
    val transferCreditActive: Boolean = true,
    val transferCreditDays: Int? = null,
)
