package com.lanrora.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.util.AppErrors
import kotlinx.coroutines.launch

internal fun ExploreGroupsViewModel.createQuizPoll(question: String, options: List<String>, correctOption: Int, explanation: String, deadline: String?, groupId: String) {
        viewModelScope.launch {
            // Quiz polls always send multipleChoice as false, with the correct option index.
            val body = mutableMapOf<String, Any>(
                "question" to question, "options" to options,
                "multipleChoice" to false, "correctOption" to correctOption,
                "explanation" to explanation
            )
            // A null deadline leaves the key out of the body.
            if (deadline != null) body["deadline"] = deadline
            matchRepository.createPollAdvanced(groupId, body)
                .onSuccess { pollMsg -> _messages.value = _messages.value.filter { it.id != pollMsg.id } + pollMsg }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_criar_enquete) }
        }
    }
