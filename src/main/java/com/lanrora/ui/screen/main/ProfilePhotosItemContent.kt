/*
 * Renders one row of a lazy photo list. It looks up the photo at the given index and binds each
 * photo-level callback to that photo. It then passes the photo, a flag for whether its id equals
 * mainPhotoId, and the bound callbacks to ProfilePhotoManagerItem.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanrora.data.model.PhotoInfo

internal class ProfilePhotosItemContent(
    private val items: List<PhotoInfo>,
    private val mainPhotoId: Long?,
    private val onSetMainPhoto: (PhotoInfo) -> Unit,
    private val onSetLocked: (PhotoInfo, Boolean) -> Unit,
    private val onManageAccess: (PhotoInfo) -> Unit,
    private val onDeletePhoto: (PhotoInfo) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the bounds of items, or this lookup throws.
        val photo = items[index]
        // Callbacks are remembered per photo so the item is not recomposed needlessly
        val onSetMain: () -> Unit = remember(onSetMainPhoto, photo) { { onSetMainPhoto(photo) } }
        // The Boolean stays open so the item can supply the new locked state.
        val onSetLock: (Boolean) -> Unit = remember(onSetLocked, photo) { { locked -> onSetLocked(photo, locked) } }
        val onManage: () -> Unit = remember(onManageAccess, photo) { { onManageAccess(photo) } }
        val onDelete: () -> Unit = remember(onDeletePhoto, photo) { { onDeletePhoto(photo) } }
        ProfilePhotoManagerItem(
            photo,
            photo.id == mainPhotoId,
            onSetMain,
            onSetLock,
            onManage,
            onDelete
        )
    }
}
