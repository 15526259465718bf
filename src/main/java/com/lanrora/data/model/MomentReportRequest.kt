/*
 * Carries a report's reason, plus an optional description and commentId.
 */
package com.lanrora.data.model

data class MomentReportRequest(
    val reason: String,
    val description: String? = null,
    val commentId: String? = null,
)
