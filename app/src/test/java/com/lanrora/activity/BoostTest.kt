package com.lanrora.activity

import androidx.compose.ui.test.hasContentDescription
import com.lanrora.application.R
import com.lanrora.discover.person
import com.lanrora.host.onMain
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.DiscoverViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A boost used from the discover deck, the activity tab and the profile's counts, each by its own view model. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BoostTest : MainUiTest() {
    private fun useBoost() {
        ui.waitFor(AppStrings.get(R.string.usar_boost_agora))
        ui.tap(AppStrings.get(R.string.usar_boost_agora))
    }

    private fun boostsLeft() = onMain("limits") { app.matches.getDailyLimits().getOrThrow() }.boostsRemaining

    /** Three boosts bought (approved by the test) are used on the three tabs; with none left the sheet sells one, and the code's own message answers a use. */
    @Test
    fun boostsUsedFromDeckActivityAndProfile() {
        val ana = person("Ana")
        app.completeProfile(ana)
        repeat(3) { buyBoost() }
        openDeckSheet() // the deck's top-bar button the boost sheet now opens from
        useBoost()
        ui.waitFor(AppStrings.get(R.string.boost_ativado_por_60_minutos))
        assertEquals(2, boostsLeft())

        ui.openTab("Atividade")
        ui.tap(hasContentDescription("Boost"))
        useBoost()
        ui.waitFor(AppStrings.get(R.string.boost_ativado_com_sucesso))
        assertEquals(1, boostsLeft())

        ui.openTab("Perfil")
        ui.waitFor("Boosts")
        ui.tap("Boosts")
        useBoost()
        ui.until("toast") { ShadowToast.getTextOfLatestToast() == AppStrings.get(R.string.boost_ativado_seu_perfil_esta_destacado_por_60_minutos) }
        assertEquals(0, boostsLeft())

        ui.tap("Boosts")
        ui.waitFor("Comprar Boost")
        val deck = app.vm<DiscoverViewModel>()
        deck.activateBoost()
        ui.until("refused") { deck.actionMessage.value == "Você não tem boosts disponíveis." }
    }
}
