package com.lanrora.ui.screen.auth

/**
 * Immutable title and body pair, visible only within this file.
 */
private data class LegalSection(val title: String, val body: String)
