/*
 * Public refresh entry that only suspends on loadProfileInternal and returns.
 */
package com.lanrora.viewmodel

/** 刷新个人资料。 */
suspend fun LikesYouViewModel.refreshProfile() {
    loadProfileInternal()
}
