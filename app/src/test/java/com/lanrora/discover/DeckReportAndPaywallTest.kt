package com.lanrora.discover

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.lanrora.activity.MainUiTest
import com.lanrora.activity.grantLocation
import com.lanrora.activity.subscribeOuro
import com.lanrora.application.R
import com.lanrora.util.AppStrings
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A report sent from the deck card's detail, and the Premium tab of the deck's Premium/Boost sheet and a subscriber's "Meu Premium" panel, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DeckReportAndPaywallTest : MainUiTest() {
    private fun inSheet(m: SemanticsMatcher) = m and hasAnyAncestor(isDialog())

    /** The signed-in account, with an empty deck, on the main screen; the deck's top-bar "+" opens the Premium/Boost sheet, switched to its Premium tab. */
    private fun openPremiumTab(me: com.lanrora.host.Account) {
        app.passAllBut(me)
        openDeckSheet()
        ui.waitFor("the sheet's tabs", inSheet(hasText("Premium")))
        ui.tap(inSheet(hasText("Premium")))
    }

    /** The card's detail reports the profile; the send waits for a reason, then the deck tells the server's answer. */
    @Test
    fun reportFromTheCardDetail() {
        val bia = person("Bia")
        val ana = person("Ana")
        app.completeProfile(bia)
        app.completeProfile(ana)
        app.passAllBut(bia)
        grantLocation()
        app.activity
        ui.waitFor("Bia's card", hasContentDescription("Bia"))
        compose.onNodeWithContentDescription("Bia", useUnmergedTree = true).performClick()
        ui.waitFor(AppStrings.get(R.string.ver_perfil))

        ui.tap(AppStrings.get(R.string.denunciar))
        ui.waitFor("Perfil falso")
        compose.onNode(hasText(AppStrings.get(R.string.enviar_denuncia))).assertIsNotEnabled()
        compose.onNode(hasText("Perfil falso")).performClick()
        compose.onNode(hasText(AppStrings.get(R.string.enviar_denuncia))).performClick()
        ui.waitFor(AppStrings.get(R.string.denuncia_enviada_com_sucesso))
        assertFalse(ui.shown(hasText(AppStrings.get(R.string.ver_perfil))))
    }

    /** A free account's Premium tab lists what Premium gives and offers the plans (no "Meu Premium"); its close icon closes the sheet. */
    @Test
    fun premiumTabListsBenefitsAndCloses() {
        val ana = person("Ana")
        app.completeProfile(ana)
        openPremiumTab(ana)
        for (benefit in listOf("Veja quem já curtiu você", "Corrija o que foi por engano", "Apareça para quem combina")) ui.waitFor(benefit)
        ui.waitFor(AppStrings.get(R.string.ver_planos_premium))
        assertFalse(ui.shown(hasText("Meu Premium")))

        ui.tap(inSheet(hasContentDescription(AppStrings.get(R.string.fechar))))
        ui.until("sheet closed") { !ui.shown(hasText("Veja quem já curtiu você")) }
    }

    /** A subscriber's "Meu Premium" opens the plan's panel: the plan, its days left, no offer of plans; its close icon closes it. */
    @Test
    fun subscribersPanelShowsThePlan() {
        val bia = person("Bia")
        app.completeProfile(bia)
        subscribeOuro()
        openPremiumTab(bia)
        ui.waitFor("Meu Premium")
        ui.tap("Meu Premium")

        ui.waitFor("Plano ouro")
        ui.waitFor(AppStrings.get(R.string.assinatura_ativa))
        ui.waitFor(AppStrings.get(R.string.dias_restantes, 29))
        ui.waitFor(AppStrings.get(R.string.seus_recursos))
        assertFalse(ui.shown(hasText(AppStrings.get(R.string.ver_planos_premium))))

        ui.tap(inSheet(hasContentDescription(AppStrings.get(R.string.fechar))))
        ui.until("panel closed") { !ui.shown(hasText("Plano ouro")) }
    }
}
