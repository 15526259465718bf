/*
 * Sends a heartbeat through HeartbeatDebouncer and swallows any failure, including a failed Result
 * rethrown by getOrThrow.
 */
package com.lanrora.viewmodel

import com.lanrora.util.HeartbeatDebouncer

internal suspend fun DiscoverViewModel.sendHeartbeatIfNeeded() {
    runCatching {
        HeartbeatDebouncer.heartbeatIfNeeded {
            userRepository.heartbeat().getOrThrow()
        }
    }
}
