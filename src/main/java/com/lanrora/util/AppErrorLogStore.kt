/*
 * Persists a bounded queue of client error events as a JSON array string in shared preferences.
 * record merges a repeat of the newest matching event within one minute, or else appends a new
 * truncated event, keeping the last 50. pending reads events from the front as request objects,
 * and remove deletes uploaded ones by id. All three are synchronized on the instance, so their
 * read-modify-write cycles do not interleave.
 */
package com.lanrora.util

import android.content.Context

import androidx.core.content.edit

import com.lanrora.data.model.ClientErrorEventRequest

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.LocalDateTime
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONArray
import org.json.JSONObject

@Singleton
class AppErrorLogStore @Inject constructor(
    @ApplicationContext context: Context
) {
    private val preferences = context.getSharedPreferences("app_error_queue", Context.MODE_PRIVATE)

    @Synchronized
    fun record(
        type: String,
        source: String?,
        message: String?,
        stackTrace: String? = null,
        context: String? = null,
        sync: Boolean = false
    ) {
        val array = readArray()
        val nowMillis = System.currentTimeMillis()
        // The fingerprint uses untruncated fields, and a null source or message becomes empty, so
        // null and empty match each other.
        val fingerprint = listOf(type, source.orEmpty(), message.orEmpty()).joinToString("|")
        // Repeats of the latest matching event within the dedupe window only bump its counter.
        for (index in array.length() - 1 downTo 0) {
            val existing = array.optJSONObject(index) ?: continue
            if (existing.optString("fingerprint") != fingerprint) continue
            if (nowMillis - existing.optLong("recordedAtMillis") <= DEDUPE_WINDOW_MS) {
                existing.put("occurrences", existing.optInt("occurrences", 1) + 1)
                existing.put("recordedAtMillis", nowMillis)
                // With sync true the write commits synchronously, and otherwise it is applied
                // asynchronously.
                preferences.edit(commit = sync) {
                    putString(KEY_EVENTS, array.toString())
                }
                return
            }
            // Only the most recent event with this fingerprint is checked, so if it is older than
            // the window a fresh event is appended and the search goes no further back.
            break
        }
        // Each field is cut to a fixed length, and recordedAtMillis drives the dedupe window,
        // while occurredAt is local time without a zone.
        val event = JSONObject()
            .put("eventId", UUID.randomUUID().toString())
            .put("type", type.take(40))
            .put("source", source?.take(180))
            .put("message", message?.take(1000))
            .put("stackTrace", stackTrace?.take(8000))
            .put("context", context?.take(2000))
            .put("occurredAt", LocalDateTime.now().toString())
            .put("fingerprint", fingerprint.take(1400))
            .put("recordedAtMillis", nowMillis)
            .put("occurrences", 1)
        array.put(event)

        val updated = JSONArray()
        // Keeps only the newest MAX_EVENTS entries, so with 51 entries the copy starts at index 1
        // and drops the oldest.
        for (index in (array.length() - MAX_EVENTS).coerceAtLeast(0) until array.length()) {
            updated.put(array.getJSONObject(index))
        }
        preferences.edit(commit = sync) {
            putString(KEY_EVENTS, updated.toString())
        }
    }

    @Synchronized
    fun pending(limit: Int = 20): List<ClientErrorEventRequest> {
        val array = readArray()
        return buildList {
            // Takes up to limit entries from the front, oldest first, and a non-object entry is
            // skipped but still counts toward the limit.
            for (index in 0 until minOf(array.length(), limit)) {
                val item = array.optJSONObject(index) ?: continue
                add(
                    ClientErrorEventRequest(
                        eventId = item.optString("eventId"),
                        type = item.optString("type"),
                        source = item.optNullableString("source"),
                        message = item.optNullableString("message"),
                        stackTrace = item.optNullableString("stackTrace"),
                        context = item.optNullableString("context")
                            .withOccurrences(item.optInt("occurrences", 1)),
                        occurredAt = item.optString("occurredAt", LocalDateTime.now().toString())
                    )
                )
            }
        }
    }

    @Synchronized
    fun remove(eventIds: Set<String>) {
        if (eventIds.isEmpty()) return
        val array = readArray()
        val remaining = JSONArray()
        for (index in 0 until array.length()) {
            val item = array.optJSONObject(index) ?: continue
            if (item.optString("eventId") !in eventIds) remaining.put(item)
        }
        // Always applies asynchronously, unlike the optional synchronous write in record.
        preferences.edit { putString(KEY_EVENTS, remaining.toString()) }
    }

    /**
     * Corrupt or missing stored JSON reads as an empty queue, so the next write replaces it.
     */
    private fun readArray(): JSONArray = runCatching {
        JSONArray(preferences.getString(KEY_EVENTS, "[]") ?: "[]")
    }.getOrDefault(JSONArray())

    private fun JSONObject.optNullableString(name: String): String? {
        if (!has(name) || isNull(name)) return null
        val value = optString(name)
        // Blank values and the literal text null both become null.
        return value.takeUnless { it.isBlank() || it == "null" }
    }

    private fun String?.withOccurrences(count: Int): String? {
        // The count is appended to context, so three occurrences with context x give "x;
        // repeticoes=3", and a blank context gives only the marker.
        if (count <= 1) return this
        val duplicateMarker = "repeticoes=$count"
        return if (isNullOrBlank()) duplicateMarker else "$this; $duplicateMarker"
    }

    companion object {
        private const val DEDUPE_WINDOW_MS = 60_000L
        private const val KEY_EVENTS = "events"
        private const val MAX_EVENTS = 50
    }
}
