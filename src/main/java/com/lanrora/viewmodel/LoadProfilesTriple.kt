/*
 * Loads the user id, couple state and individual preferences as three concurrent async children of
 * the caller's scope, returning them in that order once all three finish; couple state and
 * preferences come back as Result values.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.CoupleProfileState
import com.lanrora.data.model.IndividualCouplePreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** uid, coupleState, preferences 병렬 로드. */
internal suspend fun CoroutineScope.loadProfilesTriple(
    model: DiscoverViewModel,
): Triple<Long, Result<CoupleProfileState>, Result<IndividualCouplePreference>> {
    val uidDef = async { model.loadUserId() }
    val stateDef = async { model.loadCoupleState() }
    val prefsDef = async { model.loadIndividualPreferences() }
    return Triple(uidDef.await(), stateDef.await(), prefsDef.await())
}
