/*
 * Captures the arguments of one of six composable calls so that the call can be repeated later,
 * when invoke receives a Composer and a changed-flags Integer. Each constructor overload fixes the
 * variant and stores its values in the shared slots first through sixth plus callback. Invoke
 * casts those slots back to the types that variant's target expects. The meaning of each slot
 * depends on the variant, and a slot's position in the constructor does not always match the
 * position in which invoke passes it on.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.media.EditorVideoPreviewKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.util.MomentEditState;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.LikesYouViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeCallback implements Function2 {
    /**
     * Set only by the constructors. 0 is the chat actions sheet, 1 the editor video preview, 2 the
     * group profile content, 3 the likes-you content and 4 the moment header; 5 reaches the
     * default branch, the photo comment detail content.
     */
    public final int variant;
    /**
     * Both flag ints go to the target unchanged as the two ints just before the Composer, except
     * in variant 2, which passes them as the first two arguments.
     */
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Untyped slots. Variant 0 fills them with Function0 actions, and other variants store mixed
     * values such as a Uri, strings, states or view models. A value stored by one variant's
     * constructor only passes that same variant's casts.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The one slot that holds a Function0 in every variant. Its position in the target call
     * differs: first in variants 0 and 3, second in 5, fifth in 4, sixth in 1 and seventh in 2.
     */
    public final Function0 callback;
    public final Object fifth;
    public final Object sixth;

    /**
     * Variant 0 constructor. Both this one and the variant 3 constructor begin with two Function0
     * values, and the third parameter (Function0 here, Function1 there) decides which applies, so
     * the static types at the call site choose the variant.
     */
    public RecomposeCallback(Function0 callback, Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth, Function0 sixth, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                return EGChatSheetsKt.chatActionsSheet(this.callback, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Function0) this.sixth, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return EditorVideoPreviewKt.editorVideoPreview((Uri) this.first, (MomentEditState) this.second, (float[]) this.third, (Function1) this.fourth, (Function1) this.fifth, this.callback, (Modifier) this.sixth, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return ExploreGroupProfileScreenKt.exploreGroupProfileContent(this.changedFlags, this.defaultFlags, (ExploreGroupsViewModel) this.first, (Function1) this.second, (String) this.third, (State) this.fourth, this.callback, (Function1) this.fifth, (State) this.sixth, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                // Variant 3 passes the slots out of order: third, fourth and fifth come before
                // second, matching how its constructor filled them.
                return LikesYouScreenKt.likesYouContent(this.callback, (Function0) this.first, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, (Function0) this.second, (LikesYouViewModel) this.sixth, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                // Variant 4 passes second through fifth as the leading strings, callback fifth,
                // sixth as a string, and first, a Function0, just before the flags.
                return MomentFeedContentKt.momentHeader((String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, this.callback, (String) this.sixth, (Function0) this.first, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return PhotoCommentDetailScreenKt.photoCommentDetailContent((String) this.third, this.callback, (Function1) this.fourth, (Function0) this.first, (Function1) this.fifth, (Function0) this.second, (PhotoCommentDetailViewModel) this.sixth, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    public RecomposeCallback(Uri first, MomentEditState second, float[] third, Function1 fourth, Function1 fifth, Function0 callback, Modifier sixth, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.callback = callback;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2 takes the flags first and lists the slots in a different order from its target
     * call. Invoke puts them back in the order that exploreGroupProfileContent receives them.
     */
    public RecomposeCallback(int changedFlags, int defaultFlags, State fourth, State sixth, ExploreGroupsViewModel first, String third, Function0 callback, Function1 second, Function1 fifth) {
        this.variant = 2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public RecomposeCallback(String second, String third, String fourth, String fifth, Function0 callback, String sixth, Function0 first, int changedFlags, int defaultFlags) {
        this.variant = 4;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.callback = callback;
        this.sixth = sixth;
        this.first = first;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public RecomposeCallback(String third, Function0 callback, Function1 fourth, Function0 first, Function1 fifth, Function0 second, PhotoCommentDetailViewModel sixth, int changedFlags, int defaultFlags) {
        this.variant = 5;
        this.third = third;
        this.callback = callback;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public RecomposeCallback(Function0 callback, Function0 first, Function1 third, Function1 fourth, Function1 fifth, Function0 second, LikesYouViewModel sixth, int changedFlags, int defaultFlags) {
        this.variant = 3;
        this.callback = callback;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
