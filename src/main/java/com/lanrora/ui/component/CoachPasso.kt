/*
 * Holds one coach step: the target id, its title and its body text.
 */
package com.lanrora.ui.component

data class CoachPasso(
    val id: String,
    val titulo: String,
    val texto: String,
)
