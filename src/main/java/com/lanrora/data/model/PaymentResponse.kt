/*
 * Holds a payment reply whose fields are all nullable and default to null, so missing keys stay
 * null.
 */
package com.lanrora.data.model

data class PaymentResponse(
    val checkoutUrl: String? = null,
    val transactionId: String? = null,
    val paymentMethod: String? = null,
    val pixCopiaECola: String? = null,
    val pixQrCodeBase64: String? = null,
    val ticketUrl: String? = null,
    val expiresAt: String? = null,
    val amount: String? = null,
)
