/*
 * One-argument callback that pairs the given locked flag with the bound photo's id and passes both
 * to onSetLocked.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.PhotoInfo

class SetPhotoLockedAction(
    private val onSetLocked: (Long, Boolean) -> Unit,
    private val photo: PhotoInfo,
) : Function1<Boolean, Unit> {
    override fun invoke(locked: Boolean) {
        onSetLocked(photo.id, locked)
    }
}
