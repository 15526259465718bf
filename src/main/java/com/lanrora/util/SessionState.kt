package com.lanrora.util

/** Estado da sessão, como o [SessionManager] o publica. */
sealed interface SessionState {
    data class Authenticated(val userId: Long) : SessionState
    data object Unauthenticated : SessionState
}
