/*
 * Counts a cooldown down once per second, writing each remaining value to _cooldownSeconds after
 * an initial one-second wait.
 */
package com.lanrora.viewmodel

import kotlinx.coroutines.delay

internal suspend fun DiscoverViewModel.startCooldownTimer(seconds: Long) {
    if (seconds <= 0) return

    delay(1000)

    var remaning = seconds
    while (remaning > 0) {
        remaning--

        _cooldownSeconds.value = remaning

        // With seconds = 3 it emits 2, 1, 0 and stops right after 0, without a further delay.
        if (remaning <= 0) return

        delay(1000)
    }
}
