package com.lanrora.ui.screen.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lanrora.application.R
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors

private suspend fun submitPhotoComment(
    matchRepo: MatchRepository,
    profile: UserProfile,
    key: String,
    text: String,
    photoCommentsByKey: SnapshotStateMap<String, SnapshotStateList<PhotoComment>>,
    currentUserProfile: MutableState<UserProfile?>,
    commentAuthors: SnapshotStateMap<Long, UserProfile>,
    snackbarHostState: SnackbarHostState,
) {
    // On success the comment is appended under key, and the list is created if this is the first
    // comment. The author entry is set only when the comment has an authorId and the current
    // profile is loaded. On failure only a snackbar appears.
    matchRepo.createPhotoComment(profile.id, key, text)
        .onSuccess { comment ->
            photoCommentsByKey.getOrPut(key) { mutableStateListOf() }.add(comment)
            // Regista o perfil do utilizador atual como autor do novo comentário
            comment.authorId?.let { uid ->
                currentUserProfile.value?.let { commentAuthors[uid.toLong()] = it }
            }
        }
        .onFailure { e ->
            snackbarHostState.showSnackbar(
                AppErrors.message(e, R.string.erro_ao_publicar_comentario)
            )
        }
}
