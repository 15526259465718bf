/*
 * Drives MainActivity under Robolectric against one local Backend shared by the whole class,
 * covering launch routing, login, registration, password reset, permission setup, tutorials and
 * onboarding. Each test first sets state through AppGraph directly (signing in, filling a profile,
 * clearing the session), then launches the activity and reads the screen through compose
 * semantics, polling with waitFor. Outcomes are read back from the api, from Backend.server's
 * mailed codes or from AppTheme's stored mode. The scenario field holds the current activity:
 * launch closes any earlier one before starting a new one, and the @After closes whatever is left.
 */
package com.lanrora.auth

import com.lanrora.host.AppGraph
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppTheme
import com.lanrora.viewmodel.AuthViewModel
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The app's own entry screens and view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthFlowTest {
    /**
     * The server runs once for the class, so data from earlier tests stays on it; tests keep apart
     * by making new accounts or e-mails built from System.nanoTime().
     */
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
        private const val PASSWORD = "Segredo#123" // the one HostSupport's newAccount registers with
    }

    /**
     * An empty compose rule starts no activity itself; it finds the compose content of whichever
     * activity ActivityScenario has launched.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun closeActivity() { scenario?.close() }

    private fun str(id: Int) = app.getString(id)

    /**
     * Tests that launch twice, such as launchRoutesBySessionAndProfile and tabTutorialShowsOnce,
     * get a fresh activity that reads the session and stored settings as they are now.
     */
    private fun launch(): ActivityScenario<MainActivity> {
        scenario?.close()
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /**
     * With the session cleared, the next launch opens the login screen even though the account
     * still exists on the server.
     */
    private fun signedOut() = onMain("signed out") { AppGraph.sessionManager().clearSession() }

    /**
     * Tests that expect to reach "Explorar" grant this first;
     * permissionSetupSendsTheDeviceLocation leaves it out so the main screen sends the user to
     * permission setup.
     */
    private fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Searches the unmerged tree so text inside merged buttons or rows is found; substring is for
     * partial texts such as "Gil, ", a name followed by more. The final waitForIdle lets
     * recomposition settle before the next action.
     */
    private fun waitFor(text: String, substring: Boolean = false) {
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.waitForIdle()
    }

    /**
     * Matches an editable node whose text includes the label, which is how a text field is found
     * by its visible label.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * performScrollTo throws for a node outside any scrollable container; runCatching ignores
     * that, so the same tap works on both kinds of node.
     */
    private fun tap(node: SemanticsNodeInteraction) {
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    private fun tap(text: String) = tap(compose.onNodeWithText(text))

    /** An account with a complete profile and main photo, signed in. */
    private fun completeAccount(name: String, photo: Boolean = true): Account {
        val account = newAccount(name)
        signIn(account)
        runBlocking {
            val api = AppGraph.api()
            check(api.updateProfile(UpdateProfileRequest(name = name, birthdate = "1995-04-02", gender = "FEMALE")).isSuccessful)
            if (photo) {
                val file = MultipartBody.Part.createFormData("photo", "p.jpg", ByteArray(64).toRequestBody("image/jpeg".toMediaType()))
                check(api.uploadPhoto(file, MultipartBody.Part.createFormData("isMain", "true")).isSuccessful)
            }
        }
        return account
    }

    @Test
    fun launchRoutesBySessionAndProfile() {
        grantLocation()
        completeAccount("Ivo", photo = false)
        launch()
        waitFor(str(R.string.foto_principal_obrigatoria))

        completeAccount("Lia")
        launch()
        waitFor("Explorar")
    }

    @Test
    fun existingUserLogsInToTheMainScreen() {
        grantLocation()
        val account = completeAccount("Bia")
        signedOut()
        launch()
        waitFor(str(R.string.entrar_com_google))
        field(str(R.string.e_mail)).performTextInput(account.email)
        field(str(R.string.senha)).performTextInput(PASSWORD)
        tap("Entrar")
        waitFor("Explorar")
    }

    @Test // an empty e-mail is not sent; a wrong password shows the app's own text
    fun loginRejectsEmptyEmailAndWrongPassword() {
        val account = newAccount("Rui")
        signedOut()
        launch()
        waitFor(str(R.string.entrar_com_google))
        field(str(R.string.senha)).performTextInput("errada-123")
        // With only the password typed, the button stays disabled, so nothing is sent for an empty
        // e-mail.
        compose.onNodeWithText("Entrar").assertIsNotEnabled()

        field(str(R.string.e_mail)).performTextInput(account.email)
        tap("Entrar")
        waitFor(str(R.string.credenciais_invalidas))
        // Finding the Google button again shows the wrong password left the user on the login
        // screen.
        compose.onNodeWithText(str(R.string.entrar_com_google)).assertExists() // still on the login screen
    }

    @Test // a wrong code is refused; the account stays unconfirmed and signed out, its code still awaited
    fun wrongEmailCodeIsRefused() {
        signedOut()
        lateinit var vm: AuthViewModel
        // The view model comes from the launched activity's own store and is driven directly,
        // without touching the screen.
        launch().onActivity { vm = ViewModelProvider(it)[AuthViewModel::class.java] }
        val email = "nova${System.nanoTime()}@gmail.com"
        var needsCode: Boolean? = null
        vm.register(email, PASSWORD, "Nina") { needsCode = it }
        waitUntil("register answers") { needsCode != null }
        assertEquals(true, needsCode)

        var confirmed = false
        vm.verifyEmail("x") { confirmed = true }
        // Both conditions are awaited so the assertions below see the settled result, not a call
        // still in progress.
        waitUntil("wrong code answered") { vm.error.value != null && !vm.isLoading.value }
        assertFalse(confirmed)
        assertFalse(vm.isAuthenticated.value)
        assertEquals(email, vm.verificationEmail.value)
    }

    @Test // an invalid address is refused by the app; a valid one makes the server mail a reset code
    fun forgotPasswordSendsItsRequest() {
        val account = newAccount("Eva")
        signedOut()
        launch()
        waitFor(str(R.string.entrar_com_google))
        // "eva@" fails the app's address check, so the first "Enviar link" must show the
        // invalid-address message.
        field(str(R.string.e_mail)).performTextInput("eva@")
        tap("Esqueci minha senha")
        waitFor("Recuperar senha")
        tap("Enviar link")
        waitFor("Digite um e-mail válido.")

        // The dialog's own field is replaced with the valid address before sending again.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement(account.email)
        tap("Enviar link")
        waitFor("Se houver conta com esse e-mail", substring = true)
        // A non-null code proves the server produced a reset code for that address.
        assertNotNull(Backend.server.lastEmailCode(account.email))
    }

    @Test // without location the main screen sends the user to permission setup, which sends the device's fix
    fun permissionSetupSendsTheDeviceLocation() {
        completeAccount("Teo")
        val scenario = launch()
        waitFor(str(R.string.ultima_etapa))

        grantLocation()
        val system = app.getSystemService(LocationManager::class.java)
        // The GPS provider is enabled and given a last known fix stamped with the current time, so
        // a location request can be answered.
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(system).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -23.55; longitude = -46.63; time = System.currentTimeMillis()
        })
        // Moving to STARTED pauses the resumed activity and RESUMED resumes it, so whatever the
        // screen does on resume runs again, now that permission and a fix exist.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        waitFor(str(R.string.localizacao_sincronizada))
        tap(str(R.string.entrar_no_lanrora))
        waitFor("Explorar")
    }

    @Test // a screen's tutorial shows on the first visit; "Entendi" stores it as seen and it stays away
    fun tabTutorialShowsOnce() {
        grantLocation()
        completeAccount("Gil")
        launch()
        waitFor("Explorar")
        tap("Perfil")
        waitFor(str(R.string.tut_profile_sub))
        tap(str(R.string.tut_entendi))
        // Waits up to 5 s for the tutorial text to leave after "Entendi".
        compose.waitUntil(5_000) { compose.onAllNodesWithText(str(R.string.tut_profile_sub)).fetchSemanticsNodes().isEmpty() }

        launch()
        waitFor("Explorar")
        tap("Perfil")
        // Waiting for the profile's own text first ensures the tab has really drawn before its
        // tutorial is asserted absent; without it, the check could pass on a screen not yet shown.
        waitFor("Gil, ", substring = true)
        assertTrue(compose.onAllNodesWithText(str(R.string.tut_profile_sub)).fetchSemanticsNodes().isEmpty())
    }

    @Test // after logout the next account's profile tab shows that account, not the previous one's cached profile
    fun switchingAccountsShowsTheNewProfile() {
        grantLocation()
        completeAccount("Otto")
        launch()
        waitFor("Explorar")
        tap("Perfil")
        waitFor("Otto, ", substring = true)
        var loggedOut = false
        // Logout runs through the activity's view model, and the test waits for its callback
        // before signing in the next account.
        scenario!!.onActivity { ViewModelProvider(it)[AuthViewModel::class.java].logout { loggedOut = true } }
        waitUntil("logout") { loggedOut }

        completeAccount("Nara")
        launch()
        waitFor("Explorar")
        tap("Perfil")
        waitFor("Nara, ", substring = true)
    }

    @Test // the theme step shows light to one who never chose; continuing keeps it
    fun themeStepKeepsTheShownModeOnContinue() {
        grantLocation()
        signIn(newAccount("Rui"))
        runBlocking { AppGraph.sessionManager().savePendingOnboardingName("Rui") }
        // SISTEMA stands for never having chosen; the test then expects CLARO to be stored after
        // continuing.
        AppTheme.definir(app, AppTheme.Mode.SISTEMA)
        // The notificationRoute extra opens the theme step directly, with the pending onboarding
        // name already saved.
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java).putExtra("notificationRoute", "onboarding_theme"))
        waitFor(str(R.string.tema_do_app))
        tap(str(R.string.wizard_continuar))
        waitFor(str(R.string.foto_principal_obrigatoria))
        assertEquals(AppTheme.Mode.CLARO, AppTheme.carregar(app))
    }

    /** In the app's photo studio, opens the gallery and answers the picker with a picture of this device. */
    private fun pickPhotoFromGallery(scenario: ActivityScenario<MainActivity>, opener: String) {
        // A 600x800 JPEG at quality 90 is written to the cache so the picker result points at a
        // real, decodable picture.
        val file = File(app.cacheDir, "gallery-${System.nanoTime()}.jpg")
        val picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 140, 200)) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        tap(opener)
        // The gallery button is taken as the dialog's clickable node with neither a content
        // description nor text.
        val gallery = hasClickAction() and hasAnyAncestor(isDialog()) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        compose.waitUntil(10_000) { compose.onAllNodes(gallery).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(gallery).performClick()
        compose.waitForIdle()
        scenario.onActivity {
            // The picker intent is read only after the click, as the activity has started it by
            // then; receiveResult answers it with RESULT_OK and the file's uri, as a picker would.
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        val use = str(R.string.usar_esta_foto)
        waitFor(use)
        tap(compose.onNode(hasText(use) and hasClickAction()))
        // Up to 20 s for every dialog to close after "Usar esta foto", since the next step expects
        // the studio gone.
        compose.waitUntil(20_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        compose.waitForIdle()
    }

    @Test // the whole way of a new user through the app's screens, with the form and age rules
    fun newUserGoesFromSplashToTheMainScreen() {
        grantLocation()
        signedOut()
        val scenario = launch()
        waitFor(str(R.string.entrar_com_google))
        tap(str(R.string.criar_conta))
        waitFor(str(R.string.entendi_e_concordo))
        tap(str(R.string.entendi_e_concordo))
        waitFor(str(R.string.vamos_criar_seu_perfil))
        val email = "ze${System.nanoTime()}@gmail.com"
        field(str(R.string.nome)).performTextInput("Zeca")
        // With the e-mail still empty, pressing create shows two form messages and sends nothing.
        tap(str(R.string.criar_conta_com_esta_foto)) // an empty e-mail: the form's own messages, nothing sent
        waitFor("Informe seu e-mail para criar a conta.")
        waitFor("Digite um e-mail válido (exemplo: seu.nome@gmail.com).")
        field(str(R.string.email)).performTextInput(email)
        field(str(R.string.senha)).performTextInput(PASSWORD)
        field(str(R.string.confirmar_senha)).performTextInput(PASSWORD)
        pickPhotoFromGallery(scenario, str(R.string.tirar_ou_escolher))
        tap(str(R.string.criar_conta_com_esta_foto))

        val codeField = hasSetTextAction() and hasAnyAncestor(isDialog())
        compose.waitUntil(15_000) { compose.onAllNodes(codeField).fetchSemanticsNodes().isNotEmpty() }
        // The confirmation code is the last one the server mailed to this address; the !! fails
        // the test if none was sent.
        compose.onNode(codeField).performTextInput(Backend.server.lastEmailCode(email)!!)
        tap(compose.onNode(hasAnyAncestor(isDialog()) and hasClickAction() and hasText(str(R.string.confirmar_e_mail))))

        val next = str(R.string.wizard_continuar)
        waitFor("Como você quer ser chamado?")
        waitFor("Zeca") // the name given at registration
        tap(next)
        waitFor("Quando você nasceu?")
        field("Dia").performTextInput("9")
        field("Mês").performTextInput("11")
        // A birth year 16 years back is under 18 whatever the day and month, so the age message
        // must show; 1990 then passes.
        field("Ano").performTextInput((LocalDate.now().year - 16).toString())
        tap(next)
        waitFor(str(R.string.voce_precisa_ter_pelo_menos_18_anos_2))
        field("Ano").performTextReplacement("1990")
        tap(next)
        waitFor("Qual é o seu gênero?")
        tap("Homem")
        tap(next)
        waitFor("Quem você quer conhecer?")
        tap("Todos")
        tap(next)
        waitFor("O que você procura?")
        tap("Amizade")
        tap(next)
        waitFor(str(R.string.tema_do_app))
        tap(str(R.string.tema_oceano))
        tap(next)
        waitFor(str(R.string.foto_principal_obrigatoria))
        assertTrue(runBlocking { AppGraph.api().getOnboardingStatus().body()!!.profileComplete })
        val me = runBlocking { AppGraph.api().getMyProfile().body()!! } // orientation and intention read back
        assertEquals(setOf("MALE", "MALE_TRANS", "FEMALE", "FEMALE_TRANS", "NON_BINARY"), me.seeking.split(",").toSet())
        assertEquals("FRIENDSHIP", me.relationshipGoal)
        // The second pick answers the main-photo step; afterwards the server must report an
        // approved main photo, and the theme picked earlier must be stored as OCEANO.
        pickPhotoFromGallery(scenario, str(R.string.tirar_ou_escolher))
        tap(next)
        waitFor("Explorar")
        assertTrue(runBlocking { AppGraph.api().getOnboardingStatus().body()!!.hasApprovedMainPhoto })
        assertEquals(AppTheme.Mode.OCEANO, AppTheme.carregar(app))
    }
}
