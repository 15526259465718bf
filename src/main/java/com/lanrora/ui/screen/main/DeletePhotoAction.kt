/*
 * Zero-argument callback that forwards the bound photo's id to onDeletePhoto when invoked.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.PhotoInfo

class DeletePhotoAction(
    private val onDeletePhoto: (Long) -> Unit,
    private val photo: PhotoInfo,
) : Function0<Unit> {
    override fun invoke() {
        onDeletePhoto(photo.id)
    }
}
