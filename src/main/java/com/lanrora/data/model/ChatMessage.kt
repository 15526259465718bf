/*
 * Holds one chat message as an immutable value, with groups of fields for text, media, polls,
 * stickers, shared contacts, read receipts, scheduling, system events, forwarding and link
 * previews. It has no logic of its own: every property has a default, so a message can be built
 * from any subset of fields and the rest fall back. Timestamps are kept as raw strings and kinds
 * such as messageType, deliveryStatus and systemEventType as string codes, so whatever reads them
 * does the parsing and interpretation.
 */
package com.lanrora.data.model

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the lists
 * and maps, which compare by content; a change such as an edit is made with copy(editedAt = ...)
 * rather than by mutation. Only three defaults are not null: messageType starts as "TEXT",
 * senderId as 0 and reactions as an empty map. A message with no reactions can therefore carry
 * either an empty map or null, and a missing sender shows up as 0 rather than null.
 */
data class ChatMessage(
    val id: String?                  = null,
    val _id: String?                 = null,
    val matchId: String?             = null,
    val senderId: Long               = 0,
    val senderName: String?          = null,   // sender display name
    val senderPhotoUrl: String?      = null,   // sender avatar URL
    val messageType: String?         = "TEXT",
    val content: String?             = null,
    val mediaUrl: String?            = null,   // single media URL
    val mediaUrls: List<String>?     = null,   // multiple media URLs
    val fileName: String?            = null,
    val fileSize: Long?              = null,
    val audioDurationSec: Int?       = null,   // AUDIO duration in seconds
    val pollQuestion: String?        = null,
    val pollOptions: List<String>?   = null,
    val pollVotes: Map<String, List<Long>>? = null, // option → voter user IDs
    val pollMultipleChoice: Boolean? = null,
    val pollCorrectOption: Int?      = null,
    val pollExplanation: String?     = null,
    val pollDeadline: String?        = null,
    val pollAnonymous: Boolean?      = null,
    val replyToId: String?           = null,
    val reactions: Map<String, List<Long>>? = emptyMap(), // reaction → user IDs
    val pinnedAt: String?            = null,
    val editedAt: String?            = null,
    val deletedAt: String?           = null,
    val createdAt: String?           = null,

    // Text formatting
    val formattedContent: String?          = null,
    val textEntities: List<TextEntity>?    = null,
    val hasFormatting: Boolean?            = null,

    // Stickers
    val stickerId: String?                 = null,
    val stickerPackId: String?             = null,
    val isAnimatedSticker: Boolean?        = null,

    // Media spoiler
    val isMediaSpoiler: Boolean?           = null,

    // Audio playback speed
    val audioPlaybackSpeed: Float?         = null,

    // Hashtags
    val hashtags: List<String>?            = null,

    // Contact sharing
    val contactUserId: Long?               = null,
    val contactName: String?               = null,
    val contactPhotoUrl: String?           = null,

    // Read receipts
    val readBy: Map<String, String>?       = null,
    val deliveryStatus: String?            = null,
    val readAt: String?                    = null,

    // Scheduled, Auto-delete
    val scheduledAt: String?               = null,
    val autoDeleteAt: String?              = null,

    // Silent, View-once, No-sound
    val isSilent: Boolean?                 = null,
    val isViewOnce: Boolean?               = null,
    val isWithoutSound: Boolean?           = null,
    val viewOnceOpenedAt: String?          = null,

    // System messages
    val isSystemMessage: Boolean?          = null,
    val systemEventType: String?           = null,
    val systemEventTargetUserId: Long?     = null,

    // Forward
    val forwardedFromMatchId: String?      = null,
    val forwardedFromMessageId: String?    = null,
    val forwardedFromUserId: Long?         = null,
    val forwardedFromUserName: String?     = null,

    // Link preview card data
    val linkPreviewUrl: String?            = null,
    val linkPreviewTitle: String?          = null,
    val linkPreviewDescription: String?    = null,
    val linkPreviewImageUrl: String?       = null,

    val type: String?                = null,
    val status: String?              = null
)
