/*
 * On each emission, picks which Super Like prompt to raise: the couple-plan upgrade message or the
 * ad offer.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import com.lanrora.viewmodel.DiscoverViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SuperLikeOfferCollector(
    private val discoverViewModel: DiscoverViewModel,
    private val coupleSuperLikeUpgradeMessage: MutableState<String?>,
    private val ofertaDeSuperLike: MutableState<Boolean>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val targetProfile = discoverViewModel.profiles.value.firstOrNull()
        // Only the first profile in the list is checked. A missing profile or type yields false,
        // because equals on a null String? receiver matches only null.
        val targetIsCouple = targetProfile?.profileType.equals("COUPLE", ignoreCase = true)

        // If either side is a couple, compared case-insensitively, the upgrade message is set
        // instead of opening the ad offer.
        if (discoverViewModel.swipeActorType.value.equals("COUPLE", ignoreCase = true) || targetIsCouple) {
            coupleSuperLikeUpgradeMessage.value =
                "Para enviar Super Like no Dois a Dois, os dois precisam ter Super Like disponível. Atualize seu plano para continuar."
        } else {
            ofertaDeSuperLike.value = true
        }
    }
}
