/*
 * Records each uncaught exception as a fatal entry in the app's error log, then passes it on to
 * the earlier default handler, if any.
 */
package unnamed

import com.lanrora.LanroRaApplication

class ErrorLoggingHandler(
    private val app: LanroRaApplication,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        app.errorLogStore.record(
            type = "UNCAUGHT_EXCEPTION",
            threadName = thread.name,
            message = throwable.message,
            stackTrace = throwable.stackTraceToString(),
            isFatal = true
        )
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
