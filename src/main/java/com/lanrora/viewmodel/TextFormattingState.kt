/*
 * Six independent text style flags, each off by default, held as read-only values.
 */
package com.lanrora.viewmodel

data class TextFormattingState(
    val bold: Boolean = false,
    val italic: Boolean = false,
    val underline: Boolean = false,
    val strikethrough: Boolean = false,
    val monospace: Boolean = false,
    val spoiler: Boolean = false
)
