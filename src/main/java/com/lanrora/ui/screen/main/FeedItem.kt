/*
 * Wraps six kinds of activity records in one sealed type, so each exposes a single optional
 * timestamp string, ts, read from the record it wraps.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.DirectMessage
import com.lanrora.data.model.LikedYou
import com.lanrora.data.model.Match
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.ProfileVisitor
import com.lanrora.util.SupportActivityEvent

sealed class FeedItem {
    /**
     * Kept as a raw nullable string with no parsing here; DM narrows it to non-null, while other
     * cases pass their source field through.
     */
    abstract val ts: String?

    data class C(val comment: PhotoComment) : FeedItem() { override val ts get() = comment.createdAt }

    data class DM(val message: DirectMessage) : FeedItem() {
        // Prefer the newest entry that came from a moment, else the conversation's own time
        override val ts: String
            get() = message.messages.lastOrNull { !it.sourceMomentId.isNullOrBlank() }?.sentAt
                ?: message.sentAt
    }

    data class L(val like: LikedYou) : FeedItem() { override val ts get() = like.createdAt }

    /**
     * A match takes the time of its last message when present, otherwise falls back to when the
     * match was created.
     */
    data class M(val match: Match) : FeedItem() { override val ts get() = match.lastMsgAt ?: match.createdAt }

    data class S(val event: SupportActivityEvent) : FeedItem() {
        override val ts: String?
            get() = event.createdAt
    }

    data class V(val visitor: ProfileVisitor) : FeedItem() { override val ts get() = visitor.visitedAt }
}
