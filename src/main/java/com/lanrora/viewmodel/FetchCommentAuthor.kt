/*
 * Fetches one public profile by id and pairs the id with it, or with null.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.UserProfile

/**
 * 加载评论作者的公开资料，失败时资料为 null。
 */
internal suspend fun LikesYouViewModel.fetchCommentAuthor(userId: Long): Pair<Long, UserProfile?> {
    val res = userRepository.getPublicProfile(userId)
    return userId to res.getOrNull()
}
