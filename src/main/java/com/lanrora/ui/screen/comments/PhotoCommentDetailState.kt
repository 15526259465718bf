/*
 * Holds one immutable snapshot of a photo comment detail screen: loading and replying flags, the
 * comment with its author, photo and plan flags, upgrade dialog text, an error and a reply result.
 */
package com.lanrora.ui.screen.comments

import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.PhotoCommentReplyResponse
import com.lanrora.data.model.UserProfile

/**
 * Every Boolean defaults to false and every other field to null, so the no-argument instance is a
 * blank state with nothing loaded.
 */
data class PhotoCommentDetailState(
    val isLoading: Boolean = false,
    val isReplying: Boolean = false,
    val comment: PhotoComment? = null,
    val authorProfile: UserProfile? = null,
    val photoUrl: String? = null,
    val isOwner: Boolean = false,
    val isFreePlan: Boolean = false,
    val requiresUpgradeDialog: Boolean = false,
    val upgradeDialogMessage: String? = null,
    val errorMessage: String? = null,
    val replyResult: PhotoCommentReplyResponse? = null,
)
