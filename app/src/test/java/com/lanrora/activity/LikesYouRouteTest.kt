/*
 * Starts MainActivity directly on the likes_you route through a launch intent extra, then checks
 * that the comment and like entries there lead onward. Bia signs in first, comments on Ana's photo
 * and likes her. Ana then gets a birthdate, gender, main photo and location permission before the
 * activity is built. The activity is built with Robolectric rather than by a compose rule, so the
 * test keeps the controller to tear it down, and the backend runs once for the whole class.
 */
package com.lanrora.activity

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.discover.pictureUri
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.util.AppStrings
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The `likes_you` destination a like, visit or comment notification opens: its entries lead where the tab's do. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LikesYouRouteTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * The empty rule launches nothing itself; it finds the compose content of the activity that
     * Robolectric builds below.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val ui = MainUi(compose)
    private var controller: ActivityController<MainActivity>? = null

    /**
     * The controller is null if the test failed before setup, so nothing is torn down in that
     * case.
     */
    @After fun close() { controller?.pause()?.stop()?.destroy() }

    /** A photo comment opens its thread; a free plan's blurred like opens the plans (both did nothing here). */
    @Test
    fun notificationDestinationOpensCommentsAndPlans() {
        val ana = newAccount("Ana")
        val bia = newAccount("Bia")
        // The comment and the like are sent as whoever is signed in, so Bia must be signed in
        // before this block and Ana after it.
        signIn(bia)
        onMain("comment and like") {
            AppGraph.matches().createPhotoComment(ana.userId, "foto1", "Que sorriso").getOrThrow()
            AppGraph.matches().swipe(ana.userId, "LIKE").getOrThrow()
        }
        signIn(ana)
        onMain("profile") {
            AppGraph.users().updateProfile(UpdateProfileRequest(birthdate = "1996-04-12", gender = "FEMALE")).getOrThrow()
            AppGraph.users().uploadPhoto(pictureUri(), isMain = true).getOrThrow()
        }
        grantLocation()
        val open = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("notificationRoute", "likes_you") // MainActivity.EXTRA_ROUTE (private)
        // setup() takes the activity through create, start and resume, so the route extra is read
        // at launch.
        controller = Robolectric.buildActivity(MainActivity::class.java, open).setup()

        ui.waitFor(AppStrings.get(R.string.tut_entendi))
        ui.tap(AppStrings.get(R.string.tut_entendi))
        ui.chip(AppStrings.get(R.string.comentario))
        ui.waitFor("Que sorriso")
        ui.tap("Que sorriso")
        ui.waitFor("Responder disponível a partir do plano Bronze")
        // Going back returns to the list before the next filter chip is picked.
        controller!!.get().onBackPressedDispatcher.onBackPressed()

        ui.chip("Curtidas")
        ui.waitFor(AppStrings.get(R.string.usuario_11, bia.userId))
        // A free plan sees this like blurred, and tapping it should open the plans screen.
        ui.tap(hasText(AppStrings.get(R.string.usuario_11, bia.userId)))
        ui.waitFor(AppStrings.get(R.string.continuar_no_plano_gratuito))
    }
}
