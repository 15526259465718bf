package com.lanrora.util

/**
 * The one server setting: the system property `lanrora.api.baseUrl` (the API root, ending in
 * `/api/`). Unset, every site keeps the URL it names.
 */
object ServerConfig {
    private val configured: String? get() = System.getProperty("lanrora.api.baseUrl")

    /** The API root. */
    fun api(default: String): String = configured ?: default

    /** The server origin: the API root without `/api/`. */
    fun origin(default: String): String = configured?.trimEnd('/')?.removeSuffix("/api") ?: default

    /** The GIF search's root (system property `lanrora.gif.baseUrl`, ending in `/`); unset, the stand-in on this machine. */
    fun gifs(): String = System.getProperty("lanrora.gif.baseUrl") ?: "http://127.0.0.1:8089/gifs/"
}
