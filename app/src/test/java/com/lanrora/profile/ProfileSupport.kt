// Small helpers of the profile tests: a ViewModel as the app's Hilt factory builds it, and a second device's login.
package com.lanrora.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import com.lanrora.host.Account
import com.lanrora.host.Backend
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric

/** A fresh MainActivity's ViewModel of type [T] (Hilt's factory, the signed-in session of the graph). */
inline fun <reified T : ViewModel> viewModelOf(): T =
    ViewModelProvider(Robolectric.buildActivity(MainActivity::class.java).create().get())[T::class.java]

/** Logs [account] in on another device, straight against the stand-in (so the app sees a second session). */
fun loginElsewhere(account: Account, deviceId: String) {
    val c = URL(Backend.server.baseUrl() + "auth/login").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use {
        it.write("""{"email":"${account.email}","password":"Segredo#123","deviceId":"$deviceId","deviceName":"Tablet"}""".toByteArray())
    }
    check(c.responseCode == 200) { "login elsewhere: ${c.responseCode}" }
    c.disconnect()
}
