/*
 * Failure for a blocked direct message, with a block code and user message plus an optional reset
 * time and match id.
 */
package com.lanrora.data.repository

import com.lanrora.util.AppMessageException

class DirectMessageBlockedException(val blockCode: String, val userMessage: String, val resetAt: String? = null, val matchId: Long? = null) : AppMessageException(userMessage)
