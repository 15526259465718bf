/*
 * Pairs a label and hint with a done flag; private, so usable only within this file.
 */
package com.lanrora.ui.screen.main

private data class CompletionItem(
    val label: String,
    val hint: String,
    val done: Boolean,
)
