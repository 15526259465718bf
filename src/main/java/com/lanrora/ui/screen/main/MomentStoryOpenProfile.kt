/*
 * Click action that passes the moment author's id to the profile-opening callback.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.MomentPost

internal class MomentStoryOpenProfile(
    private val onOpenProfile: (Long) -> Unit,
    private val moment: MomentPost
) : () -> Unit {
    override fun invoke() {
        onOpenProfile(moment.author.id)
    }
}
