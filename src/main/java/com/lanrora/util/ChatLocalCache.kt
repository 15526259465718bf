package com.lanrora.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.Match
import com.lanrora.data.model.UserProfile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Local cache for chat data.
 *
 * Persists:
 *   - The match list.
 *   - Per-conversation recent messages.
 *   - Per-group recent messages.
 *   - A small per-user profile cache.
 *
 * Storage: files under [cacheDir], one JSON file per logical entry.
 *
 * Any IO / parse failure is logged and swallowed: reads degrade to
 * "no cached data" rather than crash.
 */
@Singleton
class ChatLocalCache(private val cacheDir: File) {

    private val gson = Gson()
    /**
     * One lock serialises every read, write and clear across all cache files of this instance.
     */
    private val ioLock = Any()
    /** Serialises read-modify-write appends so concurrent appends do not drop messages. */
    private val appendMutex = Mutex()

    init {
        cacheDir.mkdirs()
    }

    @Inject
    constructor(@ApplicationContext context: Context) :
        this(File(context.filesDir, "chat_local_cache"))

    // ── Match list ────────────────────────────────────────────────────────────

    suspend fun loadMatches(): List<Match> = withContext(Dispatchers.IO) {
        readJson<List<Match>>(
            file = File(cacheDir, "matches.json"),
            typeToken = object : TypeToken<List<Match>>() {},
        ) ?: emptyList()
    }

    suspend fun saveMatches(matches: List<Match>) = withContext(Dispatchers.IO) {
        writeJson(File(cacheDir, "matches.json"), matches)
    }

    // ── Per-conversation messages ─────────────────────────────────────────────

    suspend fun loadMessages(matchId: String): List<ChatMessage> = withContext(Dispatchers.IO) {
        readJson<List<ChatMessage>>(
            file = File(cacheDir, "chat_${safeId(matchId)}.json"),
            typeToken = object : TypeToken<List<ChatMessage>>() {},
        ) ?: emptyList()
    }

    suspend fun saveMessages(matchId: String, messages: List<ChatMessage>) =
        withContext(Dispatchers.IO) {
            // Filter, then sort oldest-first, then keep the tail: 250 messages leave the newest
            // 200. createdAt is compared as a string, and a null value sorts first.
            val trimmed = messages
                // Skip optimistic messages that are still being sent.
                .filter {
                    val id = it.id ?: it._id ?: ""
                    // Only entries that are both "temp_"-prefixed and still SENDING are dropped.
                    // An id is taken from id, then _id, so messages with neither are kept.
                    !(id.startsWith("temp_") && it.status == "SENDING")
                }
                .sortedBy { it.createdAt.orEmpty() }
                .takeLast(MAX_CACHED_MESSAGES)
            writeJson(File(cacheDir, "chat_${safeId(matchId)}.json"), trimmed)
        }

    /** Adds messages to the stored ones; a stored message with the same id is replaced. */
    suspend fun appendMessages(matchId: String, messages: List<ChatMessage>) {
        val ids = messages.mapNotNull { it.id ?: it._id }.toSet()
        appendMutex.withLock {
            saveMessages(matchId, loadMessages(matchId).filter { (it.id ?: it._id) !in ids } + messages)
        }
    }

    // ── Explore group chat messages ───────────────────────────────────────────

    suspend fun loadGroupMessages(groupId: String): List<ExploreGroupMessage> =
        withContext(Dispatchers.IO) {
            readJson<List<ExploreGroupMessage>>(
                file = File(cacheDir, "group_${safeId(groupId)}.json"),
                typeToken = object : TypeToken<List<ExploreGroupMessage>>() {},
            ) ?: emptyList()
        }

    suspend fun saveGroupMessages(groupId: String, messages: List<ExploreGroupMessage>) =
        withContext(Dispatchers.IO) {
            val trimmed = messages
                .sortedBy { it.createdAt.orEmpty() }
                .takeLast(MAX_CACHED_MESSAGES)
            writeJson(File(cacheDir, "group_${safeId(groupId)}.json"), trimmed)
        }

    // ── Profile cache (per user id) ───────────────────────────────────────────

    suspend fun loadProfile(userId: Long): UserProfile? = withContext(Dispatchers.IO) {
        readJson<UserProfile>(
            file = File(cacheDir, "profile_$userId.json"),
            typeToken = object : TypeToken<UserProfile>() {},
        )
    }

    suspend fun saveProfile(profile: UserProfile) = withContext(Dispatchers.IO) {
        // Ids of zero or below are never written.
        if (profile.id <= 0) return@withContext
        writeJson(File(cacheDir, "profile_${profile.id}.json"), profile)
    }

    /** Wipe everything. */
    suspend fun clearAll() = withContext(Dispatchers.IO) {
        // Holding the lock keeps writes from recreating files midway through the wipe. Leftover
        // ".tmp" files are removed too.
        synchronized(ioLock) {
            runCatching { cacheDir.listFiles()?.forEach { it.delete() } }
                .onFailure { e ->
                    Timber.tag("ChatLocalCache").e("Failed clearing chat cache: ${e.message}")
                }
        }
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    private fun <T> readJson(file: File, typeToken: TypeToken<T>): T? =
        synchronized(ioLock) {
            // A missing or empty file yields null, which the list loaders turn into an empty list.
            if (!file.isFile || file.length() == 0L) return null
            runCatching {
                gson.fromJson<T>(file.readText(Charsets.UTF_8), typeToken.type)
            }.onFailure { e ->
                // Corrupt file → drop it.
                Timber.tag("ChatLocalCache").e(
                    "Corrupt cache file ${file.name}, discarding: ${e.message}",
                )
                // Deleting the bad file means later reads return null without parsing it again. A
                // failed delete is ignored.
                runCatching { file.delete() }
            }.getOrNull()
        }

    private fun writeJson(file: File, value: Any) {
        synchronized(ioLock) {
            runCatching {
                // Ensure the cache directory exists.
                cacheDir.mkdirs()
                // The tmp file sits in the same directory, so the rename stays on one filesystem.
                // A failed write leaves the previous file unchanged.
                val tmp = File(cacheDir, file.name + ".tmp")
                tmp.writeText(gson.toJson(value), Charsets.UTF_8)
                // Write to a temp file, then rename over the target; copy if the rename fails.
                if (!tmp.renameTo(file)) {
                    // This fallback overwrites the target in place rather than swapping it in one
                    // rename.
                    tmp.copyTo(file, overwrite = true)
                    tmp.delete()
                }
            }.onFailure { e ->
                Timber.tag("ChatLocalCache").e(
                    "Failed writing cache ${file.name}: ${e.message}",
                )
            }
        }
    }

    /** Sanitise ids used in file names. */
    private fun safeId(raw: String): String =
        raw.trim().replace(SAFE_ID, "_").ifBlank { "default" }

    companion object {
        /** Keep at most this many messages per conversation in storage. */
        const val MAX_CACHED_MESSAGES = 200
        /**
         * Every character outside letters, digits, "_" and "-" becomes "_", so " m/1 " trims to
         * "m/1" and is stored as "chat_m_1.json". Ids that differ only in such characters share
         * one file.
         */
        private val SAFE_ID = Regex("[^a-zA-Z0-9_-]")
    }
}
