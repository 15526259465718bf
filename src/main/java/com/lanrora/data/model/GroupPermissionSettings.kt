package com.lanrora.data.model

/**
 * Group Permission Settings
 * Controls who can perform what actions in a group
 */
data class GroupPermissionSettings(
    val id: String? = null,
    val groupId: String = "",

    // ── Default permissions for regular members ──
    val membersCanSendMessages: Boolean = true,
    val membersCanSendMedia: Boolean = true,
    val membersCanSendStickers: Boolean = true,
    val membersCanSendPolls: Boolean = true,
    val membersCanSendLinks: Boolean = true,
    val membersCanSendFiles: Boolean = true,
    val membersCanSendVoice: Boolean = true,
    val membersCanAddMembers: Boolean = false,
    val membersCanPinMessages: Boolean = false,
    val membersCanChangeInfo: Boolean = false,

    // ── Anti-spam ──
    val maxMessagesPerMinute: Int = 20,
    val maxConsecutiveMessages: Int = 5,
    val bannedWords: List<String> = emptyList(),

    // ── History ──
    val historyVisibleForNewMembers: Boolean = true,
    val defaultAutoDeleteDays: Int? = null,

    // ── Admin presets ──
    val adminTitles: Map<String, String> = emptyMap(),

    // ── Welcome message ──
    val welcomeMessage: String? = null,

    // ── User-specific permission overrides ──
    val userOverrides: Map<String, UserPermissionOverride>? = emptyMap()
)
