/*
 * Builds a poll request map from the given question, options and choice mode, sends it through the
 * repository inside the view model scope, and hands the returned result to showCreatedPoll.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ExploreGroupsViewModel.createPoll(question: String, options: List<String>, multipleChoice: Boolean, deadlineHours: Int, groupId: String) {
        viewModelScope.launch {
            val body = mutableMapOf<String, Any>(
                "question" to question, "options" to options, "multipleChoice" to multipleChoice
            )
            // Zero or negative hours leave the deadline key out entirely.
            if (deadlineHours > 0) body["deadlineHours"] = deadlineHours
            showCreatedPoll(matchRepository.createPollAdvanced(groupId, body))
        }
    }
