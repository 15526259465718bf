/*
 * Builds a single-answer quiz poll request that also carries the correct option index and an
 * explanation, sends it through the repository inside the view model scope, and passes the result
 * to showCreatedPoll.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ExploreGroupsViewModel.createQuizPoll(question: String, options: List<String>, correctOption: Int, explanation: String, deadline: String?, groupId: String) {
        viewModelScope.launch {
            val body = mutableMapOf<String, Any>(
                "question" to question, "options" to options,
                "multipleChoice" to false, "correctOption" to correctOption,
                "explanation" to explanation
            )
            // A null deadline leaves the key out; otherwise the string is sent unchanged.
            if (deadline != null) body["deadline"] = deadline
            showCreatedPoll(matchRepository.createPollAdvanced(groupId, body))
        }
    }
