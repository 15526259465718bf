// Test helper of the chat tests: the second user, with its own session on the backend stand-in, over plain HTTP and STOMP.
package com.lanrora.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.lanrora.MainActivity
import com.lanrora.host.Account
import com.lanrora.host.Backend
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.robolectric.Robolectric

/** A small PNG as a gallery hands it over: a content:// Uri with its type, name and size. */
fun galleryPhoto(): android.net.Uri {
    val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    val bytes = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
    org.robolectric.Robolectric.setupContentProvider(Gallery::class.java, Gallery.AUTHORITY)
    val uri = android.net.Uri.parse("content://${Gallery.AUTHORITY}/foto.png")
    // Robolectric can't hand out a provider's file descriptor here, so the bytes are registered as the Uri's stream.
    org.robolectric.Shadows.shadowOf(context.contentResolver).registerInputStream(uri, bytes.inputStream())
    Gallery.size = bytes.size.toLong()
    return uri
}

/** The gallery's provider: answers the type, name and size of its photo. */
class Gallery : android.content.ContentProvider() {
    companion object {
        const val AUTHORITY = "com.lanrora.chat.gallery"
        var size = 0L
    }

    override fun onCreate() = true
    override fun getType(uri: android.net.Uri) = "image/png"
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE))
            .apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, size)) }
    override fun insert(uri: android.net.Uri, v: android.content.ContentValues?) = null
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
}

/** A ViewModel as the app builds it (Hilt's factory of a started MainActivity). */
inline fun <reified T : ViewModel> appViewModel(): T =
    ViewModelProvider(Robolectric.buildActivity(MainActivity::class.java).create().get())[T::class.java]

class Peer(val account: Account) {
    private val http = OkHttpClient()
    private val base = Backend.server.baseUrl()
    private var token: String? = null
    val id get() = account.userId

    init {
        token = call("POST", "auth/login", mapOf("email" to account.email, "password" to "Segredo#123")).asJsonObject["accessToken"].asString
    }

    /** Calls the stand-in as this user; fails on an error status. */
    fun call(method: String, path: String, body: Any? = null): JsonElement {
        val json = body?.let { Gson().toJson(it) } ?: "{}".takeUnless { method == "GET" || method == "DELETE" }
        val request = Request.Builder().url(base + path).method(method, json?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { r ->
            val text = r.body!!.string()
            check(r.isSuccessful) { "$method $path -> ${r.code} $text" }
            return if (text.isBlank()) com.google.gson.JsonNull.INSTANCE else JsonParser.parseString(text)
        }
    }

    /** Texts of the 1:1 conversation as this user sees it. */
    fun messages(matchId: String) = call("GET", "chat/$matchId/messages").asJsonArray.map { it.asJsonObject }

    /** A STOMP connection of this user subscribed to [destination]; keeps the bodies it receives. */
    fun stomp(destination: String) = Stomp(destination)

    inner class Stomp(destination: String) {
        val bodies = CopyOnWriteArrayList<String>()
        @Volatile var connected = false
        private val socket: WebSocket = http.newWebSocket(
            Request.Builder().url(base.replace("http", "ws") + "chat/ws-native").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    webSocket.send("CONNECT\naccept-version:1.1\nAuthorization:Bearer $token\n\n\u0000")
                    webSocket.send("SUBSCRIBE\nid:sub-0\ndestination:$destination\n\n\u0000")
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (text.startsWith("CONNECTED")) connected = true
                    if (text.startsWith("MESSAGE")) bodies += text.substringAfter("\n\n").trimEnd('\u0000')
                }
            })

        fun send(destination: String, body: Map<String, Any?>) {
            socket.send("SEND\ndestination:$destination\ncontent-type:application/json\n\n${Gson().toJson(body)}\u0000")
        }

        fun close() = socket.close(1000, null)
    }
}
