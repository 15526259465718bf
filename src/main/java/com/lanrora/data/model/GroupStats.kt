package com.lanrora.data.model

// ============================================================
// ANALYTICS DE GRUPO
// ============================================================

data class GroupStats(
    val groupId: String = "",
    val totalMessages: Long = 0,
    val totalMembers: Int = 0,
    val messagesToday: Int = 0,
    val activeMembersToday: Int = 0,
    val messagesByDay: Map<String, Int> = emptyMap(),
    val newMembersByDay: Map<String, Int> = emptyMap(),
    val boostLevel: Int = 0,
    val boostPerks: List<BoostPerk> = emptyList(),
)
