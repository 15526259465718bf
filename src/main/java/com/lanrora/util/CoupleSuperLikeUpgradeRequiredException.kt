/*
 * Signals that sending a couple Super Like needs a plan upgrade, with a default user-facing
 * message.
 */
package com.lanrora.util

class CoupleSuperLikeUpgradeRequiredException(
    message: String = "Para enviar Super Like no Dois a Dois, os dois precisam ter Super Like disponível. Atualize seu plano para continuar.",
) : AppMessageException(message)
