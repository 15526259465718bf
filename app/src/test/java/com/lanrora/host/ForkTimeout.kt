// Test host: ends a test JVM whose class outlives the build's time for it (app/pom.xml). Surefire 3.5.2's
// forkedProcessTimeoutInSeconds only has the JVM write a thread dump to surefire-reports/*.dump (it sends "KILL" and
// the JVM reads the shutdown by its parameter, "kill"), so the JVM lived on and Maven waited for it for ever. Surefire
// adds this listener to each test JVM; the system property lanrora.forkTimeout gives the seconds.
package com.lanrora.host

import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.PrintStream
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

class ForkTimeout : RunListener() {
    @Volatile private var test: Description? = null

    override fun testRunStarted(description: Description?) {
        val seconds = System.getProperty("lanrora.forkTimeout")?.toLong() ?: return
        Thread({
            Thread.sleep(seconds * 1000)
            // straight to the JVM's stderr: System.err goes through surefire's buffer, which halt() would drop
            PrintStream(FileOutputStream(FileDescriptor.err), true)
                .println("ForkTimeout: ${test?.displayName} still running after $seconds s; halting its JVM")
            Runtime.getRuntime().halt(1)
        }, "ForkTimeout").apply { isDaemon = true }.start()
    }

    override fun testStarted(description: Description?) {
        test = description
    }
}
