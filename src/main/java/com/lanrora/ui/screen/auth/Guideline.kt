package com.lanrora.ui.screen.auth

/**
 * Immutable pair of display strings, shared by the files of this package.
 */
internal data class Guideline(val text: String, val subtitle: String)
