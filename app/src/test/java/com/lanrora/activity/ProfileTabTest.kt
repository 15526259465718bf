package com.lanrora.activity

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.discover.person
import com.lanrora.discover.pictureUri
import com.lanrora.host.AppGraph
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.EditProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Perfil tab from the app's start: its counts and the screens it leads to, the swipe card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTabTest : MainUiTest() {
    private fun back() = app.activity.onBackPressedDispatcher.onBackPressed()

    /** Two matches and two people followed show in the counts; the tab opens the profile editor, the photos and the lifestyle, whose "Não" is saved as NEVER. */
    @Test
    fun statsAndTheProfileScreens() {
        val bia = person("Bia")
        val caio = person("Caio")
        val ana = person("Ana")
        app.swipeAs(bia, ana, "LIKE", then = ana)
        app.swipeAs(caio, ana, "LIKE", then = ana)
        onMain("match and follow both") {
            listOf(bia, caio).forEach { app.matches.swipe(it.userId, "LIKE").getOrThrow(); app.matches.followUser(it.userId).getOrThrow() }
        }
        app.completeProfile(ana)
        startOnTab("Perfil")
        for (label in listOf(AppStrings.get(R.string.seguindo), AppStrings.get(R.string.matches)))
            ui.waitFor(label, hasText("2") and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(label))))

        ui.tap(AppStrings.get(R.string.editar_perfil))
        ui.waitFor("Escolaridade")
        back()
        ui.waitFor("tab", hasContentDescription("Gerenciar fotos"))
        ui.tap(hasContentDescription("Gerenciar fotos"))
        ui.waitFor(AppStrings.get(R.string.foto_principal))
        back()
        ui.waitFor(AppStrings.get(R.string.estilo_de_vida))
        ui.tap(AppStrings.get(R.string.estilo_de_vida))
        ui.waitFor("Bebendo")
        ui.tap("Não")
        ui.tap("Salvar")
        ui.waitFor("back on the tab", hasText(AppStrings.get(R.string.card_do_swipe)))
        assertEquals("NEVER", onMain("profile") { AppGraph.users().getMyProfile(forceRefresh = true) }.getOrThrow().drinking)
    }

    /** C2: without a username yet, the profile editor still saves a changed name (a blank username is sent as none). */
    @Test
    fun editorSavesANameWithoutAUsername() {
        app.completeProfile(person("Ana"))
        startOnTab("Perfil")
        ui.tap(AppStrings.get(R.string.editar_perfil))
        ui.waitFor("Escolaridade")
        compose.onNode(hasSetTextAction() and hasText("Ana")).performTextReplacement("Ana Maria")
        ui.tap(AppStrings.get(R.string.acao_salvar))
        ui.waitFor("back on the tab", hasText(AppStrings.get(R.string.card_do_swipe)))
        assertEquals("Ana Maria", onMain("profile") { AppGraph.users().getMyProfile(forceRefresh = true) }.getOrThrow().name)
    }

    /** Perfil > Prompts > "Adicionar" at the class's phone size (its dialog once never settled there): a question and an answer typed, the answer shows and the server keeps it. */
    @Test
    fun addsAPromptAnswer() {
        app.completeProfile(person("Ana"))
        startOnTab("Perfil")
        ui.tap("Prompts")
        ui.tap("Adicionar")
        ui.waitFor("Nova resposta")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Meu domingo ideal")
        fields[1].performTextInput("Praia e forró")
        compose.onAllNodes(hasText("Adicionar") and hasClickAction()).onLast().performClick()
        ui.waitFor("Praia e forró")
        assertEquals("Praia e forró", onMain("prompts") { AppGraph.users().getMyProfile(forceRefresh = true) }.getOrThrow().prompts?.single()?.answerText)
    }

    /** Two photos: the first is zoomed and moved, gets a second field, then a third one that pushes the second out (two per photo with two photos); the server keeps it all. */
    @Test
    fun swipeCardEditorSavesFramesAndFields() {
        val ana = person("Ana")
        app.completeProfile(ana)
        onMain("second photo") { app.users.uploadPhoto(pictureUri(), isMain = false).getOrThrow() }
        startOnTab("Perfil")
        ui.tap(AppStrings.get(R.string.card_do_swipe))
        ui.waitFor("frame", hasContentDescription(AppStrings.get(R.string.enquadramento)))
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        compose.onNode(hasContentDescription(AppStrings.get(R.string.enquadramento))).performTouchInput { swipeLeft() }

        ui.tap(AppStrings.get(R.string.campos_no_card))
        ui.waitFor("Descrição (Bio)")
        compose.onAllNodes(hasText("Cidade") and hasClickAction()).onLast().performClick()
        compose.onAllNodes(hasText("Descrição (Bio)") and hasClickAction()).onLast().performClick()
        ui.tap("Salvar no Swipe")
        ui.until("saved") { !ui.shown(hasText("Salvar no Swipe")) }

        val (first, second) = onMain("photos") { app.users.getMyPhotos() }.getOrThrow()
        assertEquals(2f, first.frameZoom)
        assertEquals(-0.5f, first.frameOffsetX)
        assertEquals(listOf("WORK", "BIO"), first.swipeFields)
        assertEquals(emptyList<String>(), second.swipeFields)
    }

    /** With the stand-in's check first: a free username is saved, a taken one is refused and leaves the profile as it was. */
    @Test
    fun takenUsernameIsRefusedAndNothingKept() {
        person("Bia")
        onMain("bia's name") { app.users.updateProfile(UpdateProfileRequest(username = "bia_do_samba")).getOrThrow() }
        val ana = person("Ana")
        val editor = app.vm<EditProfileViewModel>()
        editor.loadProfile()
        waitUntil("profile") { editor.profile.value != null }
        var saved = 0
        editor.saveProfile("Ana", null, null, null, null, null, null, null, username = "ana_do_forro") { saved++ }
        waitUntil("saved") { saved == 1 }
        editor.saveProfile("Ana Maria", null, null, null, null, null, null, null, username = "bia_do_samba") { saved++ }
        waitUntil("refused") { editor.saveError.value != null && !editor.isSaving.value }
        assertEquals("Este nome de usuário já está em uso.", editor.saveError.value)
        signIn(ana)
        val me = onMain("me") { app.users.getMyProfile(forceRefresh = true) }.getOrThrow()
        assertEquals("ana_do_forro" to "Ana", me.username to me.name)
    }
}
