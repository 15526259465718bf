package com.lanrora.ui.screen.auth

/**
 * Immutable pair of display strings, visible only within this file.
 */
private data class Guideline(val text: String, val subtitle: String)
