/*
 * Holds a match between two participants; profile ids default to the user ids, and participant ids
 * may arrive as a JSON array or comma-separated text.
 */
package com.lanrora.data.model

import com.google.gson.JsonElement

data class Match(
    val id: Long, val user1Id: Long, val user2Id: Long, val status: String,
    val lastMsgAt: String?, val lastMsgPreview: String? = null, val createdAt: String,
    val otherUserProfile: UserProfile?,
    val profile1Type: String = "INDIVIDUAL",
    val profile1Id: Long = user1Id,
    val profile2Type: String = "INDIVIDUAL",
    val profile2Id: Long = user2Id,
    val participantUserIds: JsonElement? = null,
    val participantProfiles: List<UserProfile> = emptyList(),
) {
    fun parsedParticipantIds(): List<Long> {
        val raw = participantUserIds ?: return emptyList()
        // Elements that can't be read as longs are dropped.
        if (raw.isJsonArray) return raw.asJsonArray.mapNotNull { runCatching { it.asLong }.getOrNull() }
        // "12, 34,x" gives [12, 34]; non-numeric pieces are skipped.
        if (raw.isJsonPrimitive) return raw.asString.split(",").mapNotNull { it.trim().toLongOrNull() }
        return emptyList()
    }
}
