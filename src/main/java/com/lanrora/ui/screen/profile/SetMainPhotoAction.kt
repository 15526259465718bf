/*
 * A no-argument callback that asks the view model to make its photo the main one for the given
 * couple profile.
 */
package com.lanrora.ui.screen.profile

import com.lanrora.data.model.CouplePhoto
import com.lanrora.viewmodel.CoupleProfileViewModel

internal class SetMainPhotoAction(
    private val viewModel: CoupleProfileViewModel,
    private val coupleProfileId: Long,
    private val item: CouplePhoto,
) : () -> Unit {
    override fun invoke() {
        viewModel.setMainPhoto(coupleProfileId, item.id)
    }
}
