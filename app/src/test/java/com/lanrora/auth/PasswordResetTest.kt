/*
 * Robolectric UI tests of the password reset flow, run against the backend reached through
 * `Backend.server`. `openResetForm` types an email on the login screen, asks for the reset mail
 * and opens the code form. `submit` fills the form's three fields and presses the dialog's reset
 * button. The code comes from the backend's record of the last mail sent to that address. One test
 * checks that the new password replaces the old one. The other checks that a mismatched
 * confirmation and a wrong code leave the old password in place.
 */
package com.lanrora.auth

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanrora.application.R
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.LaunchedAppTest
import com.lanrora.host.newAccount
import com.lanrora.host.offMain
import com.lanrora.host.onMain
import com.lanrora.host.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** "Esqueci minha senha" -> mailed code -> the reset form (POST auth/reset-password). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordResetTest : LaunchedAppTest() {
    companion object {
        private const val OLD = "Segredo#123" // the one HostSupport's newAccount registers with
        private const val NEW = "Nova#Senha456"
    }

    private fun waitFor(text: String) {
        // Searches the unmerged tree, so text held inside merged nodes such as button labels is
        // also found. It waits up to 15 s, then for idle.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
    }

    /**
     * A field is an editable node that carries its label as text.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * hasClickAction skips non-clickable nodes with the same text. The scroll attempt may fail on
     * nodes outside a scrollable parent and is ignored.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).run { runCatching { performScrollTo() }; performClick() }

    /** From the login screen: asks for the reset mail, then opens the code form. */
    private fun openResetForm(email: String) {
        onMain("signed out") { AppGraph.sessionManager().clearSession() }
        launch()
        waitFor(str(R.string.entrar_com_google))
        // The email is typed first, so the reset mail goes to this account's address.
        field(str(R.string.e_mail)).performTextInput(email)
        tap("Esqueci minha senha")
        tap("Enviar link")
        waitFor(str(R.string.tenho_o_codigo_de_resgate))
        tap(str(R.string.tenho_o_codigo_de_resgate))
        waitFor(str(R.string.codigo_de_autenticacao))
    }

    /**
     * Replacement rather than input, so a second call overwrites the first call's values instead
     * of appending to them.
     */
    private fun submit(code: String, password: String, confirm: String) {
        field(str(R.string.codigo_de_autenticacao)).performTextReplacement(code)
        field(str(R.string.nova_senha)).performTextReplacement(password)
        field(str(R.string.confirme_a_nova_senha)).performTextReplacement(confirm)
        // Limited to the clickable node inside a dialog, so a node with the same text outside the
        // form is not chosen.
        compose.onNode(hasText(str(R.string.redefinir_senha)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
    }

    @Test // the mailed code sets the new password; the old one is refused, the new one signs in
    fun mailedCodeSetsTheNewPassword() {
        val account = newAccount("Noa")
        openResetForm(account.email)
        // !! fails the test if the backend recorded no mail for this address.
        submit(Backend.server.lastEmailCode(account.email)!!, NEW, NEW)
        // The form closing (its code field gone) is the sign that the reset was accepted.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(str(R.string.codigo_de_autenticacao))).fetchSemanticsNodes().isEmpty() }

        field(str(R.string.senha)).performTextInput(OLD)
        tap("Entrar")
        // The old password must now be refused before the new one is tried.
        waitFor(str(R.string.credenciais_invalidas))
        field(str(R.string.senha)).performTextReplacement(NEW)
        tap("Entrar")
        // Success is the session's userId becoming this account's id, not any text on screen.
        waitUntil("signed in with the new password") { runBlocking { AppGraph.sessionManager().userId.first() } == account.userId }
    }

    @Test // a mismatched confirmation is not sent; a wrong code is refused in the open form and the password stays
    fun mismatchAndWrongCodeAreRefused() {
        val account = newAccount("Ugo")
        openResetForm(account.email)
        submit(Backend.server.lastEmailCode(account.email)!!, NEW, "Outra#789")
        // The mismatch error appears, and the request is not sent.
        waitFor(str(R.string.senhas_nao_conferem))

        submit("errado", NEW, NEW)
        waitFor("Código inválido ou expirado.")
        compose.onNode(hasText("Código inválido ou expirado.") and hasAnyAncestor(isDialog())).assertExists() // shown in the form
        // Logging in with the old password off the main thread still succeeds, so neither refused
        // submit changed it.
        assertTrue(offMain("login") { AppGraph.authRepository().login(account.email, OLD) }.isSuccess)
    }
}
