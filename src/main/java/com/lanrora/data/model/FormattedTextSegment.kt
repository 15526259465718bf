/*
 * Pairs a text run with independent style flags; every flag defaults to false, giving plain text.
 */
package com.lanrora.data.model

data class FormattedTextSegment(
    val text: String,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val underline: Boolean = false,
    val strikethrough: Boolean = false,
    val monospace: Boolean = false,
    val spoiler: Boolean = false
)
