/*
 * Holds a single message in an explore group as an immutable value. One flat record carries plain
 * text plus optional poll, rich-text, sticker, contact, receipt, scheduling, system-event and
 * forwarding data. It has no behaviour beyond what a data class generates, and it keeps every
 * timestamp as a plain string rather than a parsed date type.
 */
package com.lanrora.data.model

/**
 * Only groupId, senderId and content must be given. Every other field is nullable and defaults to
 * null, except messageType, which defaults to "TEXT", and reactions, which defaults to an empty
 * map; callers may still pass null for either. Since this is a data class, copy is the way to
 * change a field, and equality compares every field, including the lists and maps.
 */
data class ExploreGroupMessage(
    val id: String? = null,
    val groupId: String,
    val senderId: Long,
    val senderName: String? = null,
    val senderPhotoUrl: String? = null,
    val content: String,
    val messageType: String? = "TEXT",
    val mediaUrl: String? = null,
    val mediaUrls: List<String>? = null,
    val fileName: String? = null,
    val fileSize: Long? = null,
    val audioDurationSec: Int? = null,
    val replyToId: String? = null,
    val reactions: Map<String, List<Long>>? = emptyMap(),
    val pinnedAt: String? = null,
    val editedAt: String? = null,
    val deletedAt: String? = null,
    val createdAt: String? = null,
    // Poll fields
    val pollQuestion: String? = null,
    val pollOptions: List<String>? = null,
    val pollVotes: Map<String, List<Long>>? = null,
    val pollMultipleChoice: Boolean? = null,
    val pollCorrectOption: Int? = null,
    val pollExplanation: String? = null,
    val pollDeadline: String? = null,
    val pollAnonymous: Boolean? = null,
    // Rich text fields
    val formattedContent: String? = null,
    val textEntities: List<TextEntity>? = null,
    val hasFormatting: Boolean? = null,
    // Sticker fields
    val stickerId: String? = null,
    val stickerPackId: String? = null,
    val isAnimatedSticker: Boolean? = null,
    // Media and audio fields
    val isMediaSpoiler: Boolean? = null,
    val audioPlaybackSpeed: Float? = null,
    val hashtags: List<String>? = null,
    // Contact sharing fields
    val contactUserId: Long? = null,
    val contactName: String? = null,
    val contactPhotoUrl: String? = null,
    // Read receipts
    val readBy: Map<String, String>? = null,
    // Delivery receipts
    val deliveryStatus: Map<String, String>? = null,
    // Scheduling and auto-delete
    val scheduledAt: String? = null,
    val autoDeleteAt: String? = null,
    val isSilent: Boolean? = null,
    val isViewOnce: Boolean? = null,
    val isWithoutSound: Boolean? = null,
    val viewOnceOpenedAt: String? = null,
    // System messages
    val isSystemMessage: Boolean? = null,
    val systemEventType: String? = null,
    val systemEventTargetUserId: Long? = null,
    // Forward metadata
    val forwardedFromGroupId: String? = null,
    val forwardedFromMessageId: String? = null,
    val forwardedFromUserId: Long? = null,
    val forwardedFromUserName: String? = null
)
