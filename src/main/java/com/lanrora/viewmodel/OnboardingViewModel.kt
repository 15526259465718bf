/*
 * Holds the answers a user gives during onboarding (name, gender, seeking set, birthday,
 * intention, couple and friends-duo options, photo URI and theme) as StateFlows. Each write is
 * mirrored into SavedStateHandle under an "onboarding_" key, and those keys seed the initial
 * values, so answers survive process recreation. Screens call the select, toggle and set methods
 * step by step, then completeOnboarding or one of its aliases. That call validates the name, saves
 * the profile through UserRepository, optionally updates couple preferences, clears the session's
 * pending name and reports through callbacks. isLoading, error and progressLabel expose the state
 * of that submission.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.IndividualCouplePreferenceRequest
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.data.repository.CoupleProfileRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.AppTheme
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val coupleProfileRepository: CoupleProfileRepository,
    private val sessionManager: SessionManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The name defaults to an empty string when nothing was saved, which lets init detect the
     * blank and fall back to the session value.
     */
    private val _name = MutableStateFlow(savedStateHandle.get<String>("onboarding_name") ?: "")
    val name: StateFlow<String> = _name.asStateFlow()

    private val _gender = MutableStateFlow<String?>(savedStateHandle.get<String>("onboarding_gender"))
    val gender: StateFlow<String?> = _gender.asStateFlow()

    /**
     * Orientation is persisted as an ArrayList because SavedStateHandle needs a bundleable type;
     * it is read back as a Set, and a missing key gives an empty set.
     */
    private val _orientation = MutableStateFlow<Set<String>>(savedStateHandle.get<ArrayList<String>>("onboarding_orientation")?.toSet() ?: emptySet())
    val orientation: StateFlow<Set<String>> = _orientation.asStateFlow()

    private val _birthday = MutableStateFlow<String?>(savedStateHandle.get<String>("onboarding_birthday"))
    val birthday: StateFlow<String?> = _birthday.asStateFlow()

    private val _intention = MutableStateFlow<String?>(savedStateHandle.get<String>("onboarding_intention"))
    val intention: StateFlow<String?> = _intention.asStateFlow()

    private val _wantsCouples = MutableStateFlow(savedStateHandle.get<Boolean>("onboarding_wants_couples") ?: false)
    val wantsCouples: StateFlow<Boolean> = _wantsCouples.asStateFlow()

    private val _wantsFriendsDuo = MutableStateFlow(savedStateHandle.get<Boolean>("onboarding_wants_friends_duo") ?: false)
    val wantsFriendsDuo: StateFlow<Boolean> = _wantsFriendsDuo.asStateFlow()

    /**
     * "ANY" is the default when nothing was saved, and it is sent as is in the couple preference
     * request.
     */
    private val _coupleComposition = MutableStateFlow(savedStateHandle.get<String>("onboarding_couple_composition") ?: "ANY")
    val coupleComposition: StateFlow<String> = _coupleComposition.asStateFlow()

    /**
     * Submission state is not persisted, so after recreation it always starts idle with no error.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        // Falls back to the pending onboarding name kept in the session when no name was restored
        viewModelScope.launch {
            // The session is only consulted when nothing was restored; first() suspends until the
            // session flow emits, and a null pending name leaves the field empty.
            if (_name.value.isBlank()) {
                val pendingName = sessionManager.pendingOnboardingName.first()
                if (pendingName != null) {
                    selectName(pendingName)
                }
            }
        }
    }

    fun selectName(name: String) {
        // Input is capped at 100 characters but not trimmed here, so a 150-character entry keeps
        // its first 100; whitespace is trimmed only at submission.
        val trimmed = name.take(100)
        _name.value = trimmed
        savedStateHandle["onboarding_name"] = trimmed
        // Editing an answer clears any shown error, such as the name validation message. The
        // boolean and composition setters do not do this.
        _error.value = null
    }

    fun selectGender(gender: String) {
        _gender.value = gender
        savedStateHandle["onboarding_gender"] = gender
        _error.value = null
    }

    fun toggleOrientation(value: String) {
        val current = _orientation.value.toMutableSet()
        // "ALL" toggles the whole ALL_GENDERS set and is never stored itself. {"MALE"} becomes all
        // five values, while a set already holding all five becomes empty. clear() also drops any
        // values outside ALL_GENDERS.
        if (value == "ALL") {
            val allValues = ALL_GENDERS
            val containsAll = current.containsAll(allValues)
            current.clear()
            if (!containsAll) current.addAll(allValues)
        } else {
            // Any other value simply flips its own membership.
            if (current.contains(value)) current.remove(value) else current.add(value)
        }
        _orientation.value = current.toSet()
        // A fresh ArrayList copy of the new set is what gets saved.
        savedStateHandle["onboarding_orientation"] = ArrayList(_orientation.value)
    }

    fun selectBirthday(birthday: String) {
        _birthday.value = birthday
        savedStateHandle["onboarding_birthday"] = birthday
        _error.value = null
    }

    fun selectIntention(intention: String) {
        _intention.value = intention
        savedStateHandle["onboarding_intention"] = intention
        _error.value = null
    }

    fun setWantsCouples(value: Boolean) {
        _wantsCouples.value = value
        savedStateHandle["onboarding_wants_couples"] = value
    }

    fun setWantsFriendsDuo(value: Boolean) {
        _wantsFriendsDuo.value = value
        savedStateHandle["onboarding_wants_friends_duo"] = value
    }

    fun setCoupleComposition(value: String) {
        _coupleComposition.value = value
        savedStateHandle["onboarding_couple_composition"] = value
    }

    private val _photoUri = MutableStateFlow<String?>(savedStateHandle.get<String>("onboarding_photo_uri"))
    val photoUri: StateFlow<String?> = _photoUri.asStateFlow()

    private val _progressLabel = MutableStateFlow<String?>(null)
    val progressLabel: StateFlow<String?> = _progressLabel.asStateFlow()

    fun setPhotoUri(uri: String?) {
        _photoUri.value = uri
        // A null URI removes the key rather than storing null, so a later restore yields no photo.
        if (uri != null) savedStateHandle["onboarding_photo_uri"] = uri
        else savedStateHandle.remove<String>("onboarding_photo_uri")
    }

    fun clearPhotoUri() {
        setPhotoUri(null)
    }

    fun setError(message: String?) {
        _error.value = message
    }

    fun clearError() {
        _error.value = null
    }

    fun completeOnboarding(
        onSuccess: () -> Unit,
        onError: (String) -> Unit = {}
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // The progress label is set before validation and reset on every exit path.
            _progressLabel.value = AppStrings.get(R.string.salvando_perfil)

            val normalizedName = _name.value.trim()
            // The trimmed name must have at least two characters, so "  A " fails. In that case
            // nothing is sent, and onError receives the same message that was placed in error.
            if (normalizedName.length < 2) {
                _error.value = AppStrings.get(R.string.informe_como_voce_quer_ser_chamado)
                _progressLabel.value = null
                _isLoading.value = false
                onError(_error.value.orEmpty())
                return@launch
            }

            // Only name, birthdate, gender, seeking and relationshipGoal carry values. seeking is
            // the set joined with commas, for example "MALE,FEMALE", and an empty set gives "".
            val request = UpdateProfileRequest(
                name = normalizedName,
                bio = null,
                birthdate = _birthday.value,
                gender = _gender.value,
                seeking = _orientation.value.joinToString(","),
                interests = null,
                desiredDistance = null,
                minAge = null,
                maxAge = null,
                theme = null,
                relationshipGoal = _intention.value,
                latitude = null,
                longitude = null,
                profilePhotoUrl = null,
                showMe = null,
                showOnlyForSameGenderRestricted = null,
                hideFromSearch = null,
                hideDistance = null,
                interestedInCouples = null,
                interestedInFriendsDuo = null,
                coupleComposition = null,
                showTransToOpposite = null,
                showCouplesToFriends = null,
                showFriendsDuoToFriends = null,
                allowExploreVisibility = null,
                allowPhotoNotifications = null,
                allowSilentNotifications = null
            )

            // The repository call runs on the IO dispatcher, and the state updates after it resume
            // on viewModelScope's dispatcher.
            val result = withContext(Dispatchers.IO) { userRepository.updateProfile(request) }
            // onFailure is inline, so return@launch here ends the whole coroutine. The preference
            // update, the pending-name cleanup and onSuccess are then skipped.
            result.onFailure {
                _error.value = AppErrors.message(it)
                _progressLabel.value = null
                _isLoading.value = false
                onError(_error.value.orEmpty())
                return@launch
            }

            // This line is reached only on success, because the failure branch has already
            // returned.
            result.getOrThrow()

            _progressLabel.value = AppStrings.get(R.string.ajustando_preferencias)

            // Preferences are sent only when at least one of the two toggles is on, always with
            // enabled = true. With both off, no request is made.
            if (_wantsCouples.value || _wantsFriendsDuo.value) {
                withContext(Dispatchers.IO) {
                    coupleProfileRepository.updateIndividualPreferences(
                        IndividualCouplePreferenceRequest(
                            enabled = true,
                            seeCouples = _wantsCouples.value,
                            seeFriends = _wantsFriendsDuo.value,
                            coupleComposition = _coupleComposition.value
                        )
                    )
                }
            }

            // The pending name is cleared only after the profile save succeeded, so a failed
            // attempt keeps the fallback that init reads.
            sessionManager.clearPendingOnboardingName()
            _progressLabel.value = null
            _isLoading.value = false
            onSuccess()
        }
    }

    fun updateName(name: String) = selectName(name)

    fun selectOrientation(value: String) = toggleOrientation(value)

    /** Escolhe a intencao; tocar de novo na mesma desmarca. */
    fun toggleIntention(intention: String) {
        // Tapping the selected intention again stores null, both in the flow and in saved state.
        val next = if (_intention.value == intention) null else intention
        _intention.value = next
        savedStateHandle["onboarding_intention"] = next
        _error.value = null
    }

    /**
     * The theme is saved by enum name. A missing name or one that valueOf cannot resolve falls
     * back to CLARO, because runCatching turns the exception into null.
     */
    private val _selectedTheme = MutableStateFlow(
        savedStateHandle.get<String>("onboarding_theme")?.let { runCatching { AppTheme.Mode.valueOf(it) }.getOrNull() }
            ?: AppTheme.Mode.CLARO
    )
    val selectedTheme: StateFlow<AppTheme.Mode> = _selectedTheme.asStateFlow()

    fun selectTheme(mode: AppTheme.Mode) {
        _selectedTheme.value = mode
        savedStateHandle["onboarding_theme"] = mode.name
    }

    /**
     * Eager sharing keeps the value current even with no collectors, and it starts from whether a
     * photo URI was restored.
     */
    val hasPhoto: StateFlow<Boolean> = _photoUri.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, _photoUri.value != null)

    /** Conclui o cadastro a partir da ultima etapa (tema). */
    fun completeSetup(onSuccess: () -> Unit) = completeOnboarding(onSuccess)

    companion object {
        // These are the five values that the "ALL" option adds or removes as a group in
        // toggleOrientation.
        val ALL_GENDERS = setOf("MALE", "MALE_TRANS", "FEMALE", "FEMALE_TRANS", "NON_BINARY")
    }
}
