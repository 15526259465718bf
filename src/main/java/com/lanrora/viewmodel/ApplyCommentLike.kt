package com.lanrora.viewmodel

import com.lanrora.data.model.EventCommentItem
import com.lanrora.data.model.EventItem

/**
 * Sends the like or unlike of [comment] on [event], as used by [toggleCommentLike].
 *
 * On success it reloads the comments. On failure it puts [comment] back into the list in place
 * of the entry with the same id and shows the error message.
 */
internal suspend fun EventsViewModel.applyCommentLike(
    liking: Boolean,
    event: EventItem,
    comment: EventCommentItem
) {
    // Liking and unliking share one result path, so success and rollback behave alike.
    val result = if (liking) {
        eventRepository.likeEventComment(event.id, comment.id)
    } else {
        eventRepository.unlikeEventComment(event.id, comment.id)
    }
    result
        .onSuccess { loadComments(event.id) }
        .onFailure { err ->
            // Roll this comment back to the state it had before the tap.
            _comments.value = _comments.value.map {
                // Matching is by id only, so just this comment is restored and the others keep
                // their current state.
                if (it.id == comment.id) comment else it
            }
            _errorMessage.value = err.message
        }
}
