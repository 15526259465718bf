/*
 * Declares four fixed filter values, visible only within this module.
 */
package com.lanrora.ui.screen.main

internal enum class MatchFilter { ALL, DOIS_A_DOIS, FAVORITES, WAITING }
