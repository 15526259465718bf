/*
 * Click handler that stores the tapped incoming message in shared Compose state, so any composable
 * reading that state recomposes.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import com.lanrora.data.model.DirectMessage

internal class SelectIncomingDmAction(
    private val dm: DirectMessage,
    private val selectedIncomingDm: MutableState<DirectMessage?>,
) : Function0<Unit> {
    override fun invoke() {
        selectedIncomingDm.value = dm
    }
}
