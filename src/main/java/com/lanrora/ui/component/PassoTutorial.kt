package com.lanrora.ui.component

import androidx.compose.ui.graphics.vector.ImageVector

/** Passo de um tutorial — ícone + texto curto. */
data class PassoTutorial(val icone: ImageVector, val texto: String)
