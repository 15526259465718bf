package com.lanrora.util

import android.content.Context
import org.maplibre.android.MapLibre

/**
 * The passport map's host: MapLibre set up once per process, and the map style served by Amazon
 * Location Service. Region and API key come from the system properties `lanrora.awsLocation.region`
 * and `lanrora.awsLocation.apiKey`; while either is unset there is no style, and callers show
 * their placeholder instead of a map. The system property `lanrora.awsLocation.styleUrl`, when set,
 * is the style URL itself (a local style server).
 */
object AwsLocationMap {
    /** Must run before the first MapView is created. */
    fun initialize(context: Context) {
        MapLibre.getInstance(context.applicationContext)
    }

    /** The style descriptor URL, or null when no region or key is configured. */
    fun styleUrl(): String? {
        System.getProperty("lanrora.awsLocation.styleUrl")?.takeIf { it.isNotBlank() }?.let { return it }
        val region = System.getProperty("lanrora.awsLocation.region")?.takeIf { it.isNotBlank() } ?: return null
        val apiKey = System.getProperty("lanrora.awsLocation.apiKey")?.takeIf { it.isNotBlank() } ?: return null
        return "https://maps.geo.$region.amazonaws.com/v2/styles/Standard/descriptor?key=$apiKey"
    }
}
