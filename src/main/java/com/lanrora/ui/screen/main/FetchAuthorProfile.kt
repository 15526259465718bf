package com.lanrora.ui.screen.main

import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.UserRepository

/** Obtem um autor pelo id. Devolve (authorId, perfil resolvido ou null).
 *  Uma falha ao obter o perfil resulta em null. */
internal suspend fun fetchAuthorProfile(
    authorId: Long,
    userRepo: UserRepository,
): Pair<Long, UserProfile?> =
    authorId to userRepo.getPublicProfile(authorId).getOrNull()
