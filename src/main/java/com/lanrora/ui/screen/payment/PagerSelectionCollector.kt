package com.lanrora.ui.screen.payment

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/** Repassa a página selecionada ao callback enquanto o usuário está dirigindo o Pager. */
class PagerSelectionCollector(
    private val driver: PagerDriver,
    private val latestSelected: State<Int>,
    private val latestOnUserSelected: State<(Int) -> Unit>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Skips emissions while not user-driven, and the already-selected page. State reads give
        // the latest values.
        if (driver.userDriving && value != latestSelected.value) {
            latestOnUserSelected.value(value)
        }
    }
}
