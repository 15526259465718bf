/*
 * Pairs a fragment of code text with its token category.
 */
package com.lanrora.ui.screen.chat

data class CodeToken(val text: String, val type: CodeTokenType)
