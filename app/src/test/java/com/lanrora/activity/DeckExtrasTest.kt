package com.lanrora.activity

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import com.lanrora.application.R
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.ProfileSwipeRequest
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.discover.person
import com.lanrora.discover.pictureUri
import com.lanrora.host.AppGraph
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.DiscoverViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The deck's second chance, a couple's partner approving swipe votes, blocking from a card's detail, and its filter sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DeckExtrasTest : MainUiTest() {
    /** The name on the deck's top card (drawn last, over the next one). */
    private fun topCard(vararg names: String): String {
        ui.waitFor("a card", names.map { hasContentDescription(it) }.reduce { a, b -> a or b })
        return compose.onAllNodes(names.map { hasContentDescription(it) }.reduce { a, b -> a or b }, useUnmergedTree = true)
            .fetchSemanticsNodes().last().config[SemanticsProperties.ContentDescription].first()
    }

    private fun passEveryone() = onMain("passes") {
        app.matches.getDiscover(DiscoverQuery()).getOrThrow().forEach { app.matches.swipe(it.id, "NOPE").getOrThrow() }
    }

    /** The empty deck offers the second chance: nothing for a free plan (the code's message); with Ouro, the two passed come back and a like counts as a second chance. */
    @Test
    fun secondChanceDealsThePassedAgain() {
        val bia = person("Bia")
        app.completeProfile(bia)
        val caio = person("Caio")
        app.completeProfile(caio)
        val ana = person("Ana")
        app.completeProfile(ana)
        passEveryone()
        grantLocation()
        app.activity
        ui.waitFor(AppStrings.get(R.string.segunda_chance))
        ui.tap(AppStrings.get(R.string.segunda_chance))
        ui.waitFor(AppStrings.get(R.string.segunda_chance_vazia))

        subscribeOuro()
        ui.tap(AppStrings.get(R.string.segunda_chance))
        ui.skipCoach()
        val top = topCard("Bia", "Caio")
        ui.waitFor("both cards", hasContentDescription("Bia"))
        ui.waitFor("both cards", hasContentDescription("Caio"))
        compose.onAllNodes(hasContentDescription(top), useUnmergedTree = true).onLast().performTouchInput { swipeRight() }
        val liked = if (top == "Bia") bia else caio
        ui.until("liked") { onMain("liked") { app.matches.getLikedByMe().getOrThrow() }.any { it.id == liked.userId } }
        assertEquals(9, onMain("limits") { app.matches.getDailyLimits().getOrThrow() }.secondChanceRemaining)
    }

    /** Bia, Ana's partner, liked Caio and super-liked Davi as the couple; acting as the couple, Ana sees each vote's bar and approves one, refuses the other; a vote already settled is refused by the server. */
    @Test
    fun partnerApprovesAndRefusesCoupleVotes() {
        val caio = person("Caio")
        app.completeProfile(caio)
        val davi = person("Davi")
        app.completeProfile(davi)
        val bia = person("Bia")
        onMain("username") { app.users.updateProfile(UpdateProfileRequest(username = "bia_dupla")).getOrThrow() }
        val ana = person("Ana")
        app.completeProfile(ana)
        val couple = onMain("couple") { AppGraph.couples().create("Ana e Bia", "bia_dupla", "COUPLE") }.getOrThrow().profile!!.id
        signIn(bia)
        onMain("accept") { AppGraph.couples().accept(AppGraph.couples().getState(true).getOrThrow().pendingInvitations.single().id).getOrThrow() }
        onMain("photo") { AppGraph.couples().uploadPhoto(couple, pictureUri()).getOrThrow() }
        onMain("votes") {
            AppGraph.api().profileSwipe(ProfileSwipeRequest("COUPLE", couple, "INDIVIDUAL", caio.userId, "LIKE"))
            AppGraph.api().profileSwipe(ProfileSwipeRequest("COUPLE", couple, "INDIVIDUAL", davi.userId, "SUPERLIKE"))
        }
        signIn(ana)
        passEveryone()
        grantLocation()
        app.activity
        ui.waitFor(AppStrings.get(R.string.dois_a_dois))
        ui.tap(AppStrings.get(R.string.dois_a_dois))

        ui.waitFor("the vote's bar", hasText("Aprovar"))
        ui.skipCoach()
        val first = onMain("pending") { AppGraph.api().getPendingCoupleVotes(couple) }.body()!!.first().id
        val (liked, superLiked) = AppStrings.get(R.string.sua_dupla_curtiu_este_perfil) to AppStrings.get(R.string.sua_dupla_deu_super_like_aqui)
        val next = if (ui.shown(hasText(liked))) superLiked else liked
        ui.tap("Aprovar")
        ui.waitFor(AppStrings.get(R.string.decisao_aprovada_e_enviada))
        ui.waitFor(next)
        ui.until("the snackbar, over the bar, is gone") { !ui.shown(hasText(AppStrings.get(R.string.decisao_aprovada_e_enviada))) }
        ui.tap(AppStrings.get(R.string.rejeitar))
        ui.waitFor(AppStrings.get(R.string.decisao_recusada))
        assertTrue(onMain("pending") { AppGraph.api().getPendingCoupleVotes(couple) }.body()!!.isEmpty())

        val vm = app.vm<DiscoverViewModel>()
        vm.approveCoupleVote(first)
        ui.until("refused") { vm.actionMessage.value == "Este voto já foi resolvido." }
    }

    /** From two cards' details, Ana blocks Bia and then Caio: each card leaves the deck and the server keeps the blocks. */
    @Test
    fun blockFromTheCardDetail() {
        val bia = person("Bia")
        app.completeProfile(bia)
        val caio = person("Caio")
        app.completeProfile(caio)
        val ana = person("Ana")
        app.completeProfile(ana)
        onMain("passes") {
            app.matches.getDiscover(DiscoverQuery()).getOrThrow().filter { it.id != bia.userId && it.id != caio.userId }.forEach { app.matches.swipe(it.id, "NOPE").getOrThrow() }
        }
        grantLocation()
        app.activity
        ui.skipCoach()
        val first = topCard("Bia", "Caio")
        val second = if (first == "Bia") "Caio" else "Bia"
        for (name in listOf(first, second)) {
            compose.onAllNodes(hasContentDescription(name), useUnmergedTree = true).onLast().performClick()
            ui.waitFor(AppStrings.get(R.string.bloquear))
            ui.tap(AppStrings.get(R.string.bloquear))
            ui.until("$name left the deck") { !ui.shown(hasContentDescription(name)) }
        }
        val blocked = onMain("blocked") { AppGraph.api().getBlockedUsers() }.body()!!
        assertEquals(setOf(bia.userId, caio.userId), blocked.map { it.id }.toSet())
    }

    /** A deck person born on [birthdate] (with a photo); [verified] passes the liveness check through the API. */
    private fun deckPerson(name: String, birthdate: String, verified: Boolean) = person(name).also {
        app.completeProfile(it)
        onMain("profile") {
            app.users.updateProfile(UpdateProfileRequest(birthdate = birthdate)).getOrThrow()
            if (verified) AppGraph.api().run { completeLivenessVerification(startLivenessVerification().body()!!.verificationId) }
        }
    }

    /** The top bar's unlabelled buttons of the deck, left to right: Tune, search, "+". */
    private fun topBarButton(index: Int) {
        val node = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf(""))).fetchSemanticsNodes()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < 200f }.sortedBy { it.boundsInRoot.left }[index]
        compose.onNode(SemanticsMatcher("top bar button") { it.id == node.id }).performClick()
    }

    private fun sheetTap(text: String) {
        ui.waitFor(text)
        compose.onAllNodes(hasText(text), useUnmergedTree = true).onFirst().performScrollTo().performClick()
    }

    /** The filter sheet opened from the Tune button, its age range set to [min]..[max] (the range slider's two thumbs). */
    private fun filterAges(min: Float, max: Float) {
        topBarButton(0)
        ui.waitFor(AppStrings.get(R.string.aplicar_filtros))
        val thumbs = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        thumbs[1].performSemanticsAction(SemanticsActions.SetProgress) { it(max) }
        thumbs[0].performSemanticsAction(SemanticsActions.SetProgress) { it(min) }
        ui.waitFor(AppStrings.get(R.string.idade_entre_e, min.toInt(), max.toInt()))
    }

    /** The Tune button's sheet: an age range with "only verified" leaves the one person who matches; "Limpar tudo"
     *  brings everyone back; a range nobody is in leaves the deck's empty state. The search button beside it opens
     *  Explore's people search, which finds a name; a free account's "Desbloquear Premium" leads to the plans. */
    @Test
    fun filterSheetNarrowsTheDeckAndSearchFindsAName() {
        val deck = listOf(deckPerson("Bia", "1996-04-12", true), deckPerson("Caio", "1996-04-12", false), deckPerson("Duda", "1980-04-12", true))
        val ana = person("Ana")
        app.completeProfile(ana)
        onMain("passes") {
            app.matches.getDiscover(DiscoverQuery()).getOrThrow().filter { p -> deck.none { it.userId == p.id } }.forEach { app.matches.swipe(it.id, "NOPE").getOrThrow() }
        }
        grantLocation()
        app.activity
        ui.skipCoach()
        val everyone = listOf("Bia", "Caio", "Duda")
        fun cards() = everyone.filter { ui.shown(hasContentDescription(it)) } // the deck draws its top card and the next
        ui.until("the deck") { cards().size == 2 }

        filterAges(25f, 35f)
        sheetTap(AppStrings.get(R.string.apenas_perfis_verificados))
        sheetTap(AppStrings.get(R.string.aplicar_filtros))
        ui.until("only Bia") { cards() == listOf("Bia") }

        topBarButton(0)
        sheetTap(AppStrings.get(R.string.limpar_tudo))
        sheetTap(AppStrings.get(R.string.aplicar_filtros))
        ui.until("the others back") { cards().size == 2 }
        val third = everyone - cards().toSet()
        compose.onAllNodes(hasContentDescription(topCard(*everyone.toTypedArray())), useUnmergedTree = true).onLast().performTouchInput { swipeLeft() }
        ui.until("the third card") { cards().containsAll(third) }

        filterAges(90f, 99f)
        sheetTap(AppStrings.get(R.string.aplicar_filtros))
        ui.until("the empty deck") { cards().isEmpty() && ui.shown(hasText("Procurando perfis")) }

        topBarButton(1)
        ui.waitFor(AppStrings.get(R.string.tut_entendi))
        ui.tap(AppStrings.get(R.string.tut_entendi))
        val field = hasSetTextAction() and hasText(AppStrings.get(R.string.buscar_pessoas_por_nome_ou))
        ui.until("the people search") { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(field).performTextInput("Duda")
        ui.until("Duda found") { ui.shown(hasText("Duda,", substring = true)) && !ui.shown(hasText("Caio,", substring = true)) }

        ui.tap("Deslizar") // a free account's sheet offers Premium, which leads to the plans
        topBarButton(0)
        sheetTap(AppStrings.get(R.string.desbloquear_premium))
        ui.waitFor(AppStrings.get(R.string.continuar_no_plano_gratuito))
    }
}
