/*
 * Failure carrying the account email, optional days remaining and the server's text, which also
 * becomes the exception message.
 */
package com.lanrora.data.repository

import com.lanrora.util.AppMessageException

class AccountPendingDeletionException(
    val email: String,
    val daysRemaining: Int?,
    val serverMessage: String
) : AppMessageException(serverMessage)
