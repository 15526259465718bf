/*
 * Checks ExploreGroupsViewModel's people search, community search and similar communities against
 * a server emptied before each test, with Ana signed in. Communities are created as their owner
 * through asUser and the raw API, which returns Ana to the session afterwards. Searches are polled
 * with waitUntil, since results arrive asynchronously.
 */
package com.lanrora.explore

import com.lanrora.host.AppGraph
import com.lanrora.data.model.ExploreGroupRequest
import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.viewmodel.ExploreGroupsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Explore: people and communities through ExploreGroupsViewModel as the app builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private lateinit var ana: Account

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @Before fun start() {
        freshBackend()
        ana = newAccount("Ana")
        signIn(ana)
    }

    /**
     * A non-success response fails with its code and error body, so the !! below only runs on a
     * body from a successful response.
     */
    private fun group(owner: Account, name: String, handle: String, description: String) = asUser(owner, ana) {
        AppGraph.api().createExploreGroup(ExploreGroupRequest(name = name, handle = handle, description = description))
            .also { check(it.isSuccessful) { "create group: " + it.code() + " " + it.errorBody()?.string() } }.body()!!
    }

    @Test
    fun searchesPeopleAndCommunities() {
        val bia = newAccount("Bia")
        newAccount("Carla")
        val samba = group(bia, "Samba de Roda", "samba_sp", "Rodas de samba em São Paulo")
        val trilhas = group(bia, "Trilhas", "trilhas_sp", "Caminhadas no fim de semana")
        val vm = viewModelOf<ExploreGroupsViewModel>()

        // An empty query lists every other account: Bia and Carla, Ana left out.
        vm.searchPeople("", false)
        waitUntil("everyone else shows") { vm.people.value.size == 2 }
        vm.searchPeople("bia", false)
        waitUntil("the search narrows to Bia") { vm.people.value.map { it.id } == listOf(bia.userId) }

        vm.loadGroups("")
        waitUntil("the communities load") { vm.groups.value.size == 2 }
        vm.loadGroups("samba")
        waitUntil("the search narrows to samba") { vm.groups.value.map { it.id } == listOf(samba.id) }
        // Trilhas is the only other community, so it is the sole similar one.
        vm.loadSimilarGroups(samba.id)
        waitUntil("similar communities load") { vm.similarGroups.value.isNotEmpty() }
        assertEquals(listOf(trilhas.id), vm.similarGroups.value.map { it.id })
    }
}
