// Small helpers of the explore, moments and events tests: a ViewModel as the app's Hilt factory builds it, a device
// location fix, a picture in the device's storage, an account ready for the main screen, and seeding through the
// app's own API as another account.
package com.lanrora.explore

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lanrora.MainActivity
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.stub.StubServer
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

val app: Context get() = ApplicationProvider.getApplicationContext()

/** A fresh MainActivity's ViewModel of type [T] (Hilt's factory, the signed-in session of the graph). */
inline fun <reified T : ViewModel> viewModelOf(): T =
    ViewModelProvider(Robolectric.buildActivity(MainActivity::class.java).create().get())[T::class.java]

/** Runs [block] against the app's API signed in as [who], then signs [back] in again. */
fun <T> asUser(who: Account, back: Account, block: suspend () -> T): T {
    signIn(who)
    return try { runBlocking { block() } } finally { signIn(back) }
}

/** The device grants location and its GPS has a fix (São Paulo by default). */
fun deviceAt(lat: Double = -23.55, lng: Double = -46.63) {
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val lm = app.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
    shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
    shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER,
        Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
}

/** Gives [me] (signed in after) what the app asks before its main screen: birthdate, gender, a main photo, the location. */
fun readyForMainScreen(me: Account) {
    signIn(me)
    onMain("profile") {
        AppGraph.users().updateProfile(UpdateProfileRequest(birthdate = "1996-04-12", gender = "FEMALE")).getOrThrow()
        AppGraph.users().uploadPhoto(pictureUri(), isMain = true).getOrThrow()
    }
    deviceAt()
}

/** A small JPEG file as the gallery would hand it over. */
fun pictureUri(): Uri {
    val file = File(app.cacheDir, "galeria-${System.nanoTime()}.jpg")
    val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return Uri.fromFile(file)
}

/**
 * A fresh, empty stand-in at the port the app's graph already points at (the graph builds its Retrofit when the
 * application starts, so the server is started once per class and renewed for each test).
 */
fun freshBackend() {
    val port = Backend.server.port()
    Backend.server.stop()
    Backend.server = StubServer.start(port)
}
