package com.lanrora.ui.screen.auth

/**
 * Immutable title and body pair, shared by the files of this package.
 */
internal data class LegalSection(val title: String, val body: String)
