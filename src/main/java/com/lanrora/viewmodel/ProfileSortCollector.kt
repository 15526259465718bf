/*
 * On each key set, stably moves profiles whose type:id key is in the set to the front.
 */
package com.lanrora.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileSortCollector(
    private val model: DiscoverViewModel
) : FlowCollector<Set<String>> {
    override suspend fun emit(chaves: Set<String>) {
        if (chaves.isEmpty()) return
        val atuais = model._profiles.value
        if (atuais.isEmpty()) return
        val reordenado = atuais.sortedWith(UnseenFirstComparator(chaves))
        // Evita sobrepor se a ordem nao mudou.
        if (reordenado != atuais) {
            model._profiles.value = reordenado
            // The current profile becomes the new head: [A,B,C] with key set {C} gives [C,A,B],
            // and C becomes current.
            model._currentProfile.value = reordenado.firstOrNull()
        }
    }
}
