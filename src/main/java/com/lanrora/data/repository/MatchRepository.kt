/*
 * Wraps the app's REST API for matches, chat, direct messages, discovery and swiping, moments and
 * communities as suspend functions, most of which return a Result. Nearly every public method
 * hands a Retrofit call to fetch, which needs a 2xx status and a body, or to execute, which checks
 * the status only. Both turn an HTTP error into an AppMessageException with the server's message
 * or the call's fallback string, turn other exceptions into AppErrors text, and rethrow coroutine
 * cancellation. Uploads build a multipart part from a Uri through uriPart first, and two methods
 * read the raw error JSON themselves to raise typed exceptions. The only mutable state is the pair
 * of discover fields that getDiscoverInfinite writes after each successful individual deck load.
 */
package com.lanrora.data.repository

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.lanrora.LanroRaApplication
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.AdminLogEntry
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.CommonMembers
import com.lanrora.data.model.CoupleProfileState
import com.lanrora.data.model.CoupleSwipeVote
import com.lanrora.data.model.CreateMomentRequest
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.DirectMessage
import com.lanrora.data.model.DirectMessageRequest
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupInvite
import com.lanrora.data.model.ExploreGroupJoinPreview
import com.lanrora.data.model.ExploreGroupMediaUpload
import com.lanrora.data.model.ExploreGroupMemberSummary
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.ExploreGroupPost
import com.lanrora.data.model.ExploreGroupPostComment
import com.lanrora.data.model.ExploreGroupPostReaction
import com.lanrora.data.model.ExploreGroupPostRequest
import com.lanrora.data.model.ExploreGroupRequest
import com.lanrora.data.model.FollowStatus
import com.lanrora.data.model.GroupBoost
import com.lanrora.data.model.GroupPermissionSettings
import com.lanrora.data.model.GroupStats
import com.lanrora.data.model.IndividualCouplePreference
import com.lanrora.data.model.LikedYou
import com.lanrora.data.model.Match
import com.lanrora.data.model.MomentComment
import com.lanrora.data.model.MomentCommentRequest
import com.lanrora.data.model.MomentFeedResponse
import com.lanrora.data.model.MomentMediaUpload
import com.lanrora.data.model.MomentMusicTrack
import com.lanrora.data.model.MomentPost
import com.lanrora.data.model.MomentPreferences
import com.lanrora.data.model.MomentPreferencesUpdate
import com.lanrora.data.model.MomentProfile
import com.lanrora.data.model.MomentProfileUpdate
import com.lanrora.data.model.MomentReportReason
import com.lanrora.data.model.MomentReportRequest
import com.lanrora.data.model.MomentViewRequest
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.PhotoCommentReplyRequest
import com.lanrora.data.model.PhotoCommentReplyResponse
import com.lanrora.data.model.PhotoCommentRequest
import com.lanrora.data.model.ProfileSwipeRequest
import com.lanrora.data.model.ProfileSwipeResponse
import com.lanrora.data.model.ProfileUndoSwipeRequest
import com.lanrora.data.model.ProfileUndoSwipeResponse
import com.lanrora.data.model.ProfileVisitor
import com.lanrora.data.model.ReactMomentRequest
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.ReportTarget
import com.lanrora.data.model.SavedMessage
import com.lanrora.data.model.SecondChanceResponse
import com.lanrora.data.model.StickerPack
import com.lanrora.data.model.SwipeRequest
import com.lanrora.data.model.SwipeResponse
import com.lanrora.data.model.TopMember
import com.lanrora.data.model.UndoSwipeRequest
import com.lanrora.data.model.UndoSwipeResponse
import com.lanrora.data.model.UserProfile
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import com.lanrora.util.LocationRequiredException
import com.lanrora.util.PhotoCommentUpgradeRequiredException
import com.lanrora.util.ServerConfig
import com.lanrora.util.SessionManager
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Partidas, chat, recados diretos, descoberta/swipe, momentos e comunidades.
 * Cada chamada devolve um Result: status HTTP de erro vira [AppMessageException] com a mensagem
 * do servidor (ou o texto padrão da chamada) e exceções viram a mensagem de [AppErrors].
 */
@Singleton
class MatchRepository @Inject constructor(
    internal val api: LanroRaApi,
    private val sessionManager: SessionManager,
) {
    /**
     * Used only by uploadChatMedia, which converts the upload response into a ChatMessage through
     * a JSON tree round trip.
     */
    private val gson = Gson()

    /** Cliente do provedor de GIFs: fora da API, sem os interceptores de sessão. */
    private val gifClient by lazy { OkHttpClient() }

    /** Relaxamentos de filtro aplicados pelo servidor na última carga do deck individual. */
    @Volatile
    var ultimoRelaxamento: List<String> = emptyList()
        private set

    /** Motivo que o servidor deu para o deck individual vir vazio na última carga. */
    @Volatile
    var motivoDeckVazio: String? = null
        /**
         * Has the same lifecycle as ultimoRelaxamento. It is reset to null when the next
         * successful individual load has no header or a blank one.
         */
        private set

    // ── helpers ──────────────────────────────────────────────────────────────

    /** Sucesso só com status 2xx e corpo não nulo. */
    private suspend fun <T : Any> fetch(@StringRes fallback: Int, call: suspend () -> Response<T>): Result<T> = try {
        // The call runs inside the try, so a network or conversion exception thrown by Retrofit
        // reaches the generic catch below instead of escaping to the caller.
        val response = call()
        val body = response.body()
        // A 2xx response without a body, such as a 204, still counts as a failure here and goes
        // through httpError. Endpoints that answer with an empty body therefore belong in execute.
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(httpError(response, fallback))
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic Exception catch; otherwise it would be
        // folded into a Result and hidden from the caller's coroutine scope.
        throw e
    } catch (e: Exception) {
        // Failures that are not HTTP errors, such as no connection, timeouts or parse errors, get
        // their text from AppErrors.message, given the exception and this call's fallback
        // resource.
        Result.failure(AppMessageException(AppErrors.message(e, fallback)))
    }

    /** Sucesso pelo status apenas; o corpo é ignorado. */
    private suspend fun execute(@StringRes fallback: Int, call: suspend () -> Response<*>): Result<Unit> = try {
        // The response type is a star projection, so any endpoint fits, whatever its body type.
        val response = call()
        // Unlike fetch, a 2xx with an empty body succeeds here. This is why deletes, marks and
        // other calls whose answer is not used go through this helper.
        if (response.isSuccessful) Result.success(Unit) else Result.failure(httpError(response, fallback))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(AppMessageException(AppErrors.message(e, fallback)))
    }

    /**
     * The error body is read exactly once at this point; an OkHttp body cannot be consumed twice,
     * so callers must not read it before calling this. When mensagemDoServidor yields nothing, the
     * fallback resource is resolved through AppStrings.
     */
    private fun httpError(response: Response<*>, @StringRes fallback: Int): AppMessageException =
        AppMessageException(mensagemDoServidor(response.errorBody()?.string()) ?: AppStrings.get(fallback))

    /**
     * Drops entries whose value is null and narrows the value type, so request maps can list
     * optional fields inline. Example: {reason=spam, description=null} becomes {reason=spam}.
     */
    private fun <V : Any> Map<String, V?>.withoutNulls(): Map<String, V> =
        entries.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()

    /**
     * Used where the method takes no Context: local file transcription and community message media
     * upload.
     */
    private fun appContext(): Context = LanroRaApplication.instance

    /** Parte multipart lida direto do [uri], com nome e tipo do provedor de conteúdo. */
    private fun uriPart(context: Context, uri: Uri, onProgress: ((Float) -> Unit)? = null): MultipartBody.Part {
        // The MIME type comes from the content provider first, then from the extension in the Uri
        // string, and last the generic binary type. The part therefore always has a type.
        val resolver = context.contentResolver
        val mime = resolver.getType(uri)
            ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
            ?: "application/octet-stream"
        var name: String? = null
        // -1 marks an unknown size and is handed to UriRequestBody unchanged.
        var size = -1L
        // A file: Uri has no provider row to query, so the name and length come from the File
        // itself.
        if (uri.scheme == "file") {
            uri.path?.let(::File)?.let { name = it.name; size = it.length() }
        } else {
            // For other Uris, the provider row gives the display name and size. The cursor is
            // closed by use, and a null cursor or an empty row leaves both values unknown.
            resolver.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    c.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { name = c.getString(it) }
                    // getColumnIndex returns -1 for a missing column, and a null SIZE cell is
                    // skipped; in both cases size stays at -1.
                    c.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !c.isNull(it) }?.let { size = c.getLong(it) }
                }
            }
        }
        // Without a display name, the file name is built from the MIME subtype. Example:
        // image/jpeg gives upload.jpeg, and a type with no slash gives upload.bin.
        val fileName = name ?: ("upload." + (mime.substringAfter('/', "bin")))
        // The form field is always named file. The body is a UriRequestBody built from the MIME
        // type, size, Uri and the optional progress callback.
        return MultipartBody.Part.createFormData("file", fileName, UriRequestBody(mime, size, context, uri, onProgress))
    }

    /**
     * Picks a message type from the MIME prefix. Example: video/mp4 gives VIDEO, while
     * application/pdf or a null type gives FILE.
     */
    private fun mimeTypeToMessageType(mime: String?): String = when {
        mime == null -> "FILE"
        mime.startsWith("image/") -> "IMAGE"
        mime.startsWith("video/") -> "VIDEO"
        mime.startsWith("audio/") -> "AUDIO"
        else -> "FILE"
    }

    /**
     * Prefers the text key and falls back to transcription. A null body, or a body with neither
     * key, yields an empty string rather than a failure.
     */
    private fun textOf(body: Map<String, Any?>?): String =
        (body?.get("text") ?: body?.get("transcription"))?.toString().orEmpty()

    // ── matches ─────────────────────────────────────────────────────────────

    suspend fun getMatches(): Result<List<Match>> = fetch(R.string.erro_ao_carregar) { api.getMatches() }

    /**
     * Archived matches use the same model and fallback message as the active list.
     */
    suspend fun getArchivedMatches(): Result<List<Match>> = fetch(R.string.erro_ao_carregar) { api.getArchivedMatches() }

    /**
     * Archive and unarchive ignore the response body; only the status decides success.
     */
    suspend fun archiveMatch(matchId: Long): Result<Unit> = execute(R.string.erro_ao_apagar_conversa_2) { api.archiveMatch(matchId) }

    suspend fun unarchiveMatch(matchId: Long): Result<Unit> = execute(R.string.erro_ao_desarquivar) { api.unarchiveMatch(matchId) }

    suspend fun unmatch(matchId: Long): Result<Unit> = execute(R.string.nao_foi_possivel_concluir_esta_acao) { api.unmatch(matchId) }

    suspend fun blockUser(userId: Long): Result<Unit> = execute(R.string.erro_ao_bloquear_usuario) { api.blockUser(userId) }

    suspend fun getDailyLimits(): Result<DailyLimits> = fetch(R.string.erro_ao_carregar) { api.getDailyLimits() }

    suspend fun activateBoost(): Result<Unit> = execute(R.string.erro_ao_ativar_boost) { api.activateBoost() }

    suspend fun activateCoupleBoost(coupleProfileId: Long): Result<Unit> =
        execute(R.string.erro_ao_ativar_boost) { api.activateCoupleBoost(coupleProfileId) }

    suspend fun getLikesYou(): Result<List<LikedYou>> = fetch(R.string.erro_ao_carregar_curtidas) { api.getLikesYou() }

    /**
     * The count is read as Number because the map's numeric values are not guaranteed to be Int,
     * and toInt truncates it. A missing or non-numeric count becomes 0.
     */
    suspend fun getLikesYouCount(): Result<Int> =
        fetch(R.string.erro_ao_carregar_curtidas) { api.getLikesYouCount() }
            .map { (it["count"] as? Number)?.toInt() ?: 0 }

    /** Perfis que o usuário curtiu; itens sem perfil ficam de fora. */
    suspend fun getLikedByMe(): Result<List<UserProfile>> =
        fetch(R.string.erro_ao_carregar_curtidas) { api.getLikedByMe() }.map { items -> items.mapNotNull { it.profile } }

    /** Visitantes e o total deles. */
    suspend fun getVisitors(): Result<Pair<List<ProfileVisitor>, Int>> =
        fetch(R.string.erro_ao_carregar) { api.getVisitors() }.map { it to it.size }

    /**
     * Recording a visit uses the generic load fallback and ignores any body.
     */
    suspend fun recordVisit(userId: Long): Result<Unit> = execute(R.string.erro_ao_carregar) { api.recordVisit(userId) }

    /**
     * Heartbeat success depends on the status code alone.
     */
    suspend fun sendHeartbeat(): Result<Unit> = execute(R.string.erro_ao_atualizar_status_online) { api.heartbeat() }

    suspend fun followUser(userId: Long): Result<FollowStatus> = fetch(R.string.erro_ao_seguir_usuario) { api.followUser(userId) }

    suspend fun unfollowUser(userId: Long): Result<FollowStatus> = fetch(R.string.erro_ao_deixar_de_seguir) { api.unfollowUser(userId) }

    /** Contadores de seguidores do próprio usuário (id da sessão). */
    suspend fun getMyFollowStatus(): Result<FollowStatus> {
        // userId is a Flow, and first() suspends until its first emission. A null id fails at once
        // with the profile fallback message and makes no network call.
        val userId = sessionManager.userId.first()
            ?: return Result.failure(AppMessageException(AppStrings.get(R.string.erro_ao_carregar_perfil)))
        // The session's own id is used for the follow status request, so the counters belong to
        // the signed-in user.
        return fetch(R.string.erro_ao_carregar_perfil) { api.getFollowStatus(userId) }
    }

    // ── photo comments ──────────────────────────────────────────────────────

    suspend fun getReceivedPhotoComments(): Result<List<PhotoComment>> =
        fetch(R.string.erro_ao_carregar_comentarios) { api.getReceivedPhotoComments() }

    suspend fun getPhotoComment(commentId: String): Result<PhotoComment> =
        fetch(R.string.nao_foi_possivel_carregar_o_comentario) { api.getPhotoComment(commentId) }

    suspend fun getPhotoComments(photoKey: String, ownerId: Long): Result<List<PhotoComment>> =
        fetch(R.string.erro_ao_carregar_comentarios) { api.getPhotoComments(photoKey, ownerId) }

    /** 402 (cota paga esgotada) vira [PhotoCommentUpgradeRequiredException]. */
    suspend fun createPhotoComment(photoOwnerId: Long, photoKey: String, text: String): Result<PhotoComment> {
        // Holds the HTTP status seen inside the call. It stays 0 when the call throws before any
        // response exists.
        var status = 0
        // recoverCatching runs only on failure. For a 402 it substitutes
        // PhotoCommentUpgradeRequiredException; otherwise it rethrows the original exception, so
        // the same failure comes back. Example: a 500 keeps the AppMessageException built by
        // fetch.
        return fetch(R.string.erro_ao_publicar_comentario) { api.createPhotoComment(PhotoCommentRequest(photoOwnerId, photoKey, text)).also { status = it.code() } }
            .recoverCatching { throw if (status == 402) PhotoCommentUpgradeRequiredException() else it }
    }

    suspend fun replyPhotoComment(commentId: String, text: String): Result<PhotoCommentReplyResponse> =
        fetch(R.string.nao_foi_possivel_responder) { api.replyPhotoComment(commentId, PhotoCommentReplyRequest(text)) }

    suspend fun deletePhotoComment(commentId: String): Result<Unit> =
        execute(R.string.erro_ao_apagar_comentario) { api.deletePhotoComment(commentId) }

    // ── direct messages ─────────────────────────────────────────────────────

    suspend fun getDirectInbox(): Result<List<DirectMessage>> = fetch(R.string.erro_ao_carregar_mensagens) { api.getDirectInbox() }

    suspend fun getDirectReceived(): Result<List<DirectMessage>> = fetch(R.string.erro_ao_carregar_mensagens) { api.getDirectReceived() }

    suspend fun getDirectSent(): Result<List<DirectMessage>> = fetch(R.string.erro_ao_carregar_mensagens) { api.getDirectSent() }

    suspend fun acceptDirect(id: String): Result<DirectMessage> = fetch(R.string.nao_foi_possivel_responder) { api.acceptDirect(id) }

    suspend fun rejectDirect(id: String): Result<DirectMessage> = fetch(R.string.nao_foi_possivel_responder) { api.rejectDirect(id) }

    suspend fun deleteDirect(id: String): Result<Unit> = execute(R.string.erro_ao_apagar_mensagem) { api.deleteDirect(id) }

    /**
     * Um erro com `code` no corpo (limite diário, bloqueio, match já existente...) vira
     * [DirectMessageBlockedException] com a mensagem, o horário de renovação e o match do servidor.
     */
    suspend fun sendDirectMessage(toUserId: Long, text: String): Result<DirectMessage> = try {
        // This method does not use fetch because it must inspect the error JSON for a code before
        // choosing the exception type.
        val response = api.sendDirectMessage(DirectMessageRequest(toUserId = toUserId, text = text))
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            // The error body is read once into raw and reused for both the JSON parse and the
            // server message, since it cannot be read a second time.
            val raw = response.errorBody()?.string()
            // A non-JSON or empty error body makes json null instead of throwing, which leads to
            // the plain AppMessageException below.
            val json = runCatching { JSONObject(raw.orEmpty()) }.getOrNull()
            // optString returns an empty string when code is missing, so only a non-blank code
            // selects the blocked exception.
            val code = json?.optString("code").orEmpty()
            val message = mensagemDoServidor(raw) ?: AppStrings.get(R.string.erro_ao_enviar_mensagem_privada)
            // Example: an error body {code: X, matchId: 42} gives blockCode X and matchId 42. A
            // matchId of 0 or a missing one becomes null, and a blank or missing resetAt also
            // becomes null.
            if (code.isNotBlank()) {
                Result.failure(
                    DirectMessageBlockedException(
                        blockCode = code,
                        userMessage = message,
                        resetAt = json?.optString("resetAt")?.takeIf { it.isNotBlank() },
                        matchId = json?.optLong("matchId", 0L)?.takeIf { it > 0L },
                    )
                )
            } else {
                // An error without a code, or with an unreadable body, carries only the message.
                Result.failure(AppMessageException(message))
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_enviar_mensagem_privada)))
    }

    // ── discover / swipe ────────────────────────────────────────────────────

    suspend fun getDiscover(query: DiscoverQuery): Result<List<UserProfile>> = fetch(R.string.erro_ao_carregar_pessoas) {
        // The dedicated maxDistanceKm wins over radiusKm when both are set. The other filters pass
        // through unchanged.
        api.getDiscoverProfiles(
            allowRelaxation = query.allowRelaxation,
            minAge = query.minAge,
            maxAge = query.maxAge,
            maxDistanceKm = query.maxDistanceKm ?: query.radiusKm,
            gender = query.gender,
            goal = query.goal,
            onlyVerified = query.onlyVerified,
            onlyOnline = query.onlyOnline,
        )
    }

    /**
     * Deck sem fim: com [activeCoupleProfileId] traz os cards vistos pelo casal; sem ele, o deck
     * individual com os filtros de [query] (relaxamento permitido, salvo se ela o negar). Lança a falha (o chamador usa runCatching);
     * "LOCATION_REQUIRED" vira [LocationRequiredException]. Guarda [ultimoRelaxamento] e
     * [motivoDeckVazio] dos cabeçalhos `X-Discover-Relaxations` / `X-Discover-Empty-Reason`.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getDiscoverInfinite(
        userId: Long?,
        activeCoupleProfileId: Long?,
        source: String? = null,
        zodiacFilter: String? = null,
        relationFilter: String? = null,
        radiusKm: Int? = null,
        sameCity: Boolean = false,
        query: DiscoverQuery? = null,
    ): List<UserProfile> {
        // With an active couple profile, the deck comes from the couple card endpoint and the
        // method returns early. The relaxation and empty-reason fields then keep their values from
        // the last individual load.
        if (activeCoupleProfileId != null) {
            // getOrThrow turns a Result failure back into an exception, which matches the throwing
            // contract of the individual path.
            return getProfileDiscover("COUPLE", activeCoupleProfileId).getOrThrow()
        }
        // Unlike fetch, no try/catch wraps this call, so network exceptions reach the caller
        // unchanged. When query is null, relaxation is allowed and the radiusKm argument supplies
        // the distance.
        val response = api.getDiscoverProfiles(
            allowRelaxation = query?.allowRelaxation ?: true, minAge = query?.minAge, maxAge = query?.maxAge,
            maxDistanceKm = query?.maxDistanceKm ?: radiusKm, gender = query?.gender, goal = query?.goal,
            onlyVerified = query?.onlyVerified, onlyOnline = query?.onlyOnline,
        )
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            // The error body is read once and serves both the code check and the message.
            val raw = response.errorBody()?.string()
            // The code is parsed leniently; an unreadable body yields null and skips the location
            // check.
            val code = runCatching { JSONObject(raw.orEmpty()).optString("code") }.getOrNull()
            // This gives a distinct exception type that callers can catch separately from
            // AppMessageException.
            if (code == "LOCATION_REQUIRED") throw LocationRequiredException()
            throw AppMessageException(mensagemDoServidor(raw) ?: AppStrings.get(R.string.erro_ao_carregar_pessoas))
        }
        // The header is a comma-separated list whose entries are trimmed, with empty ones dropped.
        // Example: "a, b,," becomes [a, b], and a missing header becomes an empty list.
        ultimoRelaxamento = response.headers()["X-Discover-Relaxations"]
            ?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        // Both fields are set only after success, so a failed load leaves the values from the
        // previous success.
        motivoDeckVazio = response.headers()["X-Discover-Empty-Reason"]?.takeIf { it.isNotBlank() }
        return body
    }

    /** Cards de perfil (individuais e casais) vistos pelo ator informado. */
    suspend fun getProfileDiscover(actorProfileType: String, actorProfileId: Long): Result<List<UserProfile>> =
        fetch(R.string.nao_foi_possivel_carregar_as_duplas) { api.getProfileDiscoverCards(actorProfileType, actorProfileId) }
            .map { cards -> cards.map { it.asUserProfile() } }

    /** Estado do dois a dois; lança a falha. */
    suspend fun getCurrentCouple(): CoupleProfileState =
        fetch(R.string.nao_foi_possivel_carregar_o_dois_a_dois) { api.getCoupleProfileState() }.getOrThrow()

    /** Preferência individual de ver casais; lança a falha. */
    suspend fun getCoupleDiscoverPreference(): IndividualCouplePreference =
        fetch(R.string.nao_foi_possivel_carregar_sua_preferencia) { api.getIndividualCouplePreferences() }.getOrThrow()

    /**
     * The second-chance deck comes back as one response object through fetch.
     */
    suspend fun secondChanceDeck(): Result<SecondChanceResponse> =
        fetch(R.string.erro_ao_carregar_segunda_chance) { api.secondChanceDeck() }

    suspend fun swipe(userId: Long, type: String, secondChance: Boolean = false): Result<SwipeResponse> =
        fetch(R.string.nao_foi_possivel_registrar_o_swipe) {
            // takeIf maps false to null, so the request carries either true or nothing for a
            // regular swipe.
            api.swipe(SwipeRequest(userId, type, secondChance.takeIf { it }))
        }

    suspend fun profileSwipe(
        actorProfileType: String,
        actorProfileId: Long,
        targetProfileType: String,
        targetProfileId: Long,
        type: String,
    ): Result<ProfileSwipeResponse> = fetch(R.string.nao_foi_possivel_registrar_o_swipe) {
        api.profileSwipe(ProfileSwipeRequest(actorProfileType, actorProfileId, targetProfileType, targetProfileId, type))
    }

    /**
     * The expected target id and swipe type go in the request body. Any non-2xx answer yields the
     * rewind-unavailable message unless the server sends its own.
     */
    suspend fun undoLastSwipe(expectedSwipedId: Long, expectedType: String): Result<UndoSwipeResponse> =
        fetch(R.string.rewind_indisponivel) { api.undoLastSwipe(UndoSwipeRequest(expectedSwipedId, expectedType)) }

    /**
     * The profile-based undo carries the actor and the source profile type, in the same way that
     * profileSwipe identifies both sides.
     */
    suspend fun undoProfileSwipe(
        actorType: String,
        actorId: Long,
        sourceProfileType: String,
        targetProfileId: Long,
        swipeType: String,
    ): Result<ProfileUndoSwipeResponse> = fetch(R.string.rewind_indisponivel) {
        api.undoProfileSwipe(ProfileUndoSwipeRequest(actorType, actorId, sourceProfileType, targetProfileId, swipeType))
    }

    /**
     * Pending couple votes, approvals and rejections each have their own fallback message.
     */
    suspend fun getPendingCoupleVotes(coupleProfileId: Long): Result<List<CoupleSwipeVote>> =
        fetch(R.string.nao_foi_possivel_carregar_os_pedidos) { api.getPendingCoupleVotes(coupleProfileId) }

    suspend fun approveCoupleVote(voteId: Long): Result<ProfileSwipeResponse> =
        fetch(R.string.nao_foi_possivel_aprovar) { api.approveCoupleSwipeVote(voteId) }

    suspend fun rejectCoupleVote(voteId: Long): Result<ProfileSwipeResponse> =
        fetch(R.string.nao_foi_possivel_recusar) { api.rejectCoupleSwipeVote(voteId) }

    /**
     * Perfis individuais dos alvos dos votos, por chave "TIPO:id". Busca em lote e, se o lote
     * falhar, um a um ([fallbackProfiles]).
     */
    suspend fun perfisDosVotos(pending: List<CoupleSwipeVote>): Map<String, UserProfile> {
        // Only votes whose target is an INDIVIDUAL profile, matched case-insensitively, are
        // resolved. Ids are de-duplicated so each profile is requested once.
        val ids = pending.filter { it.targetProfileType.equals("INDIVIDUAL", ignoreCase = true) }
            .map { it.targetProfileId }.distinct()
        // With no individual targets, no network call is made.
        if (ids.isEmpty()) return emptyMap()
        // runCatching turns a thrown batch call into null, so an exception leads to the per-id
        // fallback.
        val batch = runCatching { api.getPublicProfilesBatch(ids) }.getOrNull()
        // A non-2xx batch response, or a 2xx one with a null body, also falls back to
        // fallbackProfiles.
        val profiles = batch?.takeIf { it.isSuccessful }?.body() ?: fallbackProfiles(ids)
        // Keys always use the uppercase INDIVIDUAL prefix, whatever the case in the vote. Example:
        // a vote for individual 7 maps to INDIVIDUAL:7. A profile absent from the response has no
        // key.
        return profiles.associateBy { "INDIVIDUAL:${it.id}" }
    }

    /**
     * reason is always sent; description and photoUrl are left out of the body when null.
     */
    suspend fun reportProfile(userId: Long, reason: String, description: String?, photoUrl: String?): Result<Unit> =
        execute(R.string.nao_foi_possivel_enviar_a_denuncia) {
            api.reportUser(userId, mapOf("reason" to reason, "description" to description, "photoUrl" to photoUrl).withoutNulls())
        }

    /**
     * Every target shares one body holding reason and an optional description.
     */
    suspend fun reportContent(target: ReportTarget, id: String, reason: String, description: String?): Result<Unit> {
        val body = mapOf("reason" to reason, "description" to description).withoutNulls()
        return execute(R.string.erro_ao_denunciar) {
            // The when is an expression over ReportTarget, so a new enum constant needs a branch
            // here before this compiles.
            when (target) {
                ReportTarget.MENSAGEM -> api.reportMessage(id, body)
                ReportTarget.MENSAGEM_DE_GRUPO -> api.reportGroupMessage(id, body)
                ReportTarget.COMUNIDADE -> api.reportCommunity(id, body)
            }
        }
    }

    suspend fun getReportReasons(): Result<List<ReportReason>> =
        fetch(R.string.erro_ao_carregar_motivos_de_denuncia) { api.getReportReasons() }

    // ── chat ────────────────────────────────────────────────────────────────

    suspend fun getMessages(matchId: String, before: String? = null): Result<List<ChatMessage>> =
        fetch(R.string.erro_ao_carregar_mensagens) { api.getMessages(matchId, 50, before) }

    /** Envia o corpo já montado; chaves com valor nulo não são enviadas. */
    suspend fun sendMessageRest(matchId: String, body: Map<String, String?>): Result<ChatMessage> {
        val clean = body.withoutNulls()
        return fetch(R.string.erro_ao_enviar_mensagem) { api.sendMessageRest(matchId, clean) }
    }

    /**
     * Sends a message with only content and messageType.
     */
    suspend fun sendMessageRest(matchId: String, content: String, type: String): Result<ChatMessage> =
        sendMessageRest(matchId, mapOf("content" to content, "messageType" to type))

    /**
     * Builds the body for sendMessageRest. isAnimatedSticker is set only when stickerId is
     * present, so a text message sends just content and messageType, while a sticker adds
     * stickerId, stickerPackId and the flag as true or false.
     */
    suspend fun sendChatMessage(
        matchId: String,
        content: String,
        type: String,
        mediaUrl: String? = null,
        stickerId: String? = null,
        packId: String? = null,
        isAnimated: Boolean = false,
    ): Result<ChatMessage> = sendMessageRest(
        matchId,
        mapOf(
            "content" to content,
            "messageType" to type,
            "mediaUrl" to mediaUrl,
            "stickerId" to stickerId,
            "stickerPackId" to packId,
            "isAnimatedSticker" to if (stickerId != null) isAnimated.toString() else null,
        )
    )

    /** Envia mídia do chat; a resposta (JSON da mensagem) é lida como [ChatMessage]. */
    suspend fun uploadChatMedia(
        matchId: String,
        uri: Uri,
        type: String,
        context: Context,
        audioDurationSec: Int? = null,
        isViewOnce: Boolean = false,
        isWithoutSound: Boolean = false,
        caption: String? = null,
    ): Result<ChatMessage> {
        // Wraps a value's toString as a request body, so the type, booleans and duration are sent
        // in their text form.
        fun text(value: Any) = value.toString().toRequestBody()
        return try {
            // The part is built before fetch and outside it, so a provider failure in uriPart
            // reaches this method's own catch with the media fallback.
            val part = uriPart(context, uri)
            // A missing caption or duration is passed as null, and the last argument is always
            // null here. The response is re-read as ChatMessage through a Gson JSON tree; an
            // exception in that conversion escapes map and is caught below.
            fetch(R.string.erro_ao_enviar_midia) {
                api.uploadChatMedia(
                    matchId, part, text(type),
                    caption?.let(::text),
                    audioDurationSec?.let(::text),
                    text(isViewOnce),
                    text(isWithoutSound),
                    null,
                )
            }.map { gson.fromJson(gson.toJsonTree(it), ChatMessage::class.java) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_enviar_midia)))
        }
    }

    /**
     * tab is forwarded as the server's media filter for the conversation.
     */
    suspend fun getConversationMedia(matchId: String, tab: String): Result<List<ChatMessage>> =
        fetch(R.string.erro_ao_carregar_mensagens) { api.getConversationMedia(matchId, tab) }

    /**
     * Reactions and edits return the updated ChatMessage from the server.
     */
    suspend fun addReaction(messageId: String, emoji: String): Result<ChatMessage> =
        fetch(R.string.erro_ao_atualizar_reacao) { api.addReaction(messageId, mapOf("emoji" to emoji)) }

    suspend fun editChatMessage(messageId: String, content: String): Result<ChatMessage> =
        fetch(R.string.erro_ao_editar_mensagem) { api.editChatMessage(messageId, mapOf("content" to content)) }

    suspend fun deleteMessage(messageId: String): Result<Unit> = execute(R.string.erro_ao_deletar_mensagem) { api.deleteMessage(messageId) }

    /**
     * Deleting for oneself and deleting for everyone call separate endpoints, and both ignore the
     * body.
     */
    suspend fun deleteMessageForMe(messageId: String): Result<Unit> =
        execute(R.string.erro_ao_apagar_mensagem) { api.deleteMessageForMe(messageId) }

    suspend fun clearConversation(matchId: String): Result<Unit> = execute(R.string.erro_ao_limpar_conversa) { api.clearConversation(matchId) }

    /**
     * Opening a view-once message returns the updated message.
     */
    suspend fun markChatViewOnceOpened(messageId: String): Result<ChatMessage> =
        fetch(R.string.erro_ao_carregar_mensagens) { api.markChatViewOnceOpened(messageId) }

    /**
     * Read and delivered marks use execute, so only the status matters.
     */
    suspend fun markAsRead(matchId: String): Result<Unit> = execute(R.string.erro_ao_carregar_mensagens) { api.markAsRead(matchId) }

    suspend fun markDelivered(matchId: String): Result<Unit> = execute(R.string.erro_ao_carregar_mensagens) { api.markDelivered(matchId) }

    /** (imagens permitidas, áudio permitido) na conversa. */
    suspend fun getChatPermissions(matchId: String): Result<Pair<Boolean, Boolean>> =
        fetch(R.string.erro_ao_carregar_mensagens) { api.getChatPermissions(matchId) }
            .map { (it["canSendImages"] == true) to (it["canSendAudio"] == true) }

    /** Se a ligação ("voice"/"video") é permitida nesta conversa. */
    suspend fun canCall(matchId: String, type: String): Result<Boolean> =
        fetch(R.string.erro_ao_pedir_permissao) { api.getCallPermission(matchId, type) }.map { it["allowed"] == true }

    /**
     * The transcript comes from the text or transcription key of the response map, through textOf.
     */
    suspend fun transcribeAudio(messageId: String): Result<String> =
        fetch(R.string.erro_ao_transcrever) { api.transcribeAudio(messageId) }.map(::textOf)

    /** Transcreve um arquivo de áudio local (legendas de vídeo). */
    suspend fun transcreverArquivoLocal(file: File): Result<String> =
        fetch(R.string.erro_ao_transcrever) {
            // Uri.fromFile gives a file: Uri, so uriPart takes the name and length from the File.
            // Exceptions raised here are inside the lambda and are handled by fetch.
            api.transcribeUpload(uriPart(appContext(), Uri.fromFile(file)))
        }.map(::textOf)

    /**
     * Sticker packs load through fetch with the generic load fallback.
     */
    suspend fun getStickerPacks(): Result<List<StickerPack>> = fetch(R.string.erro_ao_carregar) { api.getStickerPacks() }

    /**
     * O servidor não tem busca de GIFs ([LanroRaApi] não oferece endpoint): a busca vai ao provedor de GIFs
     * ([ServerConfig.gifs], `GET search?q=`, sem o token da sessão) e devolve as URLs que ele responde.
     */
    suspend fun searchGifs(query: String): Result<List<String>> = try {
        // addPathSegment and addQueryParameter percent-encode the search text. toHttpUrl throws
        // for an invalid base URL, and the catch turns that into the no-GIF message.
        val url = ServerConfig.gifs().toHttpUrl().newBuilder().addPathSegment("search").addQueryParameter("q", query).build()
        // OkHttp's execute blocks the thread, so the request runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // use closes the response on every path, including a failed status check. check throws
            // IllegalStateException, which the outer catch converts.
            gifClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                check(response.isSuccessful) { AppStrings.get(R.string.nenhum_gif_encontrado) }
                // The results key must hold a JSON array of strings; a missing key or a non-string
                // item throws JSONException, which becomes a failure.
                val results = JSONObject(response.body!!.string()).getJSONArray("results")
                Result.success(List(results.length()) { results.getString(it) })
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(AppMessageException(AppErrors.message(e, R.string.nenhum_gif_encontrado)))
    }

    // ── moments ─────────────────────────────────────────────────────────────

    suspend fun getMomentFeed(tab: String, cursor: String?, limit: Int): Result<MomentFeedResponse> =
        fetch(R.string.erro_ao_carregar_momentos) { api.getMomentFeed(tab, cursor, limit) }

    /**
     * expiresInHours defaults to 24, and both sharing flags default to true.
     */
    suspend fun createMoment(
        content: String?,
        visibility: String,
        mediaAssetIds: List<String>,
        mediaType: String,
        musicTrackId: String? = null,
        musicStartMs: Int? = null,
        tags: List<String> = emptyList(),
        latitude: Double? = null,
        longitude: Double? = null,
        venueName: String? = null,
        venuePlaceId: String? = null,
        allowDirectMessage: Boolean = true,
        allowShare: Boolean = true,
        expiresInHours: Int = 24,
    ): Result<MomentPost> = fetch(R.string.erro_ao_publicar_momento) {
        // Blank content is sent as null, so a media-only moment has no text field.
        api.createMoment(
            CreateMomentRequest(
                content = content?.takeIf { it.isNotBlank() },
                mediaAssetIds = mediaAssetIds,
                mediaType = mediaType,
                musicTrackId = musicTrackId,
                musicStartMs = musicStartMs,
                visibility = visibility,
                allowDirectMessage = allowDirectMessage,
                allowShare = allowShare,
                expiresInHours = expiresInHours,
                tags = tags,
                latitude = latitude,
                longitude = longitude,
                venueName = venueName,
                venuePlaceId = venuePlaceId,
            )
        )
    }

    /** Envia a mídia de um momento; [onProgress] recebe 0f..1f. */
    suspend fun uploadMomentMedia(uri: Uri, context: Context, onProgress: (Float) -> Unit): Result<MomentMediaUpload> = try {
        // uriPart runs outside fetch so that its exceptions reach this method's catch; onProgress
        // is attached to the request body.
        val part = uriPart(context, uri, onProgress)
        fetch(R.string.erro_ao_enviar_midia) { api.uploadMomentMedia(part) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_enviar_midia)))
    }

    /** Igual, a partir de um arquivo; [onProgress] recebe 0..100. */
    suspend fun uploadMomentMedia(context: Context, file: File, onProgress: (Int) -> Unit): Result<MomentMediaUpload> =
        uploadMomentMedia(Uri.fromFile(file), context) { onProgress((it * 100).toInt()) }

    /**
     * Espera o servidor terminar de processar a mídia (até ~60 s). Falha se o processamento
     * falhar ou a moderação rejeitar.
     */
    suspend fun awaitMomentMedia(upload: MomentMediaUpload): Result<MomentMediaUpload> {
        // Starts from the upload result, so media that is already READY returns without any delay
        // or polling.
        var current = upload
        // 40 rounds with a 1.5 s delay each limit the wait to about 60 s of sleep, plus request
        // time.
        repeat(40) {
            // Rejection is checked before READY, so an item that is READY but rejected by
            // moderation still fails. The message prefers errorMessage, then moderationReason,
            // then the fallback.
            val rejected = current.moderationStatus == "REJECTED" || current.processingStatus == "FAILED"
            if (rejected) {
                return Result.failure(
                    AppMessageException(
                        current.errorMessage ?: current.moderationReason
                            ?: AppStrings.get(R.string.nao_foi_possivel_processar_a_midia)
                    )
                )
            }
            if (current.processingStatus == "READY") return Result.success(current)
            delay(1_500)
            // Polls by the original upload id. Any fetch failure ends the wait at once with that
            // failure.
            current = fetch(R.string.nao_foi_possivel_processar_a_midia) { api.getMomentMedia(upload.id) }
                .getOrElse { return Result.failure(it) }
        }
        // The result of the fortieth poll is never checked inside the loop, so it gets one last
        // check here. Anything else ends with the generic processing message.
        if (current.processingStatus == "READY" && current.moderationStatus != "REJECTED") return Result.success(current)
        return Result.failure(AppMessageException(AppStrings.get(R.string.nao_foi_possivel_processar_a_midia)))
    }

    /**
     * Music tracks load through fetch with the generic load fallback.
     */
    suspend fun loadMomentMusic(): Result<List<MomentMusicTrack>> = fetch(R.string.erro_ao_carregar) { api.getMomentMusic() }

    /**
     * Watch time in milliseconds and the completed flag go as a MomentViewRequest body; only the
     * status matters.
     */
    suspend fun recordMomentView(momentId: String, watchMs: Long, completed: Boolean): Result<Unit> =
        execute(R.string.erro_ao_carregar_momentos) { api.recordMomentView(momentId, MomentViewRequest(watchMs, completed)) }

    suspend fun loadMomentComments(momentId: String): Result<List<MomentComment>> =
        fetch(R.string.erro_ao_carregar_comentarios) { api.getMomentComments(momentId) }

    suspend fun addMomentComment(momentId: String, content: String): Result<MomentComment> =
        fetch(R.string.erro_ao_publicar_comentario) { api.commentMoment(momentId, MomentCommentRequest(content)) }

    suspend fun deleteMomentComment(momentId: String, commentId: String): Result<Unit> =
        execute(R.string.erro_ao_excluir_comentario) { api.deleteMomentComment(momentId, commentId) }

    suspend fun deleteMoment(momentId: String): Result<Unit> = execute(R.string.erro_ao_excluir_momento) { api.deleteMoment(momentId) }

    suspend fun loadMyMoments(status: String? = null): Result<List<MomentPost>> =
        fetch(R.string.erro_ao_carregar_seus_momentos) { api.getMyMoments(status) }

    suspend fun loadUserMoments(authorId: Long): Result<List<MomentPost>> =
        fetch(R.string.erro_ao_carregar_momentos_do_perfil) { api.getUserMoments(authorId) }

    suspend fun hideMoment(momentId: String): Result<Unit> = execute(R.string.erro_ao_ocultar_momento) { api.hideMoment(momentId) }

    /**
     * One method covers both directions, and both share the same error text.
     */
    suspend fun muteMomentAuthor(authorId: Long, mute: Boolean): Result<Unit> = execute(R.string.erro_ao_silenciar_autor) {
        // mute true calls the mute endpoint; false calls the unmute endpoint.
        if (mute) api.muteMomentAuthor(authorId) else api.unmuteMomentAuthor(authorId)
    }

    suspend fun reportMoment(momentId: String, reason: String, description: String? = null): Result<Unit> =
        execute(R.string.erro_ao_denunciar_momento) { api.reportMoment(momentId, MomentReportRequest(reason, description)) }

    suspend fun loadReportReasons(): Result<List<MomentReportReason>> =
        fetch(R.string.erro_ao_carregar_motivos_de_denuncia) { api.getMomentReportReasons() }

    suspend fun loadMomentPreferences(): Result<MomentPreferences> =
        fetch(R.string.erro_ao_carregar_preferencias) { api.getMomentPreferences() }

    suspend fun updateMomentPreferences(update: MomentPreferencesUpdate): Result<MomentPreferences> =
        fetch(R.string.erro_ao_salvar_preferencia) { api.updateMomentPreferences(update) }

    suspend fun loadMomentProfile(userId: Long): Result<MomentProfile> =
        fetch(R.string.erro_ao_carregar_perfil_de_momentos) { api.getMomentProfile(userId) }

    suspend fun updateMomentProfile(displayName: String?, username: String?, description: String?): Result<MomentProfile> =
        fetch(R.string.erro_ao_salvar_perfil_de_momentos) {
            api.updateMomentProfile(MomentProfileUpdate(displayName, username, description))
        }

    /** Curtir reage com "❤️"; descurtir remove a reação. */
    suspend fun reactMoment(momentId: String, liked: Boolean): Result<MomentPost> = fetch(R.string.erro_ao_reagir) {
        // Both endpoints answer with the MomentPost, so liking and unliking both yield the post.
        if (liked) api.reactMoment(momentId, ReactMomentRequest("❤️")) else api.deleteMomentReaction(momentId)
    }

    /**
     * A reply to a moment is sent as a text map and comes back as a DirectMessage.
     */
    suspend fun sendMomentMessage(momentId: String, text: String): Result<DirectMessage> =
        fetch(R.string.erro_ao_enviar_mensagem_privada) { api.sendMomentMessage(momentId, mapOf("text" to text)) }

    // ── explore groups ──────────────────────────────────────────────────────

    suspend fun getExploreGroups(query: String? = null): Result<List<ExploreGroup>> =
        fetch(R.string.erro_ao_carregar_grupos) { api.getExploreGroups(query?.takeIf { it.isNotBlank() }) }

    /**
     * A single community and its join preview share the community load fallback.
     */
    suspend fun getExploreGroup(groupId: String): Result<ExploreGroup> =
        fetch(R.string.erro_ao_carregar_comunidade) { api.getExploreGroup(groupId) }

    suspend fun getExploreGroupJoinPreview(groupId: String): Result<ExploreGroupJoinPreview> =
        fetch(R.string.erro_ao_carregar_comunidade) { api.getExploreGroupJoinPreview(groupId) }

    suspend fun getExploreGroupMembers(groupId: String): Result<List<ExploreGroupMemberSummary>> =
        fetch(R.string.erro_ao_carregar_membros) { api.getExploreGroupMembers(groupId) }

    /**
     * Loads pages of 50, with before as the cursor for older messages.
     */
    suspend fun getExploreGroupMessages(groupId: String, before: String? = null): Result<List<ExploreGroupMessage>> =
        fetch(R.string.erro_ao_carregar_mensagens) { api.getExploreGroupMessages(groupId, 50, before) }

    /**
     * Envia uma mensagem à comunidade. Os chamadores usam nomes diferentes para os mesmos campos
     * (replyTo/replyToId/replyToMessageId, messageType/type, fileName/mediaFileName...); todos
     * vão para as mesmas chaves do corpo. Um GIF vai como mídia do tipo "GIF".
     */
    suspend fun sendExploreGroupMessage(
        groupId: String,
        content: String,
        replyTo: String? = null,
        replyToId: String? = null,
        replyToMessageId: String? = null,
        messageType: String? = null,
        type: String? = null,
        mediaUrl: String? = null,
        gifUrl: String? = null,
        mediaFrames: List<String>? = null,
        fileName: String? = null,
        mediaFileName: String? = null,
        fileSize: Long? = null,
        mediaFileSize: Long? = null,
        audioDurationSec: Int? = null,
        isViewOnce: Boolean? = null,
        isMediaSpoiler: Boolean? = null,
        isSilent: Boolean? = null,
        disappearAfterHours: Int? = null,
    ): Result<ExploreGroupMessage> {
        // Aliases merge by first non-null: replyTo over replyToId over replyToMessageId,
        // messageType over type, and mediaUrl over gifUrl. Example: only gifUrl set gives
        // messageType GIF and mediaUrl equal to that URL, while an explicit type still wins over
        // GIF. Frames are joined by commas, so [a, b] becomes a,b, and every value is sent as a
        // string.
        val body = mapOf(
            "content" to content,
            "replyToId" to (replyTo ?: replyToId ?: replyToMessageId),
            "messageType" to (messageType ?: type ?: if (gifUrl != null) "GIF" else null),
            "mediaUrl" to (mediaUrl ?: gifUrl),
            "mediaUrls" to mediaFrames?.joinToString(","),
            "fileName" to (fileName ?: mediaFileName),
            "fileSize" to (fileSize ?: mediaFileSize)?.toString(),
            "audioDurationSec" to audioDurationSec?.toString(),
            "isViewOnce" to isViewOnce?.toString(),
            "isMediaSpoiler" to isMediaSpoiler?.toString(),
            "isSilent" to isSilent?.toString(),
            "disappearAfterHours" to disappearAfterHours?.toString(),
        )
        // Only nulls are dropped; content is always sent, even when it is empty.
        val clean = body.withoutNulls()
        return fetch(R.string.erro_ao_enviar_mensagem) { api.sendExploreGroupMessage(groupId, clean) }
    }

    /** Envia mídia de mensagem; [type] força o tipo da mensagem (ex.: "AUDIO"). */
    suspend fun uploadExploreGroupMessageMedia(groupId: String, uri: Uri, type: String? = null): Result<ExploreGroupMediaUpload> = try {
        // Uses the application context, since this method takes no Context.
        val context = appContext()
        val part = uriPart(context, uri)
        // Queried separately from uriPart and may be null, in which case the derived type is FILE.
        val mime = context.contentResolver.getType(uri)
        // mapCatching turns a missing url into a failure with the file upload message. The type
        // resolves as the type argument, then the server's messageType, then the MIME prefix;
        // fileSize is read as Number, so any numeric form becomes a Long.
        fetch(R.string.erro_ao_enviar_arquivo) { api.uploadExploreGroupMessageMedia(groupId, part) }.mapCatching { map ->
            ExploreGroupMediaUpload(
                url = map["url"]?.toString() ?: throw AppMessageException(AppStrings.get(R.string.erro_ao_enviar_arquivo)),
                messageType = type ?: map["messageType"]?.toString() ?: mimeTypeToMessageType(mime),
                fileName = map["fileName"]?.toString(),
                fileSize = (map["fileSize"] as? Number)?.toLong(),
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_enviar_arquivo)))
    }

    suspend fun markExploreGroupViewOnceOpened(groupId: String, messageId: String): Result<Unit> =
        execute(R.string.erro_ao_carregar_mensagens) { api.markExploreGroupViewOnceOpened(groupId, messageId) }

    /**
     * Several messages are deleted in one request, so the whole batch succeeds or fails as one
     * Result.
     */
    suspend fun batchDeleteExploreGroupMessages(groupId: String, messageIds: List<String>): Result<Unit> =
        execute(R.string.erro_ao_deletar_mensagem) { api.batchDeleteMessages(groupId, messageIds) }

    suspend fun deleteExploreGroupMessage(groupId: String, messageId: String): Result<Unit> =
        execute(R.string.erro_ao_deletar_mensagem) { api.deleteExploreGroupMessage(groupId, messageId) }

    suspend fun editExploreGroupMessage(groupId: String, messageId: String, content: String): Result<ExploreGroupMessage> =
        fetch(R.string.erro_ao_editar_mensagem) { api.editExploreGroupMessage(groupId, messageId, mapOf("content" to content)) }

    suspend fun reactExploreGroupMessage(groupId: String, messageId: String, emoji: String): Result<ExploreGroupMessage> =
        fetch(R.string.erro_ao_reagir) { api.reactExploreGroupMessage(groupId, messageId, mapOf("emoji" to emoji)) }

    suspend fun getMessageReadBy(groupId: String, messageId: String): Result<List<ExploreGroupMemberSummary>> =
        fetch(R.string.erro_ao_carregar) { api.getMessageReadBy(groupId, messageId) }

    /**
     * Plain search sends only the query text.
     */
    suspend fun searchExploreGroupMessages(groupId: String, query: String): Result<List<ExploreGroupMessage>> =
        fetch(R.string.erro_na_busca) { api.searchExploreGroupMessages(groupId, query) }

    suspend fun searchExploreGroupMessagesAdvanced(
        groupId: String,
        query: String?,
        senderId: Long?,
        after: String?,
        before: String?,
        type: String?,
    ): Result<List<ExploreGroupMessage>> = fetch(R.string.erro_na_busca) {
        // The advanced search asks for 30 results, while message pages ask for 50; null filters
        // are passed through as null.
        api.searchExploreGroupMessagesAdvanced(groupId, query, 30, senderId, after, before, type)
    }

    suspend fun searchByHashtag(groupId: String, hashtag: String): Result<List<ExploreGroupMessage>> =
        fetch(R.string.erro_ao_buscar_hashtag) { api.searchByHashtag(groupId, hashtag) }

    /**
     * Pinning returns the updated message.
     */
    suspend fun pinExploreGroupMessage(groupId: String, messageId: String): Result<ExploreGroupMessage> =
        fetch(R.string.erro_ao_fixar_mensagem) { api.pinExploreGroupMessage(groupId, messageId) }

    suspend fun getPinnedExploreGroupMessages(groupId: String): Result<List<ExploreGroupMessage>> =
        fetch(R.string.erro_ao_carregar_mensagens) { api.getPinnedExploreGroupMessages(groupId) }

    /**
     * Saving returns a SavedMessage, while unsaving checks the status only.
     */
    suspend fun saveExploreGroupMessage(groupId: String, messageId: String): Result<SavedMessage> =
        fetch(R.string.erro_ao_salvar_2) { api.saveMessage(groupId, messageId) }

    suspend fun unsaveExploreGroupMessage(groupId: String, messageId: String): Result<Unit> =
        execute(R.string.erro_ao_remover) { api.unsaveMessage(groupId, messageId) }

    suspend fun getSavedExploreGroupMessages(groupId: String): Result<List<SavedMessage>> =
        fetch(R.string.erro_ao_carregar_mensagens) { api.getSavedMessages(groupId) }

    suspend fun getJoinLeaveEvents(groupId: String): Result<List<ExploreGroupMessage>> =
        fetch(R.string.erro_ao_carregar) { api.getJoinLeaveEvents(groupId) }

    suspend fun getTrendingHashtags(groupId: String): Result<List<String>> =
        fetch(R.string.erro_ao_carregar) { api.getTrendingHashtags(groupId) }

    suspend fun getCommonMembers(groupId: String, userId: Long): Result<CommonMembers> =
        fetch(R.string.erro_ao_carregar_membros) { api.getCommonMembers(groupId, userId) }

    suspend fun getSimilarGroups(groupId: String): Result<List<ExploreGroup>> =
        fetch(R.string.erro_ao_carregar_grupos) { api.getSimilarGroups(groupId) }

    /**
     * Builds a regular poll body and hands it to createPollAdvanced.
     */
    suspend fun createExploreGroupPoll(
        groupId: String,
        question: String,
        options: List<String>,
        multipleChoice: Boolean,
        deadlineHours: Int,
    ): Result<ExploreGroupMessage> {
        // Options are sent as a list and multipleChoice as a Boolean, so the body is Map<String,
        // Any> rather than strings.
        val body = mutableMapOf<String, Any>("question" to question, "options" to options, "multipleChoice" to multipleChoice)
        // A deadline of zero or less is left out. Example: 0 sends no deadlineHours, and 24 sends
        // 24.
        if (deadlineHours > 0) body["deadlineHours"] = deadlineHours
        return createPollAdvanced(groupId, body)
    }

    /**
     * A quiz poll takes an absolute deadline string instead of a number of hours.
     */
    suspend fun createExploreGroupQuizPoll(
        groupId: String,
        question: String,
        options: List<String>,
        correctOption: Int,
        explanation: String,
        deadline: String?,
    ): Result<ExploreGroupMessage> {
        // Quiz polls always send quiz true together with the correct option index and the
        // explanation.
        val body = mutableMapOf<String, Any>(
            "question" to question,
            "options" to options,
            "quiz" to true,
            "correctOption" to correctOption,
            "explanation" to explanation,
        )
        // The deadline string is sent only when given; its format is not checked here.
        if (deadline != null) body["deadline"] = deadline
        return createPollAdvanced(groupId, body)
    }

    /**
     * Both poll builders end here, and callers may also pass a hand-built body.
     */
    suspend fun createPollAdvanced(groupId: String, body: Map<String, Any>): Result<ExploreGroupMessage> =
        fetch(R.string.erro_ao_criar_enquete) { api.createExploreGroupPoll(groupId, body) }

    /**
     * The chosen option is sent as its index in a one-key map.
     */
    suspend fun voteExploreGroupPoll(groupId: String, messageId: String, optionIndex: Int): Result<ExploreGroupMessage> =
        fetch(R.string.erro_ao_votar) { api.voteExploreGroupPoll(groupId, messageId, mapOf("optionIndex" to optionIndex)) }

    /**
     * scheduledAt is passed through as a string with no local validation.
     */
    suspend fun scheduleMessage(groupId: String, content: String, scheduledAt: String): Result<ExploreGroupMessage> =
        fetch(R.string.erro_ao_enviar_mensagem) {
            api.scheduleMessage(groupId, mapOf("content" to content, "scheduledAt" to scheduledAt))
        }

    /**
     * Sets per-member permissions, overriding the community settings for that user.
     */
    suspend fun setUserPermissionOverride(
        groupId: String,
        userId: Long,
        canSendMessages: Boolean,
        canSendMedia: Boolean,
        canSendStickers: Boolean,
    ): Result<Unit> = execute(R.string.erro_ao_atualizar) {
        // All three flags are always sent, so an override sets every permission, not only the one
        // that changed.
        api.setUserPermissionOverride(
            groupId,
            userId,
            mapOf("canSendMessages" to canSendMessages, "canSendMedia" to canSendMedia, "canSendStickers" to canSendStickers),
        )
    }

    suspend fun getExploreGroupPosts(groupId: String): Result<List<ExploreGroupPost>> =
        fetch(R.string.erro_ao_carregar_posts) { api.getExploreGroupPosts(groupId) }

    /**
     * content and mediaUrl may each be null and go as given in ExploreGroupPostRequest.
     */
    suspend fun createExploreGroupPost(groupId: String, content: String?, mediaUrl: String?): Result<ExploreGroupPost> =
        fetch(R.string.erro_ao_publicar_post) { api.createExploreGroupPost(groupId, ExploreGroupPostRequest(content, mediaUrl)) }

    suspend fun reactExploreGroupPost(groupId: String, postId: String, emoji: String): Result<ExploreGroupPostReaction> =
        fetch(R.string.erro_ao_reagir) { api.reactExploreGroupPost(groupId, postId, mapOf("emoji" to emoji)) }

    suspend fun commentExploreGroupPost(groupId: String, postId: String, content: String): Result<ExploreGroupPostComment> =
        fetch(R.string.erro_ao_comentar) { api.commentExploreGroupPost(groupId, postId, mapOf("content" to content)) }

    suspend fun createExploreGroup(
        name: String,
        handle: String,
        coverUrl: String?,
        avatarUrl: String?,
        coverPositionX: Double,
        coverPositionY: Double,
        description: String?,
        allowedGenders: List<String>,
        maxAge: Int?,
    ): Result<ExploreGroup> = fetch(R.string.erro_ao_criar_grupo) {
        // Arguments are passed to ExploreGroupRequest by position, so their order here must match
        // its constructor.
        api.createExploreGroup(
            ExploreGroupRequest(name, handle, coverUrl, avatarUrl, coverPositionX, coverPositionY, description, allowedGenders, maxAge)
        )
    }

    /** Imagem de capa; devolve a URL enviada. */
    suspend fun uploadExploreGroupBanner(uri: Uri): Result<String> = try {
        // buildFilePart runs on the IO dispatcher, and its exceptions reach this method's catch.
        val part = withContext(Dispatchers.IO) { buildFilePart(uri, "file") }
        // urlOf fails the Result through mapCatching when url is missing or blank.
        fetch(R.string.erro_ao_enviar_imagem) { api.uploadExploreGroupBanner(part) }.mapCatching { urlOf(it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_enviar_imagem)))
    }

    /** Avatar ou capa ([kind]); devolve a URL enviada. */
    suspend fun uploadExploreGroupIdentityImage(uri: Uri, kind: String): Result<String> = try {
        // Follows the banner flow; kind is passed first to select the image slot in the API call.
        val part = withContext(Dispatchers.IO) { buildFilePart(uri, "file") }
        fetch(R.string.erro_ao_enviar_imagem) { api.uploadExploreGroupIdentityImage(kind, part) }.mapCatching { urlOf(it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_enviar_imagem)))
    }

    /**
     * Shared by both image uploads; it throws rather than return a blank URL.
     */
    private fun urlOf(body: Map<String, String>): String =
        body["url"]?.takeIf { it.isNotBlank() } ?: throw AppMessageException(AppStrings.get(R.string.erro_ao_enviar_imagem))

    /** Só os campos informados (não nulos) são alterados. */
    suspend fun updateExploreGroup(
        groupId: String,
        name: String? = null,
        description: String? = null,
        coverUrl: String? = null,
        avatarUrl: String? = null,
        coverPositionX: Double? = null,
        coverPositionY: Double? = null,
        isPrivate: Boolean? = null,
        slowModeSeconds: Int? = null,
        memberLimit: Int? = null,
        requireApproval: Boolean? = null,
        rulesText: String? = null,
    ): Result<ExploreGroup> = fetch(R.string.erro_ao_atualizar_comunidade) {
        // withoutNulls drops every parameter left null, so this method cannot send a null to clear
        // a field. Example: a call with only name sends just the name key.
        api.updateExploreGroup(
            groupId,
            mapOf(
                "name" to name,
                "description" to description,
                "coverUrl" to coverUrl,
                "avatarUrl" to avatarUrl,
                "coverPositionX" to coverPositionX,
                "coverPositionY" to coverPositionY,
                "isPrivate" to isPrivate,
                "slowModeSeconds" to slowModeSeconds,
                "memberLimit" to memberLimit,
                "requireApproval" to requireApproval,
                "rulesText" to rulesText,
            ).withoutNulls()
        )
    }

    /**
     * acceptTerms is always sent, whether true or false.
     */
    suspend fun joinExploreGroup(groupId: String, acceptTerms: Boolean): Result<ExploreGroup> =
        fetch(R.string.erro_ao_entrar_no_grupo) { api.joinExploreGroup(groupId, mapOf("acceptTerms" to acceptTerms)) }

    suspend fun leaveExploreGroup(groupId: String): Result<Unit> = execute(R.string.erro_ao_sair_do_grupo) { api.leaveExploreGroup(groupId) }

    suspend fun deleteExploreGroup(groupId: String): Result<Unit> =
        execute(R.string.erro_ao_deletar_comunidade) { api.deleteExploreGroup(groupId) }

    suspend fun inviteUserToExploreGroup(groupId: String, userId: Long): Result<ExploreGroup> =
        fetch(R.string.erro_ao_convidar) { api.inviteUserToExploreGroup(groupId, userId) }

    suspend fun listExploreGroupInvites(groupId: String): Result<List<ExploreGroupInvite>> =
        fetch(R.string.erro_ao_carregar) { api.listExploreGroupInvites(groupId) }

    /**
     * Both limits are optional.
     */
    suspend fun createExploreGroupInvite(groupId: String, maxUses: Int?, expiresInDays: Int?): Result<ExploreGroupInvite> {
        // With both limits null, the body is an empty map.
        val body = mapOf("maxUses" to maxUses, "expiresInDays" to expiresInDays).withoutNulls()
        return fetch(R.string.erro_ao_gerar_link) { api.createExploreGroupInvite(groupId, body) }
    }

    suspend fun revokeExploreGroupInvite(groupId: String, token: String): Result<Unit> =
        execute(R.string.erro_ao_revogar) { api.revokeExploreGroupInvite(groupId, token) }

    suspend fun joinByExploreGroupInvite(token: String): Result<ExploreGroup> =
        fetch(R.string.erro_ao_entrar_no_grupo) { api.joinByExploreGroupInvite(token) }

    /**
     * Rows arrive as maps that may hold nulls; those entries are removed so each row becomes
     * Map<String, Any>.
     */
    suspend fun listExploreGroupJoinRequests(groupId: String): Result<List<Map<String, Any>>> =
        fetch(R.string.erro_ao_carregar_pedidos_pendentes) { api.listExploreGroupJoinRequests(groupId) }
            .map { rows -> rows.map { it.withoutNulls() } }

    suspend fun decideExploreGroupJoinRequest(groupId: String, requestId: String, approve: Boolean): Result<ExploreGroup> =
        fetch(R.string.erro_ao_decidir) {
            // approve chooses between two endpoints; both share the decide fallback and return the
            // updated group.
            if (approve) api.approveExploreGroupRequest(groupId, requestId) else api.rejectExploreGroupRequest(groupId, requestId)
        }

    /**
     * Uses the same null stripping as join requests.
     */
    suspend fun listExploreGroupBans(groupId: String): Result<List<Map<String, Any>>> =
        fetch(R.string.erro_ao_carregar) { api.listExploreGroupBans(groupId) }.map { rows -> rows.map { it.withoutNulls() } }

    /**
     * The reason is always sent; the result is the updated group.
     */
    suspend fun banExploreGroupUser(groupId: String, userId: Long, reason: String): Result<ExploreGroup> =
        fetch(R.string.erro_ao_banir_usuario) { api.banExploreGroupUser(groupId, userId, mapOf("reason" to reason)) }

    suspend fun unbanExploreGroupUser(groupId: String, userId: Long): Result<ExploreGroup> =
        fetch(R.string.erro_ao_desbanir_usuario) { api.unbanExploreGroupUser(groupId, userId) }

    suspend fun setAdminTitle(groupId: String, userId: Long, title: String): Result<Unit> =
        execute(R.string.erro_ao_atualizar) { api.setAdminTitle(groupId, userId, mapOf("title" to title)) }

    suspend fun sendSticker(groupId: String, packId: String, stickerId: String, animated: Boolean, stickerUrl: String?): Result<ExploreGroupMessage> =
        fetch(R.string.erro_ao_enviar_mensagem) {
            // stickerUrl is dropped when null, and animated is sent as a Boolean rather than a
            // string.
            api.sendSticker(groupId, mapOf("packId" to packId, "stickerId" to stickerId, "animated" to animated, "stickerUrl" to stickerUrl).withoutNulls())
        }

    suspend fun shareContact(groupId: String, contactUserId: Long): Result<ExploreGroupMessage> =
        fetch(R.string.erro_ao_enviar_mensagem) { api.shareContact(groupId, mapOf("contactUserId" to contactUserId)) }

    suspend fun removeExploreGroupMember(groupId: String, userId: Long): Result<ExploreGroup> =
        fetch(R.string.erro_ao_remover_membro) { api.removeExploreGroupMember(groupId, userId) }

    suspend fun grantExploreGroupModerator(groupId: String, userId: Long): Result<ExploreGroup> =
        fetch(R.string.erro_ao_promover_moderador) { api.grantExploreGroupModerator(groupId, userId) }

    suspend fun revokeExploreGroupModerator(groupId: String, userId: Long): Result<ExploreGroup> =
        fetch(R.string.erro_ao_remover_moderador) { api.revokeExploreGroupModerator(groupId, userId) }

    /** (handle normalizado, disponível). */
    suspend fun checkExploreGroupHandleAvailability(handle: String): Result<Pair<String, Boolean>> =
        fetch(R.string.erro_ao_verificar) { api.checkExploreGroupHandleAvailability(handle) }
            .map { (it["handle"]?.toString() ?: handle) to (it["available"] == true) }

    /**
     * Reading and writing permissions both return GroupPermissionSettings.
     */
    suspend fun getGroupPermissions(groupId: String): Result<GroupPermissionSettings> =
        fetch(R.string.erro_ao_carregar) { api.getGroupPermissions(groupId) }

    suspend fun updateGroupPermissions(groupId: String, settings: GroupPermissionSettings): Result<GroupPermissionSettings> =
        fetch(R.string.erro_ao_atualizar) { api.updateGroupPermissions(groupId, settings) }

    suspend fun getGroupStats(groupId: String): Result<GroupStats> = fetch(R.string.erro_ao_carregar) { api.getGroupStats(groupId) }

    suspend fun getTopMembers(groupId: String): Result<List<TopMember>> = fetch(R.string.erro_ao_carregar_membros) { api.getTopMembers(groupId) }

    suspend fun getAdminLog(groupId: String): Result<List<AdminLogEntry>> = fetch(R.string.erro_ao_carregar) { api.getAdminLog(groupId) }

    /**
     * durationMinutes is sent as a Long in the body, and the reply body is ignored.
     */
    suspend fun muteExploreGroupMember(groupId: String, userId: Long, durationMinutes: Long): Result<Unit> =
        execute(R.string.erro_ao_silenciar_membro) {
            api.muteExploreGroupMember(groupId, userId, mapOf("durationMinutes" to durationMinutes))
        }

    /** The resulting muted flag ("muted" of the answer); durationMinutes 0 unmutes. */
    suspend fun muteExploreGroup(groupId: String, durationMinutes: Long): Result<Boolean> =
        fetch(R.string.erro_ao_alterar_notificacoes) { api.muteExploreGroup(groupId, mapOf("durationMinutes" to durationMinutes)) }
            .map { it["muted"] == true }

    /**
     * Returns the GroupBoost the server answers; a 2xx with an empty body fails through fetch.
     */
    suspend fun boostGroup(groupId: String): Result<GroupBoost> = fetch(R.string.erro_ao_impulsionar_grupo) { api.boostGroup(groupId) }
}
