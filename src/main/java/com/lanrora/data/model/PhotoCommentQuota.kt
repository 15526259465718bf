package com.lanrora.data.model

/**
 * Photo-comment quota for the caller: the limit and how much of it is used.
 */
data class PhotoCommentQuota(
    val limit: Int,
    val used: Long
)
