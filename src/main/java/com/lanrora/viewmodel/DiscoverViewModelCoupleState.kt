/*
 * Fetches the couple profile state, returning the repository's Result unchanged.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.CoupleProfileState

internal suspend fun DiscoverViewModel.loadCoupleState(): Result<CoupleProfileState> =
    coupleProfileRepository.getState()
