package com.lanrora.activity

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.lanrora.application.R
import com.lanrora.discover.person
import com.lanrora.discover.pictureUri
import com.lanrora.host.onMain
import com.lanrora.util.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The photo gallery on a small screen, opened by its route. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoGalleryTest : MainUiTest() {
    private fun galleryPhotos() = compose.onAllNodes(hasContentDescription(AppStrings.get(R.string.foto)), useUnmergedTree = true).fetchSemanticsNodes().size

    /**
     * Two gallery photos, the second locked. The page scrolls to its last slot and has a back arrow; after the first photo
     * is deleted, the slot now holding the locked one opens the locked one's actions (no "main photo" for a locked one).
     */
    @Test
    fun deleteThenTheNextPhotosActions() {
        val ana = person("Ana")
        app.completeProfile(ana)
        val locked = onMain("gallery") {
            app.users.uploadPhoto(pictureUri(), isMain = false).getOrThrow()
            app.users.uploadPhoto(pictureUri(), isMain = false).getOrThrow().also { app.users.setPhotoLocked(it.id, true).getOrThrow() }
        }
        grantLocation()
        app.activity.navigationRoute.value = "photo_gallery"
        ui.waitFor("two gallery photos", hasContentDescription(AppStrings.get(R.string.foto)))
        ui.waitFor("the back arrow", hasContentDescription(AppStrings.get(R.string.voltar)))
        compose.onNode(hasScrollAction()).performScrollToNode(hasContentDescription("Adicionar"))

        compose.onAllNodes(hasContentDescription(AppStrings.get(R.string.foto)), useUnmergedTree = true).onFirst().performClick()
        ui.waitFor(AppStrings.get(R.string.trancar_foto))
        ui.tap(AppStrings.get(R.string.excluir_foto))
        ui.waitFor("Tem certeza que deseja excluir esta foto?")
        ui.tap("Excluir")
        ui.waitFor("the deletion", hasText(AppStrings.get(R.string.foto_excluida)))
        ui.until("the reload", 3_000) { galleryPhotos() == 1 } // while the snackbar still shows (4 s)
        ui.until("the snackbar, over the slot, is gone") { !ui.shown(hasText(AppStrings.get(R.string.foto_excluida))) }

        compose.onAllNodes(hasContentDescription(AppStrings.get(R.string.foto)), useUnmergedTree = true).onFirst().performScrollTo().performClick()
        ui.waitFor(AppStrings.get(R.string.destrancar_foto))
        assertFalse(ui.shown(hasText(AppStrings.get(R.string.definir_como_foto_principal))))
        assertEquals(listOf(locked.id), onMain("left") { app.users.getMyPhotos() }.getOrThrow().filter { !it.isMain }.map { it.id })
    }
}
