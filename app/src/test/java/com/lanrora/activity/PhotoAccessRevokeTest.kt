/*
 * Checks that revoking one viewer from a locked photo's access sheet removes only that viewer. Bia
 * uploads a non-main photo and locks it. Ana and Caio each request access through raw API calls,
 * and Bia approves each one. With Bia signed in, the app is sent to the photo_gallery route, the
 * revoke is confirmed, and the photo's access list is read back from the server to make sure only
 * Caio remains.
 */
package com.lanrora.activity

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.lanrora.application.R
import com.lanrora.chat.Peer
import com.lanrora.discover.person
import com.lanrora.discover.pictureUri
import com.lanrora.host.Account
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.util.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** From the gallery: the locked photo's "Quem tem acesso" sheet draws each grant with PhotoAccessGrantRow. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoAccessRevokeTest : MainUiTest() {
    /** [viewer] asks [owner] for the locked photos and [owner] allows it, on the stand-in. */
    private fun grant(viewer: Account, owner: Account) {
        // The viewer's request must come first, because its JSON response carries the id that the
        // owner's approve path needs.
        val id = Peer(viewer).call("POST", "users/${owner.userId}/photo-unlock-requests").asJsonObject["id"].asLong
        Peer(owner).call("POST", "users/me/photo-unlock-requests/$id/approve")
    }

    /** Ana and Caio see Bia's locked photo; the first row's "Revogar acesso" asks about Ana, and only her access ends. */
    @Test
    fun rowRevokesItsViewer() {
        val ana = person("Ana")
        val caio = person("Caio")
        val bia = person("Bia")
        app.completeProfile(bia)
        val locked = onMain("locked photo") {
            // The returned photo is kept as the block's result, so its id is reused later to read
            // the access list.
            app.users.uploadPhoto(pictureUri(), isMain = false).getOrThrow().also { app.users.setPhotoLocked(it.id, true).getOrThrow() }
        }
        grant(ana, bia)
        grant(caio, bia)
        signIn(bia)
        grantLocation()
        // Reading app.activity starts the app, and setting the route jumps straight to the gallery
        // without tapping through the tabs.
        app.activity.navigationRoute.value = "photo_gallery"
        ui.waitFor("the locked photo", hasContentDescription(AppStrings.get(R.string.foto)))
        compose.onAllNodes(hasContentDescription(AppStrings.get(R.string.foto)), useUnmergedTree = true).onFirst().performScrollTo().performClick()
        ui.waitFor("Quem tem acesso")
        ui.tap("Quem tem acesso")
        ui.waitFor("Caio")
        ui.waitFor("Liberado em ")
        ui.tap("Revogar acesso")
        ui.waitFor("Ana deixará de ver suas fotos privadas imediatamente.")
        ui.tap("Revogar")
        ui.until("Ana's row gone") { !ui.shown(hasText("Ana")) }
        ui.waitFor("Caio")
        // The assertion expects exactly one viewer name, so both the revoked row and any extra
        // grant would fail it.
        val left = Peer(bia).call("GET", "users/photos/${locked.id}/access").asJsonArray.map { it.asJsonObject["viewerName"].asString }
        assertEquals(listOf("Caio"), left)
    }
}
