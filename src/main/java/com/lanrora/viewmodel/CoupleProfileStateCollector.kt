package com.lanrora.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class CoupleProfileStateCollector(
    private val initialized: Ref.BooleanRef,
    private val viewModel: CoupleProfileViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The first emission only marks the collector as initialized; later ones reload the state.
        if (!initialized.element) {
            initialized.element = true
            return
        }
        // Every later emission reloads with getState(true), ignoring the emitted Int; a failure
        // leaves the current state unchanged.
        viewModel.repository.getState(true).onSuccess { state ->
            viewModel._state.value = state
        }
    }
}
