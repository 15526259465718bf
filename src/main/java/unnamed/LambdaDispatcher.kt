/*
 * Packs three captured values and an opcode into one single-argument function, so that invoke can
 * route its one argument, together with the stored values, to a target chosen by the opcode. Most
 * opcodes only cast and forward. Some targets take the stored values in a different order, which
 * the secondary constructors and the matching cases rely on. Opcode 24 runs inline: it edits a
 * preferences snapshot to record a key in a string set, keeps a running count with an eviction at
 * a fixed limit, and remembers the last key seen.
 */
package unnamed

import android.content.Context
import androidx.camera.core.CameraX
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.DragHandleColors
import androidx.compose.material3.DragHandleShapes
import androidx.compose.material3.EnterAlwaysSearchBarScrollBehavior
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanrora.data.model.ExploreGroupJoinPreview
import com.lanrora.ui.media.applyVideoEffect
import com.lanrora.ui.navigation.buildLocationGraph
import com.lanrora.ui.screen.chat.confirmJoin
import com.lanrora.ui.screen.chat.gifGridItems
import com.lanrora.ui.screen.chat.observeChatLifecycle
import com.lanrora.ui.screen.chat.showResultSnackbar
import com.lanrora.ui.screen.main.arquivadasListItems
import com.lanrora.ui.screen.main.eventMapEffect
import com.lanrora.ui.screen.main.onMapTapped
import com.lanrora.ui.screen.main.submitCoupleSearch
import com.lanrora.viewmodel.ChatViewModel
import com.lanrora.viewmodel.CoupleProfileViewModel
import com.lanrora.viewmodel.EventsViewModel
import com.lanrora.viewmodel.ExploreGroupsViewModel
import com.lanrora.viewmodel.LocationHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import org.maplibre.android.geometry.LatLng

/**
 * Values are stored in slot order and invoke reads them back by the same slot names. A caller
 * choosing an opcode must fill arg1 to arg3 with the types that case casts to, or the cast throws
 * ClassCastException when the function is invoked.
 */
class LambdaDispatcher(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val opcode: Int
) : Function1<Any?, Any?> {

    /**
     * Fills the slots for opcode 24 with key in arg1, secondKey in arg2 and prefKey in arg3; the
     * store parameter is not kept.
     */
    constructor(store: HeartbeatStore, key: String, secondKey: String, prefKey: Preferences.Key<*>) :
        this(key, secondKey, prefKey, 24)

    /**
     * The function goes into arg2 while arg1 and arg3 keep their places, matching the cases that
     * read a function from arg2, such as 0, 4, 11 and 21.
     */
    constructor(opcode: Int, arg1: Any?, arg3: Any?, function: Function1<*, *>) :
        this(arg1, function, arg3, opcode)

    /**
     * Builds opcode 17, whose case passes arg3 first, then arg1 and arg2.
     */
    constructor(arg3: Function0<*>, arg1: AnimationSpec<*>, arg2: DecayAnimationSpec<*>) :
        this(arg1, arg2, arg3, 17)

    /**
     * Builds opcode 6, whose case passes arg2 before arg1.
     */
    constructor(arg2: Function1<*, *>, arg1: MutableState<*>, arg3: MutableState<*>) :
        this(arg1, arg2, arg3, 6)

    /**
     * Every case casts the slots and p1 to the target's parameter types and returns whatever the
     * target returns. Any opcode outside 0 to 28 reaches the else branch, which also passes arg3
     * before arg2.
     */
    override fun invoke(p1: Any?): Any? {
        return when (opcode) {
            0 -> androidx.compose.material3.internal.b(arg1 as LifecycleOwner, arg2 as Function1<*, *>, arg3 as Function0<*>, p1 as DisposableEffectScope)
            1 -> androidx.compose.material3.x(arg1 as Ref.FloatRef, arg2 as TopAppBarState, arg3 as Ref.FloatRef, p1 as AnimationScope)
            2 -> androidx.compose.material3.e(arg1 as Ref.FloatRef, arg2 as BottomAppBarState, arg3 as Ref.FloatRef, p1 as AnimationScope)
            3 -> buildLocationGraph(arg1 as NavHostController, arg2 as LocationHolder, arg3 as MutableState<*>, p1 as NavGraphBuilder)
            4 -> arquivadasListItems(arg1 as List<*>, arg2 as Function1<*, *>, arg3 as Function1<*, *>, p1 as LazyListScope)
            5 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(arg1 as String, arg2 as String, arg3 as Array<Any?>, p1 as SupportSQLiteDatabase)
            6 -> androidx.compose.foundation.text.t(arg2 as Function1<*, *>, arg1 as MutableState<*>, arg3 as MutableState<*>, p1 as TextFieldValue)
            7 -> androidx.compose.material3.internal.d(arg1 as String, arg2 as CoroutineScope, arg3 as TooltipState, p1 as SemanticsPropertyReceiver)
            8 -> androidx.compose.foundation.c(arg1 as String, arg2 as CoroutineScope, arg3 as BasicTooltipState, p1 as SemanticsPropertyReceiver)
            9 -> observeChatLifecycle(arg1 as LifecycleOwner, arg2 as ChatViewModel, arg3 as String, p1 as DisposableEffectScope)
            10 -> androidx.compose.foundation.text.g(arg1 as LegacyTextFieldState, arg2 as TextFieldValue, arg3 as OffsetMapping, p1 as DrawScope)
            // Here arg3 is passed before arg2.
            11 -> androidx.camera.camera2.adapter.e(arg1 as Deferred<*>, arg3 as CompletableDeferred<*>, arg2 as Function1<*, *>, p1 as Throwable)
            12 -> androidx.compose.foundation.text.contextmenu.internal.j(arg1 as TextContextMenuData, arg2 as Context, arg3 as TextContextMenuSession, p1 as ContextMenuScope)
            13 -> androidx.compose.material3.b(arg1 as DragHandleShapes, arg2 as State<*>, arg3 as MutableState<*>, p1 as GraphicsLayerScope)
            14 -> androidx.compose.material3.a(arg1 as DragHandleColors, arg2 as State<*>, arg3 as MutableState<*>, p1 as DrawScope)
            15 -> gifGridItems(arg1 as List<*>, arg2 as ExploreGroupsViewModel, arg3 as String, p1 as LazyListScope)
            16 -> applyVideoEffect(arg1 as ExoPlayer, arg2 as FloatArray, arg3 as MutableFloatState, p1 as AspectRatioFrameLayout)
            17 -> EnterAlwaysSearchBarScrollBehavior.Companion.a(arg3 as Function0<*>, arg1 as AnimationSpec<*>, arg2 as DecayAnimationSpec<*>, p1 as List<*>)
            18 -> onMapTapped(arg1 as EventsViewModel, arg2 as MutableState<*>, arg3 as MutableState<*>, p1 as LatLng)
            19 -> eventMapEffect(arg1 as Lifecycle, arg2 as org.maplibre.android.maps.j, arg3 as MutableState<*>, p1 as DisposableEffectScope)
            20 -> showResultSnackbar(arg1 as CoroutineScope, arg2 as MutableState<*>, arg3 as SnackbarHostState, p1 as Map<*, *>)
            // Here too arg3 is passed before arg2.
            21 -> confirmJoin(arg1 as ExploreGroupsViewModel, arg3 as ExploreGroupJoinPreview, arg2 as Function1<*, *>, p1 as Boolean)
            22 -> submitCoupleSearch(arg1 as MutableState<*>, arg2 as CoupleProfileViewModel, arg3 as MutableState<*>, p1 as String)
            23 -> FragmentNavigator.e(arg1 as FragmentNavigator, arg2 as Fragment, arg3 as NavBackStackEntry, p1 as LifecycleOwner)
            24 -> {
                val key = arg1 as String
                val secondKey = arg2 as String
                val prefKey = arg3 as Preferences.Key<Set<String>>
                val prefs = p1 as MutablePreferences
                // The count and last-key entries live under HeartbeatStore's shared keys, so every
                // opcode 24 call updates the same counter whichever prefKey it writes to.
                val KEY_COUNT = HeartbeatStore.countKey
                val KEY_LAST = HeartbeatStore.lastKey
                val DEFAULT_COUNT = 0L
                val MAX_ENTRIES = 30L

                val lastKey = prefs[KEY_LAST] ?: ""
                // A repeat of the last recorded key leaves the count and the last key unchanged,
                // and at most moves the key to another set.
                if (lastKey == key) {
                    // Same entry as last time: move it under prefKey if it is stored elsewhere
                    val owning = HeartbeatStore.findKeyFor(prefs, key)
                    if (owning != null && owning.name != secondKey) {
                        HeartbeatStore.removeEntry(prefs, key)
                        // The stored set is copied into a HashSet, the key is added to the copy,
                        // and the copy is written back as the new value.
                        val set = HashSet(prefs[prefKey] ?: HashSet<String>())
                        set.add(key)
                        prefs[prefKey] = set
                    }
                } else {
                    // A missing count reads as 0.
                    var count = prefs[KEY_COUNT] ?: DEFAULT_COUNT
                    // The test is equality, not at-least, so eviction runs only when the stored
                    // count is exactly 29. For example, count 10 skips it and ends at 11, while
                    // count 29 drops to 28 and then ends at 29.
                    if (count + 1L == MAX_ENTRIES) {
                        // Limit reached: drop the smallest stored entry across all string sets
                        val current = prefs[KEY_COUNT] ?: DEFAULT_COUNT
                        var oldestKey: String? = null
                        var oldestOwner: String? = null
                        var oldestSet: Set<String> = emptySet()
                        // Every preference whose value is a set is scanned, and the smallest
                        // string by String comparison wins. Because the test is strictly greater,
                        // the first of several equal strings keeps its owner.
                        for ((k, v) in prefs.asMap()) {
                            if (v is Set<*>) {
                                @Suppress("UNCHECKED_CAST")
                                val set = v as Set<String>
                                for (item in set) {
                                    if (oldestKey == null || oldestKey!! > item) {
                                        oldestKey = item
                                        oldestOwner = k.name
                                        oldestSet = set
                                    }
                                }
                            }
                        }
                        // Only the owning set is rewritten, minus the winning string; every other
                        // set is left as it was.
                        val newSet = HashSet(oldestSet)
                        oldestKey?.let { newSet.remove(it) }
                        prefs[stringSetKey(oldestOwner ?: "")] = newSet
                        count = current - 1L
                        prefs[KEY_COUNT] = count
                    }
                    // prefKey's set is read after the eviction write, so if the evicted string
                    // came from this same set, the copy keeps the removal.
                    val set = HashSet(prefs[prefKey] ?: HashSet<String>())
                    set.add(key)
                    prefs[prefKey] = set
                    // count is either the stored value or the value lowered by the eviction, so an
                    // increment starting from exactly 29 is always preceded by a removal.
                    prefs[KEY_COUNT] = count + 1L
                    prefs[KEY_LAST] = key
                }
                // This case yields null rather than a result from another target.
                null
            }
            25 -> androidx.compose.foundation.lazy.staggeredgrid.a(arg1 as List<*>, arg2 as LazyStaggeredGridMeasureContext, arg3 as LazyLayoutMeasureScope, p1 as Placeable.PlacementScope)
            26 -> androidx.compose.foundation.lazy.staggeredgrid.c(arg1 as LazyStaggeredGridMeasureContext, arg2 as ArrayList<*>, arg3 as LazyLayoutMeasureScope, p1 as Placeable.PlacementScope)
            27 -> LifecycleCameraProviderImpl.d(arg1 as LifecycleCameraProviderImpl, arg2 as CameraX, arg3 as Context, p1 as Void?)
            28 -> androidx.lifecycle.compose.o(arg1 as LifecycleOwner, arg2 as Lifecycle.Event, arg3 as State<*>, p1 as DisposableEffectScope)
            else -> androidx.lifecycle.compose.p(arg1 as LifecycleOwner, arg3 as LifecycleStartStopEffectScope, arg2 as Function1<*, *>, p1 as DisposableEffectScope)
        }
    }
}
