/*
 * Public refresh entry that only suspends on loadLikedByMeInternal and returns.
 */
package com.lanrora.viewmodel

/** 刷新「我喜欢的」列表。 */
suspend fun LikesYouViewModel.refreshLikedByMe() {
    loadLikedByMeInternal()
}
