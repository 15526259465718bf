/*
 * Holds the moments screen state as read-only StateFlows over mutable flows, and runs most changes
 * through repository calls launched in viewModelScope. The feed is paged by cursor; a generation
 * counter and a tab check make a refresh or tab switch drop late results from earlier requests.
 * Likes, follows and the notification preference change local state first, then take the server's
 * answer or roll back on failure. Media passes through MomentMediaNormalizer before upload, with
 * progress exposed as MomentUploadState phases. handleCreatedMoment then routes each created
 * moment into the feed or the user's own list by its processing and moderation status.
 */
package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.MomentComment
import com.lanrora.data.model.MomentMediaUpload
import com.lanrora.data.model.MomentMusicTrack
import com.lanrora.data.model.MomentPost
import com.lanrora.data.model.MomentPreferences
import com.lanrora.data.model.MomentPreferencesUpdate
import com.lanrora.data.model.MomentProfile
import com.lanrora.data.model.MomentReportReason
import com.lanrora.data.model.VenuePlace
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.LocationManager
import com.lanrora.util.MomentEditState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * The repositories and several mutable flows are internal rather than private, so other code in
 * the same module can read or write them directly.
 */
@HiltViewModel
class MomentsViewModel @Inject constructor(
    internal val matchRepository: MatchRepository,
    internal val userRepository: UserRepository,
    private val locationManager: LocationManager
) : ViewModel() {
    /**
     * Feed for the selected tab: a refresh replaces it and paging appends to it, deduplicated by
     * id. Like, comment, follow, hide and mute handlers rewrite entries in place.
     */
    private val _moments = MutableStateFlow<List<MomentPost>>(emptyList())
    val moments: StateFlow<List<MomentPost>> = _moments.asStateFlow()
    /**
     * The user's own posts, filled by loadMyMoments and by created moments that are not yet both
     * READY and APPROVED.
     */
    private val _myMoments = MutableStateFlow<List<MomentPost>>(emptyList())
    val myMoments: StateFlow<List<MomentPost>> = _myMoments.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * Starts true so the UI offers paging before the first page arrives; it mirrors canLoadMore.
     */
    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()
    internal val _isCreating = MutableStateFlow(false)
    val isCreating: StateFlow<Boolean> = _isCreating.asStateFlow()
    /**
     * errorMessage and infoMessage keep their value until clearMessages or a later write replaces
     * it.
     */
    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    /**
     * Set only when a feed load fails while the feed is empty, so the UI can show a full-screen
     * error instead of a transient one.
     */
    private val _loadError = MutableStateFlow<String?>(null)
    val loadError: StateFlow<String?> = _loadError.asStateFlow()
    internal val _infoMessage = MutableStateFlow<String?>(null)
    val infoMessage: StateFlow<String?> = _infoMessage.asStateFlow()
    /**
     * The tab string is passed unchanged to getMomentFeed; "nearby" is the initial tab.
     */
    private val _selectedTab = MutableStateFlow("nearby")
    val selectedTab: StateFlow<String> = _selectedTab.asStateFlow()
    private val _reportReasons = MutableStateFlow<List<MomentReportReason>>(emptyList())
    val reportReasons: StateFlow<List<MomentReportReason>> = _reportReasons.asStateFlow()
    private val _preferences = MutableStateFlow<MomentPreferences?>(null)
    val preferences: StateFlow<MomentPreferences?> = _preferences.asStateFlow()
    private val _musicTracks = MutableStateFlow<List<MomentMusicTrack>>(emptyList())
    val musicTracks: StateFlow<List<MomentMusicTrack>> = _musicTracks.asStateFlow()
    /**
     * Per-author post lists keyed by author id; loadAuthorMoments skips a fetch for a key that is
     * already present.
     */
    private val _authorMoments = MutableStateFlow<Map<Long, List<MomentPost>>>(emptyMap())
    val authorMoments: StateFlow<Map<Long, List<MomentPost>>> = _authorMoments.asStateFlow()
    /**
     * Holds one author id; when two author loads overlap, whichever finishes first resets it to
     * null.
     */
    private val _loadingAuthorId = MutableStateFlow<Long?>(null)
    val loadingAuthorId: StateFlow<Long?> = _loadingAuthorId.asStateFlow()
    private val _momentProfiles = MutableStateFlow<Map<Long, MomentProfile>>(emptyMap())
    val momentProfiles: StateFlow<Map<Long, MomentProfile>> = _momentProfiles.asStateFlow()
    private val _isSavingMomentProfile = MutableStateFlow(false)
    val isSavingMomentProfile: StateFlow<Boolean> = _isSavingMomentProfile.asStateFlow()
    /**
     * Comments keyed by moment id. The key set in loadingComments marks moments whose comments are
     * being fetched.
     */
    private val _comments = MutableStateFlow<Map<String, List<MomentComment>>>(emptyMap())
    val comments: StateFlow<Map<String, List<MomentComment>>> = _comments.asStateFlow()
    private val _loadingComments = MutableStateFlow<Set<String>>(emptySet())
    val loadingComments: StateFlow<Set<String>> = _loadingComments.asStateFlow()
    /**
     * These three counters stay null until the first successful refreshStats call fills them.
     */
    internal val _followingCount = MutableStateFlow<Long?>(null)
    val followingCount: StateFlow<Long?> = _followingCount.asStateFlow()
    private val _matchesCount = MutableStateFlow<Int?>(null)
    val matchesCount: StateFlow<Int?> = _matchesCount.asStateFlow()
    private val _boostsRemaining = MutableStateFlow<Int?>(null)
    val boostsRemaining: StateFlow<Int?> = _boostsRemaining.asStateFlow()

    /**
     * Cursor for the next feed page; a refresh sets it back to null.
     */
    private var nextCursor: String? = null
    /**
     * Plain copy of _hasMore so loadFeed can check it synchronously before launching.
     */
    private var canLoadMore = true
    /**
     * Bumped on each refresh. A feed coroutine compares its captured value with this field to know
     * whether it is still the current request.
     */
    private var feedGeneration = 0L
    private var feedJob: Job? = null

    /**
     * Kotlin runs init blocks and property initializers in source order. The upload fields
     * declared below are not yet initialized while these three calls start, so the calls must not
     * touch them.
     */
    init {
        loadFeed(refresh = true)
        loadReportReasons()
        loadPreferences()
    }

    /**
     * Upload progress as a fraction from 0f to 1f, or null when no upload is shown.
     */
    internal val _uploadProgress = MutableStateFlow<Float?>(null)
    val uploadProgress: StateFlow<Float?> = _uploadProgress.asStateFlow()
    internal val _uploadState = MutableStateFlow<MomentUploadState?>(null)
    val uploadState: StateFlow<MomentUploadState?> = _uploadState.asStateFlow()
    internal val _uploadedAsset = MutableStateFlow<MomentMediaUpload?>(null)
    val uploadedAsset: StateFlow<MomentMediaUpload?> = _uploadedAsset.asStateFlow()
    /**
     * Only one media upload runs at a time: a new uploadMedia call or clearUploadedAsset cancels
     * the previous job.
     */
    private var mediaUploadJob: Job? = null

    fun uploadMedia(uri: Uri, context: Context) {
        // Cancelling the earlier job runs its finally block, which deletes its temporary copy.
        mediaUploadJob?.cancel()
        mediaUploadJob = viewModelScope.launch {
            _isCreating.value = true
            _uploadProgress.value = 0f
            _uploadedAsset.value = null
            _uploadState.value = MomentUploadState(
                phase = "VALIDATING",
                label = "Preparando arquivo",
                percent = 0
            )

            var temporaryCopy: File? = null
            try {
                // Normalization reads and may rewrite the file, so it runs on the IO dispatcher
                // instead of the main thread.
                val prepared = withIOContext {
                    MomentMediaNormalizer.normalize(context, uri)
                }
                // The copy is deleted later only when the normalizer marks it as temporary, so a
                // file it did not create is left alone.
                if (prepared.temporary) temporaryCopy = prepared.file
                val result = matchRepository.uploadMomentMedia(prepared.context, prepared.file) { progress ->
                    _uploadProgress.value = progress / 100f
                    _uploadState.value = MomentUploadState(
                        phase = "UPLOADING",
                        label = "Enviando para o R2",
                        percent = progress.coerceIn(0, 100)
                    )
                }
                // A READY status means the asset can be published now; any other status is shown
                // as still being processed on the server.
                result.onSuccess { asset ->
                    _uploadedAsset.value = asset
                    _uploadProgress.value = 1f
                    _uploadState.value = MomentUploadState(
                        phase = asset.processingStatus,
                        label = if (asset.processingStatus == "READY") {
                            "Mídia pronta para publicar"
                        } else {
                            "Mídia enviada para tratamento no servidor"
                        },
                        percent = 100
                    )
                    _infoMessage.value = "Mídia enviada com sucesso."
                }.onFailure { error ->
                    _uploadedAsset.value = null
                    // On failure the progress, state and asset are all cleared, so the UI shows no
                    // stale partial upload.
                    _uploadProgress.value = null
                    _uploadState.value = null
                    _errorMessage.value = AppErrors.message(error, R.string.erro_ao_enviar_midia)
                }
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown so it stops the coroutine instead of being reported as
                // an upload error by the handler below.
                throw cancelled
            } catch (error: Exception) {
                _uploadedAsset.value = null
                _uploadProgress.value = null
                _uploadState.value = null
                _errorMessage.value = AppErrors.message(error, R.string.erro_ao_enviar_midia)
            } finally {
                // The temporary normalized copy is removed once the upload ends, whether it
                // succeeded, failed or was cancelled.
                temporaryCopy?.delete()
                // Runs in finally, so the creating flag drops after success, failure or
                // cancellation alike.
                _isCreating.value = false
            }
        }
    }

    fun clearUploadedAsset() {
        // Cancelling here also discards a running upload; its finally block still deletes the
        // temporary file and resets _isCreating.
        mediaUploadJob?.cancel()
        mediaUploadJob = null
        _uploadedAsset.value = null
        _uploadProgress.value = null
        _uploadState.value = null
    }

    fun loadFeed(refresh: Boolean = false) {
        // A refresh always proceeds. A page load is skipped while a load runs or after paging
        // ended; for example, with _isLoading true, loadFeed() returns but loadFeed(true)
        // restarts.
        if ((_isLoading.value && !refresh) || (!refresh && !canLoadMore)) return
        if (refresh) {
            feedJob?.cancel()
            // Cancelling the old job and bumping the generation together ensure an earlier request
            // cannot write into the new feed.
            feedGeneration += 1
        }
        // Generation, tab and cursor are captured before launching, so later changes to the fields
        // do not alter this request.
        val generation = feedGeneration
        val tab = _selectedTab.value
        val cursor = if (refresh) null else nextCursor
        feedJob = viewModelScope.launch {
        _isLoading.value = true
        // Paging state is reset inside the coroutine; the cursor for this request was already
        // captured as null above.
        if (refresh) {
            nextCursor = null
            canLoadMore = true
            _hasMore.value = true
            // A refresh also reloads the follow, match and boost counters in a separate coroutine.
            refreshStats()
        }
        matchRepository.getMomentFeed(tab, cursor, 12).onSuccess { page ->
            // Results of a superseded request or of another tab are dropped
            if (generation != feedGeneration || tab != _selectedTab.value) return@onSuccess
            _loadError.value = null
            nextCursor = page.nextCursor
            // Paging stops when the server sends no cursor or an empty page; for example, cursor
            // "x" with zero items still ends paging.
            canLoadMore = !page.nextCursor.isNullOrBlank() && page.items.isNotEmpty()
            _hasMore.value = canLoadMore
            // distinctBy keeps the first occurrence, so an id already in the feed wins over the
            // same id in the new page.
            _moments.value = if (refresh) page.items
            else (_moments.value + page.items).distinctBy { it.id }
        }.onFailure { error ->
            if (generation != feedGeneration || tab != _selectedTab.value) return@onFailure
            // A failed page load stops further paging until the next refresh resets canLoadMore.
            if (!refresh) {
                canLoadMore = false
                _hasMore.value = false
            }
            // The error is shown loudly on a refresh or an empty feed; otherwise existing posts
            // stay and only a notice is shown.
            if (refresh || _moments.value.isEmpty()) {
                val message = AppErrors.message(error, R.string.erro_ao_carregar_momentos)
                _errorMessage.value = message
                if (_moments.value.isEmpty()) _loadError.value = message
            } else {
                _infoMessage.value = AppStrings.get(R.string.nao_foi_possivel_carregar_mais_momentos)
            }
        }
        // A superseded coroutine leaves the loading flag alone, because the newer request owns it.
        if (generation == feedGeneration) _isLoading.value = false
        }
    }

    fun selectTab(tab: String) {
        // Selecting the current tab again does nothing and does not reload.
        if (_selectedTab.value == tab) return
        _selectedTab.value = tab
        feedJob?.cancel()
        // A cancelled feed job never reaches its own reset of the loading flag, so it is cleared
        // here before loadFeed checks it.
        _isLoading.value = false
        loadFeed(refresh = true)
    }

    /**
     * mediaType defaults from mediaAssetIds, which Kotlin allows because that parameter comes
     * first: an empty list gives "TEXT", otherwise "IMAGE".
     */
    fun createMoment(
        content: String,
        mediaAssetIds: List<String> = emptyList(),
        mediaType: String = if (mediaAssetIds.isEmpty()) "TEXT" else "IMAGE",
        options: MomentPublishOptions = MomentPublishOptions(),
        onResult: (Boolean) -> Unit = {}
    ) {
        val clean = content.trim()
        // Text may be blank when media is attached; only a post with neither is refused, and the
        // callback gets false without a network call.
        if (clean.isBlank() && mediaAssetIds.isEmpty()) {
            _errorMessage.value = AppStrings.get(R.string.escreva_algo_ou_adicione_uma_midia_para_publicar)
            onResult(false)
            return
        }
        viewModelScope.launch {
            _isCreating.value = true
            matchRepository.createMoment(
                clean,
                options.visibility,
                mediaAssetIds,
                mediaType,
                options.musicTrackId,
                options.musicStartMs,
                options.tags,
                options.latitude,
                options.longitude,
                options.venueName,
                options.venuePlaceId,
                options.allowDirectMessage,
                options.allowShare,
                options.expiresInHours
            ).onSuccess { moment ->
                handleCreatedMoment(moment)
                // After a successful publish, the staged asset, upload progress and any running
                // upload job are cleared.
                clearUploadedAsset()
                onResult(true)
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_publicar_momento)
                onResult(false)
            }
            // Reached after both outcomes, because Result handlers do not throw here.
            _isCreating.value = false
        }
    }
    suspend fun searchPublishVenues(
        query: String,
        latitude: Double? = null,
        longitude: Double? = null
    ): Result<List<VenuePlace>> {
        // Queries shorter than two characters after trimming return an empty success without
        // calling the repository; longer queries are passed on untrimmed.
        if (query.trim().length < 2) return Result.success(emptyList())
        return userRepository.searchMomentVenues(query, latitude, longitude)
    }
    suspend fun currentPublishLocation(): Pair<Double, Double>? {
        // Returns null without permission, and also when the location call throws or yields null,
        // because runCatching turns errors into null.
        if (!locationManager.hasLocationPermission()) return null
        return runCatching { locationManager.getCurrentLocation() }.getOrNull()?.let { it.lat to it.lng }
    }
    /**
     * Publishes an image moment in one of two ways: it uploads the source first when the edit
     * state has no asset id, or it reuses the asset already uploaded in this session. Failures
     * from either path reach the shared catch block.
     */
    fun publishImageMoment(
        sourceUri: Uri,
        editState: MomentEditState,
        content: String,
        options: MomentPublishOptions,
        context: Context,
        onResult: (Boolean) -> Unit = {}
    ) {
        val clean = content.trim()
        viewModelScope.launch {
            _isCreating.value = true
            // Tracks the normalized output URI so finally can delete it when it differs from the
            // source.
            var server = sourceUri
            try {
                if (editState.assetId == null) {
                    _uploadState.value = MomentUploadState("VALIDATING", "Preparando imagem do momento", 2)
                    val work = withIOContext { MomentMediaNormalizer.normalize(context, sourceUri) }
                    server = work.outputUri
                    _uploadState.value = MomentUploadState("CROPPING", "Validando recorte editorial", 7)
                    // Upload progress is clamped to 8..82, so the bar never falls below the 7 of
                    // the cropping step and stays under the later steps; for example 0 shows 8 and
                    // 100 shows 82.
                    val upload = matchRepository.uploadMomentMedia(work.context, work.file) { progress ->
                        _uploadState.value = MomentUploadState("UPLOADING", "Enviando imagem ao Cloudflare R2", progress.coerceIn(8, 82))
                    }.getOrElse { throw it }
                    // These phases are status updates set one after another with no work between
                    // them. StateFlow conflation means a collector may see only the last of them.
                    _uploadState.value = MomentUploadState("FILTERS", "Registrando edição visual", 86)
                    _uploadState.value = MomentUploadState("STICKERS", "Salvando camada de texto nativo", 91)
                    options.musicTrackId?.let {
                        _uploadState.value = MomentUploadState("MUSIC", "Validando trecho da trilha", 94)
                    }
                    _uploadState.value = MomentUploadState("PUBLISHED", "Publicando mídia tratada", 97)
                    // The moment is created with exactly the one asset id just uploaded and a
                    // fixed "IMAGE" type.
                    matchRepository.createMoment(
                        clean,
                        options.visibility,
                        listOf(upload.id),
                        "IMAGE",
                        musicTrackId = options.musicTrackId,
                        musicStartMs = options.musicStartMs,
                        tags = options.tags,
                        latitude = options.latitude,
                        longitude = options.longitude,
                        venueName = options.venueName,
                        venuePlaceId = options.venuePlaceId,
                        allowDirectMessage = options.allowDirectMessage,
                        allowShare = options.allowShare,
                        expiresInHours = options.expiresInHours
                    ).onSuccess { moment ->
                        _uploadState.value = MomentUploadState(
                            "APPROVED",
                            if (moment.processingStatus == "READY" && moment.moderationStatus == "APPROVED") {
                                "Aprovado e publicado"
                            } else {
                                "Enviado para moderação"
                            },
                            100
                        )
                        handleCreatedMoment(moment)
                        clearUploadedAsset()
                        onResult(true)
                    }.getOrElse { throw it }
                } else {
                    // This path skips normalization and upload, so server still equals sourceUri
                    // and finally deletes nothing.
                    _uploadState.value = MomentUploadState("PUBLISHED", "Publicando mídia desta sessão", 72)
                    matchRepository.createMoment(
                        clean,
                        options.visibility,
                        listOf(editState.assetId),
                        "IMAGE",
                        musicTrackId = options.musicTrackId,
                        musicStartMs = options.musicStartMs,
                        tags = options.tags,
                        latitude = options.latitude,
                        longitude = options.longitude,
                        venueName = options.venueName,
                        venuePlaceId = options.venuePlaceId,
                        allowDirectMessage = options.allowDirectMessage,
                        allowShare = options.allowShare,
                        expiresInHours = options.expiresInHours
                    ).onSuccess { moment ->
                        _uploadState.value = MomentUploadState(
                            "APPROVED",
                            if (moment.processingStatus == "READY" && moment.moderationStatus == "APPROVED") {
                                "Aprovado e publicado"
                            } else {
                                "Enviado para moderação"
                            },
                            100
                        )
                        handleCreatedMoment(moment)
                        clearUploadedAsset()
                        onResult(true)
                    }.getOrElse { throw it }
                }
            } catch (cancelled: CancellationException) {
                // Rethrown so cancellation ends the coroutine instead of showing an error or
                // calling onResult.
                throw cancelled
            } catch (error: Exception) {
                _errorMessage.value = AppErrors.message(error, R.string.erro_ao_publicar_momento)
                onResult(false)
            } finally {
                // Deletes the normalized file only when normalization produced a new URI;
                // runCatching keeps a failed delete from escaping finally.
                if (server != sourceUri) runCatching { File(server.path ?: "").delete() }
                _isCreating.value = false
            }
        }
    }
/**
 * like only ever sets a like and never removes one, unlike toggleLike.
 */
fun like(moment: MomentPost) { if (!moment.viewerState.liked) setLike(moment, true) }
    fun toggleLike(moment: MomentPost) { setLike(moment, !moment.viewerState.liked) }
    fun recordView(moment: MomentPost, watchMs: Long, completed: Boolean = false) {
        // Fire-and-forget: the result of recording the view is ignored.
        viewModelScope.launch { matchRepository.recordMomentView(moment.id, watchMs, completed) }
    }
    fun loadComments(moment: MomentPost) {
        // Skips the request when comments for this moment are already being fetched; the id is
        // removed after either outcome.
        if (_loadingComments.value.contains(moment.id)) return
        _loadingComments.value = _loadingComments.value + moment.id
        viewModelScope.launch {
            matchRepository.loadMomentComments(moment.id).onSuccess { comments ->
                _comments.value = _comments.value + (moment.id to comments)
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_comentarios)
            }
            _loadingComments.value = _loadingComments.value - moment.id
        }
    }
    fun addComment(moment: MomentPost, content: String, onResult: (Boolean) -> Unit = {}) {
        val clean = content.trim()
        // A blank comment returns quietly, without a request and without calling onResult.
        if (clean.isBlank()) return
        viewModelScope.launch {
            matchRepository.addMomentComment(moment.id, clean).onSuccess { comment ->
                val current = _comments.value[moment.id].orEmpty()
                // The new comment is appended even if this moment's comments were never loaded, in
                // which case the list starts with just this comment.
                _comments.value = _comments.value + (moment.id to (current + comment))
                // Only an approved comment raises the count; a held comment only triggers a
                // notice.
                if (comment.moderationStatus == "APPROVED") {
                    _moments.value = _moments.value.map { item ->
                        if (item.id == moment.id) item.copy(rawStats = item.stats.copy(comments = item.stats.comments + 1)) else item
                    }
                } else {
                    _infoMessage.value = AppStrings.get(R.string.comentario_enviado_para_moderacao)
                }
                onResult(true)
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_comentar)
                onResult(false)
            }
        }
    }
    fun deleteComment(moment: MomentPost, comment: MomentComment) {
        viewModelScope.launch {
            matchRepository.deleteMomentComment(moment.id, comment.id).onSuccess {
                val current = _comments.value[moment.id].orEmpty().filterNot { it.id == comment.id }
                _comments.value = _comments.value + (moment.id to current)
                // The count drops only for an approved comment, which keeps it in step with
                // addComment; for example, deleting a pending comment leaves 3 at 3.
                if (comment.moderationStatus == "APPROVED") {
                    _moments.value = _moments.value.map { item ->
                        if (item.id == moment.id) {
                            // Clamped so a count already at 0 stays at 0.
                            item.copy(rawStats = item.stats.copy(comments = (item.stats.comments - 1).coerceAtLeast(0)))
                        } else item
                    }
                }
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_excluir_comentario)
            }
        }
    }
    /**
     * On success the post is removed from both the feed and the user's own list; author lists keep
     * their copies.
     */
    fun deleteMoment(moment: MomentPost) {
        viewModelScope.launch {
            matchRepository.deleteMoment(moment.id).onSuccess {
                _moments.value = _moments.value.filterNot { it.id == moment.id }
                _myMoments.value = _myMoments.value.filterNot { it.id == moment.id }
                _infoMessage.value = AppStrings.get(R.string.momento_excluido)
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_excluir_momento)
            }
        }
    }
    fun loadMyMoments(status: String? = null) {
        viewModelScope.launch {
            // Replaces the whole list with the server's result for the given status filter, or for
            // no filter when status is null.
            matchRepository.loadMyMoments(status).onSuccess { _myMoments.value = it }
                .onFailure {
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_seus_momentos)
                }
        }
    }
    fun loadReportReasons() {
        viewModelScope.launch {
            matchRepository.loadReportReasons().onSuccess { _reportReasons.value = it }
                .onFailure {
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_motivos_de_denuncia)
                }
        }
    }
    fun report(moment: MomentPost, reason: String, description: String? = null) {
        viewModelScope.launch {
            matchRepository.reportMoment(moment.id, reason, description)
                .onSuccess {
                    _infoMessage.value = AppStrings.get(R.string.denuncia_enviada_para_moderacao)
                }
                .onFailure {
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_denunciar_momento)
                }
        }
    }
    /**
     * Applies the follow change optimistically to every post by the author, then keeps the
     * server's following flag or restores the earlier one on failure.
     */
    fun toggleFollowAuthor(moment: MomentPost) {
        // Updates every post by the same author, both in the feed and in every cached author list,
        // so all views agree.
        fun updateFollowState(moment: MomentPost, following: Boolean) {
            _moments.value = _moments.value.map { post ->
                if (post.author.id == moment.author.id) {
                    post.copy(rawViewerState = post.viewerState.copy(followingAuthor = following))
                } else post
            }
            _authorMoments.value = _authorMoments.value.mapValues { (_, posts) ->
                posts.map { post ->
                    if (post.author.id == moment.author.id) {
                        post.copy(rawViewerState = post.viewerState.copy(followingAuthor = following))
                    } else post
                }
            }
        }
        // The user's own posts cannot be followed, so the call does nothing.
        if (moment.viewerState.mine) return
        val previous = moment.viewerState.followingAuthor
        val next = !previous
        updateFollowState(moment, next)
        viewModelScope.launch {
            val result = if (next) {
                matchRepository.followUser(moment.author.id)
            } else {
                matchRepository.unfollowUser(moment.author.id)
            }
            // The server's following flag wins over the optimistic value; refreshStats then
            // reloads the following count.
            result.onSuccess { status ->
                updateFollowState(moment, status.following)
                refreshStats()
            }.onFailure {
                // Restores the flag captured before the optimistic change, for example true again
                // after a failed unfollow.
                updateFollowState(moment, previous)
                _errorMessage.value = AppErrors.message(it, R.string.nao_foi_possivel_concluir_esta_acao)
            }
        }
    }
    /**
     * The text is sent unchanged; success and failure each show a message and report through
     * onResult.
     */
    fun sendMomentMessage(moment: MomentPost, text: String, onResult: (Boolean) -> Unit = {}) {
    viewModelScope.launch {
        matchRepository.sendMomentMessage(moment.id, text).onSuccess {
            _infoMessage.value = AppStrings.get(R.string.mensagem_do_momento_enviada)
            onResult(true)
        }.onFailure {
            _errorMessage.value = AppErrors.message(it, R.string.erro_ao_enviar_mensagem_privada)
            onResult(false)
        }
    }
    }
fun toggleNotificationsMuted() {
        // Does nothing until preferences have loaded; previous is kept so a failed save can
        // restore it.
        val previous = _preferences.value ?: return
        val updated = previous.copy(notificationsMuted = !previous.notificationsMuted)
        _preferences.value = updated
        viewModelScope.launch {
            matchRepository.updateMomentPreferences(
                MomentPreferencesUpdate(notificationsMuted = updated.notificationsMuted)
            ).onSuccess {
                // The server's copy replaces the optimistic one, and the notice follows the value
                // the server returned.
                _preferences.value = it
                _infoMessage.value = AppStrings.get(
                    if (it.notificationsMuted) R.string.notificacoes_de_momentos_silenciadas
                    else R.string.notificacoes_de_momentos_reativadas
                )
            }.onFailure {
                _preferences.value = previous
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_salvar_preferencia)
            }
        }
    }
    fun hideMoment(moment: MomentPost) {
        viewModelScope.launch {
            matchRepository.hideMoment(moment.id).onSuccess {
                _moments.value = _moments.value.filterNot { it.id == moment.id }
                _infoMessage.value = AppStrings.get(R.string.momento_oculto_do_seu_feed)
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_ocultar_momento)
            }
        }
    }
    fun muteAuthor(moment: MomentPost) {
        viewModelScope.launch {
            matchRepository.muteMomentAuthor(moment.author.id, true).onSuccess {
                // Every post by the muted author leaves the feed, not only the moment acted on.
                _moments.value = _moments.value.filterNot { it.author.id == moment.author.id }
                _infoMessage.value = AppStrings.get(R.string.publicacoes_de_silenciadas, moment.author.name ?: "este usuário")
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_silenciar_autor)
            }
        }
    }
    fun loadMusicTracks() {
        // Tracks load once per ViewModel. A failed load is silent and leaves the list empty, so
        // the next call retries.
        if (_musicTracks.value.isNotEmpty()) return
        viewModelScope.launch {
            matchRepository.loadMomentMusic().onSuccess { _musicTracks.value = it }
        }
    }
    fun loadAuthorMoments(authorId: Long, refresh: Boolean = false) {
        // Cached per author: without refresh, an author already in the map is not fetched again.
        if (!refresh && _authorMoments.value.containsKey(authorId)) return
        viewModelScope.launch {
            _loadingAuthorId.value = authorId
            matchRepository.loadUserMoments(authorId).onSuccess { posts ->
                _authorMoments.value = _authorMoments.value + (authorId to posts)
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_momentos_do_perfil)
            }
            _loadingAuthorId.value = null
        }
    }
    fun loadPreferences() {
        viewModelScope.launch { matchRepository.loadMomentPreferences().onSuccess { _preferences.value = it }.onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_preferencias) } }
    }
    fun loadMomentProfile(authorId: Long, refresh: Boolean = false, onResult: (MomentProfile?) -> Unit = {}) {
        // On a cache hit the callback runs synchronously and the return exits the whole function;
        // on a miss or with refresh, the profile is fetched.
        if (!refresh) _momentProfiles.value[authorId]?.let {
            onResult(it)
            return
        }
        viewModelScope.launch {
            matchRepository.loadMomentProfile(authorId).onSuccess { profile ->
                _momentProfiles.value = _momentProfiles.value + (authorId to profile)
                onResult(profile)
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_perfil_de_momentos)
                onResult(null)
            }
        }
    }
    /**
     * userId is used only as the cache key for the saved profile; the repository call does not
     * receive it.
     */
    fun updateMomentProfile(
        userId: Long,
        displayName: String,
        username: String,
        description: String,
        onResult: (Boolean) -> Unit = {}
    ) {
        viewModelScope.launch {
            _isSavingMomentProfile.value = true
            matchRepository.updateMomentProfile(displayName, username, description).onSuccess { profile ->
                _momentProfiles.value = _momentProfiles.value + (userId to profile)
                _infoMessage.value = AppStrings.get(R.string.perfil_de_momentos_atualizado)
                onResult(true)
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_salvar_perfil_de_momentos)
                onResult(false)
            }
            _isSavingMomentProfile.value = false
        }
    }
fun clearMessages() { _errorMessage.value = null; _infoMessage.value = null }
    fun showError(message: String) { _errorMessage.value = message }
    /**
     * On success the stats reload so boostsRemaining reflects the used boost.
     */
    fun activateBoost() {
        viewModelScope.launch {
            matchRepository.activateBoost().onSuccess {
                _infoMessage.value = AppStrings.get(R.string.boost_ativado_seu_perfil_esta_destacado_por_60_minutos)
                refreshStats()
            }.onFailure {
                _errorMessage.value = AppErrors.message(it, R.string.nao_foi_possivel_ativar_o_boost)
            }
        }
    }
    /**
     * The three calls run one after another in a single coroutine. A failed call is ignored and
     * leaves its counter at the previous value.
     */
    fun refreshStats() {
        viewModelScope.launch {
            matchRepository.getMyFollowStatus().onSuccess {
                _followingCount.value = it.followingCount
            }
            matchRepository.getMatches().onSuccess { _matchesCount.value = it.size }
            matchRepository.getDailyLimits().onSuccess {
                _boostsRemaining.value = it.boostsRemaining
            }
        }
    }
    /**
     * Moments both READY and APPROVED go to the top of the feed. Any other moment goes to the top
     * of the user's own list, with a notice that depends on rejection.
     */
    internal fun handleCreatedMoment(moment: MomentPost) {
        if (moment.processingStatus == "READY" && moment.moderationStatus == "APPROVED") {
            // Prepending before distinctBy means the new copy replaces any older entry with the
            // same id.
            _moments.value = (listOf(moment) + _moments.value).distinctBy { it.id }
            _infoMessage.value = AppStrings.get(R.string.momento_publicado)
        } else {
            _myMoments.value = (listOf(moment) + _myMoments.value).distinctBy { it.id }
            _infoMessage.value = if (moment.moderationStatus == "REJECTED") {
                AppStrings.get(R.string.o_momento_nao_atende_as_regras_da_comunidade)
            } else {
                AppStrings.get(R.string.momento_enviado_para_moderacao_voce_sera_avisado_quando_for)
            }
        }
    }
/**
 * Runs the blocking block on Dispatchers.IO and resumes the caller with its result.
 */
private suspend fun <T> withIOContext(block: () -> T): T = withContext(Dispatchers.IO) { block() }
/**
 * Swaps in the entry with the same id; if the id is no longer in the feed, nothing changes.
 */
private fun replaceMoment(updated: MomentPost) {
        _moments.value = _moments.value.map { if (it.id == updated.id) updated else it }
    }
private fun setLike(moment: MomentPost, liked: Boolean) {
        // The check uses the passed snapshot, not the current feed entry; for example, liking an
        // already-liked snapshot returns at once.
        if (moment.viewerState.liked == liked) return
        _moments.value = _moments.value.map { item ->
            if (item.id == moment.id) {
                // Optimistic count: for example 5 reactions become 6 on a like, and 0 stays 0 on
                // an unlike thanks to the clamp.
                val delta = if (liked) 1 else -1
                item.copy(
                    rawViewerState = item.viewerState.copy(liked = liked),
                    rawStats = item.stats.copy(reactions = (item.stats.reactions + delta).coerceAtLeast(0))
                )
            } else item
        }
        viewModelScope.launch {
            // Success replaces the entry with the server's moment. Failure restores the snapshot
            // passed in, undoing both the like flag and the count.
            matchRepository.reactMoment(moment.id, liked).onSuccess(::replaceMoment).onFailure {
                replaceMoment(moment)
                _errorMessage.value = AppErrors.message(it, R.string.erro_ao_reagir)
            }
        }
    }
}
