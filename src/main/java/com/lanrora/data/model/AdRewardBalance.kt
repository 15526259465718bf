package com.lanrora.data.model

/**
 * Saldo de recompensas ganhas via anúncios.
 *
 * Para cada tipo, quantos usos restam e o teto:
 * - [rewindRestante]/[rewindTeto]
 * - [mensagemRestante]/[mensagemTeto]
 * - [superLikeRestante]/[superLikeTeto]
 */
data class AdRewardBalance(
    val rewindRestante: Int = 0,
    val rewindTeto: Int = 0,
    val mensagemRestante: Int = 0,
    val mensagemTeto: Int = 0,
    val superLikeRestante: Int = 0,
    val superLikeTeto: Int = 0
)
