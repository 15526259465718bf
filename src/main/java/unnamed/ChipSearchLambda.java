/*
 * Packs the arguments for one of three composable calls into a single Function2 and replays them
 * when it is invoked with a Composer and an Integer. Each constructor fixes selector and spreads
 * its parameters over a shared set of loosely typed fields. invoke then casts those fields back
 * according to selector, so the field a value lands in depends on which constructor built the
 * object. The three trailing ints are copied unchanged and passed just before the Composer in
 * every branch.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.lanrora.data.model.ExploreGroupMessage;
import com.lanrora.ui.screen.chat.EGChatOverlaysKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipSearchLambda implements Function2 {
    /**
     * Only the constructors set this: 0 for the chip call, 1 for the group message overlay and 2
     * for the search bar input field. invoke sends any other value to the search bar branch, but
     * no constructor here produces one.
     */
    public final int selector;
    /**
     * The slots are shared, and each holds a different type per selector. For example, content is
     * a Function0 under selector 0, the onOpen callback under 1 and the SearchBarDefaults receiver
     * under 2.
     */
    public final Object content;
    public final Object label;
    public final Object slotA;
    public final Object slotB;
    /**
     * Under selector 2 this holds the expanded flag, and active holds the enabled flag, despite
     * the names.
     */
    public final boolean enabled;
    public final Object slotC;
    public final Object modifier;
    public final boolean active;
    public final Object slotV;
    public final Function onSelect;
    public final Function onClick;
    public final Object slotD;
    public final Object slotE;
    public final int bits1;
    public final int bits2;
    public final int bits3;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (selector) {
            case 0:
                // These casts must match what the selector 0 constructor stored, or a
                // ClassCastException is thrown. p2 is unboxed, so a null second argument throws
                // NullPointerException.
                return ChipKt.o(enabled, (Function0) content, (Function2) slotV, (Modifier) modifier, active, (Function2) onSelect, (Function2) onClick, (Function2) label, (Shape) slotA, (SelectableChipColors) slotB, (SelectableChipElevation) slotC, (BorderStroke) slotD, (MutableInteractionSource) slotE, bits1, bits2, bits3, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // The argument order mirrors the second constructor's parameter order. So the
                // parameter named onDismiss, which is stored in onSelect, arrives as the fourth
                // argument.
                return EGChatOverlaysKt.groupMessageOverlayContent((ExploreGroupMessage) slotV, enabled, active, (Function1) onSelect, (Function0) content, (Function0) onClick, (Function0) label, (Function0) modifier, (Function0) slotA, (Function0) slotB, (Function0) slotC, (Function0) slotD, (Function0) slotE, bits1, bits2, bits3, (Composer) p1, ((Integer) p2).intValue());
            default:
                // This branch is reached for selector 2. content is passed first as the
                // SearchBarDefaults receiver, and label carries the query String.
                return SearchBarDefaults.j((SearchBarDefaults) content, (String) label, (Function1) slotA, (Function1) slotB, enabled, (Function1) slotC, (Modifier) modifier, active, (Function2) slotV, (Function2) onSelect, (Function2) onClick, (TextFieldColors) slotD, (MutableInteractionSource) slotE, bits1, bits2, bits3, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * The parameter order matches the argument order of the selector 0 branch; i, i2 and i3 become
     * bits1 to bits3.
     */
    public ChipSearchLambda(boolean enabled, Function0 content, Function2 slotV, Modifier modifier, boolean active, Function2 onSelect, Function2 onClick, Function2 label, Shape slotA, SelectableChipColors slotB, SelectableChipElevation slotC, BorderStroke slotD, MutableInteractionSource slotE, int i, int i2, int i3) {
        this.selector = 0;
        this.enabled = enabled;
        this.content = content;
        this.slotV = slotV;
        this.modifier = modifier;
        this.active = active;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.label = label;
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
        this.slotE = slotE;
        this.bits1 = i;
        this.bits2 = i2;
        this.bits3 = i3;
    }

    public ChipSearchLambda(ExploreGroupMessage message, boolean enabled, boolean active, Function1 onDismiss, Function0 onOpen, Function0 onReveal, Function0 onEdit, Function0 onStartReply, Function0 onReply, Function0 onRevealReport, Function0 onReport, Function0 onShowDetailsThen, Function0 onCopy, int i, int i2, int i3) {
        this.selector = 1;
        this.slotV = message;
        this.enabled = enabled;
        this.active = active;
        this.onSelect = onDismiss;
        this.content = onOpen;
        this.onClick = onReveal;
        this.label = onEdit;
        this.modifier = onStartReply;
        this.slotA = onReply;
        this.slotB = onRevealReport;
        this.slotC = onReport;
        this.slotD = onShowDetailsThen;
        this.slotE = onCopy;
        this.bits1 = i;
        this.bits2 = i2;
        this.bits3 = i3;
    }

    public ChipSearchLambda(SearchBarDefaults inputField, String query, Function1 onQueryChange, Function1 onSearch, boolean expanded, Function1 onExpandedChange, Modifier modifier, boolean enabled, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, TextFieldColors colors, MutableInteractionSource interactionSource, int i, int i2, int i3) {
        this.selector = 2;
        this.content = inputField;
        this.label = query;
        this.slotA = onQueryChange;
        this.slotB = onSearch;
        this.enabled = expanded;
        this.slotC = onExpandedChange;
        this.modifier = modifier;
        this.active = enabled;
        this.slotV = placeholder;
        this.onSelect = leadingIcon;
        this.onClick = trailingIcon;
        this.slotD = colors;
        this.slotE = interactionSource;
        this.bits1 = i;
        this.bits2 = i2;
        this.bits3 = i3;
    }
}
