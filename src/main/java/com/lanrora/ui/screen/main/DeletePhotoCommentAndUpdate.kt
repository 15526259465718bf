package com.lanrora.ui.screen.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lanrora.application.R
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors

private suspend fun deletePhotoCommentAndUpdate(
    matchRepo: MatchRepository,
    comment: PhotoComment,
    photoCommentsByKey: SnapshotStateMap<String, SnapshotStateList<PhotoComment>>,
    key: String,
    snackbarHostState: SnackbarHostState,
) {
    // Local state changes only after the server delete succeeds. A failure keeps the comment and
    // shows a snackbar.
    matchRepo.deletePhotoComment(comment.id)
        .onSuccess {
            // Removal is by id, so a missing key or an already removed comment changes nothing.
            photoCommentsByKey[key]?.removeAll { it.id == comment.id }
        }
        .onFailure { e ->
            snackbarHostState.showSnackbar(
                AppErrors.message(e, R.string.erro_ao_apagar_comentario)
            )
        }
}
