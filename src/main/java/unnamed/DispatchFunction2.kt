/*
 * Packs a numeric selector and up to three captured values into one two-argument function object.
 * Each call casts the captured values and both invoke arguments to the types the selected screen
 * callback expects, then forwards them. For most kinds the two arguments are a Composer and an
 * Int. Kind 6 instead takes two Strings, and kind 9 takes a PointerInputChange and an Offset. The
 * secondary constructors take their parameters in different orders, so which slot a value lands in
 * depends on the constructor used.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.lanrora.data.model.BlockedUserEntry
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.SupportConversation
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.screen.auth.confirmPasswordSupportingText
import com.lanrora.ui.screen.main.commentItem
import com.lanrora.ui.screen.main.matchActionRow
import com.lanrora.ui.screen.main.profileCard
import com.lanrora.ui.screen.main.swipeDetailScreenBody
import com.lanrora.ui.screen.profile.GuideModalBody
import com.lanrora.ui.screen.settings.blockedUserRow
import com.lanrora.ui.screen.settings.composeSupportChat
import com.lanrora.ui.screen.settings.connectedDevicesDialog
import com.lanrora.ui.screen.settings.settingsPickerContent
import com.lanrora.ui.theme.LanroRaPalette
import com.lanrora.ui.theme.lanroRaThemeInternoContent
import com.lanrora.viewmodel.SettingsViewModel
import kotlin.jvm.internal.Ref

/**
 * Function2 that calls one of the screen callbacks chosen by [kind], passing the
 * captured values together with both invoke arguments.
 */
class BooleanFlowClosure private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 8, so invoking reaches the commentItem branch, which reads third as the
     * MutableState<Boolean> and first as the (Intro) -> Unit callback.
     */
    constructor(first: Function1<*, *>, second: PhotoComment, third: MutableState<*>) : this(8, first, second, third)

    /**
     * The parameters are declared as first, third, second, kind, so the second argument at a call
     * site is stored in third and the third argument in second.
     */
    constructor(first: Any?, third: Any?, second: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Keeps the primary order of the three values but requires third to be a MutableState.
     */
    constructor(first: Any?, second: Any?, third: MutableState<*>, kind: Int) : this(kind, first, second, third)

    /**
     * A captured value of the wrong class throws ClassCastException at its cast; generic type
     * arguments are erased, so a wrong element type only fails later, where the value is used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Several branches pass third before second; here confirmPasswordSupportingText receives
        // the String, then third, then second.
        0 -> confirmPasswordSupportingText(
            first as String,
            third as MutableState<String?>,
            second as MutableState<Boolean>,
            p1 as Composer,
            p2 as Int,
        )
        1 -> blockedUserRow(
            first as SettingsViewModel,
            second as BlockedUserEntry,
            third as MutableState<Boolean>,
            p1 as Composer,
            p2 as Int,
        )
        2 -> settingsPickerContent(
            first as Context,
            third as MutableState<String?>,
            second as MutableState<Intro2?>,
            p1 as Composer,
            p2 as Int,
        )
        3 -> connectedDevicesDialog(
            first as SettingsViewModel,
            third as MutableState<Intro2?>,
            second as State<List<String>>,
            p1 as Composer,
            p2 as Int,
        )
        4 -> composeSupportChat(
            first as SupportConversation,
            third as () -> (Unit),
            second as () -> (Unit),
            p1 as Composer,
            p2 as Int,
        )
        5 -> profileCard(
            first as UserProfile,
            third as () -> (Unit),
            second as (Intro2) -> (Unit),
            p1 as Composer,
            p2 as Int,
        )
        // In this branch p1 and p2 are cast to String, so kind 6 must be invoked with two strings
        // rather than a Composer and an Int.
        6 -> matchActionRow(
            first as (Composer, Int) -> (Unit),
            second as () -> (Unit),
            third as MutableState<ForegroundMessage?>,
            p1 as String,
            p2 as String,
        )
        7 -> swipeDetailScreenBody(
            first as () -> (Unit),
            second as () -> (Unit),
            third as MutableState<Boolean>,
            p1 as Composer,
            p2 as Int,
        )
        8 -> commentItem(
            third as MutableState<Boolean>,
            first as (Intro)->(Unit),
            second as PhotoComment,
            p1 as Composer,
            p2 as Int,
        )
        // The two Ref.LongRef values are mutable holders, so any write the callee makes to their
        // element is seen by every other holder of the same Ref.
        9-> TextFieldSelectionState.e(
            first as Ref.LongRef,
            third as TextFieldSelectionState,
            second as Ref.LongRef,
            p1 as PointerInputChange,
            p2 as Offset,
        )
        // Kind 10 is the last explicit case; any other value, including negatives, falls through
        // to GuideModalBody.
        10-> lanroRaThemeInternoContent(
            first as LanroRaPalette,
            third as ColorScheme,
            second as @Composable () -> (Unit),
            p1 as Composer,
            p2 as Int,
        )
        else -> GuideModalBody(
            first as () -> (Unit),
            third as MutableState<Boolean>,
            second as MutableState<Boolean?>,
            p1 as Composer,
            p2 as Int
        )
    }
}
