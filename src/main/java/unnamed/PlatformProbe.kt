/*
 * Answers EnvironmentProbe queries about the running host: an environment variable lookup, the
 * operating system with its version, and a file read as bytes. readBytes runs its block on
 * Dispatchers.IO and returns null when that block throws IOException, while other exceptions still
 * reach the caller.
 */
package unnamed

import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PlatformProbe : EnvironmentProbe {
    val primaryLazy = lazy(LazyInitLambda(10))
    val secondaryLazy = lazy(LazyInitLambda(11))

    override fun getEnvironmentVariable(name: String): String? =
        System.getenv()[name]

    override fun detectPlatform(): PlatformInfo {
        // Lowercases the name with Locale.US and keeps only a-z, 0-9 and +. For example, "Mac OS
        // X" becomes "macosx" and "Windows 10" becomes "windows10".
        val 심볼들 = System.getProperty("os.name")
            .lowercase(Locale.US)
            .replace(Regex("[^a-z0-9+]"), "")

        // Android is recognised by the presence of android.os.Build, not by the OS name.
        val os = try {
            Class.forName("android.os.Build")
            OperatingSystem.Android
        } catch (_: ClassNotFoundException) {
            when {
                심볼들.contains("windows") -> OperatingSystem.Windows
                심볼들.contains("linux") -> OperatingSystem.Linux
                심볼들.contains("macosx") -> OperatingSystem.MacOs
                else -> OperatingSystem.Unknown
            }
        }

        // Any exception while reading os.version yields a null version rather than failing
        // detection.
        val version = runCatching { System.getProperty("os.version") }.getOrNull()

        return PlatformInfo(
            operatingSystem = os,
            operatingSystemVersion = version,
        )
    }

    override suspend fun readBytes(path: String): ByteArray? =
        try {
            withContext(Dispatchers.IO, ReadBytesBlock(path, 1, null))
        } catch (_: IOException) {
            null
        }
}
