/*
 * Records one transaction with amount, currency, status and an optional payment method, and
 * createdAt is kept as a string.
 */
package com.lanrora.data.model

data class Transaction(
    val id: Long,
    val userId: Long,
    val type: String,
    val amount: Double,
    val currency: String,
    val status: String,
    val paymentMethod: String?,
    val createdAt: String
)
