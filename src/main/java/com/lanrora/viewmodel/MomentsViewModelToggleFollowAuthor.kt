/*
 * Calls unfollow or follow for the moment's author depending on the prior state, then brings the
 * caller's follow flag, the following count and a user message in line with what the server
 * returned; on failure it restores the prior flag instead.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.data.model.MomentPost
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings

private suspend fun toggleFollowAuthor(
    model: MomentsViewModel,
    wasFollowing: Boolean,
    moment: MomentPost,
    updateFollowState: (MomentPost, Boolean) -> Unit
) {
    // wasFollowing true sends unfollowUser and false sends followUser, both with the author id.
    val result = if (wasFollowing) {
      model.userRepository.unfollowUser(moment.author.id)
    } else {
      model.userRepository.followUser(moment.author.id)
    }
    result.onSuccess { followStatus ->
      updateFollowState(moment, followStatus.following)
      // Adjust the following count only when the follow state actually changed
      val delta = when {
        // Example: wasFollowing false and the server reporting following gives +1; if the server
        // result equals wasFollowing, delta is 0.
        followStatus.following && !wasFollowing -> 1L
        !followStatus.following && wasFollowing -> -1L
        else -> 0L
      }
      // A null count starts from 0, and coerceAtLeast stops it from going below 0.
      model._followingCount.value = ((model._followingCount.value ?: 0L) + delta).coerceAtLeast(0L)
      val name = moment.author.name ?: "este perfil"
      model._infoMessage.value = if (followStatus.following) {
        AppStrings.get(R.string.voce_esta_seguindo, name)
      } else {
        AppStrings.get(R.string.voce_deixou_de_seguir, name)
      }
    }.onFailure { error ->
      // Revert to the previous follow state
      updateFollowState(moment, wasFollowing)
      model._errorMessage.value = AppErrors.message(error, R.string.nao_foi_possivel_atualizar_o_perfil_seguido)
    }
}
