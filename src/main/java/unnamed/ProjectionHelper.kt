/*
 * Holds three untyped slots whose meaning is chosen by the constructor and recorded in kind, so
 * one class serves as a request header applier, a host-based config resolver, an AES-CMAC engine,
 * a message pool, a topic subscriber, an upload scheduler and a value formatter. Each method casts
 * the slots back to the types its own constructor stored. A method must therefore only be called
 * on an instance built by the matching constructor, or it fails with ClassCastException. Only
 * toString checks kind; callers must keep the pairing themselves. The slots are plain mutable
 * fields with no synchronization, and acquire overwrites third on every call.
 */
package unnamed

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.os.PersistableBundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.zip.Adler32
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

class ProjectionHelper : ConfigSource, FlowIterator, Transportable, ResultSink, Recoverable {

    /**
     * Records which constructor built the instance; only toString reads it, to choose the kind 13
     * formatting.
     */
    @JvmField val kind: Int

    /**
     * The contents of these slots depend on the constructor used, and every method casts them back
     * to the types that constructor stored.
     */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 14 builds three header holders. Any other kind builds three lazily loaded configs
        // from the registry provider, using indexes 0, 1 and 2.
        when(kind) {
            14 -> {
                val eqValue = emptyMap<String, String>()
                val eqId = emptyMap<String, String>()
                val eqUrl = emptyMap<String, String>()
                first = ResultMapHolder(1)
                second = ResultMapHolder(1)
                third = ResultMapHolder(1)
                // first receives its pairs through set, while second and third receive theirs
                // through append, with value passed before key.
                eqValue.forEach { (key, value) ->
                    (first as ResultMapHolder).set(key, value)
                }
                eqId.forEach { (key, value) ->
                    (second as ResultMapHolder).append(value, key)
                }
                eqUrl.forEach { (key, value) ->
                    (third as ResultMapHolder).append(value, key)
                }
            } else -> {
                val provider = ConfigRegistry.provider
                // Wrapping each loader in lazy defers the load until third(pg) first reads .value,
                // and each loader then runs at most once per instance.
                first = lazy(ConfigLoader(provider, 0))
                second = lazy(ConfigLoader(provider, 1))
                third = lazy(ConfigLoader(provider, 2))
            }
        }
    }

    /**
     * Stores the slots as given, so the caller decides which methods the values must satisfy.
     */
    constructor(first: Any?,
                second: Any?,
                third: Any?,
                kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(activity: Activity) {
        kind = 22
        third = null
        first = activity
        // second holds the window manager; third stays null, so hideLoading does nothing until a
        // view is stored there.
        second = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
    constructor(key: ByteArray) {
        kind = 15
        KeySizeValidator.validateAesKeySize(key.size)
        val keySpec = SecretKeySpec(key, "AES")
        this.first = keySpec
        val aes: Cipher = CryptoEngines.cipher.getInstance("AES/ECB/NoPadding") as Cipher
        aes.init(Cipher.ENCRYPT_MODE, keySpec)
        // Encrypting a zero block gives L. Doubling L gives the subkey stored in second, used for
        // a complete final block, and doubling again gives the subkey in third, used for a padded
        // final block.
        val l: ByteArray = SdkUtils.doubleBlock(aes.doFinal(ByteArray(16)))
        second = l
        third = SdkUtils.doubleBlock(l)
    }

    constructor(backend: BufferPool) {
        kind = 11
        first = backend
        // second is the free list that acquire draws from before it asks the pool in first to
        // create a message.
        second = ArrayDeque<Message2>()
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(app: wy0, messaging: FirebaseMessaging, installations: InstallationsProvider) {
        kind = 20
        first = installations
        second = app
        third = messaging
    }

    constructor(physicsSdkClass: Class<*>) {
        kind = 16
        // first maps keys to the lists that findByKey returns; second stays null.
        first = ConcurrentHashMap<Any?, Any?>()
        third = physicsSdkClass
    }

    constructor(subClassName: String) {
        kind = 13
        // first is the head node of the value chain, and second starts at that same node; toString
        // begins at first.next, so the head is never printed.
        first = StringBuilders()
        second = first
        third = subClassName
    }

    /**
     * first backs the SensorData delegates; second is the token stream read by reset and
     * resolveBackoff; third supplies the entries and skipped names for resolveBackoff.
     */
    constructor(generator: MacKeyConfig, cachedToken: TransportContextTable, cachedJsonValueMap: SensorData) {
        this.kind = 9
        this.first = cachedJsonValueMap
        this.second = generator
        this.third = cachedToken
    }

    companion object {
        /** Waits up to 30 seconds for the task and unwraps its failure into an [IOException]. */
        @JvmStatic
        @Throws(IOException::class)
        fun awaitTask(task: Task<*>): Any? {
            try {
                // Blocks the caller for at most 30 seconds.
                return Tasks.await(task, 30L, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                // An IOException or RuntimeException cause is rethrown unchanged, so callers see
                // the original failure. Any other cause, such as a checked exception, is wrapped
                // in a new IOException.
                val cause = e.cause
                if (cause is IOException) {
                    throw cause
                }
                if (cause is RuntimeException) {
                    throw cause
                }
                throw IOException(e)
            } catch (e: InterruptedException) {
                // Interruption and timeout carry the same SERVICE_NOT_AVAILABLE message, so a
                // caller cannot tell them apart by message.
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            } catch (e: TimeoutException) {
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            }
        }
    }

    /**
     * Discards the next token of the stream held in second.
     */
    override fun reset() {
        (second as MacKeyConfig).skip()
    }

    /**
     * These SensorData members delegate straight to first, the value given to the kind 9
     * constructor.
     */
    override fun count() = (first as SensorData).count()

    @Suppress("UNCHECKED_CAST")
    override fun applyMetadata(input: Any?, dispatch: RequestDispatch?): Any? {
        // Order matters here. second appends every value, then first replaces each header with its
        // last value, then third sets only headers that are still missing, so third acts as a set
        // of defaults. For example, with first holding A=[x, y] and third holding A=[z], header A
        // ends as y.
        val backendKey = input as BackendKey
        for ((eqId, value) in ((second as ResultMapHolder).values as Map<String, List<String>>)) {
            (backendKey.target as RequestData).headers.appendAll(eqId, value)
        }
        for ((key, eqValue) in ((first as ResultMapHolder).values as Map<String, List<String>>)) {
            (backendKey.target as RequestData).headers.set(key, eqValue.last())
        }

        for ((eqUrl, value) in ((third as ResultMapHolder).values as Map<String, List<String>>)) {
            val headers = (backendKey.target as RequestData).headers
            if (!headers.values.containsKey(eqUrl)) {
                (backendKey.target as RequestData).headers.set(eqUrl, value.last())
            }
        }
        return backendKey
    }

    /** AES-CMAC of [message], truncated to [outputLength] bytes. */
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
    override fun computeCmac(message: ByteArray, outputLength: Int): ByteArray? {
        // A tag longer than one AES block is rejected; a shorter tag is cut from the front of the
        // final block.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        val aes: Cipher = CryptoEngines.cipher.getInstance("AES/ECB/NoPadding") as Cipher
        aes.init(Cipher.ENCRYPT_MODE, first as SecretKeySpec)
        // Counts 16-byte blocks, with a minimum of 1. A 20-byte message gives ceil(1.25)=2. An
        // empty message still counts as one block, and that block takes the padded branch.
        val log2m: Int = Math.max(1, Math.ceil(message.size / 16.0).toInt())
        val messageBlock: ByteArray
        // A 32-byte message fills its final block, which is XORed with the subkey in second. A
        // 20-byte message leaves a 4-byte tail, which is padded to 16 bytes with 0x80 and then
        // zeros, and XORed with the subkey in third.
        messageBlock = if (log2m * 16 == message.size) {
            SdkUtils.xorRange(message, 16 * (log2m - 1), second as ByteArray, 0, 16)
        } else {
            val x = Arrays.copyOfRange(message, 16 * (log2m - 1), message.size)
            if (x.size >= 16) {
                Errors.fail("x must be smaller than a block.")
                return null
            }
            val paddedX: ByteArray = Arrays.copyOf(x, 16)
            paddedX[x.size] = 0x80.toByte()
            SdkUtils.xorBytes(paddedX, third as ByteArray)
        }
        var c = ByteArray(16)
        // CBC chain over every block except the last, starting from a zero block.
        for (i in 0 until log2m - 1) {
            c = aes.doFinal(SdkUtils.xorRange(c, 0, message, 16 * i, 16))
        }
        c = aes.doFinal(SdkUtils.xorBytes(messageBlock, c))
        return Arrays.copyOf(c, outputLength)
    }

    override fun third(pg: EventConfig): ResolvedConfig {
        // Load the configs.
        @Suppress("UNCHECKED_CAST")
        val primaryPg = first as Lazy<ResolvedConfig?>
        @Suppress("UNCHECKED_CAST")
        val fallbackPg = second as Lazy<ResolvedConfig?>

        // If no configs are present, use the default config.
        if (primaryPg.value == null && fallbackPg.value == null) {
            return DefaultConfig
        }

        // Check whether the host matches one of the exclusion rules.
        @Suppress("UNCHECKED_CAST")
        val rules = (third as Lazy<Set<RuleEntry>>).value
        var inBlacklist = false
        // The first matching rule ends the scan; a lone * matches every host and port.
        for (rg in rules) {
            val pattern = rg.pattern
            val matches = if (pattern == "*") {
                true
            } else {
                val port = rg.port
                // A rule with a port matches only that port; a rule with a null port matches any
                // port.
                if (port != null && pg.port != port) {
                    false
                } else {
                    val host = pg.host.toString()
                    when {
                        // A trailing * gives a prefix match and a leading * gives a suffix match,
                        // both as plain string comparisons with no label boundary check.
                        pattern.endsWith("*") -> host.startsWith(pattern.removeSuffix("*"))
                        pattern.startsWith("*") -> host.endsWith(pattern.removePrefix("*"))
                        pattern.length > host.length -> false
                        else -> {
                            // A suffix match must start at a label boundary.
                            val index = host.length - pattern.length - 1
                            // With pattern b.c, host a.b.c gives index 1, where the character is a
                            // dot, so it matches. Host ab.c gives index 0, where the character is
                            // the letter a, so it does not. A host equal to the pattern gives
                            // index -1 and matches.
                            host.endsWith(pattern) && (index < 0 || host[index] == '.')
                        }
                    }
                }
            }
            if (matches) {
                inBlacklist = true
                break
            }
        }

        // If no rule matched, use the config for the requested connection type.
        if (!inBlacklist) {
            // Only PRIMARY and FALLBACK select a config. Any other type, a selected config that is
            // null, or any matching rule falls through to DefaultConfig.
            val fetchedPg: ResolvedConfig? = when (pg.type) {
                ConnectionType.PRIMARY -> primaryPg.value
                ConnectionType.FALLBACK -> fallbackPg.value
                else -> null
            }
            if (fetchedPg != null) {
                return fetchedPg
            }
        }

        // Fall back to the default config.
        return DefaultConfig
    }

    override val identifier: String
        get() = (first as SensorData).identifier

    override fun lookup(rc: RecordKey): EventBuilders? {
        return (first as SensorData).lookup(rc)
    }

    override val weight: Float
        get() = (first as SensorData).weight

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun encode(o: Any?, stream: ByteArrayOutputStream) {
        // The writer is created before the null check, so null input writes nothing to the stream.
        val wk = ObjectEncoder2(stream, first as HashMap<Class<*>, ObjectEncoder3<*>>,
            second as HashMap<Class<*>, ValueEncoder3<*>>,
            third as ObjectEncoder3<Any?>)
        if (o == null) {
            return
        }
        // Lookup uses the exact runtime class, so a subclass without its own entry throws
        // EncodingException even when its superclass has an encoder.
        val vm: ObjectEncoder3<Any?> =
            (first as HashMap<Class<*>, ObjectEncoder3<Any?>>)[o.javaClass]
                ?: throw EncodingException("No encoder for " + o.javaClass.toString())
        vm.encode(o, wk)
    }

    /** Resolves the index of the next named entry, skipping excluded names. */
    override fun resolveBackoff(): Int? {
        // A SuccessType or SetShape token, or an EmptyType peek, yields null. A NamedType yields
        // the index of the first entry whose trait value equals the name, or -1 when no entry
        // matches.
        val statsEvent = third as TransportContextTable
        val repository: MacKeyConfig = (second as MacKeyConfig)
        val entityType = repository.peek()
        val index: Int?
        if (entityType == SuccessType) {
            val feature = repository.next()
            if (feature.javaClass != SuccessType::class.java) {
                Checks.failUnexpected(StringBuilder("expected ").append(SuccessType::class), feature::class)
                return null
            }
            index = null
        } else if (entityType != EmptyType) {
            if (entityType != SetShape) {
                val feature = repository.next()
                if (feature.javaClass != NamedType::class.java) {
                    Checks.failUnexpected(StringBuilder("expected ").append(NamedType::class), feature::class)
                    return null
                }
                val name = (feature as NamedType).name
                var o: SdkFieldDescriptor? = null
                for (b in statsEvent.entries) {
                    if (SdkUtils.findTraitValue(b) == name) {
                        o = b
                        break
                    }
                }
                // For a skipped name, the next token is discarded and the lookup recurses, so a
                // run of skipped names costs one stack frame each.
                if (statsEvent.skipped.contains(BackendKey2(name))) {
                    repository.skip()
                    return resolveBackoff()
                }
                index = if (o != null) o.index else -1
            } else {
                val feature = repository.next()
                if (feature.javaClass != SetShape::class.java) {
                    Checks.failUnexpected(StringBuilder("expected ").append(SetShape::class), feature::class)
                    return null
                }
                index = null
            }
        } else {
            index = null
        }
        // When a name was handled (including the -1 case) and a SetShape follows, that token is
        // consumed and the next name is resolved instead.
        if (index != null && repository.peek() == SetShape) {
            val feature = repository.next()
            if (feature.javaClass == SetShape::class.java) {
                return resolveBackoff()
            }
            Checks.failUnexpected(StringBuilder("expected ").append(SetShape::class), feature::class)
            return null
        }
        return index
    }

    /** Returns the list registered for the given bytes, or an empty list. */
    @Suppress("UNCHECKED_CAST")
    fun findByKey(bs: ByteArray): List<*> {
        // A missing key returns the shared immutable empty list rather than null.
        val list = (first as ConcurrentHashMap<Any, List<*>>)[ByteKey(bs)]
        if (list != null) {
            return list
        }
        return Collections.EMPTY_LIST
    }

    override val isReady: Boolean
        get() = (first as SensorData).isReady

    override fun getTimestamp(): Long {
        return (first as SensorData).getTimestamp()
    }

    /**
     * Adds a Dispatcher built from this instance and 2 to the tracker pipeline's dispatcher, with
     * ExecutionOrder.After.
     */
    fun registerListener(tracker: Tracker) {
        (tracker.pipeline.dispatcher as Dispatcher).addListener(
            Dispatcher(this, 2), ExecutionOrder.After)
    }

    @Suppress("UNCHECKED_CAST")
    fun acquire(): Message2 {
        // Reuses the oldest queued message when one exists, otherwise asks the pool in first for a
        // new one. The result is also kept in third, replacing any earlier message.
        val uo = (second as ArrayDeque<Message2>).removeFirstOrNull() ?: (first as BufferPool).create()
        third = uo
        return uo
    }

    @Throws(MalformedURLException::class, ProtocolException::class)
    fun subscribeToTopic(
        senderId: String?,
        fisToken: String?,
        fisId: String?,
        topicName: String?
    ) {
        val firebaseApp = second as wy0
        // A missing token or ID reports failure through Deliverable2.fail and returns before any
        // network call.
        if (fisToken == null || fisId == null) {
            Deliverable2.fail("FIS auth token or FIS ID is empty")
            return
        }
        firebaseApp.a()
        val options = firebaseApp.c
        val projectId = options.projectId
        firebaseApp.a()
        val apiKey = options.apiKey
        // A missing project ID stops the call before the request is built.
        if (projectId == null) {
            Deliverable2.fail("Project ID or API Key is missing")
            return
        }
        val url = URL(
            "https://fcmregistrations.googleapis.com/v1/projects/$projectId" +
                "/registrations/$fisId/topicSubscriptions/$senderId:$topicName"
        )
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Topic $topicName for: $senderId with url: $url")
        }
        val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("x-goog-api-key", apiKey)
        connection.setRequestProperty("x-goog-firebase-installations-auth", fisToken)
        // The POST carries no body; the request relies on the key and token headers.
        connection.doOutput = false
        val response: Int = try {
            connection.responseCode
        } catch (e: IOException) {
            throw IOException("SERVICE_NOT_AVAILABLE", e)
        } finally {
            // The connection is closed as soon as the status code is read, and a failure while
            // reading it becomes SERVICE_NOT_AVAILABLE.
            connection.disconnect()
        }
        if (response in 200..299) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Topic $topicName for: $senderId succeeded.")
            }
            return
        }
        // A 2xx status returns; 404 and 403 throw with the server's message; other codes below 500
        // throw with the status; codes of 500 or above report INTERNAL_SERVER_ERROR through
        // Deliverable2.fail and return normally.
        if (response != HttpURLConnection.HTTP_NOT_FOUND &&
            response != HttpURLConnection.HTTP_FORBIDDEN
        ) {
            if (response < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                throw IOException("Topic $topicName failed with status: $response")
            }
            Deliverable2.fail("INTERNAL_SERVER_ERROR")
            return
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Topic $topicName failed: ${connection.responseMessage}")
        }
        throw IOException(
            "Topic $topicName failed: " + connection.responseMessage
        )
    }

    fun scheduleUpload(uploadContext: UploadContext, atttemptNumber: Int, now: Boolean) {
        val eventInfoStore = (third as SchedulerConfig)
        val context = (first as Context)
        val androidJobService = ComponentName(
            context,
            JobInfoSchedulerService::class.java
        )
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val contextImpl = uploadContext as UploadContextImpl
        // The job id is a checksum of the package, backend, priority and extras.
        val crc32 = Adler32()
        crc32.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        crc32.update(contextImpl.backendName.toByteArray(Charset.forName("UTF-8")))
        crc32.update(ByteBuffer.allocate(4).putInt(PriorityCodes.toValue(contextImpl.priority)).array())
        val extras = contextImpl.extras
        if (extras != null) {
            crc32.update(extras)
        }
        // The 32-bit checksum is narrowed to Int, so large values become negative ids.
        val jobId = crc32.value.toInt()
        // Unless now is set, a pending job with this id and an attempt number at least as high
        // makes the call return early. Only the first job with a matching id is examined.
        if (!now) {
            for (info in jobScheduler.allPendingJobs) {
                val pendingAttempt = info.extras.getInt("attemptNumber")
                if (info.id == jobId) {
                    if (pendingAttempt >= atttemptNumber) {
                        TransportLog.debug(
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning...",
                            uploadContext
                        )
                        return
                    }
                    break
                }
            }
        }
        val backendFilter = (second as SqlEventStore).getDatabase()
        val backendName = contextImpl.backendName
        val priority = contextImpl.priority
        val sqlQuery =
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?"
        val selectedFields =
            backendFilter.rawQuery(sqlQuery, arrayOf(backendName, PriorityCodes.toValue(priority).toString()))
        // Reads next_request_ms for this backend and priority, or 0 when no row exists; the cursor
        // is closed even if reading fails.
        val textField: Long = try {
            if (selectedFields.moveToNext()) selectedFields.getLong(
                0
            ) else 0L
        } finally {
            selectedFields.close()
        }

        val schedulerConfig = eventInfoStore
        val builder = JobInfo.Builder(jobId, androidJobService)
        // The delay comes from the scheduler config, using the priority, the backend's next
        // request time and the attempt number.
        builder.setMinimumLatency(schedulerConfig.getScheduleDelay(priority, textField, atttemptNumber))

        val cruds = (schedulerConfig.configs[priority] as BackendInfo).flags

        // Network, charging and idle constraints follow the flags configured for this priority;
        // without NETWORK_UNMETERED, any network is accepted.
        if (cruds.contains(SchedulerFlag.NETWORK_UNMETERED)) builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        else builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        if (cruds.contains(SchedulerFlag.DEVICE_CHARGING)) builder.setRequiresCharging(true)
        if (cruds.contains(SchedulerFlag.DEVICE_IDLE)) builder.setRequiresDeviceIdle(true)
        // Extras are stored as a Base64 string with default flags, because a PersistableBundle has
        // no byte-array setter.
        val persistableBundle = PersistableBundle()
        persistableBundle.putInt("attemptNumber", atttemptNumber)
        persistableBundle.putString("backendName", backendName)
        persistableBundle.putInt("priority", PriorityCodes.toValue(priority))
        val bundleExtras = contextImpl.extras
        if (bundleExtras != null) {
            persistableBundle.putString(
                "extras",
                Base64.encodeToString(bundleExtras, 0)
            )
        }
        builder.setExtras(persistableBundle)
        val topic = "TRuntime.".plus("JobInfoScheduler")
        if (Log.isLoggable(topic, 3)) {
            Log.d(
                topic,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    uploadContext,
                    jobId,
                    schedulerConfig.getScheduleDelay(priority, textField, atttemptNumber),
                    textField,
                    atttemptNumber
                )
            )
        }
        jobScheduler.schedule(builder.build())
    }

    fun hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading")
        // Does nothing when no view is stored in third. Otherwise it posts UiTask 9, with this
        // instance and the view, to the activity's UI thread.
        val v = third as View? ?: return
        (first as Activity).runOnUiThread(
            UiTask(
                9,
                this,
                v
            )
        )
    }

    fun isDarkMode(): Boolean {
        // Keeps only the night bits of uiMode, so both NIGHT_NO and NIGHT_UNDEFINED return false.
        return (first as Activity).resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /** Formats the collected values as `name{value, value}` for kind 13. */
    override fun toString(): String {
        when(kind) {
            13 -> {
                val sb = StringBuilder(32)
                sb.append(third as String).append('{')
                var separator = ""
                // Starts after the head node in first and stops at a null next link.
                var node = (first as StringBuilders).next as StringBuilders?
                while (node != null) {
                    val value = node.value
                    sb.append(separator)
                    // Arrays are wrapped in a one-element array so deepToString formats primitive
                    // and nested arrays alike, then the outer brackets are dropped. An IntArray of
                    // 1 and 2 prints as [1, 2].
                    if (value != null && value.javaClass.isArray) {
                        val contentDesc = Arrays.deepToString(arrayOf<Any?>(value))
                        sb.append(contentDesc, 1, contentDesc.length - 1)
                    } else {
                        sb.append(value)
                    }
                    node = node.next as StringBuilders?
                    separator = ", "
                }
                return sb.append('}').toString()
            } else -> return super.toString()
        }
    }
}
