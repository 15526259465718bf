/*
 * A closed set of request states: Idle, Sending, then Sent or Error, where the last two carry a
 * message.
 */
package com.lanrora.viewmodel

sealed class ForgotPasswordState {
    object Idle : ForgotPasswordState()

    object Sending : ForgotPasswordState()

    data class Sent(val message: String) : ForgotPasswordState()

    data class Error(val message: String) : ForgotPasswordState()
}
