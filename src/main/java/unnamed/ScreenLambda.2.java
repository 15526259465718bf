/*
 * One Function3 class serves nine callbacks, picked by kind 0 through 8. Most are composable
 * screen sections whose last two arguments are a Composer and a change mask. Each constructor
 * stores its five captured values in the five shared Object fields in its own arrangement, and
 * invoke casts those fields back in the order its branch expects, so a constructor and its branch
 * must agree on what each field holds. Six constructors fix kind themselves (1, 3, 4, 5, 7 and 8),
 * while the six-argument constructor takes kind from its caller and is the only route to kinds 0,
 * 2 and 6.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.lanrora.data.model.PhotoInfo;
import com.lanrora.ui.screen.chat.ChatMediaDraft;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;
import com.lanrora.ui.screen.settings.LocationPermissionScreenKt;
import com.lanrora.ui.screen.settings.PromptsScreenKt;
import com.lanrora.util.LocationManager;
import com.lanrora.viewmodel.ChatViewModel;
import com.lanrora.viewmodel.MatchesViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda implements Function3 {
    public final int kind;
    /**
     * Read as a MutableState by every branch except kind 6, which reads it as a Function0.
     */
    public final Object stateValue;
    /**
     * Type varies by kind: a MutableState for kinds 0, 1, 2, 5 and 7, a State for kind 3, a List
     * for kind 4, a Function0 for kind 6 and a SearchBarState for kind 8.
     */
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;
    public final Object fifthValue;

    /**
     * searchBarState lands in secondValue and mutableState in stateValue. invoke hands them to
     * SearchBarKt.y after the two shapes and the density.
     */
    public ScreenLambda(Shape shape, Shape shape2, Density density, SearchBarState searchBarState, MutableState mutableState) {
        this.kind = 8;
        this.thirdValue = shape;
        this.fourthValue = shape2;
        this.fifthValue = density;
        this.secondValue = searchBarState;
        this.stateValue = mutableState;
    }

    /**
     * The first List goes into thirdValue and the second into secondValue.
     * showGenderSelectionScreen receives them as its second and fifth arguments, in that order.
     */
    public ScreenLambda(MutableState mutableState, List list, String str, Function1 function1, List list2) {
        this.kind = 4;
        this.stateValue = mutableState;
        this.thirdValue = list;
        this.fourthValue = str;
        this.fifthValue = function1;
        this.secondValue = list2;
    }

    /**
     * The two MutableStates keep their order, stateValue then secondValue, when passed to
     * promptsListContent.
     */
    public ScreenLambda(MutableState mutableState, MutableState mutableState2, Function2 function2, List list, Function1 function1) {
        this.kind = 7;
        this.stateValue = mutableState;
        this.secondValue = mutableState2;
        this.thirdValue = function2;
        this.fourthValue = list;
        this.fifthValue = function1;
    }

    /**
     * photos is stored in fifthValue and read back as the second argument of renderGalleryContent,
     * just after the PhotoInfo.
     */
    public ScreenLambda(PhotoInfo photoInfo, List photos, State state, MutableState mutableState, MutableState mutableState2) {
        this.kind = 5;
        this.fourthValue = photoInfo;
        this.fifthValue = photos;
        this.thirdValue = state;
        this.stateValue = mutableState;
        this.secondValue = mutableState2;
    }

    /**
     * Unlike the composable kinds, kind 1's invoke receives a ChatMediaDraft, a String and a
     * Boolean rather than a Composer and change mask.
     */
    public ScreenLambda(ChatViewModel chatViewModel, String str, Context context, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.fifthValue = chatViewModel;
        this.thirdValue = str;
        this.fourthValue = context;
        this.stateValue = mutableState;
        this.secondValue = mutableState2;
    }

    /**
     * The three State arguments go to thirdValue, fifthValue and secondValue. mainScreenContent
     * receives them in that same order.
     */
    public ScreenLambda(MatchesViewModel matchesViewModel, MutableState mutableState, State state, State state2, State state3) {
        this.kind = 3;
        this.fourthValue = matchesViewModel;
        this.stateValue = mutableState;
        this.thirdValue = state;
        this.fifthValue = state2;
        this.secondValue = state3;
    }

    /**
     * Stores its arguments by position with no type checks: the first into thirdValue, the second
     * into fourthValue, the third into fifthValue, the fourth into stateValue and the fifth into
     * secondValue. For kind 2, for example, the first argument must be a
     * ManagedActivityResultLauncher and the fourth a MutableState, or invoke throws
     * ClassCastException.
     */
    public ScreenLambda(Object window, Object view, Object unblockTouches, Object duration, Object waitTouchFeedback, int priority) {
        this.kind = priority;
        this.thirdValue = window;
        this.fourthValue = view;
        this.fifthValue = unblockTouches;
        this.stateValue = duration;
        this.secondValue = waitTouchFeedback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A field filled by a mismatched constructor, or an argument of the wrong runtime type,
        // throws ClassCastException here. Each branch except kind 8 unboxes obj3, so a null third
        // argument throws NullPointerException.
        switch (this.kind) {
            case 0:
                return ChatScreenKt.animatedChatContent((State) this.thirdValue, (Context) this.fourthValue, (ChatViewModel) this.fifthValue, (MutableState) this.stateValue, (MutableState) this.secondValue, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                // obj3 is unboxed as a Boolean here, not an Integer as in the composable branches.
                return ChatScreenKt.sendChatMedia((ChatViewModel) this.fifthValue, (String) this.thirdValue, (Context) this.fourthValue, (MutableState) this.stateValue, (MutableState) this.secondValue, (ChatMediaDraft) obj, (String) obj2, ((Boolean) obj3).booleanValue());
            case 2:
                return LocationPermissionScreenKt.buildPermissionContent((ManagedActivityResultLauncher) this.thirdValue, (SettingsViewModel) this.fourthValue, (LocationManager) this.fifthValue, (MutableState) this.stateValue, (MutableState) this.secondValue, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return MainScreenKt.mainScreenContent((MatchesViewModel) this.fourthValue, (MutableState) this.stateValue, (State) this.thirdValue, (State) this.fifthValue, (State) this.secondValue, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return OnboardingScreensKt.showGenderSelectionScreen((MutableState) this.stateValue, (List) this.thirdValue, (String) this.fourthValue, (Function1) this.fifthValue, (List) this.secondValue, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return PhotoGalleryScreenKt.renderGalleryContent((PhotoInfo) this.fourthValue, (List) this.fifthValue, (State) this.thirdValue, (MutableState) this.stateValue, (MutableState) this.secondValue, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return PhotoGalleryScreenKt.renderPhotoActionsContent((PhotoInfo) this.thirdValue, (Function0) this.fourthValue, (Function1) this.fifthValue, (Function0) this.stateValue, (Function0) this.secondValue, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return PromptsScreenKt.promptsListContent((MutableState) this.stateValue, (MutableState) this.secondValue, (Function2) this.thirdValue, (List) this.fourthValue, (Function1) this.fifthValue, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Kind 8 and any value outside 0 to 7, negatives included, arrive here with a
                // Path, a Size and a LayoutDirection instead of a Composer.
                return SearchBarKt.y((Shape) this.thirdValue, (Shape) this.fourthValue, (Density) this.fifthValue, (SearchBarState) this.secondValue, (MutableState) this.stateValue, (Path) obj, (Size) obj2, (LayoutDirection) obj3);
        }
    }
}
