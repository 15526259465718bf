package com.lanrora.ui.screen.payment

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.pager.PagerState

/** Marca o driver como dirigido pelo usuário quando o Pager é arrastado.
 *  O sistema fica aguardando os eventos de interação do Pager chegarem. */
suspend fun syncDragInteractions(pagerState: PagerState, driver: PagerDriver) {
    // collect suspends until this coroutine is cancelled. Only drag starts touch the flag, and
    // nothing here resets it.
    pagerState.interactionSource.interactions.collect { interaction ->
        if (interaction is DragInteraction.Start) driver.userDriving = true
    }
}
