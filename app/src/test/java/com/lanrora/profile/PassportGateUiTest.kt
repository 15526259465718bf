/*
 * Renders PassportScreen directly for a new free account and checks that it shows the upgrade gate
 * texts once plans have loaded. hasPassportAccess comes from canUsePassport, which is applied to
 * PremiumViewModel's profile and plans. Both are collected inside the composable, so access is
 * computed again whenever either changes.
 */
package com.lanrora.profile

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.data.model.canUsePassport
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.ui.screen.settings.PassportScreen
import com.lanrora.util.LocationManager
import com.lanrora.viewmodel.PremiumViewModel
import com.lanrora.viewmodel.SettingsViewModel
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The passport route's screen, wired as the app's graph wires it, shows a free user the upgrade gate. */
@RunWith(RobolectricTestRunner::class)
class PassportGateUiTest {
    /**
     * One backend per class, started before its tests and stopped after them.
     */
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun freeUserSeesThePassportGate() {
        // A new account with no subscription, so canUsePassport is expected to be false.
        signIn(newAccount("Ana"))
        val activity = compose.activity
        val premium = ViewModelProvider(activity)[PremiumViewModel::class.java]
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        compose.runOnUiThread {
            // loadPlans starts before setContent, on the UI thread, so the collected plans fill in
            // after the first frame.
            premium.loadPlans()
            activity.setContent {
                val plans = premium.plans.collectAsState().value
                val profile = premium.profile.collectAsState().value
                PassportScreen(
                    onBack = {},
                    hasPassportAccess = profile.canUsePassport(plans),
                    locationManager = LocationManager(activity),
                    searchResults = settings.passportPlaces.collectAsState().value,
                    onSearchPlaces = settings::searchPassportPlaces,
                )
            }
        }
        // Plans must be non-empty and loading finished, so the gate is judged on loaded plans and
        // not on the empty start.
        waitUntil("plans") { premium.plans.value.isNotEmpty() && !premium.isLoading.value }
        val gate = activity.getString(R.string.mude_sua_localizacao)
        // The gate text may appear a frame after the plans, hence a second wait before the display
        // assertions.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(gate)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(gate).assertIsDisplayed()
        compose.onNodeWithText(activity.getString(R.string.viaje_para_qualquer_lugar_do_mundo_com)).assertIsDisplayed()
    }
}
