/*
 * Lists the eight categories a CodeToken's type field can take.
 */
package com.lanrora.ui.screen.chat

enum class CodeTokenType {
    KEYWORD, STRING, COMMENT, NUMBER, TYPE, FUNCTION, PUNCTUATION, PLAIN
}
