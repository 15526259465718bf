// Shared set-up of the host tests: the backend stand-in, accounts signed in through the app's own repositories,
// the main looper pumped while waiting, a new DataStore per test, and a Timber tree that keeps what the app logs; the
// bases of the tests that drive MainActivity through a compose rule.
package com.lanrora.host

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanrora.MainActivity
import com.lanrora.data.model.SwipeRequest
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.stub.StubServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import timber.log.Timber

object Backend {
    lateinit var server: StubServer

    fun start() {
        server = StubServer.start(0)
        System.setProperty("lanrora.api.baseUrl", server.baseUrl())
        System.setProperty("lanrora.gif.baseUrl", server.baseUrl().removeSuffix("api/") + "gifs/")
    }

    fun stop() {
        server.stop()
        System.clearProperty("lanrora.api.baseUrl")
        System.clearProperty("lanrora.gif.baseUrl")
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
fun newAccount(name: String): Account = offMain("new account $name") {
    val email = "${name.lowercase()}${seq.incrementAndGet()}.${System.nanoTime()}@example.com"
    val auth = AppGraph.authRepository()
    auth.register(email, PASSWORD, name).getOrThrow()
    val response = auth.verifyEmail(email, Backend.server.lastEmailCode(email)).getOrThrow()
    Account(email, response.userId)
}

/** Logs the app in as this account (its session is the one the app's graph uses). */
fun signIn(account: Account) = offMain("sign-in") { AppGraph.authRepository().login(account.email, PASSWORD).getOrThrow() }

/** A new account with a complete profile and a main photo (through the API), signed in, with location granted. */
fun completeAccount(name: String, gender: String = "FEMALE"): Account {
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val account = newAccount(name)
    signIn(account)
    runBlocking {
        val api = AppGraph.api()
        check(api.updateProfile(UpdateProfileRequest(name = name, birthdate = "1995-04-02", gender = gender)).isSuccessful)
        val file = MultipartBody.Part.createFormData("photo", "p.jpg", ByteArray(64).toRequestBody("image/jpeg".toMediaType()))
        check(api.uploadPhoto(file, MultipartBody.Part.createFormData("isMain", "true")).isSuccessful)
    }
    return account
}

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

/** Waits, moving the main looper's clock too (so the app's delays run); prints the screen when it times out. */
fun ComposeTestRule.waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) = try {
    waitUntil(timeoutMs) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        done()
    }
} catch (e: Throwable) {
    println("DUMP waiting for $what\n" + onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    throw e
}

/**
 * Runs a suspending call off the main thread, the main looper running its due tasks (its clock stays) until it answers:
 * DataStore runs an edit in its caller's context, so a view model's edit queued before the call's own runs on the main
 * thread, which the call must not hold.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> offMain(what: String, timeoutMs: Long = 30_000, block: suspend () -> T): T {
    val call = CoroutineScope(Dispatchers.IO).async { block() }
    val end = System.currentTimeMillis() + timeoutMs
    while (!call.isCompleted) {
        check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return call.getCompleted()
}

/** Runs a suspending call on the main thread as the app's screens do, pumping the looper until it answers. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> onMain(what: String, block: suspend () -> T): T {
    val call = CoroutineScope(Dispatchers.Main).async { block() }
    waitUntil(what) { call.isCompleted }
    return call.getCompleted()
}

/**
 * Gives each test a new DataStore, as each test's application is new: the app's `preferencesDataStore` keeps one in a
 * static field. An edit a test's view model left on the main looper is dropped when Robolectric resets the looper after
 * the test, and that DataStore's writer then waits for it for good (listed in META-INF/services).
 */
class FreshDataStore : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val delegate = Class.forName("com.lanrora.di.AppModuleKt").getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }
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

/** MainActivity through a compose rule, started after [seed]; the backend stand-in runs per class. */
abstract class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /** What [test] needs before the app starts (accounts, the device); nothing by default. */
    open fun seed(test: Description) {}

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(TestRule { base, test ->
        object : Statement() {
            override fun evaluate() {
                seed(test)
                base.evaluate()
            }
        }
    }).around(compose)

    fun str(id: Int, vararg args: Any): String = compose.activity.getString(id, *args)

    fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) = compose.waitFor(what, timeoutMs, done)
}

/** MainActivity launched by the test through an ActivityScenario (closed after it); the backend stand-in runs per class. */
abstract class LaunchedAppTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    var scenario: ActivityScenario<MainActivity>? = null

    @After fun closeActivity() { scenario?.close() }

    fun str(id: Int): String = app.getString(id)

    fun launch() = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
}
