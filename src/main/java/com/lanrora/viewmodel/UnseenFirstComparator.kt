package com.lanrora.viewmodel

import com.lanrora.data.model.UserProfile

/**
 * Comparador que coloca na frente os perfis cuja chave (tipo:id) esta no
 * conjunto e mantem a ordem original dentro de cada bloco.
 */
internal class UnseenFirstComparator(
    private val chaves: Set<String>
) : Comparator<UserProfile> {
    override fun compare(a: UserProfile, b: UserProfile): Int {
        val aFora = if (a.profileType + ":" + a.profileId !in chaves) 1 else 0
        val bFora = if (b.profileType + ":" + b.profileId !in chaves) 1 else 0
        // Keys are type:id. sortedWith is stable, so order within each block stays unchanged.
        return aFora.compareTo(bFora)  // 0 (no conjunto) vem antes de 1 (fora)
    }
}
