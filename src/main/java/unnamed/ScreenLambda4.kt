/*
 * One two-argument function object that stands for six different calls, chosen by a selector fixed
 * at construction. Each constructor puts a flag and up to four captured values into generic slots,
 * and invoke casts those slots back before forwarding them with its own two arguments. Selectors 0
 * to 4 call UI functions that take a Composer and an Int. Selector 5, and any other value, handles
 * a pointer change and an Offset for text field selection. Slot order differs between
 * constructors, so the casts in invoke must match how each constructor filled the slots.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import coil.request.ImageRequest
import com.lanrora.data.model.CouplePreferenceProposal
import com.lanrora.ui.screen.chat.chatInputSection
import com.lanrora.ui.screen.chat.fullscreenImageDialog
import com.lanrora.ui.screen.chat.messageActionRow
import com.lanrora.ui.screen.main.eventsContent
import com.lanrora.ui.screen.profile.preferenceProposalRow
import com.lanrora.viewmodel.ChatViewModel
import com.lanrora.viewmodel.EventsViewModel
import kotlin.jvm.internal.Ref

class ScreenLambda4 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke; because it is set once per instance, every call on an instance
     * reaches the same target.
     */
    val selector: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val flag: Boolean

    /**
     * Selector 5 stores startRef in first and endRef in fourth, which is the order the else branch
     * reads them back.
     */
    constructor(handle: Handle?, selectionState: TextFieldSelectionState?, startRef: Ref.LongRef?, endRef: Ref.LongRef?, flag: Boolean) {
        this.selector = 5
        this.first = startRef
        this.second = selectionState
        this.third = handle
        this.fourth = endRef
        this.flag = flag
    }

    /**
     * Selector 3 fills the slots in parameter order, with the second callback going into fourth.
     */
    constructor(proposal: CouplePreferenceProposal?, label: String?, onFirst: Function1<*, *>?, flag: Boolean, onSecond: Function1<*, *>?) {
        this.selector = 3
        this.first = proposal
        this.second = label
        this.third = onFirst
        this.flag = flag
        this.fourth = onSecond
    }

    /**
     * Selector 1 puts the text in fourth and the state in third, and invoke reads them back in
     * that swapped order.
     */
    constructor(flag: Boolean, viewModel: ChatViewModel?, context: Context?, text: String?, state: MutableState<*>?) {
        this.selector = 1
        this.flag = flag
        this.first = viewModel
        this.second = context
        this.fourth = text
        this.third = state
    }

    /**
     * This is the only way to reach selectors 0 and 4, which no other constructor sets; the caller
     * must pass values whose types fit that branch's casts.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: MutableState<*>?, fourth: MutableState<*>?, selector: Int) {
        this.selector = selector
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Selector 2 puts the onClick callback in first, ahead of the title, subtitle and timestamp.
     */
    constructor(flag: Boolean, title: String?, subtitle: String?, timestamp: Long?, onClick: Function0<*>?) {
        this.selector = 2
        this.flag = flag
        this.second = title
        this.third = subtitle
        this.fourth = timestamp
        this.first = onClick
    }

    /**
     * For selectors 0 to 4, obj and obj2 are the Composer and the Int; for the else branch they
     * are the PointerInputChange and the Offset. Passing the wrong types fails with
     * ClassCastException.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.selector) {
            0 -> {
                return fullscreenImageDialog(this.flag, this.first as Function0<Unit>, this.second as ImageRequest, this.third as MutableState<Size?>, this.fourth as MutableIntState, obj as Composer, obj2 as Int)
            }
            1 -> {
                return chatInputSection(this.flag, this.first as ChatViewModel, this.second as Context, this.fourth as String, this.third as MutableState<Boolean>, obj as Composer, obj2 as Int)
            }
            2 -> {
                return messageActionRow(this.flag, this.second as String, this.third as String, this.fourth as Long?, this.first as Function0<Unit>, obj as Composer, obj2 as Int)
            }
            3 -> {
                return preferenceProposalRow(this.first as CouplePreferenceProposal, this.second as String, this.third as Function1<Any?, Unit>, this.flag, this.fourth as Function1<Any?, Unit>, obj as Composer, obj2 as Int)
            }
            4 -> {
                return eventsContent(this.flag, this.first as EventsViewModel, this.second as State<*>, this.third as MutableState<Set<Long>>, this.fourth as MutableState<Set<Long>>, obj as Composer, obj2 as Int)
            }
            else -> {
                // Reached for selector 5 and also for any selector outside 0 to 4.
                return TextFieldSelectionState.h(this.first as Ref.LongRef, this.second as TextFieldSelectionState, this.third as Handle, this.fourth as Ref.LongRef, this.flag, obj as PointerInputChange, obj2 as Offset)
            }
        }
    }
}
