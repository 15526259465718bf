/*
 * A saved message link; only userId and messageId are non-nullable, the other fields optional.
 */
package com.lanrora.data.model

data class SavedMessage(
    val id: String? = null,
    val userId: Long = 0L,
    val groupId: String? = null,
    val messageId: String = "",
    val savedAt: String? = null
)
