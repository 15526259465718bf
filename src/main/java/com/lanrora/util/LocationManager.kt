package com.lanrora.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Localização do aparelho: a última posição conhecida dos provedores do sistema.
 */
class LocationManager(private val context: Context) {

    fun hasLocationPermission(): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /** The newest last-known fix of any enabled provider; null without permission or fix. */
    @Suppress("MissingPermission")
    suspend fun getCurrentLocation(): CoordsResult? = withContext(Dispatchers.IO) {
        if (!hasLocationPermission()) return@withContext null
        val system = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        system.getProviders(true)
            .mapNotNull { runCatching<Location?> { system.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
            ?.let { CoordsResult(it.latitude, it.longitude) }
    }

    /** "Cidade, Estado" for the coordinates, by reverse geocoding; null when nothing is found. */
    @Suppress("DEPRECATION")
    suspend fun getRegionLabel(lat: Double, lng: Double): String? = withContext(Dispatchers.IO) {
        val address = Geocoder(context, Locale("pt", "BR")).getFromLocation(lat, lng, 1)?.firstOrNull()
            ?: return@withContext null
        listOfNotNull(address.locality ?: address.subAdminArea, address.adminArea)
            .joinToString(", ")
            .ifBlank { null }
    }
}
