/*
 * Public refresh entry that only suspends on loadLikesCountInternal and returns.
 */
package com.lanrora.viewmodel

/** 刷新喜欢数。 */
suspend fun LikesYouViewModel.refreshLikesCount() {
    loadLikesCountInternal()
}
