/*
 * Renders one grid cell per photo, wiring each AlbumItem to open, make-main and delete-confirm
 * callbacks.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanrora.data.model.CouplePhoto
import com.lanrora.viewmodel.CoupleProfileViewModel

class MediaItemContent(
    private val items: List<CouplePhoto>,
    private val viewModel: CoupleProfileViewModel,
    private val coupleProfileId: Long,
    private val abrirMidia: MutableState<CouplePhoto?>,
    private val confirmarExclusao: MutableState<CouplePhoto?>,
) {
    /**
     * Looks up the photo by index and passes AlbumItem three callback objects.
     */
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // remember keeps each callback instance across recompositions and rebuilds it only when
        // its listed keys change.
        AlbumItem(
            item,
            remember(item) { OpenMediaAction(item, abrirMidia) },
            remember(viewModel, coupleProfileId, item) { SetMainPhotoAction(viewModel, coupleProfileId, item) },
            remember(item) { ConfirmDeleteAction(item, confirmarExclusao) },
        )
    }
}
