/*
 * Pure helpers: one toggles a user's single emoji reaction in a reaction map, the other picks the
 * entry screen from onboarding status, checking the profile before the photo.
 */
@file:JvmName("ViewModelsKt")

package com.lanrora.viewmodel

import com.lanrora.data.model.OnboardingStatus

internal fun toggleExclusiveReaction(
    current: Map<String, List<Long>>?,
    userId: Long,
    emoji: String
): Map<String, List<Long>> {
    val mutable = (current ?: emptyMap()).mapValues { it.value.toMutableList() }.toMutableMap()
    val wasReacted = mutable[emoji]?.contains(userId) == true
    // A user keeps at most one reaction: drop every earlier one first.
    mutable.values.forEach { it.remove(userId) }
    mutable.entries.removeAll { it.value.isEmpty() }
    // Tapping the same emoji again only clears it: {a:[1,2]} toggled by user 1 on a gives {a:[2]},
    // and on b gives {a:[2], b:[1]}.
    if (!wasReacted) {
        mutable.getOrPut(emoji) { mutableListOf() }.add(userId)
    }
    return mutable.mapValues { it.value.toList() }
}

fun accountEntryRequirement(status: OnboardingStatus): AccountEntryRequirement = when {
    !status.profileExists || !status.profileComplete -> AccountEntryRequirement.ONBOARDING
    !status.hasApprovedMainPhoto -> AccountEntryRequirement.PHOTO
    else -> AccountEntryRequirement.MAIN
}
