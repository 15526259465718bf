package com.lanrora.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.util.AppErrors
import kotlinx.coroutines.launch

internal fun ExploreGroupsViewModel.createPoll(question: String, options: List<String>, multipleChoice: Boolean, deadlineHours: Int, groupId: String) {
        viewModelScope.launch {
            val body = mutableMapOf<String, Any>(
                "question" to question, "options" to options, "multipleChoice" to multipleChoice
            )
            // A deadlineHours of zero or below leaves the key out, so no deadline is sent.
            if (deadlineHours > 0) body["deadlineHours"] = deadlineHours
            matchRepository.createPollAdvanced(groupId, body)
                .onSuccess { pollMsg ->
                    val curr = _messages.value
                    // Puts the new poll last (the list is oldest-first) and drops any message with
                    // the same id, avoiding duplicates.
                    _messages.value = curr.filter { it.id != pollMsg.id } + pollMsg
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_criar_enquete) }
        }
    }
