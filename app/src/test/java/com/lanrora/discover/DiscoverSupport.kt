// Test support of the discover area: the app started against the stand-in, view models from the app's Hilt factory.
package com.lanrora.discover

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.viewmodel.DiscoverViewModel
import java.io.File
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * MainActivity (launched signed out when first asked for) whose Hilt factory builds the view models. The backend
 * stand-in runs per class ([Backend.start] in @BeforeClass: the app's graph reads its URL when the application starts).
 */
class DiscoverApp : ExternalResource() {
    private var controller: ActivityController<MainActivity>? = null

    val activity: MainActivity
        get() = (controller ?: Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }).get()

    override fun after() {
        controller?.pause()?.stop()?.destroy()
    }

    inline fun <reified T : ViewModel> vm(): T = ViewModelProvider(activity)[T::class.java]

    /** The app's MatchRepository and UserRepository (from its Hilt graph, through the discover view model). */
    val matches: MatchRepository get() = vm<DiscoverViewModel>().matchRepository
    val users: UserRepository get() = vm<DiscoverViewModel>().userRepository

    /** [from] sends a swipe of [type] to [to] through the app's repository; the app stays signed in as [then]. */
    fun swipeAs(from: Account, to: Account, type: String, then: Account) {
        signIn(from)
        onMain("swipe") { matches.swipe(to.userId, type).getOrThrow() }
        signIn(then)
    }

    /** Gives [me] (signed in after) what the app asks before the main screen: birthdate, gender and a main photo. */
    fun completeProfile(me: Account) {
        signIn(me)
        onMain("profile") {
            users.updateProfile(UpdateProfileRequest(birthdate = "1996-04-12", gender = "FEMALE")).getOrThrow()
            users.uploadPhoto(pictureUri(), isMain = true).getOrThrow()
        }
    }

    /** Passes every card of the signed-in account's deck but [keep]'s, so [keep] is the card on top. */
    fun passAllBut(keep: Account) = onMain("passes") {
        matches.getDiscover(DiscoverQuery()).getOrThrow().filter { it.id != keep.userId }.forEach { matches.swipe(it.id, "NOPE").getOrThrow() }
    }
}

/** A new account (registered and verified through the app), signed in. */
fun person(name: String): Account = newAccount(name).also { signIn(it) }

/** A small JPEG picture in a temporary file, as the gallery would hand it over. */
fun pictureUri(): Uri = Uri.fromFile(File.createTempFile("foto", ".jpg").apply {
    deleteOnExit()
    outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
})
