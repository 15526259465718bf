/*
 * Zero-argument callback that passes the bound photo's id to onSetMainPhoto when invoked.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.PhotoInfo

class SetMainPhotoAction(
    private val onSetMainPhoto: (Long) -> Unit,
    private val photo: PhotoInfo,
) : Function0<Unit> {
    override fun invoke() {
        onSetMainPhoto(photo.id)
    }
}
