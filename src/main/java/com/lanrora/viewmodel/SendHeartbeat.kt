/*
 * Sends a heartbeat and rethrows its failure to the caller.
 */
package com.lanrora.viewmodel

internal suspend fun ChatViewModel.sendHeartbeat() {
    val hbResult = userRepository.heartbeat()
    hbResult.getOrThrow()
}
