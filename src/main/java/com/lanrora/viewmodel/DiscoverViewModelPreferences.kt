/*
 * Loads individual couple preferences, returning the repository's Result unchanged.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.IndividualCouplePreference

internal suspend fun DiscoverViewModel.loadIndividualPreferences(): Result<IndividualCouplePreference> =
    coupleProfileRepository.getIndividualPreferences()
