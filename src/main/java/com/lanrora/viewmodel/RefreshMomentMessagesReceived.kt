/*
 * Public refresh entry that only suspends on loadMomentMessagesReceivedInternal and returns.
 */
package com.lanrora.viewmodel

/** 刷新收到的瞬间消息。 */
suspend fun LikesYouViewModel.refreshMomentMessagesReceived() {
    loadMomentMessagesReceivedInternal()
}
