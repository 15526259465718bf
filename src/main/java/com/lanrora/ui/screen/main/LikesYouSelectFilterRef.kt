/*
 * Wraps the view model's selectFilter as a plain function value taking an ActivityFilter, so it
 * can be handed on as a callback.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.ActivityFilter
import com.lanrora.viewmodel.LikesYouViewModel

internal class LikesYouSelectFilterRef(private val viewModel: LikesYouViewModel) : (ActivityFilter) -> Unit {
    override fun invoke(filter: ActivityFilter) {
        viewModel.selectFilter(filter)
    }
}
