/*
 * Public refresh entry that only suspends on loadLikesInternal and returns.
 */
package com.lanrora.viewmodel

/** 刷新喜欢数据。 */
suspend fun LikesYouViewModel.refreshLikes() {
    loadLikesInternal()
}
