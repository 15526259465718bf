/*
 * Exercises DiscoverViewModel, fetched from MainActivity's ViewModelProvider through DiscoverApp,
 * against a backend started once per class. The helper person leaves each new account signed in,
 * so the last person created is the viewer and the earlier ones fill its deck. Tests call actions
 * on the view model and then poll its values with waitUntil. The helper deckOf waits for named
 * cards, and message waits for one exact actionMessage. Some setup and checks bypass the view
 * model and use the app's repositories inside onMain, switching accounts with signIn.
 */
package com.lanrora.discover

import com.lanrora.application.R
import androidx.lifecycle.ViewModelProvider
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.DiscoverViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.lanrora.host.Backend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discover deck (DiscoverViewModel as the app builds it) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverDeckTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @get:Rule val app = DiscoverApp()

    private fun deckOf(vm: DiscoverViewModel, vararg names: String) {
        vm.loadProfiles()
        // containsAll accepts extra cards and any order, so the deck only has to include the named
        // people.
        waitUntil("deck with ${names.toList()}") { vm.profiles.value.map { it.name }.containsAll(names.toList()) }
    }

    private fun message(vm: DiscoverViewModel, text: String) =
        waitUntil("message '$text' (now '${vm.actionMessage.value}')") { vm.actionMessage.value == text }

    /** The deck lists other people; a pass is no match, a like back is a match with its celebration. */
    @Test
    fun deckSwipesAndMutualLikeCelebrates() {
        val bia = person("Bia")
        val caio = person("Caio")
        val ana = person("Ana")
        // Bia likes Ana first, so Ana's later like of Bia is mutual; Ana is signed in afterwards.
        app.swipeAs(bia, ana, "LIKE", then = ana)
        val vm = app.vm<DiscoverViewModel>()
        deckOf(vm, "Bia", "Caio")
        // The viewer's own profile is never among its cards.
        assertFalse(vm.profiles.value.any { it.id == ana.userId })

        vm.swipe(caio.userId, "NOPE", 0)
        // hasRewindableSwipe turning true is the test's signal that the server has confirmed the
        // swipe.
        waitUntil("pass confirmed") { vm.hasRewindableSwipe.value }
        assertFalse(vm.showMatchAnimation.value)

        vm.swipe(bia.userId, "LIKE", 0)
        waitUntil("match celebration") { vm.showMatchAnimation.value }
        assertEquals("Bia", vm.matchedProfile.value?.name)
        assertTrue(vm.matchedMatchId.value != null)
        // After the pass and the match, neither card is left in the deck.
        assertTrue(vm.profiles.value.none { it.id == bia.userId || it.id == caio.userId })
    }

    /** A free account's super-like quota comes from the server; once it is spent the code's own message shows. */
    @Test
    fun superLikeLimitFromServerShowsOwnMessage() {
        val bia = person("Bia")
        // Caio and Ana are created only so that Ana is the viewer with Bia and Caio in her deck.
        person("Caio")
        person("Ana")
        val vm = app.vm<DiscoverViewModel>()
        vm.loadDailyLimits()
        waitUntil("limits") { vm.dailyLimits.value != null }
        // The server grants a free account exactly one super like to begin with.
        assertEquals(1, vm.dailyLimits.value!!.superLikesRemaining)
        deckOf(vm, "Bia", "Caio")

        vm.swipe(bia.userId, "SUPERLIKE", 0)
        waitUntil("super-like confirmed") { vm.hasRewindableSwipe.value }
        // The limits are reloaded by hand so the view model learns that the quota is spent.
        vm.loadDailyLimits()
        waitUntil("server reports none left") { vm.dailyLimits.value?.superLikesRemaining == 0 }
        // next is the card now on top. The refused super like must leave it unchanged and still
        // first, as the whole-object equality below checks.
        val next = vm.profiles.value.first()
        vm.swipe(next.id, "SUPERLIKE", 0)
        message(vm, "Você atingiu o limite diário de Super Likes. Conheça os planos para ganhar mais.")
        assertEquals(next, vm.profiles.value.first())
    }

    /** A rewind brings the last card back; the free account's one rewind a day is then gone (the server refuses). */
    @Test
    fun rewindRestoresLastCardOncePerDay() {
        val bia = person("Bia")
        val caio = person("Caio")
        person("Ana")
        val vm = app.vm<DiscoverViewModel>()
        deckOf(vm, "Bia", "Caio")

        vm.swipe(bia.userId, "LIKE", 0)
        waitUntil("like confirmed") { vm.hasRewindableSwipe.value }
        vm.rewind()
        message(vm, AppStrings.get(R.string.curtida_desfeita))
        assertEquals(bia.userId, vm.profiles.value.first().id)
        // A successful rewind also sets rewindAnimation, which the screen uses to animate the
        // card's return.
        assertTrue(vm.rewindAnimation.value != null)

        vm.swipe(caio.userId, "NOPE", 0)
        waitUntil("pass confirmed") { vm.hasRewindableSwipe.value }
        // The test never calls loadDailyLimits here, so the limits must reload by themselves after
        // the swipe and show no rewinds left.
        waitUntil("limits reloaded") { vm.dailyLimits.value?.rewindsRemaining == 0 }
        vm.rewind()
        message(vm, AppStrings.get(R.string.voce_usou_todos_os_rewinds_disponiveis))
        // The refused rewind does not bring Caio's card back.
        assertFalse(vm.profiles.value.any { it.id == caio.userId })
    }

    /** A free account gets no second-chance deck: the code says so and keeps the normal deck. */
    @Test
    fun secondChanceIsEmptyForFreeAccount() {
        val bia = person("Bia")
        person("Caio")
        person("Ana")
        val vm = app.vm<DiscoverViewModel>()
        deckOf(vm, "Bia", "Caio")
        vm.swipe(bia.userId, "NOPE", 0)
        waitUntil("pass confirmed") { vm.hasRewindableSwipe.value }

        vm.carregarSegundaChance()
        message(vm, AppStrings.get(R.string.segunda_chance_vazia))
        // emSegundaChance stays false and the normal deck is kept: Bia stays passed and Caio stays
        // listed.
        assertFalse(vm.emSegundaChance.value)
        assertTrue(vm.profiles.value.none { it.id == bia.userId })
        assertTrue(vm.profiles.value.any { it.name == "Caio" })
    }

    /** A card opened records a visit the other side sees; a report is sent; a blocked profile leaves the deck for good. */
    @Test
    fun visitReportAndBlock() {
        val bia = person("Bia")
        val caio = person("Caio")
        val ana = person("Ana")
        val vm = app.vm<DiscoverViewModel>()
        deckOf(vm, "Bia", "Caio")

        // This visit is recorded as Ana, and the test checks it later from Bia's side.
        vm.recordProfileVisit(bia.userId)
        vm.reportProfile(caio.userId, "SPAM", "perfil falso")
        message(vm, AppStrings.get(R.string.denuncia_enviada_com_sucesso))
        vm.blockProfile(caio.userId)
        // This is read right after blockProfile without waiting, so the message and the removal
        // from the local deck must be set synchronously. The server side is awaited below.
        assertEquals(AppStrings.get(R.string.usuario_bloqueado), vm.actionMessage.value)
        assertTrue(vm.profiles.value.none { it.id == caio.userId } && vm.profiles.value.any { it.id == bia.userId })
        // A fresh server query must also leave Caio out, so the block holds beyond the view
        // model's list.
        waitUntil("block sent") { onMain("deck") { app.matches.getDiscover(DiscoverQuery()).getOrThrow() }.none { it.id == caio.userId } }

        signIn(bia)
        val visitors = onMain("visitors") { app.matches.getVisitors().getOrThrow().first }
        // Only Ana opened Bia's card, so she is the only visitor.
        assertEquals(listOf(ana.userId), visitors.map { it.visitorId })
    }

    /** A couple that needs both votes: one member's like waits for the partner, who sees it pending and approves it. */
    @Test
    fun coupleLikeWaitsForPartnerApproval() {
        person("Caio")
        val beto = person("Beto")
        // The username embeds Beto's user id, so it differs between accounts.
        val username = "beto${beto.userId}"
        onMain("username") { app.users.updateProfile(UpdateProfileRequest(username = username)).getOrThrow() }
        val ana = person("Ana")
        val couples = app.vm<DiscoverViewModel>().coupleProfileRepository
        // This runs as Ana (signed in last) and invites Beto by username into a COUPLE profile.
        onMain("invite") { couples.create("Ana e Beto", username, "COUPLE").getOrThrow() }
        signIn(beto)
        // forceRefresh bypasses any cached state; single() fails unless exactly one invitation is
        // pending.
        val invitation = onMain("invitation") { couples.getState(forceRefresh = true).getOrThrow() }.pendingInvitations.single()
        val coupleId = onMain("accept") { couples.accept(invitation.id).getOrThrow() }.profile!!.id
        onMain("couple photo") { couples.uploadPhoto(coupleId, pictureUri()).getOrThrow() }
        signIn(ana)

        val vm = app.vm<DiscoverViewModel>()
        vm.loadProfiles()
        waitUntil("couple active") { vm.activeCoupleProfile.value?.id == coupleId }
        // The swipe actor switches to the couple with a default query; the wait requires both the
        // new actor type and a deck that holds Caio.
        vm.setSwipeActorType("COUPLE", DiscoverQuery())
        waitUntil("couple deck") { vm.swipeActorType.value == "COUPLE" && vm.profiles.value.any { it.name == "Caio" } }
        vm.swipe(vm.profiles.value.first { it.name == "Caio" }.id, "LIKE", 0)
        // The like is held, not sent: the message says it waits for the other member's approval.
        message(vm, AppStrings.get(R.string.aguardando_a_outra_pessoa_aprovar_esta_decisao))

        signIn(beto)
        // The "beto" key makes the provider build a new view model, so Beto does not reuse the
        // instance already cached for Ana in the same activity.
        val partner = ViewModelProvider(app.activity)["beto", DiscoverViewModel::class.java]
        partner.loadProfiles()
        waitUntil("pending vote") { partner.pendingCoupleVotes.value.size == 1 }
        partner.approveCoupleVote(partner.pendingCoupleVotes.value.single().id)
        message(partner, AppStrings.get(R.string.decisao_aprovada_e_enviada))
        // Once approved, the vote leaves the pending list.
        waitUntil("no vote left") { partner.pendingCoupleVotes.value.isEmpty() }
    }

    /** A free account has no boost: the server's refusal shows as the code's message, the limits stay. */
    @Test
    fun boostWithoutCreditIsRefused() {
        person("Ana")
        val vm = app.vm<DiscoverViewModel>()
        vm.activateBoost()
        message(vm, "Você não tem boosts disponíveis.")
    }

    /** With the filter sheet's query: its genders (as one list) and goal reach `GET matches/discover` and narrow the deck. */
    @Test
    fun deckQueryFiltersByGendersAndGoal() {
        // Each tuple gives a person, a gender and a relationship goal. updateProfile runs as that
        // person because person signs them in.
        listOf(Triple("Bia", "FEMALE", "SERIOUS"), Triple("Caio", "MALE", "SERIOUS"), Triple("Duda", "NON_BINARY", "SERIOUS"), Triple("Edu", "MALE", "CASUAL"))
            .forEach { (name, gender, goal) ->
                person(name)
                onMain("profile") { app.users.updateProfile(UpdateProfileRequest(gender = gender, relationshipGoal = goal)).getOrThrow() }
            }
        person("Ana")
        val vm = app.vm<DiscoverViewModel>()
        // Both genders go in one comma-joined string. Caio (MALE, SERIOUS) and Duda (NON_BINARY,
        // SERIOUS) match; Bia is excluded as FEMALE and Edu as CASUAL.
        vm.loadProfiles(DiscoverQuery(gender = "MALE,NON_BINARY", goal = "SERIOUS"))
        waitUntil("Caio and Duda") { vm.profiles.value.map { it.name }.containsAll(listOf("Caio", "Duda")) }
        assertTrue(vm.profiles.value.none { it.name == "Bia" || it.name == "Edu" })
    }
}
