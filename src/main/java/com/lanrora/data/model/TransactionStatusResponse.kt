/*
 * Reports a transaction's status by id, and type and amount default to null when absent.
 */
package com.lanrora.data.model

data class TransactionStatusResponse(
    val transactionId: Long,
    val status: String,
    val type: String? = null,
    val amount: Double? = null
)
