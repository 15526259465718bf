/*
 * Turns a like result into a done(success, alreadyLiked) call and a short toast.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import android.widget.Toast
import com.lanrora.application.R
import com.lanrora.util.AppStrings

internal class LikeWaitingRecipientCallback(
    private val done: (Boolean, Boolean) -> Unit,
    private val ctx: Context,
) : Function2<Boolean?, Boolean, Unit> {
    override fun invoke(
        matchId: Boolean?,
        alreadyLiked: Boolean,
    ) {
        // If matchId is null and alreadyLiked is false, the last branch runs: done(false, false)
        // and no toast.
        when {
            // This branch is checked first, so an already-liked result wins even when matchId is
            // set.
            alreadyLiked -> {
                done(true, true)
                Toast.makeText(ctx, "Você já curtiu este perfil", Toast.LENGTH_SHORT).show()
            }
            // A non-null value reports done(true, false). True picks the match message, and false
            // picks the plain "sent" text.
            matchId != null -> {
                done(true, false)
                Toast.makeText(
                    ctx,
                    if (matchId) AppStrings.get(R.string.curtida_enviada_voces_deram_match) else "Curtida enviada!",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            else -> done(false, false)
        }
    }
}
