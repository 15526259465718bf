/*
 * Suspends for four seconds, then removes this user id from the typing users value.
 */
package com.lanrora.viewmodel

import kotlinx.coroutines.delay

internal suspend fun ExploreGroupsViewModel.clearTypingUser(userId: Long) {
    delay(4000)
    _typingUsers.value = _typingUsers.value - userId
}
