/*
 * Exception whose default message prompts a Bronze-or-higher subscription.
 */
package com.lanrora.util

class PhotoCommentUpgradeRequiredException(
    message: String = "Descubra quem comentou na sua foto! Assine o plano Bronze ou superior para ver o perfil completo e responder."
) : AppMessageException(message)
