/*
 * Wraps the couple-profile endpoints of LanroRaApi in suspend functions that return Result,
 * turning error bodies and exceptions into readable messages. Most mutating calls go through
 * request, which stores the returned CoupleProfileState as the cached state and bumps the revision
 * counter. Observers of revision can reload after any such change. getState and
 * getIndividualPreferences serve their caches for up to 15 seconds unless forced. The photo and
 * video uploads read from a content Uri and build multipart parts; the video is streamed, with an
 * optional JPEG cover and a duration taken on the device.
 */
package com.lanrora.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.CoupleLikesYouResponse
import com.lanrora.data.model.CoupleMediaPermissionRequest
import com.lanrora.data.model.CouplePhotoCommentRequest
import com.lanrora.data.model.CouplePreferenceRequest
import com.lanrora.data.model.CoupleProfileState
import com.lanrora.data.model.CoupleVisibilityRequest
import com.lanrora.data.model.CreateCoupleProfileRequest
import com.lanrora.data.model.DirectCoupleMessageRequest
import com.lanrora.data.model.IndividualCouplePreference
import com.lanrora.data.model.IndividualCouplePreferenceRequest
import com.lanrora.data.model.ProfileDiscoveryCard
import com.lanrora.data.model.UpdateCoupleProfileRequest
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import org.json.JSONObject
import retrofit2.Response

/**
 * A single instance holds both caches and the revision counter, so every caller shares the same
 * cached state.
 */
@Singleton
class CoupleProfileRepository @Inject constructor(
        private val api: LanroRaApi,
        @ApplicationContext internal val context: Context
) {
    /**
     * Counts successful mutations of either the couple state or the individual preferences. Plain
     * reads and invalidateCache never change it, so only writes that succeeded signal observers.
     */
    private val _revision = MutableStateFlow(0)
    val revision: StateFlow<Int> = _revision.asStateFlow()

    // Cache do estado principal do dois a dois
    @Volatile private var cachedState: CoupleProfileState? = null
    /**
     * Wall-clock time of the last cache fill. Zero together with a null cachedState means nothing
     * is cached.
     */
    @Volatile private var cachedStateAtMs = 0L
    /**
     * Shared by both caches: an entry filled at t is reused until t + 15,000 ms.
     */
    private val cacheTtlMs = 15_000L

    /**
     * Runs one call and maps it to a Result. A successful response with a non-null body succeeds;
     * when mutates is true, that body also replaces the cache and bumps revision. A null body on a
     * 2xx response counts as a failure. Any exception becomes a failure carrying its message, or
     * the fallback if the message is null or blank.
     */
    private suspend fun request(
        fallback: String,
        mutates: Boolean = true,
        call: suspend () -> Response<CoupleProfileState>
    ): Result<CoupleProfileState> =
            try {
                val response = call()
                val body = response.body()

                // Both checks are needed because Retrofit can return a successful response whose
                // body is null.
                if (response.isSuccessful && body != null) {
                    if (mutates) {
                        cachedState = body
                        cachedStateAtMs = System.currentTimeMillis()
                        // Bumped after the cache is written, so a collector reacting to the new
                        // revision that calls getState sees the fresh state.
                        _revision.value += 1
                    }

                    Result.success(body)
                } else {
                    Result.failure(Exception(readableError(response.errorBody()?.string(), fallback)))
                }
            } catch (error: Exception) {
                Result.failure(Exception(error.message.takeUnless { it.isNullOrBlank() } ?: fallback))
            }

    /**
     * Pulls a message from a JSON error body, trying the keys message, then detail, then error. A
     * null or empty body makes JSONObject throw, which runCatching turns into null. The same
     * happens for non-JSON text or a body with none of the keys, so the fallback is returned. For
     * example, {"detail":"x"} gives "x".
     */
    private fun readableError(rawBody: String?, fallback: String): String {
        return runCatching {
            val json = JSONObject(rawBody.orEmpty())

            // optString returns an empty string for a missing key, so takeIf moves the lookup on
            // to the next key.
            json.optString("message").takeIf { it.isNotBlank() }
                    ?: json.optString("detail").takeIf { it.isNotBlank() }
                    ?: json.optString("error").takeIf { it.isNotBlank() }
        }
                .getOrNull()
                ?.takeIf { it.isNotBlank() }
                ?: fallback
    }

    /**
     * Returns the cached state if it is younger than the TTL and no refresh is forced. Otherwise
     * it fetches from the API. A fetched state is cached without bumping revision, so a read never
     * triggers observers that might read again.
     */
    suspend fun getState(forceRefresh: Boolean = false): Result<CoupleProfileState> {
        val cached = cachedState
        val now = System.currentTimeMillis()

        // Example: a state cached at 10,000 ms and read at 24,999 ms is reused; read at 25,000 ms,
        // it is fetched again.
        if (!forceRefresh && cached != null && now - cachedStateAtMs < cacheTtlMs) {
            return Result.success(cached)
        }

        // mutates = false only skips the revision bump; onSuccess below still refreshes the cache.
        return request(AppStrings.get(R.string.nao_foi_possivel_carregar_o_dois_a_dois), mutates = false) {
            api.getCoupleProfileState()
        }.onSuccess {
            cachedState = it
            cachedStateAtMs = System.currentTimeMillis()
        }
    }

    // Limpa o cache para forçar uma próxima leitura da API
    fun invalidateCache() {
        cachedState = null
        cachedStateAtMs = 0L
        cachedIndPrefs = null
        cachedIndPrefsAtMs = 0L
    }

    /**
     * Names are trimmed before sending; bondType is passed as given. On success, the state the
     * server returns becomes the cache.
     */
    suspend fun create(displayName: String, partnerUsername: String, bondType: String) =
            request(AppStrings.get(R.string.nao_foi_possivel_enviar_o_convite)) {
                api.createCoupleProfile(
                        CreateCoupleProfileRequest(
                                displayName = displayName.trim(),
                                partnerUsername = partnerUsername.trim(),
                                bondType = bondType
                        )
                )
            }

    suspend fun accept(invitationId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_aceitar_o_convite)) {
                api.acceptCoupleProfileInvitation(invitationId)
            }

    suspend fun decline(invitationId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_recusar_o_convite)) {
                api.declineCoupleProfileInvitation(invitationId)
            }

    suspend fun revoke(invitationId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_cancelar_o_convite)) {
                api.revokeCoupleProfileInvitation(invitationId)
            }

    suspend fun proposePreferences(
            coupleProfileId: Long,
            preferences: CouplePreferenceRequest
    ) =
            request(AppStrings.get(R.string.nao_foi_possivel_enviar_as_preferencias_para_aprovacao)) {
                api.proposeCouplePreferences(coupleProfileId, preferences)
            }

    suspend fun approvePreferences(proposalId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_aprovar_as_preferencias)) {
                api.approveCouplePreferences(proposalId)
            }

    suspend fun rejectPreferences(proposalId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_recusar_as_preferencias)) {
                api.rejectCouplePreferences(proposalId)
            }

    suspend fun setMainPhoto(coupleProfileId: Long, photoId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_definir_a_foto_principal)) {
                api.setMainCouplePhoto(coupleProfileId, photoId)
            }

    suspend fun deletePhoto(coupleProfileId: Long, photoId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_apagar_a_foto)) {
                api.deleteCouplePhoto(coupleProfileId, photoId)
            }

    suspend fun updateVisibility(coupleProfileId: Long, visibility: String) =
            request(AppStrings.get(R.string.nao_foi_possivel_alterar_quem_pode_ver_voces)) {
                api.updateCoupleVisibility(
                        coupleProfileId,
                        CoupleVisibilityRequest(visibility)
                )
            }

    suspend fun updateRequireBothVotes(coupleProfileId: Long, value: Boolean) =
            request(AppStrings.get(R.string.nao_foi_possivel_atualizar_a_regra_de_curtidas)) {
                api.updateCoupleRequireBothVotes(coupleProfileId, value)
            }

    suspend fun update(coupleProfileId: Long, displayName: String, bio: String?) =
            request(AppStrings.get(R.string.nao_foi_possivel_atualizar_o_dois_a_dois)) {
                api.updateCoupleProfile(
                        coupleProfileId,
                        UpdateCoupleProfileRequest(displayName.trim(), bio?.trim())
                )
            }

    suspend fun pause(coupleProfileId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_pausar_o_dois_a_dois)) {
                api.pauseCoupleProfile(coupleProfileId)
            }

    suspend fun resume(coupleProfileId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_retomar_o_dois_a_dois)) {
                api.resumeCoupleProfile(coupleProfileId)
            }

    suspend fun leave(coupleProfileId: Long) =
            request(AppStrings.get(R.string.nao_foi_possivel_encerrar_o_dois_a_dois)) {
                api.leaveCoupleProfile(coupleProfileId)
            }

    /**
     * Reads the whole image into memory, rejects it above 10 MiB and sends it as the multipart
     * part "file". The server's new state is cached through request.
     */
    suspend fun uploadPhoto(
            coupleProfileId: Long,
            uri: Uri,
            photoType: String = "JOINT"
    ): Result<CoupleProfileState> {
        return try {
            val resolver = context.contentResolver
            // A null stream from the resolver, for example for a Uri it cannot open, returns the
            // read-error message at once.
            val bytes =
                    resolver.openInputStream(uri)?.use { it.readBytes() }
                            ?: return Result.failure(Exception(AppStrings.get(R.string.nao_foi_possivel_ler_a_foto)))

            // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. It is checked only after the bytes
            // are read.
            if (bytes.size > 10 * 1024 * 1024) {
                return Result.failure(Exception(AppStrings.get(R.string.a_foto_deve_ter_no_maximo_10_mb)))
            }

            val mimeType = resolver.getType(uri)?.takeIf { it.startsWith("image/") } ?: "image/jpeg"

            // Only the file name depends on this. For another image type such as image/gif, the
            // name ends in .jpg while the part keeps image/gif as its media type.
            val extension =
                    when (mimeType) {
                        "image/png" -> "png"
                        "image/webp" -> "webp"
                        else -> "jpg"
                    }

            val filePart =
                    MultipartBody.Part.createFormData(
                            name = "file",
                            filename = "perfil-a-dois.$extension",
                            body = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
                    )

            // request catches its own errors. The outer catch therefore handles failures while
            // reading the Uri and building the part.
            request(AppStrings.get(R.string.nao_foi_possivel_enviar_a_foto_2)) {
                api.uploadCouplePhoto(
                        coupleProfileId,
                        filePart,
                        photoType
                )
            }
        } catch (error: Exception) {
            Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_enviar_a_foto)))
        }
    }

    /**
     * Does not use the cache. A successful response with a null body gives an empty list, and an
     * error response gives a fixed message without reading the error body.
     */
    suspend fun directory(): Result<List<ProfileDiscoveryCard>> =
            try {
                val response = api.getCoupleDirectory()

                if (response.isSuccessful) {
                    Result.success(response.body().orEmpty())
                } else {
                    Result.failure(Exception(AppStrings.get(R.string.nao_foi_possivel_carregar_as_duplas_2)))
                }
            } catch (error: Exception) {
                Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_carregar_as_duplas)))
            }

    // Postar comentário em uma foto da dupla
    suspend fun commentCouplePhoto(coupleProfileId: Long, photoKey: String, text: String): Result<Unit> = try {
        val response = api.createCouplePhotoComment(
            CouplePhotoCommentRequest(coupleProfileId, photoKey, text)
        )
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.nao_foi_possivel_comentar_2))))
    } catch (error: Exception) {
        Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_comentar)))
    }

    /**
     * Not cached and does not touch revision. A 2xx response with a null body fails with the
     * readable error, which here falls back to a fixed text.
     */
    suspend fun getCoupleLikesYou(coupleProfileId: Long): Result<CoupleLikesYouResponse> {
    return try {
        val response = api.getCoupleLikesYou(coupleProfileId)
        val body = response.body()

        if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            Result.failure(
                Exception(
                    readableError(
                        response.errorBody()?.string(),
                        "Não foi possível carregar quem curtiu a dupla."
                    )
                )
            )
        }
    } catch (error: Exception) {
        Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_carregar_o_dois_a_dois)))
    }
    }

    // Mensagem direta para a dupla
    suspend fun sendMessageToCouple(coupleProfileId: Long, text: String): Result<Unit> = try {
        val response = api.sendDirectMessageToCouple(
            DirectCoupleMessageRequest(coupleProfileId, text)
        )
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.nao_foi_possivel_enviar_a_mensagem_2))))
    } catch (error: Exception) {
        Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_enviar_a_mensagem)))
    }

    // Denunciar a dupla
    suspend fun report(
        coupleProfileId: Long,
        reason: String,
        description: String? = null,
        targetMemberUserId: Long? = null
    ): Result<String> = try {
        // description is included only when it has non-whitespace text, and then trimmed.
        // targetMemberUserId is sent as its decimal string. reason is always included as given.
        val body = buildMap {
            put("reason", reason)
            if (!description.isNullOrBlank()) put("description", description.trim())
            targetMemberUserId?.let { put("targetMemberUserId", it.toString()) }
        }
        val response = api.reportCoupleProfile(coupleProfileId, body)
        if (response.isSuccessful) Result.success(response.body()?.get("message") ?: AppStrings.get(R.string.denuncia_enviada))
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.nao_foi_possivel_enviar_a_denuncia))))
    } catch (error: Exception) {
        // The caught exception is returned unchanged, without a fallback message.
        Result.failure(error)
    }

    /**
     * A null body on success gives an empty list. Errors give a fixed message.
     */
    suspend fun mediaPermissionRequests(coupleProfileId: Long): Result<List<CoupleMediaPermissionRequest>> = try {
        val response = api.getCoupleMediaPermissionRequests(coupleProfileId)
        if (response.isSuccessful) Result.success(response.body().orEmpty())
        else Result.failure(Exception(AppStrings.get(R.string.nao_foi_possivel_carregar_os_pedidos_2)))
    } catch (error: Exception) {
        Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_carregar_os_pedidos)))
    }

    suspend fun requestMediaPermission(coupleProfileId: Long): Result<String> = try {
        val response = api.requestCoupleMediaPermission(coupleProfileId)
        // Succeeds with an empty string when the body or its "message" key is missing.
        if (response.isSuccessful) Result.success(response.body()?.get("message") ?: "")
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.nao_foi_possivel_pedir_permissao_2))))
    } catch (error: Exception) {
        Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_pedir_permissao)))
    }

    /**
     * approve chooses between granting and refusing. The Result carries the server's "status"
     * value, or an empty string.
     */
    suspend fun decideMediaPermission(coupleProfileId: Long, permissionId: Long, approve: Boolean): Result<String> = try {
        val response = api.decideCoupleMediaPermission(coupleProfileId, permissionId, approve)
        if (response.isSuccessful) Result.success(response.body()?.get("status") ?: "")
        else Result.failure(Exception(AppStrings.get(R.string.nao_foi_possivel_responder_ao_pedido_2)))
    } catch (error: Exception) {
        Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_responder_ao_pedido)))
    }

    // Vídeo do perfil da dupla. Envia o arquivo + capa extraída localmente.
    suspend fun uploadVideo(
            coupleProfileId: Long,
            uri: Uri,
            onProgress: ((Int) -> Unit)? = null
    ): Result<CoupleProfileState> {
        return try {
            // Tamanho do arquivo — os bytes vão em streaming, não inteiros em memória.
            val size =
                    context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
                            ?: -1L
            // The limit is 60 × 1024 × 1024 = 62,914,560 bytes. A size of -1, when no descriptor
            // is available, passes this check.
            if (size > 60L * 1024L * 1024L) {
                return Result.failure(Exception(AppStrings.get(R.string.o_video_deve_ter_no_maximo_60_mb)))
            }

            // Corpo em streaming: envia direto do Uri/streams com progresso real por porcentagem.
            val videoBody = corpoDoVideo(uri, size, onProgress)
            val filePart =
                    MultipartBody.Part.createFormData(
                            name = "file",
                            filename = "perfil-a-dois.mp4",
                            body = videoBody
                    )

            // Extrai duração + capa do primeiro quadro.
            val retriever = MediaMetadataRetriever()
            var durationSeconds: Int? = null
            var thumbPart: MultipartBody.Part? = null
            try {
                // Reads the Uri separately from the upload stream. A failure here only leaves the
                // cover and duration as null.
                retriever.setDataSource(context, uri)
                // METADATA_KEY_DURATION is in milliseconds. Integer division truncates, so 12,999
                // ms becomes 12 seconds.
                durationSeconds =
                        retriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                ?.toLongOrNull()
                                ?.let { (it / 1000).toInt() }
                // Time 0 µs asks for a frame at the start of the video. A null frame just means no
                // cover part.
                val frame = retriever.getFrameAtTime(0)
                if (frame != null) {
                    val baos = ByteArrayOutputStream()
                    // Compresses to JPEG at quality 88 into memory. The cover is sent as a byte
                    // array, not streamed.
                    frame.compress(Bitmap.CompressFormat.JPEG, 88, baos)
                    val thumbBytes = baos.toByteArray()
                    thumbPart =
                            MultipartBody.Part.createFormData(
                                    name = "thumbnail",
                                    filename = "capa.jpg",
                                    body = thumbBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
                            )
                }
            } catch (_: Exception) {
                // Sem metadados/capa: ela é opcional no upload.
            } finally {
                // Always released, even after a failure. runCatching keeps a release error from
                // replacing the result.
                runCatching { retriever.release() }
            }

            // thumbPart and durationSeconds may be null here; they are passed as they stand.
            request(AppStrings.get(R.string.nao_foi_possivel_enviar_o_video_2)) {
                api.uploadCoupleVideo(coupleProfileId, filePart, thumbPart, durationSeconds)
            }
        } catch (error: Exception) {
            Result.failure(Exception(AppErrors.message(error, R.string.nao_foi_possivel_enviar_o_video)))
        }
    }

    /**
     * Separate cache for the user's own couple preferences. It shares cacheTtlMs and the revision
     * counter with the couple state.
     */
    @Volatile private var cachedIndPrefs: IndividualCouplePreference? = null
    @Volatile private var cachedIndPrefsAtMs = 0L

    /**
     * Same flow as request, but for IndividualCouplePreference. A successful mutating call
     * replaces cachedIndPrefs and bumps the shared revision.
     */
    private suspend fun individualRequest(
            fallback: String,
            mutates: Boolean = true,
            call: suspend () -> Response<IndividualCouplePreference>
    ): Result<IndividualCouplePreference> =
            try {
                val response = call()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    if (mutates) {
                        cachedIndPrefs = body
                        cachedIndPrefsAtMs = System.currentTimeMillis()
                        _revision.value += 1
                    }
                    Result.success(body)
                } else {
                    Result.failure(Exception(readableError(response.errorBody()?.string(), fallback)))
                }
            } catch (error: Exception) {
                Result.failure(Exception(error.message.takeUnless { it.isNullOrBlank() } ?: fallback))
            }

    /**
     * Same TTL rule as getState. A fetched value is cached without bumping revision.
     */
    suspend fun getIndividualPreferences(forceRefresh: Boolean = false): Result<IndividualCouplePreference> {
        val cached = cachedIndPrefs
        val now = System.currentTimeMillis()
        if (!forceRefresh && cached != null && now - cachedIndPrefsAtMs < cacheTtlMs) {
            return Result.success(cached)
        }
        return individualRequest(AppStrings.get(R.string.nao_foi_possivel_carregar_sua_preferencia), mutates = false) { api.getIndividualCouplePreferences() }.onSuccess {
            cachedIndPrefs = it
            cachedIndPrefsAtMs = System.currentTimeMillis()
        }
    }

    /**
     * On success, the preferences the server returns replace the cache and bump revision.
     */
    suspend fun updateIndividualPreferences(
            preferences: IndividualCouplePreferenceRequest
    ) = individualRequest(AppStrings.get(R.string.nao_foi_possivel_atualizar_sua_preferencia)) { api.updateIndividualCouplePreferences(preferences) }

    // Envia o vídeo por streaming (OkHttp conduz a leitura do ContentResolver sem estourar heap),
    // emitindo o progresso real (0..100) conforme os bytes são enviados.
    private fun corpoDoVideo(
            uri: Uri,
            tamanho: Long,
            onProgress: ((Int) -> Unit)?
    ): RequestBody {
        // contentLength returns the size given, so OkHttp treats -1 as an unknown length. The
        // media type is looked up from the resolver each time it is asked, and defaults to
        // video/mp4.
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                val mime = context.contentResolver.getType(uri)?.takeIf { it.startsWith("video/") }
                return (mime ?: "video/mp4").toMediaTypeOrNull()
            }
            override fun contentLength(): Long = tamanho
            /**
             * Each call opens a new stream, so a body written a second time starts again from byte
             * 0 and reports progress again.
             */
            override fun writeTo(sink: BufferedSink) {
                var enviado = 0L
                context.contentResolver.openInputStream(uri)?.use { input ->
                    val buffer = ByteArray(64 * 1024)
                    // Starts at -1 so the first computed percentage is always reported.
                    var ultimo = -1
                    while (true) {
                        val leitura = input.read(buffer)
                        if (leitura == -1) break
                        sink.write(buffer, 0, leitura)
                        enviado += leitura
                        // Progress is reported only when the size is known and positive; otherwise
                        // onProgress is never called.
                        if (tamanho > 0L) {
                            // Example: for a 1,000,000-byte file, the first 65,536-byte chunk
                            // gives 6,553,600 / 1,000,000 = 6. coerceIn keeps the value within
                            // 0..100 if the stream yields more bytes than reported.
                            val pct = ((enviado * 100) / tamanho).toInt().coerceIn(0, 100)
                            // Reporting only changes limits the callbacks to at most 101. They run
                            // inside writeTo, on whichever thread writes the body.
                            if (pct != ultimo) {
                                ultimo = pct
                                onProgress?.invoke(pct)
                            }
                        }
                    }
                }
            }
        }
    }
}
