// Test helper of the ViewModel tests: the app started as the host starts it, its ViewModels made by its Hilt factory.
package com.lanrora.viewmodel

import com.lanrora.host.AppGraph
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/**
 * [viewModel] launches MainActivity once per test and asks its Hilt factory. The test class starts the stand-in
 * (Backend.start in @BeforeClass) before the application and its graph are built.
 */
class AppRule : ExternalResource() {
    private var activity: MainActivity? = null

    override fun after() {
        activity = null
    }

    val graph get() = AppGraph.graph()

    fun <T : ViewModel> viewModel(type: Class<T>): T {
        val host = activity ?: Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity = it }
        return ViewModelProvider(host)[type]
    }

    inline fun <reified T : ViewModel> viewModel(): T = viewModel(T::class.java)
}
