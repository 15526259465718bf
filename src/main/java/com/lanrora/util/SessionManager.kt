/*
 * Keeps the login session in a Preferences DataStore and mirrors the access token, gender and
 * premium state in memory. Writes go through dataStore.edit. The token setters update the
 * in-memory cache and VoicePlayer before writing, so synchronous readers see the new token at
 * once. Blocking getters check the cache first, then fall back to a runBlocking read of the
 * store's first emission, filling the cache when a value is found. clearSession resets the caches
 * and premium state, wipes the store, then emits on sessionClearedEvents; premium state is never
 * written to the store.
 */
package com.lanrora.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

@Singleton
class SessionManager @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    // --- Cache in-memory del token ---
    private val _currentToken = MutableStateFlow<String?>(null)
    val currentToken: Flow<String?> = _currentToken.asStateFlow()

    // --- Cache en memoria del género ---
    private val _cachedGender = MutableStateFlow<String?>(null)

    /**
     * With one extra buffer slot, the emit in clearSession can return before a slow collector has
     * handled the event. With no collector at all the event is dropped, because there is no
     * replay.
     */
    private val _sessionClearedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sessionClearedEvents: SharedFlow<Unit> = _sessionClearedEvents.asSharedFlow()

    // --- Estado del plan premium ---
    private val _premiumActive = MutableStateFlow(false)
    val premiumActive: StateFlow<Boolean> = _premiumActive.asStateFlow()
    /**
     * This is a plain var, not a flow, so only the active flag can be observed. clearSession
     * restores "FREE", and neither value survives a restart.
     */
    private var _premiumPlan: String = "FREE"
    val premiumPlan: String get() = _premiumPlan
    val isPremiumActive: Boolean get() = _premiumActive.value

    fun setPremium(plan: String, active: Boolean) {
        _premiumPlan = plan
        _premiumActive.value = active
    }

    // --- Flows ---
    val isLoggedIn: Flow<Boolean> = dataStore.data.map { it[IS_LOGGED_IN] ?: false }
    val accessToken: Flow<String?> = dataStore.data.map { it[ACCESS_TOKEN] }
    val refreshToken: Flow<String?> = dataStore.data.map { it[REFRESH_TOKEN] }
    val userId: Flow<Long?> = dataStore.data.map { it[USER_ID] }
    val userGender: Flow<String?> = dataStore.data.map { it[USER_GENDER] }
    val pendingOnboardingName: Flow<String?> = dataStore.data.map { it[PENDING_ONBOARDING_NAME] }

    /**
     * Ids are stored as strings in a string set, and entries that don't parse as Long are skipped,
     * e.g. {"12","x"} yields {12}.
     */
    val favoriteMatchIds: Flow<Set<Long>> = dataStore.data.map { prefs ->
        prefs[FAVORITE_MATCH_IDS]?.mapNotNull { it.toLongOrNull() }?.toSet() ?: emptySet()
    }
    val deviceId: Flow<String?> = dataStore.data.map { it[DEVICE_ID] }
    val sessionState: Flow<SessionState> = dataStore.data.map { prefs ->
        val id = prefs[USER_ID]
        // Both conditions are required: a true flag with no stored user id still gives
        // Unauthenticated.
        if (prefs[IS_LOGGED_IN] == true && id != null) SessionState.Authenticated(id) else SessionState.Unauthenticated
    }

    // --- Acceso síncrono al token: cache en memoria, si no DataStore ---
    fun getTokenBlocking(): String? {
        val cached = _currentToken.value
        // A null token is never cached, so while no token exists every call goes to the store.
        if (cached != null) return cached
        // runBlocking holds the calling thread until DataStore yields its current data.
        val fromStore = runBlocking { accessToken.first() }
        if (fromStore != null) {
            _currentToken.value = fromStore
            VoicePlayer.setAuthToken(fromStore)
        }
        return fromStore
    }

    // --- Acceso síncrono al género ---
    fun getUserGenderBlocking(): String? {
        val cached = _cachedGender.value
        if (cached != null) return cached
        val fromStore = runBlocking { userGender.first() }
        if (fromStore != null) _cachedGender.value = fromStore
        return fromStore
    }

    /**
     * The cache is set before the edit, so if the edit throws, the cache holds the new token while
     * the store keeps the old one.
     */
    suspend fun saveAuthData(accessToken: String, refreshToken: String, userId: Long, email: String) {
        // Actualizar cache en memoria INMEDIATAMENTE (antes de escribir en DataStore)
        _currentToken.value = accessToken
        VoicePlayer.setAuthToken(accessToken)
        dataStore.edit { prefs ->
            prefs[ACCESS_TOKEN] = accessToken
            prefs[REFRESH_TOKEN] = refreshToken
            prefs[USER_ID] = userId
            prefs[USER_EMAIL] = email
            prefs[IS_LOGGED_IN] = true
        }
    }

    /**
     * Only the access token changes; the refresh token and login flag stay as stored.
     */
    suspend fun saveToken(token: String) {
        _currentToken.value = token
        VoicePlayer.setAuthToken(token)
        dataStore.edit { it[ACCESS_TOKEN] = token }
    }

    suspend fun savePendingOnboardingName(name: String) {
        dataStore.edit { it[PENDING_ONBOARDING_NAME] = name }
    }

    suspend fun clearPendingOnboardingName() {
        dataStore.edit { it.remove(PENDING_ONBOARDING_NAME) }
    }

    /**
     * The event is emitted only after the edit completes, so a failed clear emits nothing. clear()
     * removes every key, including the device id and favorites.
     */
    suspend fun clearSession() {
        _currentToken.value = null
        _cachedGender.value = null
        VoicePlayer.setAuthToken(null)
        _premiumPlan = "FREE"
        _premiumActive.value = false
        dataStore.edit { it.clear() }
        _sessionClearedEvents.emit(Unit)
    }

    /**
     * Unlike the access token, this value is never cached, so each call reads the store.
     */
    fun getRefreshTokenBlocking(): String? = runBlocking { refreshToken.first() }

    suspend fun saveUserGender(gender: String?) {
        // Blank counts as absent in both places: "  " leaves the cache null and removes the stored
        // key.
        _cachedGender.value = gender?.takeIf { it.isNotBlank() }
        dataStore.edit {
            if (gender.isNullOrBlank()) it.remove(USER_GENDER)
            else it[USER_GENDER] = gender
        }
    }

    suspend fun saveRefreshToken(refreshToken: String) {
        dataStore.edit { it[REFRESH_TOKEN] = refreshToken }
    }

    suspend fun setDeviceId(deviceId: String) {
        dataStore.edit { prefs ->
            prefs[DEVICE_ID] = deviceId
        }
    }

    /**
     * Blank counts as missing, so a blank stored id is replaced. The check is repeated inside
     * the edit, so concurrent callers all get the id that ends up stored.
     */
    fun getDeviceIdBlocking(): String = runBlocking {
        val prefs = dataStore.data.first()
        val current = prefs[DEVICE_ID]
        if (!current.isNullOrBlank()) return@runBlocking current

        val generated = java.util.UUID.randomUUID().toString()
        val updated = dataStore.edit { edited ->
            if (edited[DEVICE_ID].isNullOrBlank()) edited[DEVICE_ID] = generated
        }
        updated[DEVICE_ID] ?: generated
    }

    /** Lectura sin bloqueo del token en cache */
    fun getTokenSync(): String? = _currentToken.value

    /**
     * Reading, changing and writing inside one edit means concurrent toggles for different ids
     * don't overwrite each other. Adding an id already present, or removing one that is absent,
     * leaves the set unchanged.
     */
    suspend fun setMatchFavorite(matchId: Long, favorite: Boolean) {
        dataStore.edit { prefs ->
            val current = prefs[FAVORITE_MATCH_IDS]?.mapNotNull { it.toLongOrNull() }?.toMutableSet() ?: mutableSetOf()
            if (favorite) current.add(matchId) else current.remove(matchId)
            prefs[FAVORITE_MATCH_IDS] = current.map { it.toString() }.toSet()
        }
    }

    /**
     * These names are the on-disk keys, so renaming one makes previously stored values
     * unreachable.
     */
    companion object {
        internal val ACCESS_TOKEN              = stringPreferencesKey("access_token")
        internal val REFRESH_TOKEN             = stringPreferencesKey("refresh_token")
        internal val USER_ID                   = longPreferencesKey("user_id")
        internal val USER_EMAIL                = stringPreferencesKey("user_email")
        internal val USER_GENDER               = stringPreferencesKey("user_gender")
        internal val PENDING_ONBOARDING_NAME   = stringPreferencesKey("pending_onboarding_name")
        internal val IS_LOGGED_IN              = booleanPreferencesKey("is_logged_in")
        internal val DEVICE_ID                 = stringPreferencesKey("device_id")
        internal val FAVORITE_MATCH_IDS        = stringSetPreferencesKey("favorite_match_ids")
    }
}
