/*
 * Packs the arguments of one of eight composable calls into a single Function2 so that the call
 * can be replayed later with a Composer and an Integer. Each typed constructor fixes kind and
 * spreads its arguments over the shared slots: first to fifth, flag, changed and changed1. invoke
 * then casts the slots back and forwards them, together with its own two arguments, to the call
 * that kind selects. What a slot holds depends on kind, so a slot filled for one kind is read with
 * a different type by another. Kinds 0 and 3 can only be built through the general constructor,
 * which takes kind as its last argument.
 */
package unnamed;

import android.net.Uri;

import androidx.camera.view.LifecycleCameraController;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import com.amplifyframework.auth.AWSCredentialsProvider;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;
import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.util.MomentFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper2 implements Function2 {
    // Selects which composable call invoke() forwards to.
    public final int kind;
    /**
     * The five object slots are untyped and reused across kinds: first is a String label for kind
     * 1, an ExposedDropdownMenuBoxScope for kind 2 and IconButtonColors for kind 4, so any edit
     * must keep a constructor and its matching invoke branch in step.
     */
    public final Object first;
    public final Object second;
    /**
     * flag carries the single boolean of each call, such as enabled for kinds 1, 2 and 4 and
     * isRecording for kind 5.
     */
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * changed and changed1 are forwarded unchanged as the two ints that precede the Composer in
     * every branch.
     */
    public final int changed;
    public final int changed1;

    /**
     * Builds kind 1; onClick goes to third and content to fifth, which is where case 1 reads them
     * back.
     */
    public ComposeLambdaWrapper2(String label, boolean enabled, ContextMenuColors colors, Modifier modifier, Function3 content, Function0 onClick, int flags, int changedFlag) {
        this.kind = 1;
        this.first = label;
        this.flag = enabled;
        this.fourth = colors;
        this.second = modifier;
        this.fifth = content;
        this.third = onClick;
        this.changed = flags;
        this.changed1 = changedFlag;
    }

    /**
     * Builds kind 6; the three callbacks land in third, fourth and fifth, in the order
     * videoConfirm receives them.
     */
    public ComposeLambdaWrapper2(Uri previewUri, String durationText, boolean enabled, Function0 onConfirm, Function1 onClip, Function1 onDismiss, int flags, int changedFlag) {
        this.kind = 6;
        this.first = previewUri;
        this.second = durationText;
        this.flag = enabled;
        this.third = onConfirm;
        this.fourth = onClip;
        this.fifth = onDismiss;
        this.changed = flags;
        this.changed1 = changedFlag;
    }

    /**
     * Builds kind 4; colors is stored in first and content in fourth, which is where case 4 casts
     * them to IconButtonColors and Function2.
     */
    public ComposeLambdaWrapper2(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, MutableInteractionSource interactionSource, Function2 content, int flags, int changedFlag) {
        this.kind = 4;
        this.third = onClick;
        this.second = modifier;
        this.flag = enabled;
        this.first = colors;
        this.fifth = interactionSource;
        this.fourth = content;
        this.changed = flags;
        this.changed1 = changedFlag;
    }

    /**
     * Builds kind 2, storing the scope receiver in first so that case 2 can pass it as the first
     * argument of the call.
     */
    public ComposeLambdaWrapper2(ExposedDropdownMenuBoxScope scope, boolean enabled, Function0 onClick, Modifier modifier, ScrollState scrollState, Function3 content, int flags, int changedFlag) {
        this.kind = 2;
        this.first = scope;
        this.flag = enabled;
        this.third = onClick;
        this.second = modifier;
        this.fourth = scrollState;
        this.fifth = content;
        this.changed = flags;
        this.changed1 = changedFlag;
    }

    /**
     * Builds kind 5; onClose is stored in third although it is the last callback, and case 5 reads
     * it from third as the final Function0.
     */
    public ComposeLambdaWrapper2(LifecycleCameraController controller, MomentFilter filter, boolean isRecording, Function1 onCaptured, Function1 onError, Function0 onClose, int flags, int changedFlag) {
        this.kind = 5;
        this.first = controller;
        this.second = filter;
        this.flag = isRecording;
        this.fourth = onCaptured;
        this.fifth = onError;
        this.third = onClose;
        this.changed = flags;
        this.changed1 = changedFlag;
    }

    /**
     * Builds kind 7, which the default branch serves; onResult sits in second and selfieTitle in
     * fifth.
     */
    public ComposeLambdaWrapper2(String cameraInstruction, Function1 onResult, Function0 onCancel, Function0 onRetry, boolean isRetryable, String selfieTitle, int flags, int changedFlag) {
        this.kind = 7;
        this.first = cameraInstruction;
        this.second = onResult;
        this.third = onCancel;
        this.fourth = onRetry;
        this.flag = isRetryable;
        this.fifth = selfieTitle;
        this.changed = flags;
        this.changed1 = changedFlag;
    }

    /**
     * General constructor for any kind, including 0 and 3, which no typed constructor builds. Its
     * parameter order is first, third, second, so a caller passing values in field order swaps the
     * second and third slots.
     */
    public ComposeLambdaWrapper2(Object first, Object third, Object second, boolean flag, Object fourth, Object fifth, int changed, int changed1, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flag = flag;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer and arg2 an Integer, or the casts throw ClassCastException. The
        // default branch serves kind 7 and also any kind outside 0 to 6.
        switch (kind) {
            // Kind 0 forwards to a checkbox call, with a ToggleableState in first and the click
            // callback in third; these slots are filled only by the general constructor.
            case 0 -> {
                return CheckboxKt.b((ToggleableState) first,
                        (Function0) third,
                        (Modifier) second,
                        flag,
                        (CheckboxColors) fourth,
                        (MutableInteractionSource) fifth,
                        changed,
                        changed1,
                        (Composer) arg1,
                        (Integer) arg2);
            }
            // Each case reads the slot layout its typed constructor writes. Kind 3, like kind 0,
            // is built only by the general constructor and expects Strings in first and third, an
            // AWSCredentialsProvider in second, an Action in fourth and a Consumer in fifth.
            case 1 ->
                    { return ContextMenuUiKt.h((String) first,
                            flag,
                            (ContextMenuColors) fourth,
                            (Modifier) second,
                            (Function3) fifth,
                            (Function0) third,
                            changed,
                            changed1,
                            (Composer) arg1,
                            (Integer) arg2);
            }            case 2 ->
                    { return ExposedDropdownMenuBoxScope.a((ExposedDropdownMenuBoxScope) first,
                            flag,
                            (Function0) third,
                            (Modifier) second,
                            (ScrollState) fourth,
                            (Function3) fifth,
                            changed,
                            changed1,
                            (Composer) arg1,
                            (Integer) arg2);
            }            case 3 ->
                    { return FaceLivenessDetectorKt.p((String) first,
                            (String) third,
                            (AWSCredentialsProvider) second,
                            flag,
                            (Action) fourth,
                            (Consumer) fifth,
                            changed,
                            changed1,
                            (Composer) arg1,
                            (Integer) arg2);
            }            case 4 ->
                    { return IconButtonKt.d((Function0) third,
                            (Modifier) second,
                            flag,
                            (IconButtonColors) first,
                            (MutableInteractionSource) fifth,
                            (Function2) fourth,
                            changed,
                            changed1,
                            (Composer) arg1,
                            (Integer) arg2);
            }            case 5 ->
                    { return MediaStudioCameraKt.mediaStudioCamera((LifecycleCameraController) first,
                            (MomentFilter) second,
                            flag,
                            (Function1) fourth,
                            (Function1) fifth,
                            (Function0) third,
                            changed, changed1,
                            (Composer) arg1,
                            (Integer) arg2);
            }            case 6 ->
                    { return MediaStudioKt.videoConfirm((Uri) first,
                            (String) second,
                            flag,
                            (Function0) third,
                            (Function1) fourth,
                            (Function1) fifth,
                            changed, changed1,
                            (Composer) arg1,
                            (Integer) arg2);
            }            default ->
                    { return OnboardingScreensKt.selfieCapture((String) first,
                            (Function1) second,
                            (Function0) third,
                            (Function0) fourth,
                            flag,
                            (String) fifth,
                            changed, changed1,
                            (Composer) arg1,
                            (Integer) arg2);
            }
        }
    }
}
