/*
 * Turns each event, venue, comment, RSVP, report and direct-message call on LanroRaApi into a
 * Kotlin Result, so callers handle outcomes as values rather than raw HTTP responses. Each method
 * makes one API call. A 2xx response with a non-null body becomes a success; for Unit results the
 * status code alone decides. Any other response becomes a failure whose message readableError
 * takes from the error body or from a localized fallback. Exceptions thrown during the call are
 * caught and returned as failures. The only state is the injected api, so methods need no
 * particular call order.
 */
package com.lanrora.data.repository

import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.CreateEventBody
import com.lanrora.data.model.DirectMessageRequest
import com.lanrora.data.model.EventAttendee
import com.lanrora.data.model.EventCommentItem
import com.lanrora.data.model.EventItem
import com.lanrora.data.model.ExploreEventsResponse
import com.lanrora.data.model.UpdateEventBody
import com.lanrora.data.model.VenuePlace
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance for the whole graph; it holds no mutable state, so concurrent callers do not
 * interfere.
 */
@Singleton
class EventRepository @Inject constructor(
    private val api: LanroRaApi,
) {
    /**
     * Each nullable filter is passed to the API unchanged, and limitPerCategory defaults to 30
     * when omitted. This method wraps both kinds of failure in AppMessageException, while most
     * other methods here use plain Exception.
     */
    suspend fun exploreEvents(
        lat: Double,
        lng: Double,
        radiusKm: Double? = null,
        category: String? = null,
        day: String? = null,
        limitPerCategory: Int? = 30,
        scope: String? = null,
        liveOnly: Boolean? = null,
    ): Result<ExploreEventsResponse> {
        return try {
            val response = api.exploreEvents(lat, lng, radiusKm, category, day, limitPerCategory, scope, liveOnly)
            val body = response.body()
            // A 2xx response with a null body also takes the failure branch; errorBody is then
            // usually absent, so the message falls back to the localized string.
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(AppMessageException(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
            }
        } catch (e: Exception) {
            // The caught exception is turned into text by AppErrors.message with the same fallback
            // resource, so the original exception object is not passed on.
            Result.failure(AppMessageException(AppErrors.message(e, R.string.erro_ao_carregar_eventos)))
        }
    }

    /**
     * HTTP errors get a readable message, but a thrown exception, such as a network error, is
     * returned as-is with its own message.
     */
    suspend fun getEvent(eventId: String): Result<EventItem> {
        return try {
            val response = api.getEvent(eventId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Unwraps the list from the response's items field. A thrown exception is replaced by a new
     * Exception that carries only the message from AppErrors, without the original as its cause.
     */
    suspend fun myEvents(): Result<List<EventItem>> {
        return try {
            val response = api.myEvents()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body.items)
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
            }
        } catch (e: Exception) {
            Result.failure(Exception(AppErrors.message(e, R.string.erro_ao_carregar_eventos)))
        }
    }

    suspend fun reverseVenue(lat: Double, lng: Double): Result<VenuePlace?> {
        return try {
            val response = api.reverseMomentVenue(lat, lng)
            // 204 is checked before isSuccessful because it is also a 2xx code. It yields
            // success(null), meaning no venue for these coordinates.
            when {
                response.code() == 204 -> Result.success(null)
                // Other 2xx codes return the body directly, which may still be null, so callers
                // must handle null on success either way.
                response.isSuccessful -> Result.success(response.body())
                else -> Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_identificar_local))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * lat and lng may be null and are forwarded unchanged.
     */
    suspend fun searchVenues(query: String, lat: Double?, lng: Double?): Result<List<VenuePlace>> {
        return try {
            val response = api.searchMomentVenues(query, lat, lng)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_buscar_locais))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createEvent(body: CreateEventBody): Result<EventItem> {
        return try {
            val response = api.createEvent(body)
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                Result.success(responseBody)
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_criar_evento))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Reuses the create-event fallback message for failures.
     */
    suspend fun updateEvent(eventId: String, body: UpdateEventBody): Result<EventItem> {
        return try {
            val response = api.updateEvent(eventId, body)
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                Result.success(responseBody)
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_criar_evento))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun rsvpEvent(eventId: String, status: String, openToChat: Boolean? = null): Result<EventItem> {
        return try {
            // The map type is Any because status is a String and openToChat a Boolean.
            val payload = mutableMapOf<String, Any>("status" to status)
            // openToChat is added only when given. For example, rsvpEvent(id, s) sends just
            // {"status": s}, while rsvpEvent(id, s, false) also sends "openToChat": false.
            if (openToChat != null) payload["openToChat"] = openToChat
            val response = api.rsvpEvent(eventId, payload)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_confirmar_presenca))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Uses the same fallback message as RSVP failures.
     */
    suspend fun checkinEvent(eventId: String): Result<EventItem> {
        return try {
            val response = api.checkinEvent(eventId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_confirmar_presenca))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun sendDirectMessage(toUserId: Long, text: String): Result<Unit> {
        return try {
            val response = api.sendDirectMessage(DirectMessageRequest(toUserId = toUserId, text = text))
            // The response body is never read; any 2xx status counts as sent.
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_enviar_mensagem))))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * An expression-bodied try: the value of the try or catch block is the function's result, so
     * it behaves like the block-bodied methods above.
     */
    suspend fun finishEvent(eventId: String): Result<EventItem> = try {
        val response = api.finishEvent(eventId)
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Only the status code is checked. Unlike finishEvent and reopenEvent, no updated EventItem
     * comes back, so callers must refresh the event themselves.
     */
    suspend fun cancelEvent(eventId: String): Result<Unit> = try {
        val response = api.cancelEvent(eventId)
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun reopenEvent(eventId: String): Result<EventItem> = try {
        val response = api.reopenEvent(eventId)
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Like cancelEvent, it reports success from the status code alone.
     */
    suspend fun deleteEvent(eventId: String): Result<Unit> = try {
        val response = api.deleteEvent(eventId)
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Denuncia um participante do evento (POST users/{userId}/report). */
    suspend fun reportUser(userId: Long, reason: String): Result<Unit> = try {
        // The reason is sent as a single-key JSON object.
        val response = api.reportUser(userId, mapOf("reason" to reason))
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_denunciar_usuario))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * This method does not read the error body, so an HTTP failure always carries the generic
     * fallback text, never a server message.
     */
    suspend fun getEventComments(eventId: String): Result<List<EventCommentItem>> = try {
        val response = api.getEventComments(eventId)
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(Exception(AppStrings.get(R.string.erro_ao_carregar_eventos)))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Returns the attendee list as given, with no filtering or sorting here.
     */
    suspend fun getEventAttendees(eventId: String): Result<List<EventAttendee>> = try {
        val response = api.getEventAttendees(eventId)
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Returns the comment as the server sends it after the like.
     */
    suspend fun likeEventComment(eventId: String, commentId: String): Result<EventCommentItem> = try {
        val response = api.likeEventComment(eventId, commentId)
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_comentar_evento))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Returns Unit: no comment body is read, unlike likeEventComment.
     */
    suspend fun unlikeEventComment(eventId: String, commentId: String): Result<Unit> = try {
        val response = api.unlikeEventComment(eventId, commentId)
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_comentar_evento))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Same single-key reason payload as reportUser.
     */
    suspend fun reportEvent(eventId: String, reason: String): Result<Unit> = try {
        val response = api.reportEvent(eventId, mapOf("reason" to reason))
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_carregar_eventos))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * The reason is sent under the same key as the other report calls.
     */
    suspend fun reportEventComment(eventId: String, commentId: String, reason: String): Result<Unit> = try {
        val response = api.reportEventComment(eventId, commentId, mapOf("reason" to reason))
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_comentar_evento))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun commentEvent(eventId: String, content: String, parentId: String? = null): Result<EventCommentItem> = try {
        // The map is inferred as String to String, so only text values can be added.
        val payload = mutableMapOf("content" to content)
        // parentId is included only when non-null. A call without it sends just {"content": …}.
        if (parentId != null) payload["parentId"] = parentId
        val response = api.commentEvent(eventId, payload)
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_comentar_evento))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Only the status code decides success; the response body is not read.
     */
    suspend fun deleteEventComment(eventId: String, commentId: String): Result<Unit> = try {
        val response = api.deleteEventComment(eventId, commentId)
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception(readableError(response.errorBody()?.string(), AppStrings.get(R.string.erro_ao_comentar_evento))))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Corpo de erro em JSON ({@code message} ou {@code error}) para a UI mostrar texto útil. */
    private fun readableError(rawBody: String?, fallback: String): String {
        // Null, empty or whitespace-only bodies skip parsing and return the fallback at once.
        if (rawBody.isNullOrBlank()) return fallback
        return try {
            val o = JSONObject(rawBody)
            // optString returns an empty string for a missing key, so the chain tries message,
            // then error, then the fallback. For example, {"message":"","error":"E"} gives "E",
            // and {"code":1} gives the fallback.
            o.optString("message").ifBlank { o.optString("error") }.ifBlank { fallback }
        } catch (_: Exception) {
            // A body that is not a JSON object makes the JSONObject constructor throw, for example
            // plain text or a JSON array. In that case the raw text itself is shown, cut to its
            // first 220 characters.
            rawBody.take(220).ifBlank { fallback }
        }
    }
}
