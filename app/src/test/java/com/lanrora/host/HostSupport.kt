// Shared set-up of the host tests: the backend stand-in, accounts signed in through the app's own repositories,
// the main looper pumped while waiting, and a Timber tree that keeps what the app logs.
package com.lanrora.host

import android.os.Looper
import com.lanrora.data.model.SwipeRequest
import com.lanrora.stub.StubServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

object Backend {
    lateinit var server: StubServer

    fun start() {
        server = StubServer.start(0)
        System.setProperty("lanrora.api.baseUrl", server.baseUrl())
    }

    fun stop() {
        server.stop()
        System.clearProperty("lanrora.api.baseUrl")
    }

    /** The FCM token the stand-in keeps for a user (read from its memory: it serves no such read). */
    fun fcmTokenOf(userId: Long): String? {
        val core = StubServer::class.java.getDeclaredField("core").apply { isAccessible = true }.get(server)
        val users = core.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(core) as Map<*, *>
        val user = users[userId] ?: return null
        return user.javaClass.getDeclaredField("fcmToken").apply { isAccessible = true }.get(user) as String?
    }
}

data class Account(val email: String, val userId: Long)

private const val PASSWORD = "Segredo#123"
private val seq = AtomicInteger()

/** Registers and verifies a new account through the app's AuthRepository. */
fun newAccount(name: String): Account = runBlocking {
    val email = "${name.lowercase()}${seq.incrementAndGet()}.${System.nanoTime()}@example.com"
    val auth = AppGraph.authRepository()
    auth.register(email, PASSWORD, name).getOrThrow()
    val response = auth.verifyEmail(email, Backend.server.lastEmailCode(email)).getOrThrow()
    Account(email, response.userId)
}

/** Logs the app in as this account (its session is the one the app's graph uses). */
fun signIn(account: Account) = runBlocking { AppGraph.authRepository().login(account.email, PASSWORD).getOrThrow() }

class Chat(val me: Account, val other: Account, val matchId: String)

/** Two accounts that liked each other; [Chat.other] sent [text]; the app is signed in as [Chat.me]. */
fun matchWithMessage(text: String): Chat = runBlocking {
    val ana = newAccount("Ana")
    val bia = newAccount("Bia")
    signIn(bia)
    AppGraph.api().swipe(SwipeRequest(ana.userId, "LIKE"))
    signIn(ana)
    val matchId = AppGraph.api().swipe(SwipeRequest(bia.userId, "LIKE")).body()!!.match!!.id.toString()
    signIn(bia)
    check(AppGraph.api().sendMessageRest(matchId, mapOf("content" to text, "type" to "TEXT")).isSuccessful)
    signIn(ana)
    Chat(ana, bia, matchId)
}

/** Runs the main looper, its clock keeping pace with real time, until [done] holds. */
fun waitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Runs a suspending call on the main thread as the app's screens do, pumping the looper until it answers. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> onMain(what: String, block: suspend () -> T): T {
    val call = CoroutineScope(Dispatchers.Main).async { block() }
    waitUntil(what) { call.isCompleted }
    return call.getCompleted()
}

/** Keeps every line the app logs through Timber as "tag: message". */
class LogCapture : Timber.Tree() {
    val lines = CopyOnWriteArrayList<String>()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        lines += "$tag: $message"
    }

    companion object {
        fun plant(): LogCapture = LogCapture().also { Timber.plant(it) }
    }
}
