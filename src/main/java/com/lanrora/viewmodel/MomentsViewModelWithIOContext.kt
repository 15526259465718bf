/*
 * Runs a block on Dispatchers.IO and returns its result.
 */
package com.lanrora.viewmodel

internal suspend fun <T> withIOContext(block: () -> T): T =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        block()
    }
