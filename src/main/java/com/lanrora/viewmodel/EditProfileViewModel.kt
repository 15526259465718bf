/*
 * Backs a profile editing screen with StateFlows for the loaded profile, save progress, save error
 * and username availability, all updated from coroutines in viewModelScope. Username checks are
 * debounced and tagged with a counter so only the most recent input may publish a result or clear
 * the checking flag. Saving clears the old error, fills gender from the loaded profile or the
 * session, sends one update request, and then either stores the returned user and calls the
 * caller's callback, or publishes an error message.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.UsernameAvailability
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _profile = MutableStateFlow<UserProfile?>(null)
    val profile: StateFlow<UserProfile?> = _profile.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()
    private val _usernameAvailability = MutableStateFlow<UsernameAvailability?>(null)
    val usernameAvailability: StateFlow<UsernameAvailability?> = _usernameAvailability.asStateFlow()
    private val _isCheckingUsername = MutableStateFlow(false)
    val isCheckingUsername: StateFlow<Boolean> = _isCheckingUsername.asStateFlow()
    /**
     * Each availability check takes the next value of this counter, and a pending coroutine drops
     * its result once a newer check has raised it.
     */
    private var usernameCheckSequence = 0L

    fun checkUsernameAvailability(rawUsername: String) {
        // For example, "  @Ana " becomes "ana", so the same name typed with or without @, spaces
        // or capitals is checked once.
        val normalized = rawUsername.trim().removePrefix("@").lowercase()
        // The counter is raised before the blank test so that clearing the field also cancels the
        // result of any check still waiting.
        val sequence = ++usernameCheckSequence
        if (normalized.isBlank()) {
            _usernameAvailability.value = null
            _isCheckingUsername.value = false
            return
        }
        // The previous answer is hidden while the new name is pending, so the screen never shows a
        // result for older text.
        _usernameAvailability.value = null
        _isCheckingUsername.value = true
        viewModelScope.launch {
            // Debounce: só consulta se nenhuma digitação mais nova chegou nesse intervalo
            delay(350)
            // Any call made during the 350 ms wait has raised the counter, so only the last
            // keystroke in a burst reaches the repository.
            if (sequence != usernameCheckSequence) return@launch
            userRepository.getUsernameAvailability(normalized)
                .onSuccess { availability ->
                    if (sequence == usernameCheckSequence) _usernameAvailability.value = availability
                }
                .onFailure {
                    if (sequence == usernameCheckSequence) {
                        // A failed lookup is reported as available, with a note that the server
                        // confirms it on save, so a network error does not block editing.
                        _usernameAvailability.value = UsernameAvailability(
                            normalized,
                            true,
                            AppStrings.get(R.string.a_disponibilidade_sera_confirmada_ao_salvar)
                        )
                    }
                }
            // An outdated coroutine leaves the flag alone, because the newer check that replaced
            // it still owns the loading state.
            if (sequence == usernameCheckSequence) _isCheckingUsername.value = false
        }
    }

    private val _saveError = MutableStateFlow<String?>(null)
    val saveError: StateFlow<String?> = _saveError.asStateFlow()

    fun clearSaveError() { _saveError.value = null }

    fun loadProfile() {
        viewModelScope.launch {
            // On failure nothing is published and the profile stays null, which saveProfile
            // handles by reading gender from the session.
            userRepository.getMyProfile().onSuccess { _profile.value = it }
        }
    }

    fun saveProfile(
        name: String?,
        bio: String?,
        profession: String?,
        seeking: String?,
        height: Int?,
        weight: Int?,
        education: String?,
        relationshipGoal: String?,
        city: String? = null,
        relationshipStatus: String? = null,
        religion: String? = null,
        personality: String? = null,
        nationality: String? = null,
        ethnicity: String? = null,
        politics: String? = null,
        bodyType: String? = null,
        tattoos: String? = null,
        partyStyle: String? = null,
        favoriteMusic: String? = null,
        languages: List<String>? = null,
        interests: List<String>? = null,
        username: String? = null,
        sexuality: String? = null,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            _isSaving.value = true
            // Clearing first ensures an error from an earlier attempt is not shown while this one
            // runs.
            _saveError.value = null
            // Preserva o gender original — ViewModel pode ter _profile null se o GET em
            // loadProfile() falhou; nesse caso recuperar do cache local.
            val gender = _profile.value?.gender?.takeIf { it.isNotBlank() }
                ?: sessionManager.getUserGenderBlocking()
            Timber.tag("EditProfileVM")
            Timber.d("saveProfile: name=$name seeking=$seeking height=$height edu=$education goal=$relationshipGoal interests=$interests gender=$gender username=$username")
            // Arguments are positional, so their order must match the UpdateProfileRequest
            // constructor; the third one is always sent as null here.
            userRepository.updateProfile(
                UpdateProfileRequest(
                    name, username, null, gender, seeking, bio,
                    profession, height, weight,
                    education, relationshipGoal,
                    city,
                    relationshipStatus, religion,
                    personality, nationality, ethnicity,
                    politics, bodyType, tattoos,
                    partyStyle, favoriteMusic,
                    languages, interests, sexuality
                )
            )
                .onSuccess { updatedUser ->
                    Timber.tag("EditProfileVM")
                    Timber.i("saveProfile: success")
                    _profile.value = updatedUser
                    // The callback runs while isSaving is still true, before the flag is reset
                    // below.
                    onSuccess()
                }
                .onFailure {
                    Timber.tag("EditProfileVM")
                    Timber.e("saveProfile: failure: ${it.message}")
                    // The throwable is turned into a message, with the generic save-error string
                    // passed as the fallback.
                    _saveError.value = AppErrors.message(it, R.string.erro_ao_salvar_perfil)
                }
            // Reached after either branch, so the saving flag is reset whether the update
            // succeeded or failed.
            _isSaving.value = false
        }
    }
}
