/*
 * Holds one navigation tab's label, outline and filled icon resources, selected color and tint
 * flag.
 */
package com.lanrora.ui.screen.main

import androidx.compose.ui.graphics.Color

data class NavTab(
    val label: String,
    val outlineRes: Int,
    val filledRes: Int,
    val selectedColor: Color,
    val useTint: Boolean = true,
)
