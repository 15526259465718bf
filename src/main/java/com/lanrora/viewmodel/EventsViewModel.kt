/*
 * Holds the state for an events screen as StateFlows: an event list, the filters that shape it,
 * the selected event with its comments and attendees, and busy flags for each action. The list
 * comes either from the repository's myEvents call or from a location-based explore query. Filter
 * setters go through switchFilter, which applies a still-fresh cached explore response or else
 * calls refresh. refresh resolves the location, calls cachedExplore and passes the response to
 * applyExploreResponse, which also rebuilds the category and day chips. Each successful
 * server-side change to an event patches _selected and _events and clears the explore cache, so
 * the next load goes to the server.
 */
package com.lanrora.viewmodel

import android.content.Intent
import com.lanrora.LanroRaApplication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.CreateEventBody
import com.lanrora.data.model.EventAttendee
import com.lanrora.data.model.EventCommentItem
import com.lanrora.data.model.EventItem
import com.lanrora.data.model.EventShowtime
import com.lanrora.data.model.ExploreEventsResponse
import com.lanrora.data.model.UpdateEventBody
import com.lanrora.data.model.VenuePlace
import com.lanrora.data.repository.EventRepository
import com.lanrora.util.AppStrings
import com.lanrora.util.CoordsResult
import com.lanrora.util.LocationManager
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt supplies the three dependencies. sessionManager is read only in init and is not kept as a
 * property.
 */
@HiltViewModel
class EventsViewModel @Inject constructor(
    internal val eventRepository: EventRepository,
    private val locationManager: LocationManager,
    sessionManager: SessionManager
) : ViewModel() {

    /**
     * Holds the user id only while the session state is Authenticated, and null otherwise. It is
     * internal, so other code in the module can also write it.
     */
    internal val _myUserId = MutableStateFlow<Long?>(null)
    val myUserId: StateFlow<Long?> = _myUserId.asStateFlow()

    init {
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope, so every later session change
            // rewrites the id. The safe cast turns every non-Authenticated state into null.
            sessionManager.sessionState.collect { state ->
                _myUserId.value = (state as? com.lanrora.util.SessionState.Authenticated)?.userId
            }
        }
    }

    private val _events = MutableStateFlow<List<EventItem>>(emptyList())
    val events: StateFlow<List<EventItem>> = _events.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Works as a one-shot message: failures set it, while consumeError and the start of refresh,
     * create and update clear it.
     */
    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _infoMessage = MutableStateFlow<String?>(null)
    val infoMessage: StateFlow<String?> = _infoMessage.asStateFlow()

    /**
     * Holds the last coordinates that refresh resolved. switchFilter builds its cache key from
     * them, and searchVenues uses them to bias the search. If a later location lookup throws, the
     * old value stays.
     */
    private val _center = MutableStateFlow<CoordsResult?>(null)
    val center: StateFlow<CoordsResult?> = _center.asStateFlow()

    /**
     * Set to false only by a refresh that found no coordinates at all, either fresh or previous.
     */
    private val _hasLocation = MutableStateFlow(false)
    val hasLocation: StateFlow<Boolean> = _hasLocation.asStateFlow()

    private val _scope = MutableStateFlow(EventScope.BAIRRO)
    val scope: StateFlow<EventScope> = _scope.asStateFlow()

    private val _radiusKm = MutableStateFlow(15)
    val radiusKm: StateFlow<Int> = _radiusKm.asStateFlow()

    private val _liveOnly = MutableStateFlow(false)
    val liveOnly: StateFlow<Boolean> = _liveOnly.asStateFlow()

    /**
     * A null value means no category filter, and no category is sent to the explore call.
     */
    private val _categoryFilter = MutableStateFlow<EventCategory?>(null)
    val categoryFilter: StateFlow<EventCategory?> = _categoryFilter.asStateFlow()

    private val _selected = MutableStateFlow<EventItem?>(null)
    val selected: StateFlow<EventItem?> = _selected.asStateFlow()

    private val _attendees = MutableStateFlow<List<EventAttendee>>(emptyList())
    val attendees: StateFlow<List<EventAttendee>> = _attendees.asStateFlow()

    /**
     * Sent as the day argument of the explore call, with null meaning all days. refresh can set it
     * back to null when a category and day combination comes back empty.
     */
    private val _selectedDay = MutableStateFlow<String?>(null)
    val selectedDay: StateFlow<String?> = _selectedDay.asStateFlow()

    private val _availableDays = MutableStateFlow<List<String>>(emptyList())
    val availableDays: StateFlow<List<String>> = _availableDays.asStateFlow()

    private val _availableCategories = MutableStateFlow<List<EventCategory>>(emptyList())
    val availableCategories: StateFlow<List<EventCategory>> = _availableCategories.asStateFlow()

    private val _venueResults = MutableStateFlow<List<VenuePlace>>(emptyList())
    val venueResults: StateFlow<List<VenuePlace>> = _venueResults.asStateFlow()

    private val _isSearchingVenue = MutableStateFlow(false)
    val isSearchingVenue: StateFlow<Boolean> = _isSearchingVenue.asStateFlow()

    private val _isReverseGeocoding = MutableStateFlow(false)
    val isReverseGeocoding: StateFlow<Boolean> = _isReverseGeocoding.asStateFlow()

    private val _isCheckingIn = MutableStateFlow(false)
    val isCheckingIn: StateFlow<Boolean> = _isCheckingIn.asStateFlow()

    /**
     * Paging happens only on the client: _events is never trimmed here. loadMore adds 20 and
     * switchFilter resets the count to 20, so two loadMore calls show up to 60 items.
     */
    private val pageSize = 20
    private val _visibleCount = MutableStateFlow(pageSize)
    val visibleCount: StateFlow<Int> = _visibleCount.asStateFlow()

    /**
     * Insertion order matters, because eviction removes keys.first(), which is the oldest inserted
     * key. Overwriting an existing key keeps its original position. Every read and write is
     * wrapped in synchronized(exploreCache).
     */
    private val exploreCache = LinkedHashMap<ExploreKey, ExploreEntry>()
    /**
     * This lifetime serves two purposes: it limits how long a cache entry is reused, and it sets
     * how old the list may be before refreshIfNeeded reloads.
     */
    private val exploreTtlMs = 180_000L

    /**
     * Being a data class, its equality covers all six fields, so any change to the filters is a
     * different entry. loc holds the coordinates rounded to two decimals, so -23.5505,-46.6333 and
     * -23.5549,-46.6251 share "-23.55,-46.63". Locale.ROOT keeps the dot as the decimal separator.
     */
    data class ExploreKey(
        val loc: String,
        val radiusKm: Int,
        val scope: String?,
        val liveOnly: Boolean,
        val category: String?,
        val day: String?
    )

    /**
     * at is the wall-clock millisecond time at which the response was stored.
     */
    data class ExploreEntry(val at: Long, val response: ExploreEventsResponse)

    /**
     * Returns the cached response when its entry is younger than the TTL; otherwise it asks the
     * repository. Only successful responses are stored, so a failure is retried on the next call.
     * The lock is held only around map access, never across the network call.
     */
    private suspend fun cachedExplore(
        locKey: String,
        lat: Double,
        lng: Double,
        radiusKm: Int,
        scope: EventScope,
        liveOnly: Boolean,
        category: String?,
        day: String?
    ): Result<ExploreEventsResponse> {
        val key = ExploreKey(locKey, radiusKm, scope.api, liveOnly, category, day)
        val now = System.currentTimeMillis()
        synchronized(exploreCache) {
            // For an entry stored at 1_000_000, a lookup at 1_179_999 is a hit, because 179_999 is
            // less than 180_000. A lookup at 1_180_000 misses. The return leaves the function and
            // releases the lock.
            exploreCache[key]?.takeIf { now - it.at < exploreTtlMs }?.let {
                return Result.success(it.response)
            }
        }
        /**
         * The radius is sent as a Double, with 30 items per category. A liveOnly of false is sent
         * as null rather than false.
         */
        val result = eventRepository.exploreEvents(
            lat = lat,
            lng = lng,
            radiusKm = radiusKm.toDouble(),
            category = category,
            day = day,
            limitPerCategory = 30,
            scope = scope.api,
            liveOnly = if (liveOnly) true else null
        )
        result.onSuccess { resp ->
            synchronized(exploreCache) {
                // The timestamp is taken when the response arrives, not when the request started,
                // so the TTL counts from arrival.
                exploreCache[key] = ExploreEntry(System.currentTimeMillis(), resp)
                // Keeps at most 32 entries. Adding a 33rd evicts the oldest inserted key, whether
                // or not that entry has expired.
                while (exploreCache.size > 32) {
                    exploreCache.remove(exploreCache.keys.first())
                }
            }
        }
        return result
    }

    /**
     * category is the filter that was active when the request was built. It decides whether empty
     * results may wipe the chip rows.
     */
    private fun applyExploreResponse(resp: ExploreEventsResponse, category: EventCategory?) {
        _events.value = resp.items
        lastLoadedAtMs = System.currentTimeMillis()
        // The server's category list wins when present. Otherwise the categories found in the
        // items are merged into the current chips. An empty answer clears the chips only when no
        // category filter is active, so filtering into an empty category keeps the row intact.
        if (resp.availableCategories.isNotEmpty()) {
            _availableCategories.value = resp.availableCategories
                .map { EventCategory.of(it) }
                .distinct()
                .sortedBy { it.api }
        } else if (resp.items.isNotEmpty()) {
            _availableCategories.value =
                (_availableCategories.value + resp.items.map { EventCategory.of(it.category) })
                    .distinct()
                    .sortedBy { it.api }
        } else if (category == null) {
            _availableCategories.value = emptyList()
        }
        // The server's day list wins when present. Otherwise, with no category filter, the days
        // come from the items. With a category filter and no server days, the current list is left
        // as it is.
        if (resp.availableDays.isNotEmpty()) {
            _availableDays.value = resp.availableDays
        } else if (category == null && resp.items.isNotEmpty()) {
            // LocalDate.toString gives yyyy-MM-dd, and eventDay yields the same shape. This is why
            // the string comparison and sort below follow calendar order. Days before today are
            // dropped, and at most 31 days are kept.
            val today = java.time.LocalDate.now().toString()
            _availableDays.value = resp.items.mapNotNull { eventDay(it.startsAt) }
                .filter { it >= today }
                .distinct()
                .sorted()
                .take(31)
        } else if (category == null) {
            _availableDays.value = emptyList()
        }
    }

    /**
     * Holds the single comment-poll loop. select cancels it before starting a new one.
     */
    private var commentPoll: Job? = null
    /**
     * Stamped whenever a list arrives. A value of 0 makes refreshIfNeeded reload on its next call.
     */
    private var lastLoadedAtMs: Long = 0L

    /**
     * Called after every successful change to an event, so neither switchFilter nor
     * refreshIfNeeded keeps showing data from before the change.
     */
    private fun invalidateExploreCache() {
        synchronized(exploreCache) { exploreCache.clear() }
        lastLoadedAtMs = 0L
    }

    /**
     * On failure the current attendee list is left as it is.
     */
    private fun loadAttendees(eventId: String) {
        viewModelScope.launch {
            eventRepository.getEventAttendees(eventId).onSuccess { list ->
                _attendees.value = list
            }
        }
    }

    /**
     * A repeated value does nothing. Otherwise the category and day filters are cleared.
     * MINHA_AGENDA also turns off liveOnly, because that scope loads through myEvents and never
     * sends it.
     */
    fun setScope(newScope: EventScope) {
        if (_scope.value == newScope) return
        _scope.value = newScope
        _categoryFilter.value = null
        _selectedDay.value = null
        if (newScope == EventScope.MINHA_AGENDA) _liveOnly.value = false
        switchFilter()
    }

    /**
     * Only a real change of radius triggers a reload.
     */
    fun setRadiusKm(km: Int) {
        if (_radiusKm.value == km) return
        _radiusKm.value = km
        switchFilter()
    }

    /**
     * Flips the flag with no guard, so two toggles end on the starting value, and both reloads
     * usually hit the cache.
     */
    fun toggleLiveOnly() {
        _liveOnly.value = !_liveOnly.value
        switchFilter()
    }

    /**
     * There is no equality guard, so picking the same category again reruns switchFilter, which
     * normally finds a cache hit.
     */
    fun setCategoryFilter(category: EventCategory?) {
        _categoryFilter.value = category
        switchFilter()
    }

    fun setDay(day: String?) {
        _selectedDay.value = day
        switchFilter()
    }

    /**
     * Resets category, day and liveOnly, but leaves scope and radius as they are.
     */
    fun clearFilters() {
        _categoryFilter.value = null
        _selectedDay.value = null
        _liveOnly.value = false
        switchFilter()
    }

    fun consumeError() { _errorMessage.value = null }
    fun consumeInfo() { _infoMessage.value = null }

    /**
     * Has no upper bound; the UI has to clamp it to the list size.
     */
    fun loadMore() { _visibleCount.value += pageSize }

    /**
     * Starts every filter change by resetting paging. For explore scopes with a known center, it
     * looks up the same key that cachedExplore would build. The format string and the field order
     * must stay identical in both places, or every lookup misses.
     */
    private fun switchFilter() {
        _visibleCount.value = pageSize
        val currentScope = _scope.value
        if (currentScope != EventScope.MINHA_AGENDA) {
            val coords = _center.value
            val category = _categoryFilter.value
            val day = _selectedDay.value
            val radius = _radiusKm.value
            val onlyLiveNow = _liveOnly.value
            if (coords != null) {
                // Reaproveita o cache de exploração ainda válido, sem nova requisição
                val key = ExploreKey(
                    "%.2f,%.2f".format(Locale.ROOT, coords.lat, coords.lng),
                    radius,
                    currentScope.api,
                    onlyLiveNow,
                    category?.api,
                    day,
                )
                val now = System.currentTimeMillis()
                val cached = synchronized(exploreCache) {
                    exploreCache[key]?.takeIf { now - it.at < exploreTtlMs }
                }
                if (cached != null) {
                    // Cancels any refresh still in flight, so a slower, older response cannot
                    // overwrite the cached one applied below.
                    refreshJob?.cancel()
                    _isLoading.value = false
                    applyExploreResponse(cached.response, category)
                    return
                }
            }
        }
        // Reached for MINHA_AGENDA, when there is no center, or on a cache miss. The old list is
        // cleared so that it never shows under the new filters.
        _events.value = emptyList()
        refresh(false)
    }

    /**
     * Holds at most one active load, because each refresh cancels the previous one.
     */
    private var refreshJob: Job? = null

    /**
     * resetMeta=true forces a new location fix, clears the chips and empties the cache, so the
     * fetch goes to the server. A plain refresh reuses the known center and any fresh cache entry.
     */
    fun refresh(resetMeta: Boolean = false) {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            val currentScope = _scope.value
            if (currentScope == EventScope.MINHA_AGENDA) {
                // MINHA_AGENDA skips location, filters and cache entirely. Its chips are emptied
                // because this response carries no categories or days.
                eventRepository.myEvents().fold(
                    onSuccess = {
                        _events.value = it
                        _availableCategories.value = emptyList()
                        _availableDays.value = emptyList()
                        lastLoadedAtMs = System.currentTimeMillis()
                    },
                    onFailure = { _errorMessage.value = it.message }
                )
                _isLoading.value = false
                return@launch
            }

            // A location is requested on resetMeta or when none is known yet. If the lookup
            // throws, the previous center is used, which may still be null.
            val coords = if (resetMeta || _center.value == null) {
                try {
                    locationManager.getCurrentLocation()
                } catch (e: Exception) {
                    _center.value
                }
            } else {
                _center.value
            }
            // With no coordinates the list is left untouched, and switchFilter has already emptied
            // it. The UI can then use hasLocation to explain the empty state.
            if (coords == null) {
                _hasLocation.value = false
                _isLoading.value = false
                return@launch
            }
            _hasLocation.value = true
            _center.value = coords

            // Takes a snapshot of the filters, so the request and applyExploreResponse agree even
            // if the flows change later. A filter change calls switchFilter, which cancels this
            // job anyway.
            val categoryBefore = _categoryFilter.value
            val dayBefore = _selectedDay.value
            val radius = _radiusKm.value
            val onlyLiveNow = _liveOnly.value
            val locKey = "%.2f,%.2f".format(Locale.ROOT, coords.lat, coords.lng)

            // The clearing happens after the location is known and before cachedExplore, so
            // cachedExplore cannot answer from a stale entry.
            if (resetMeta) {
                _availableCategories.value = emptyList()
                _availableDays.value = emptyList()
                invalidateExploreCache()
            }

            cachedExplore(
                locKey, coords.lat, coords.lng, radius, currentScope,
                onlyLiveNow, categoryBefore?.api, dayBefore,
            ).fold(
                onSuccess = { resp ->
                    if (categoryBefore != null && dayBefore != null && resp.items.isEmpty()) {
                        _selectedDay.value = null
                        _infoMessage.value = AppStrings.get(
                            R.string.evento_sem_nesse_dia,
                            AppStrings.get(categoryBefore.labelRes).lowercase()
                        )
                        cachedExplore(
                            locKey, coords.lat, coords.lng, radius, currentScope,
                            onlyLiveNow, categoryBefore.api, null,
                        ).fold(
                            onSuccess = { applyExploreResponse(it, categoryBefore) },
                            onFailure = { _errorMessage.value = it.message }
                        )
                    } else {
                        applyExploreResponse(resp, categoryBefore)
                    }
                },
                onFailure = { _errorMessage.value = it.message }
            )
            // If the job is cancelled while suspended, this line never runs. In that case
            // switchFilter sets the flag false itself, or the next refresh sets it true again.
            _isLoading.value = false
        }
    }

    /**
     * Skips the reload only if the list is non-empty and was loaded within the TTL. A list loaded
     * 60 s ago is kept, one loaded 200 s ago reloads, and an empty list always reloads.
     */
    fun refreshIfNeeded() {
        val now = System.currentTimeMillis()
        if (_events.value.isNotEmpty() && now - lastLoadedAtMs < exploreTtlMs) return
        refresh()
    }

    fun refreshComments() {
        val id = _selected.value?.id ?: return
        loadComments(id)
    }

    /**
     * Fetches one event by id and routes it through select, which also loads its comments and
     * attendees and starts polling. It shares isLoading with refresh.
     */
    fun openEvent(eventId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            eventRepository.getEvent(eventId).fold(
                onSuccess = { select(it) },
                onFailure = { _errorMessage.value = it.message }
            )
            _isLoading.value = false
        }
    }

    /**
     * Debounces the search: each call cancels the previous job, so only a query left alone for 300
     * ms reaches the repository. A trimmed query shorter than 2 characters clears the results
     * instead. lat and lng are null when there is no center. Failures show as an empty result
     * list.
     */
    fun searchVenues(query: String) {
        venueSearchJob?.cancel()
        val q = query.trim()
        if (q.length < 2) {
            _venueResults.value = emptyList()
            _isSearchingVenue.value = false
            return
        }
        venueSearchJob = viewModelScope.launch {
            delay(300)
            _isSearchingVenue.value = true
            val lat = _center.value?.lat
            val lng = _center.value?.lng
            eventRepository.searchVenues(q, lat, lng).fold(
                onSuccess = { _venueResults.value = it },
                onFailure = { _venueResults.value = emptyList() }
            )
            _isSearchingVenue.value = false
        }
    }

    fun clearVenueResults() {
        venueSearchJob?.cancel()
        _venueResults.value = emptyList()
        _isSearchingVenue.value = false
    }

    /**
     * Each job holds the latest request of its kind, so a newer call cancels an older one that is
     * still running.
     */
    private var venueSearchJob: Job? = null
    private var reverseJob: Job? = null

    /**
     * Delivers the place through the callback rather than through a flow. A call that is
     * superseded by a newer one is cancelled and never invokes its callback. On failure the
     * callback receives null.
     */
    fun reverseVenue(lat: Double, lng: Double, onResult: (VenuePlace?) -> Unit) {
        reverseJob?.cancel()
        reverseJob = viewModelScope.launch {
            _isReverseGeocoding.value = true
            eventRepository.reverseVenue(lat, lng).fold(
                onSuccess = { onResult(it) },
                onFailure = { onResult(null) }
            )
            _isReverseGeocoding.value = false
        }
    }

    /**
     * Stops the old poll and empties comments and attendees first, so nothing from the previous
     * event flashes. Passing null only clears the selection. Otherwise the comments are reloaded
     * every 10 s for as long as the job lives.
     */
    fun select(event: EventItem?) {
        commentPoll?.cancel()
        commentPoll = null
        _selected.value = event
        _comments.value = emptyList()
        _attendees.value = emptyList()
        if (event != null) {
            loadComments(event.id)
            loadAttendees(event.id)
            commentPoll = viewModelScope.launch {
                while (isActive) {
                    delay(10_000)
                    // The loop ends once the selection becomes null, for example after
                    // cancelSelected, deleteEvent or reportSelected, which clear _selected without
                    // calling select.
                    val id = _selected.value?.id ?: break
                    eventRepository.getEventComments(id).onSuccess { list ->
                        _comments.value = list.filterNot { it.id in _hiddenCommentIds }
                    }
                }
            }
        }
    }

    internal val _comments = MutableStateFlow<List<EventCommentItem>>(emptyList())
    val comments: StateFlow<List<EventCommentItem>> = _comments.asStateFlow()

    /**
     * Drops the ids in _hiddenCommentIds, so local hides and reports survive reloads and polling.
     * On failure the current list is kept.
     */
    internal fun loadComments(eventId: String) {
        viewModelScope.launch {
            eventRepository.getEventComments(eventId).onSuccess { list ->
                _comments.value = list.filterNot { it.id in _hiddenCommentIds }
            }
        }
    }

    /**
     * create and update share this flag.
     */
    private val _isCreating = MutableStateFlow(false)
    val isCreating: StateFlow<Boolean> = _isCreating.asStateFlow()

    /**
     * A separate channel from _errorMessage for create failures whose message mentions
     * verification or e-mail.
     */
    private val _createGateMessage = MutableStateFlow<String?>(null)
    val createGateMessage: StateFlow<String?> = _createGateMessage.asStateFlow()

    /**
     * A plain set that lasts for the ViewModel's lifetime and is shared by every event. An id
     * leaves it only when reporting that comment fails.
     */
    private val _hiddenCommentIds = mutableSetOf<String>()

    fun consumeGateMessage() { _createGateMessage.value = null }

    /**
     * isRsvping and isCommenting, together with isCheckingIn, make the matching action return
     * early while a request of the same kind is still marked as running.
     */
    private val _isRsvping = MutableStateFlow(false)
    val isRsvping: StateFlow<Boolean> = _isRsvping.asStateFlow()

    private val _isCommenting = MutableStateFlow(false)
    val isCommenting: StateFlow<Boolean> = _isCommenting.asStateFlow()

    /**
     * A negative distance means unknown; formatDistance shows it as "". Mutation responses may
     * carry it, so a known earlier value is kept. For example, a previous 2.4 with an updated -1
     * gives 2.4, while -1 with -1 stays -1.
     */
    private fun mergeUpdatedEvent(previous: EventItem, updated: EventItem): EventItem =
        updated.copy(
            distanceKm = if (updated.distanceKm < 0 && previous.distanceKm >= 0) {
                previous.distanceKm
            } else {
                updated.distanceKm
            },
        )

    /**
     * status is passed to the repository unchanged. GOING and INTERESTED produce a confirmation,
     * and any other status leaves infoMessage null. On success the event is replaced in both the
     * selection and the list, and the attendees are reloaded.
     */
    fun rsvp(status: String, openToChat: Boolean? = null) {
        val event = _selected.value ?: return
        if (_isRsvping.value) return
        viewModelScope.launch {
            _isRsvping.value = true
            eventRepository.rsvpEvent(event.id, status, openToChat).fold(
                onSuccess = { item ->
                    val merged = mergeUpdatedEvent(event, item)
                    _selected.value = merged
                    _events.value = _events.value.map { if (it.id == merged.id) merged else it }
                    invalidateExploreCache()
                    _infoMessage.value = when (status) {
                        "GOING" -> AppStrings.get(R.string.evento_vou_ok)
                        "INTERESTED" -> AppStrings.get(R.string.evento_interesse_ok)
                        else -> null
                    }
                    loadAttendees(merged.id)
                },
                onFailure = { _errorMessage.value = it.message }
            )
            _isRsvping.value = false
        }
    }

    /**
     * Sends "NONE", so no info message is shown.
     */
    fun unrsvp() = rsvp("NONE")

    /**
     * Blank text and a second submit while one is pending are ignored. On success the comments are
     * reloaded, and the count is raised by one locally without refetching the event.
     */
    fun comment(text: String, parentId: String? = null) {
        val event = _selected.value ?: return
        val body = text.trim()
        if (body.isEmpty() || _isCommenting.value) return
        viewModelScope.launch {
            _isCommenting.value = true
            eventRepository.commentEvent(event.id, body, parentId).fold(
                onSuccess = {
                    loadComments(event.id)
                    val current = _selected.value ?: event
                    _selected.value = current.copy(commentCount = current.commentCount + 1)
                },
                onFailure = { _errorMessage.value = it.message }
            )
            _isCommenting.value = false
        }
    }

    /**
     * After a successful send the attendee list of the selected event is reloaded.
     */
    fun sendAttendeeDm(userId: Long, text: String) {
        val body = text.trim()
        if (body.isEmpty()) return
        viewModelScope.launch {
            eventRepository.sendDirectMessage(userId, body).fold(
                onSuccess = {
                    _infoMessage.value = AppStrings.get(R.string.evento_dm_enviada)
                    _selected.value?.let { loadAttendees(it.id) }
                },
                onFailure = { _errorMessage.value = it.message }
            )
        }
    }

    /**
     * Check-in follows the same pattern as rsvp: a busy guard, the merged event in both flows, and
     * a cache reset.
     */
    fun checkinSelected() {
        val evt = _selected.value ?: return
        if (_isCheckingIn.value) return
        viewModelScope.launch {
            _isCheckingIn.value = true
            eventRepository.checkinEvent(evt.id).fold(
                onSuccess = { updated ->
                    val merged = mergeUpdatedEvent(evt, updated)
                    _selected.value = merged
                    _events.value = _events.value.map { if (it.id == merged.id) merged else it }
                    invalidateExploreCache()
                    _infoMessage.value = AppStrings.get(R.string.evento_checkin_ok)
                },
                onFailure = { _errorMessage.value = it.message }
            )
            _isCheckingIn.value = false
        }
    }

    /**
     * Removes the event from the list and clears the selection. The comment poll stops at its next
     * tick, once it finds no selection.
     */
    fun cancelSelected() {
        val evt = _selected.value ?: return
        viewModelScope.launch {
            eventRepository.cancelEvent(evt.id).fold(
                onSuccess = {
                    _events.value = _events.value.filterNot { it.id == evt.id }
                    _selected.value = null
                    invalidateExploreCache()
                    _infoMessage.value = AppStrings.get(R.string.evento_cancelado_ok)
                },
                onFailure = { _errorMessage.value = it.message }
            )
        }
    }

    /**
     * Replaces the event with the server's version after finishing, keeping the previous distance.
     */
    fun finishSelected() {
        val evt = _selected.value ?: return
        viewModelScope.launch {
            eventRepository.finishEvent(evt.id).fold(
                onSuccess = { updated ->
                    val merged = mergeUpdatedEvent(evt, updated)
                    _selected.value = merged
                    _events.value = _events.value.map { if (it.id == merged.id) merged else it }
                    invalidateExploreCache()
                    _infoMessage.value = AppStrings.get(R.string.evento_encerrado_ok)
                },
                onFailure = { _errorMessage.value = it.message }
            )
        }
    }

    /**
     * Clears the selection after a report but leaves the event in the list.
     */
    fun reportSelected(reason: String) {
        val evt = _selected.value ?: return
        viewModelScope.launch {
            eventRepository.reportEvent(evt.id, reason).fold(
                onSuccess = {
                    _infoMessage.value = AppStrings.get(R.string.evento_denunciado)
                    _selected.value = null
                },
                onFailure = { _errorMessage.value = it.message }
            )
        }
    }

    /**
     * Updates the event like finishSelected but sets no info message.
     */
    fun reopenEvent() {
        val evt = _selected.value ?: return
        viewModelScope.launch {
            eventRepository.reopenEvent(evt.id).fold(
                onSuccess = { updated ->
                    val merged = mergeUpdatedEvent(evt, updated)
                    _selected.value = merged
                    _events.value = _events.value.map { if (it.id == merged.id) merged else it }
                    invalidateExploreCache()
                },
                onFailure = { _errorMessage.value = it.message }
            )
        }
    }

    /**
     * Deletes like cancelSelected but sets no info message.
     */
    fun deleteEvent() {
        val evt = _selected.value ?: return
        viewModelScope.launch {
            eventRepository.deleteEvent(evt.id).fold(
                onSuccess = {
                    _events.value = _events.value.filterNot { it.id == evt.id }
                    _selected.value = null
                    invalidateExploreCache()
                },
                onFailure = { _errorMessage.value = it.message }
            )
        }
    }

    fun reportUser(userId: Long, reason: String) {
        viewModelScope.launch {
            eventRepository.reportUser(userId, reason).fold(
                onSuccess = { _infoMessage.value = AppStrings.get(R.string.denuncia_enviada) },
                onFailure = { _errorMessage.value = it.message }
            )
        }
    }

    /**
     * Hides the comment right away, before the server answers. On failure the id is released and
     * the comments are reloaded, so the comment reappears, and the error is shown.
     */
    fun reportComment(commentId: String, reason: String = "inadequado") {
        val evt = _selected.value ?: return
        _hiddenCommentIds.add(commentId)
        _comments.value = _comments.value.filterNot { it.id == commentId }
        viewModelScope.launch {
            eventRepository.reportEventComment(evt.id, commentId, reason).fold(
                onSuccess = { _infoMessage.value = AppStrings.get(R.string.evento_comentario_denunciado) },
                onFailure = {
                    _hiddenCommentIds.remove(commentId)
                    loadComments(evt.id)
                    _errorMessage.value = it.message
                }
            )
        }
    }

    /** Abre o compartilhamento do Android com o titulo, a data e o local do evento aberto. */
    fun shareSelectedEvent() {
        val evt = _selected.value ?: return
        // Parts that are blank are dropped. formatDateTime falls back to the raw string when it
        // cannot parse.
        val text = listOf(evt.title, formatDateTime(evt.startsAt), evt.placeName)
            .filter { it.isNotBlank() }
            .joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser is started from the application context, not from an Activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is needed.
        LanroRaApplication.instance.startActivity(
            Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Esconde o comentario so nesta tela, sem denunciar. */
    fun hideComment(comment: EventCommentItem) {
        // No request is sent. The id stays in the set, so later reloads and polling keep filtering
        // the comment out.
        _hiddenCommentIds.add(comment.id)
        _comments.value = _comments.value.filterNot { it.id == comment.id }
    }

    fun postComment(text: String, parentId: String? = null) = comment(text, parentId)

    /**
     * The local count is lowered by one but never below 0, and the list is reloaded from the
     * server.
     */
    fun deleteComment(commentId: String) {
        val evt = _selected.value ?: return
        viewModelScope.launch {
            eventRepository.deleteEventComment(evt.id, commentId).fold(
                onSuccess = {
                    loadComments(evt.id)
                    val current = _selected.value ?: evt
                    _selected.value = current.copy(
                        commentCount = (current.commentCount - 1).coerceAtLeast(0)
                    )
                    _infoMessage.value = AppStrings.get(R.string.evento_comentario_apagado)
                },
                onFailure = { _errorMessage.value = it.message }
            )
        }
    }

    /**
     * Updates the UI before the request: the like flag flips, and the count moves by one, never
     * below 0. For example, liked=false with 3 likes shows true with 4. Success confirms the flag,
     * and failure puts back the original item, false with 3.
     */
    fun toggleCommentLike(item: EventCommentItem) {
        val event = _selected.value ?: return
        val newLiked = !item.viewerLiked
        _comments.value = _comments.value.map {
            if (it.id == item.id) {
                it.copy(
                    viewerLiked = newLiked,
                    likeCount = (it.likeCount + if (newLiked) 1 else -1).coerceAtLeast(0)
                )
            } else it
        }
        viewModelScope.launch {
            val result = if (newLiked) {
                eventRepository.likeEventComment(event.id, item.id).map { true }
            } else {
                eventRepository.unlikeEventComment(event.id, item.id).map { false }
            }
            result.fold(
                onSuccess = { liked ->
                    _comments.value = _comments.value.map {
                        if (it.id == item.id) it.copy(viewerLiked = liked) else it
                    }
                },
                onFailure = {
                    _comments.value = _comments.value.map {
                        if (it.id == item.id) item else it
                    }
                    _errorMessage.value = it.message
                }
            )
        }
    }

    /**
     * Checks coordinates and both date/time pairs before any request. Either failure sets an error
     * and returns without calling the server.
     */
    fun create(draft: EventDraft, onSuccess: () -> Unit = {}) {
        val lat = draft.lat
        val lng = draft.lng
        if (lat == null || lng == null) {
            _errorMessage.value = AppStrings.get(R.string.evento_toque_mapa)
            return
        }
        // startDate/startTime and endDate/endTime must parse as dd/MM/yyyy and HH:mm; otherwise
        // toIsoOrNull gives null.
        val startIso = toIsoOrNull(draft.startDate, draft.startTime)
        val endIso = toIsoOrNull(draft.endDate, draft.endTime)
        if (startIso == null || endIso == null) {
            _errorMessage.value = AppStrings.get(R.string.erro_ao_criar_evento)
            return
        }
        viewModelScope.launch {
            _isCreating.value = true
            _createGateMessage.value = null
            _errorMessage.value = null
            // capacity becomes null when it is not a number. Tags are deduplicated and capped at
            // 5.
            eventRepository.createEvent(
                CreateEventBody(
                    title = draft.title.trim(),
                    description = draft.description.trim(),
                    category = draft.category.api,
                    placeName = draft.placeName.trim(),
                    addressText = draft.addressText.trim(),
                    city = draft.city.trim(),
                    lat = lat,
                    lng = lng,
                    startsAt = startIso,
                    endsAt = endIso,
                    capacity = draft.capacity.trim().toIntOrNull(),
                    neighborhood = draft.neighborhood.trim(),
                    tags = draft.tags.distinct().take(5),
                )
            ).fold(
                onSuccess = { item ->
                    invalidateExploreCache()
                    _infoMessage.value = AppStrings.get(R.string.evento_criado)
                    _events.value = listOf(item) + _events.value.filterNot { it.id == item.id }
                    _selected.value = item
                    onSuccess()
                },
                onFailure = {
                    val msg = it.message.orEmpty()
                    if (msg.contains("verific") || msg.contains("e-mail") || msg.contains("email")) {
                        // Whether a failure goes to the gate channel or the error channel depends
                        // only on substrings in the message. A blank message falls back to the
                        // string resource of its channel.
                        _createGateMessage.value = msg.ifBlank { AppStrings.get(R.string.evento_gate_bloqueado) }
                    } else {
                        _errorMessage.value = msg.ifBlank { AppStrings.get(R.string.erro_ao_criar_evento) }
                    }
                }
            )
            _isCreating.value = false
        }
    }

    /**
     * Validates like create. The previous copy is used only when the selected event is the one
     * being edited. A list entry is replaced only if it is present, never added.
     */
    fun update(eventId: String, draft: EventDraft, onSuccess: () -> Unit = {}) {
        val lat = draft.lat
        val lng = draft.lng
        if (lat == null || lng == null) {
            _errorMessage.value = AppStrings.get(R.string.evento_toque_mapa)
            return
        }
        val startIso = toIsoOrNull(draft.startDate, draft.startTime)
        val endIso = toIsoOrNull(draft.endDate, draft.endTime)
        if (startIso == null || endIso == null) {
            _errorMessage.value = AppStrings.get(R.string.erro_ao_criar_evento)
            return
        }
        viewModelScope.launch {
            _isCreating.value = true
            _createGateMessage.value = null
            _errorMessage.value = null
            val previous = _selected.value?.takeIf { it.id == eventId }
            eventRepository.updateEvent(
                eventId,
                UpdateEventBody(
                    title = draft.title.trim(),
                    description = draft.description.trim(),
                    category = draft.category.api,
                    placeName = draft.placeName.trim(),
                    addressText = draft.addressText.trim(),
                    city = draft.city.trim(),
                    lat = lat,
                    lng = lng,
                    startsAt = startIso,
                    endsAt = endIso,
                    capacity = draft.capacity.trim().toIntOrNull(),
                    neighborhood = draft.neighborhood.trim(),
                    tags = draft.tags.distinct().take(5),
                )
            ).fold(
                onSuccess = { item ->
                    val updated = previous?.let { mergeUpdatedEvent(it, item) } ?: item
                    invalidateExploreCache()
                    _infoMessage.value = AppStrings.get(R.string.evento_atualizado)
                    _events.value = _events.value.map { if (it.id == updated.id) updated else it }
                    _selected.value = updated
                    onSuccess()
                },
                onFailure = {
                    _errorMessage.value = it.message.orEmpty()
                        .ifBlank { AppStrings.get(R.string.erro_ao_criar_evento) }
                }
            )
            _isCreating.value = false
        }
    }

    /**
     * Both parts are trimmed and parsed strictly, and any exception becomes null. The output is a
     * local date-time with no offset; a time of 20:30 is written as T20:30:00.
     */
    private fun toIsoOrNull(date: String, time: String): String? = try {
        java.time.LocalDateTime.parse(
            "${date.trim()} ${time.trim()}",
            DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
        ).format(DateTimeFormatter.ISO_DATE_TIME)
    } catch (_: Exception) { null }

    companion object {
        /** Formato compacto da sessão de cinema: `HH:mm`. */
        private fun sessionTime(raw: String): String = try {
            // Returns "" when parsing fails.
            val dt = java.time.LocalDateTime.parse(raw, DateTimeFormatter.ISO_DATE_TIME)
            "%02d:%02d".format(dt.hour, dt.minute)
        } catch (_: Exception) { "" }

        /** Agrupa sessões do mesmo filme no mesmo dia num único evento com todos os horários. */
        fun groupCinemaSessions(events: List<EventItem>): List<EventItem> {
            // Groups cinema events by trimmed, lowercased title plus eventDay; events of any other
            // category pass through unchanged. Each group keeps its first event and gathers the
            // showtimes of all members. An event without showtimes adds one, built from its start
            // time, its place label and its sourceUrl.
            val (cinemas, others) = events.partition { EventCategory.of(it.category) == EventCategory.CINEMA }
            val groupedCinemas = cinemas.groupBy {
                "${it.title.trim().lowercase()}|${eventDay(it.startsAt)}"
            }.map { (_, group) ->
                val keeper = group.first()
                // Com o filme em mais de uma sala, cada horário recebe o nome da sala como etiqueta.
                val distinctRooms = group.map { it.placeName.trim() }.filter { it.isNotEmpty() }.distinct()
                // Place labels are added only when the group spans more than one distinct
                // non-empty place name.
                val multiRoom = distinctRooms.size > 1
                val showtimes = group.flatMap { ev ->
                    val roomHint = if (multiRoom && ev.placeName.isNotBlank()) ev.placeName.trim() else ""
                    ev.showtimes.map { st ->
                        if (roomHint.isNotEmpty() && !st.room.startsWith(roomHint))
                            // A blank room would leave "P · ", and trimEnd cuts this down to "P".
                            // A room that already starts with the place name is left as it is.
                            st.copy(room = "$roomHint · ${st.room}".trim().trimEnd('·', ' '))
                        else st
                    }.ifEmpty { listOf(EventShowtime(time = sessionTime(ev.startsAt), room = roomHint, url = ev.sourceUrl)) }
                }.distinctBy { it.time + it.room + it.formats }
                    .sortedBy { it.time }
                // Lists the places of the other events in the group, leaving out the kept event's
                // own place.
                val otherPlaces = distinctRooms.filter { it != keeper.placeName.trim() }
                keeper.copy(showtimes = showtimes, otherPlaceNames = otherPlaces)
            }
            // Sorts on the startsAt strings, which follows time order only while all of them share
            // the same ISO shape.
            return (others + groupedCinemas).sortedBy { it.startsAt }
        }

        /** Formato dd/MM · HH:mm para UI. */
        fun formatDateTime(raw: String): String = try {
            // Reads the local fields as written, with no zone conversion. A time of 19:05 renders
            // as "dd/MM · 19:05", and input it cannot parse is returned unchanged.
            val dt = java.time.LocalDateTime.parse(raw, DateTimeFormatter.ISO_DATE_TIME)
            "%02d/%02d · %02d:%02d".format(
                dt.dayOfMonth, dt.monthValue, dt.hour, dt.minute
            )
        } catch (_: Exception) { raw }

        /** Distância amigável (m ou km com vírgula). */
        fun formatDistance(km: Double): String {
            // A negative value means unknown and renders as "". 0.35 becomes "350 m", because
            // toInt truncates, and 2.46 becomes "2,5 km", with any decimal point turned into a
            // comma.
            if (km < 0) return ""
            return if (km < 1.0) "${(km * 1000).toInt()} m"
            else "%.1f km".format(km).replace('.', ',')
        }

        /** ISO → (dd/MM/yyyy, HH:mm) */
        fun toDraftDate(iso: String): Pair<String, String> = try {
            // Returns a pair of empty strings when the input cannot be parsed, so the form fields
            // start blank.
            val dt = java.time.LocalDateTime.parse(iso, DateTimeFormatter.ISO_DATE_TIME)
            Pair(
                "%02d/%02d/%04d".format(dt.dayOfMonth, dt.monthValue, dt.year),
                "%02d:%02d".format(dt.hour, dt.minute)
            )
        } catch (_: Exception) { Pair("", "") }

        /** Dia local (yyyy-MM-dd) de um ISO de evento. */
        fun eventDay(raw: String): String? = when {
            // When the text already starts with a yyyy-MM-dd shape, the first 10 characters are
            // taken without parsing, keeping the day as written. Otherwise a full parse is tried,
            // and null is returned on failure.
            raw.length >= 10 && raw[4] == '-' && raw[7] == '-' -> raw.substring(0, 10)
            else -> try {
                java.time.LocalDateTime.parse(raw, DateTimeFormatter.ISO_DATE_TIME)
                    .toLocalDate().toString()
            } catch (_: Exception) { null }
        }

        /** yyyy-MM-dd → dd/MM para o seletor de dia compacto. */
        fun formatDayShort(iso: String): String {
            // Reorders the day and month parts into "dd/MM". Input that does not split into three
            // parts is returned unchanged.
            val parts = iso.split("-")
            return if (parts.size == 3) "${parts[2]}/${parts[1]}" else iso
        }
    }
}
