/*
 * Editable couple preferences kept as Floats: from converts a CoupleProfileInfo into a draft, and
 * toRequest converts it back to Int fields.
 */
package com.lanrora.ui.screen.profile

import com.lanrora.data.model.CouplePreferenceRequest
import com.lanrora.data.model.CoupleProfileInfo

/** Локальный черновик предпочтений пары. */
internal data class CouplePrefsDraft(
    val seeSingles: Boolean,
    val seeCouples: Boolean,
    val seeFriends: Boolean,
    val minAge: Float,
    val maxAge: Float,
    val distance: Float,
) {
    /**
     * True if at least one audience flag is on.
     */
    val anySelected get() = seeSingles || seeCouples || seeFriends

    /**
     * toInt truncates, so 34.7 becomes 34; the final argument is always true.
     */
    fun toRequest() = CouplePreferenceRequest(
        seeSingles, seeCouples, seeFriends,
        minAge.toInt(), maxAge.toInt(), distance.toInt(), true,
    )

    companion object {
        fun from(p: CoupleProfileInfo) = CouplePrefsDraft(
            p.seeSingles, p.seeCouples, p.seeFriends, p.minAge.toFloat(), p.maxAge.toFloat(), p.maxDistanceKm.toFloat(),
        )
    }
}
