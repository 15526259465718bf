/*
 * Captures the arguments of one of five composable calls so the runtime can invoke it later with
 * only a composer and its change flags. Each constructor fixes variant (the first one takes it
 * from its caller) and stores its values into shared, loosely typed fields whose names do not
 * describe what they hold. invoke casts those fields back to the callee's types and forwards them
 * in exactly the order of that constructor's parameters, minus variant, followed by the composer
 * and the unboxed change flags.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import com.lanrora.data.model.EventItem;
import com.lanrora.ui.component.SeekingPickerKt;
import com.lanrora.ui.component.SeekingSelection;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.main.EventDetailSheetKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.viewmodel.ChatViewModel;
import com.lanrora.viewmodel.EventsViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda whose {@code variant} selects which function receives the
 * captured arguments together with the composer and the change flags.
 */
public final class ComposeRouteLambda implements Function2 {
    /**
     * Typed Object because each constructor stores something different here: a route or group id
     * string, an EventItem, a dialog title string, the scaffold's top-bar lambda, or the picker's
     * current string.
     */
    public final Object firstArg;
    /**
     * Passed unchanged to every callee, but its position varies: first for the scaffold, between
     * the label set and the dismiss callback for the dialog, and just before flagsArg for the
     * other variants.
     */
    public final int intArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Declared as kotlin.Function so it can hold the Function1 callbacks of most variants as well
     * as the Function2 snackbar slot of the scaffold variant.
     */
    public final Function callbackArg;
    public final Object extraArg;
    /**
     * Holds a view model only for variants 0 to 2; the dialog stores a Set here, the scaffold its
     * bottom-bar lambda and the picker a Modifier.
     */
    public final Object modelArg;
    /**
     * Forwarded just before the composer in every variant and kept separate from the change flags
     * that invoke receives.
     */
    public final int flagsArg;
    /**
     * Selects the branch in invoke; variants 1, 3, 4 and 5 are fixed by their constructors, while
     * the first constructor takes 0 or 2 from its caller.
     */
    public final int variant;

    /** Chat screen (variant 0) or group chat screen (variant 2). */
    public ComposeRouteLambda(String firstArg, Function0 secondArg, Function1 callbackArg, Function1 extraArg, Function0 thirdArg, ViewModel modelArg, int intArg, int flagsArg, int variant) {
        // Variants 0 and 2 share this constructor, so the view model must match: invoke casts
        // modelArg to ChatViewModel for 0 and to ExploreGroupsViewModel for 2, and a mismatch
        // throws ClassCastException.
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callbackArg = callbackArg;
        this.extraArg = extraArg;
        this.thirdArg = thirdArg;
        this.modelArg = modelArg;
        this.intArg = intArg;
        this.flagsArg = flagsArg;
    }

    /** Event detail sheet. */
    public ComposeRouteLambda(EventItem firstArg, EventsViewModel modelArg, Function0 secondArg, Function0 thirdArg, Function1 callbackArg, Function1 extraArg, int intArg, int flagsArg) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.modelArg = modelArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.callbackArg = callbackArg;
        this.extraArg = extraArg;
        this.intArg = intArg;
        this.flagsArg = flagsArg;
    }

    /** Profile tab content. */
    public ComposeRouteLambda(String firstArg, String thirdArg, List extraArg, Set modelArg, int intArg, Function0 secondArg, Function1 callbackArg, int flagsArg) {
        // thirdArg receives the initial selection string and secondArg the dismiss callback, so
        // field names do not follow argument positions here.
        this.variant = 3;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.extraArg = extraArg;
        this.modelArg = modelArg;
        this.intArg = intArg;
        this.secondArg = secondArg;
        this.callbackArg = callbackArg;
        this.flagsArg = flagsArg;
    }

    /** Scaffold layout. */
    public ComposeRouteLambda(int intArg, Function2 firstArg, Function3 secondArg, Function2 thirdArg, Function2 callbackArg, WindowInsets extraArg, Function2 modelArg, int flagsArg) {
        this.variant = 4;
        this.intArg = intArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.callbackArg = callbackArg;
        this.extraArg = extraArg;
        this.modelArg = modelArg;
        this.flagsArg = flagsArg;
    }

    /** Seeking picker. */
    public ComposeRouteLambda(SeekingSelection secondArg, Function1 callbackArg, String firstArg, String thirdArg, String extraArg, Modifier modelArg, int intArg, int flagsArg) {
        // secondArg receives the SeekingSelection and firstArg the current string; invoke reads
        // them back in this constructor's order.
        this.variant = 5;
        this.secondArg = secondArg;
        this.callbackArg = callbackArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.extraArg = extraArg;
        this.modelArg = modelArg;
        this.intArg = intArg;
        this.flagsArg = flagsArg;
    }

    /**
     * changed is cast to Integer and unboxed in each branch before its callee runs, so a null or
     * non-Integer value fails with an exception instead of reaching the composable.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any variant other than 0 to 4 falls to the seeking picker branch, whose casts succeed
        // only for objects built by the picker constructor.
        switch (variant) {
            case 0: {
                String route = (String) this.firstArg;
                Function0 pluralsProvider = (Function0) this.secondArg;
                Function1 onMenuAction = (Function1) this.callbackArg;
                Function1 onChoiceAction = (Function1) this.extraArg;
                Function0 onBack = (Function0) this.thirdArg;
                // Each cast throws ClassCastException if the field holds another type than this
                // variant expects, for example a Set left in modelArg by the dialog constructor.
                ChatViewModel vm = (ChatViewModel) this.modelArg;
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                return ChatScreenKt.chatScreenContent(route, pluralsProvider, onMenuAction, onChoiceAction, onBack, vm, this.intArg, this.flagsArg, c, flags);
            }
            case 1: {
                EventItem event = (EventItem) this.firstArg;
                EventsViewModel vm = (EventsViewModel) this.modelArg;
                Function0 onBack = (Function0) this.secondArg;
                Function0 onEdit = (Function0) this.thirdArg;
                Function1 onJoin = (Function1) this.callbackArg;
                Function1 onLeave = (Function1) this.extraArg;
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                return EventDetailSheetKt.renderEventDetailSheet(event, vm, onBack, onEdit, onJoin, onLeave, this.intArg, this.flagsArg, c, flags);
            }
            case 2: {
                String groupId = (String) this.firstArg;
                Function0 onBack = (Function0) this.secondArg;
                Function1 onMessageSent = (Function1) this.callbackArg;
                Function1 onLeave = (Function1) this.extraArg;
                Function0 onGroupDetailClick = (Function0) this.thirdArg;
                ExploreGroupsViewModel vm = (ExploreGroupsViewModel) this.modelArg;
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                return ExploreGroupChatScreenKt.GroupChatScreen(groupId, onBack, onMessageSent, onLeave, onGroupDetailClick, vm, this.intArg, this.flagsArg, c, flags);
            }
            case 3: {
                String title = (String) this.firstArg;
                String initial = (String) this.thirdArg;
                List options = (List) this.extraArg;
                Set labelsForValues = (Set) this.modelArg;
                Function0 onDismiss = (Function0) this.secondArg;
                Function1 onConfirm = (Function1) this.callbackArg;
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                // intArg sits between labelsForValues and onDismiss, matching where the dialog
                // constructor receives it.
                return ProfileTabRedesignedKt.renderMultiSelectDialog(title, initial, options, labelsForValues, this.intArg, onDismiss, onConfirm, this.flagsArg, c, flags);
            }
            case 4: {
                Function2 topBar = (Function2) this.firstArg;
                Function3 blockable = (Function3) this.secondArg;
                Function2 fab = (Function2) this.thirdArg;
                Function2 snackbar = (Function2) this.callbackArg;
                WindowInsets insets = (WindowInsets) this.extraArg;
                Function2 bottomBar = (Function2) this.modelArg;
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                // ScaffoldKt.a receives intArg as its first argument, the same position the
                // scaffold constructor takes it in.
                return ScaffoldKt.a(this.intArg, topBar, blockable, fab, snackbar, insets, bottomBar, this.flagsArg, c, flags);
            }
            default: {
                SeekingSelection selection = (SeekingSelection) this.secondArg;
                Function1 onSelect = (Function1) this.callbackArg;
                String current = (String) this.firstArg;
                String title = (String) this.thirdArg;
                String hint = (String) this.extraArg;
                Modifier modifier = (Modifier) this.modelArg;
                Composer c = (Composer) composer;
                int flags = (Integer) changed;
                return SeekingPickerKt.seekingPickerRecompose(selection, onSelect, current, title, hint, modifier, this.intArg, this.flagsArg, c, flags);
            }
        }
    }
}
