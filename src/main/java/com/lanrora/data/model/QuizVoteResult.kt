/*
 * Holds a correct flag, with correctOption and explanation defaulting to null when omitted.
 */
package com.lanrora.data.model

data class QuizVoteResult(
    val correct: Boolean,
    val correctOption: Int? = null,
    val explanation: String? = null
)
