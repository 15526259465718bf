package com.lanrora.ui.screen.auth

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf

// ===== Splash =====

private fun splashVisible(state: State<Boolean>): Boolean = state.value

private fun isSplashLoaded(state: State<Boolean>): Boolean = state.value

// Bumps the splash counter by one.
private fun advanceSplashCounter(counter: MutableIntState) =
    writeSplashCounter(counter, readSplashCounter(counter) + 1)

private fun readSplashText(state: State<String>): String = state.value

/**
 * Starts at 0, so the first advanceSplashCounter call makes it 1.
 */
private fun createSplashCounter(): MutableIntState = mutableIntStateOf(0)

private fun readSplashCounter(counter: MutableIntState): Int = counter.intValue

private fun writeSplashCounter(counter: MutableIntState, value: Int) {
    // Writing intValue notifies Compose, so composables that read this counter recompose.
    counter.intValue = value
}
