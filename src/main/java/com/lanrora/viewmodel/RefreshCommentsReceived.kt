/*
 * Public refresh entry that only suspends on loadCommentsReceivedInternal and returns.
 */
package com.lanrora.viewmodel

/** 刷新收到的评论。 */
suspend fun LikesYouViewModel.refreshCommentsReceived() {
    loadCommentsReceivedInternal()
}
