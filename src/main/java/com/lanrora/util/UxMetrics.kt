/*
 * Keeps a queue of UX timing events in SharedPreferences and hands them out for sending. Events
 * cover time on screen, time to first action, task duration, learnability attempts and
 * first-impression answers. Each event is a JSON object, and the queue holds at most MAX_EVENTS of
 * them. The in-memory screen state and task start times are shared by all the public methods,
 * which are synchronized on the object. That keeps record's read-modify-write of the stored array
 * from interleaving. initialize must run first; until then every call does nothing, and pending
 * returns an empty list. The expected cycle is: events get recorded, pending reads a batch, and
 * remove deletes the ids that were sent.
 */
package com.lanrora.util

import android.content.Context
import android.os.SystemClock
import androidx.core.content.edit
import com.lanrora.data.model.ProductAnalyticsEventRequest
import java.time.LocalDateTime
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

object UxMetrics {
    private const val PREFS = "ux_metrics"
    private const val EVENTS = "events"
    /**
     * When the queue is full, record drops the oldest entries first to make room for each new one.
     */
    private const val MAX_EVENTS = 200

    private lateinit var appContext: Context
    /**
     * Volatile so that calls on other threads see the flag. The flag guards every access to the
     * lateinit appContext.
     */
    @Volatile
    private var initialized = false
    private var currentScreen: String? = null
    /**
     * Zero means no screen is open, and closeCurrentScreen then skips the time_on_screen event.
     */
    private var currentStartedAtMs: Long = 0L
    /**
     * Holds the routes whose first action has already been logged during the current visit.
     */
    private val firstActionRecorded = mutableSetOf<String>()
    /**
     * Keyed by task name. Starting the same task again overwrites its earlier start time.
     */
    private val taskStarts = mutableMapOf<String, Long>()

    fun initialize(context: Context) {
        appContext = context.applicationContext
        initialized = true
    }

    @Synchronized
    fun screenOpened(route: String) {
        if (!initialized || route.isBlank()) return
        val now = SystemClock.elapsedRealtime()
        // Closes the previous screen first so that its time_on_screen is logged with reason
        // "navigation". Reopening the same route also closes it and restarts its clock.
        closeCurrentScreen(now, reason = "navigation")
        currentScreen = route
        currentStartedAtMs = now
        // Clearing the route here lets each new visit log its own first action.
        firstActionRecorded.remove(route)
        record("screen_opened", route, now)
    }

    @Synchronized
    fun appBackgrounded() {
        if (!initialized) return
        closeCurrentScreen(SystemClock.elapsedRealtime(), reason = "background")
    }

    @Synchronized
    fun firstAction(route: String) {
        // Actions for a route that is not the one currently shown are dropped.
        if (!initialized || route.isBlank() || currentScreen != route) return
        // add returns false for a route already in the set, so only the first call per visit logs.
        // For example, a screen opened at 1000 with an action at 3500 gives durationMs 2500.
        if (!firstActionRecorded.add(route)) return
        val now = SystemClock.elapsedRealtime()
        record("time_to_first_action", route, now, mapOf("durationMs" to now - currentStartedAtMs))
    }

    @Synchronized
    fun fiveSecondMarker(route: String) {
        if (!initialized || route.isBlank() || currentScreen != route) return
        record("five_second_marker", route, SystemClock.elapsedRealtime())
    }

    @Synchronized
    fun understandingCaptured(route: String, durationMs: Long, understood: Boolean) {
        if (!initialized || route.isBlank()) return
        record(
            name = "time_to_understand",
            screen = route,
            now = SystemClock.elapsedRealtime(),
            attributes = mapOf("durationMs" to durationMs.coerceAtLeast(0), "understood" to understood)
        )
    }

    @Synchronized
    fun firstImpressionCaptured(route: String, understood: Boolean) {
        if (!initialized || route.isBlank()) return
        record(
            name = "first_impression",
            screen = route,
            now = SystemClock.elapsedRealtime(),
            attributes = mapOf("understood" to understood)
        )
    }

    @Synchronized
    fun taskStarted(taskName: String) {
        if (!initialized || taskName.isBlank()) return
        val now = SystemClock.elapsedRealtime()
        taskStarts[taskName] = now
        record("task_started", currentScreen, now, mapOf("task" to taskName))
    }

    @Synchronized
    fun taskCompleted(taskName: String) {
        if (!initialized || taskName.isBlank()) return
        val now = SystemClock.elapsedRealtime()
        // If taskStarted never ran for this name, time_on_task is still recorded, but without a
        // durationMs.
        val started = taskStarts.remove(taskName)
        val attributes = mutableMapOf<String, Any>("task" to taskName)
        if (started != null) {
            attributes["durationMs"] = now - started
        }
        record("time_on_task", currentScreen, now, attributes)
    }

    @Synchronized
    fun learnabilityAttempt(taskName: String, attempt: Int, durationMs: Long, completed: Boolean) {
        if (!initialized || taskName.isBlank()) return
        record(
            name = "learnability_attempt",
            screen = currentScreen,
            now = SystemClock.elapsedRealtime(),
            attributes = mapOf(
                "task" to taskName,
                "attempt" to attempt.coerceAtLeast(1),
                "durationMs" to durationMs.coerceAtLeast(0),
                "completed" to completed
            )
        )
    }

    @Synchronized
    fun pending(limit: Int = 50): List<ProductAnalyticsEventRequest> {
        if (!initialized) return emptyList()
        val array = readEvents()
        // A negative limit counts as zero. Entries are read oldest first. Non-object entries and
        // entries without an eventId are skipped, so the list can be shorter than limit.
        return (0 until minOf(array.length(), limit.coerceAtLeast(0))).mapNotNull { index ->
            val event = array.optJSONObject(index) ?: return@mapNotNull null
            val eventId = event.optString("eventId")
            if (eventId.isBlank()) return@mapNotNull null
            ProductAnalyticsEventRequest(
                eventId = eventId,
                name = event.optString("name"),
                screen = event.optNullableString("screen"),
                task = event.optNullableString("task"),
                durationMs = event.optNullableLong("durationMs"),
                understood = event.optNullableBoolean("understood"),
                completed = event.optNullableBoolean("completed"),
                attempt = event.optNullableInt("attempt"),
                occurredAt = event.optString("occurredAt", LocalDateTime.now().toString())
            )
        }
    }

    @Synchronized
    fun remove(eventIds: Set<String>) {
        if (!initialized || eventIds.isEmpty()) return
        val current = readEvents()
        val remaining = JSONArray()
        for (index in 0 until current.length()) {
            val event = current.optJSONObject(index) ?: continue
            // Non-object entries are dropped too, because only the objects are copied into the
            // rewritten array.
            if (event.optString("eventId") !in eventIds) remaining.put(event)
        }
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit { putString(EVENTS, remaining.toString()) }
    }

    @Synchronized
    private fun closeCurrentScreen(now: Long, reason: String) {
        val screen = currentScreen ?: return
        val started = currentStartedAtMs
        // A zero start means no clock is running, so no time_on_screen event is written.
        if (started > 0) {
            record(
                name = "time_on_screen",
                screen = screen,
                now = now,
                attributes = mapOf("durationMs" to now - started, "reason" to reason)
            )
        }
        currentScreen = null
        currentStartedAtMs = 0L
    }

    private fun record(
        name: String,
        screen: String?,
        now: Long,
        attributes: Map<String, Any> = emptyMap()
    ) {
        if (!initialized) return
        val event = JSONObject()
            .put("eventId", UUID.randomUUID().toString())
            .put("name", name)
            .put("screen", screen.orEmpty())
            .put("elapsedRealtimeMs", now)
            .put("occurredAt", LocalDateTime.now().toString())
        // Attributes are stored as top-level keys, which is where pending reads durationMs, task
        // and the other fields. pending does not read "reason".
        attributes.forEach { (key, value) -> event.put(key, value) }

        val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val current = readEvents()
        val trimmed = JSONArray()
        // Keep at most MAX_EVENTS entries, counting the new one.
        val start = (current.length() - MAX_EVENTS + 1).coerceAtLeast(0)
        for (index in start until current.length()) {
            trimmed.put(current.get(index))
        }
        trimmed.put(event)
        prefs.edit { putString(EVENTS, trimmed.toString()) }
        Timber.tag("UxMetrics").d(event.toString())
    }

    private fun readEvents(): JSONArray {
        if (!initialized) return JSONArray()
        // Stored text that does not parse gives an empty array. The next record then overwrites
        // the stored queue with only its new event.
        return runCatching {
            JSONArray(
                appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(EVENTS, "[]") ?: "[]"
            )
        }.getOrDefault(JSONArray())
    }

    private fun JSONObject.optNullableString(key: String): String? {
        if (!has(key) || isNull(key)) return null
        // A blank value, or the literal text "null", is treated as absent.
        return optString(key).takeIf { it.isNotBlank() && it != "null" }
    }

    /**
     * A value that getLong cannot read as a long becomes null instead of throwing. The Int and
     * Boolean variants below follow the same pattern.
     */
    private fun JSONObject.optNullableLong(key: String): Long? =
        if (!has(key) || isNull(key)) null else runCatching { getLong(key) }.getOrNull()

    private fun JSONObject.optNullableInt(key: String): Int? =
        if (!has(key) || isNull(key)) null else runCatching { getInt(key) }.getOrNull()

    private fun JSONObject.optNullableBoolean(key: String): Boolean? =
        if (!has(key) || isNull(key)) null else runCatching { getBoolean(key) }.getOrNull()
}
