/*
 * Packs the arguments of one of three composable calls into shared Object fields and replays them
 * when invoked with a Composer and an Integer. The second constructor serves classIds 0 and 1,
 * which pass a credentials provider, challenge and video options and a Consumer to
 * FaceLivenessDetectorKt.c or FaceLivenessDetectorKt.r. The first constructor fixes classId at 2
 * and stores menu-item arguments that go to MenuKt.a. Each field therefore holds a different type
 * per branch, and invoke casts it back to the type its constructor stored.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.amplifyframework.auth.AWSCredentialsProvider;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.ui.liveness.ui.ChallengeOptions;
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;
import com.amplifyframework.ui.liveness.ui.VideoOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FaceLivenessLambda implements Function2 {
    public final int classId;
    /**
     * Passed first in every branch; a Function2 for classId 2 and an untyped object for 0 and 1.
     */
    public final Object content;
    /**
     * A Modifier when classId is 2, otherwise the first String.
     */
    public final Object modifierOrText;
    public final Object secondaryContent;
    /**
     * The trailing Function2 for classId 2, an AWSCredentialsProvider for 0 and 1.
     */
    public final Object trailingOrCredentials;
    public final boolean enabled;
    /**
     * MenuItemColors for classId 2, ChallengeOptions for 0 and 1.
     */
    public final Object colors;
    /**
     * PaddingValues for classId 2, VideoOptions for 0 and 1.
     */
    public final Object paddingOrVideo;
    public final Function0 onClick;
    /**
     * A MutableInteractionSource for classId 2, an Amplify Consumer for 0 and 1.
     */
    public final Object source;
    public final int flags;

    public FaceLivenessLambda(Function2 content, Function0 onClick, Modifier modifier, Function2 secondaryContent, Function2 trailingContent, boolean enabled, MenuItemColors menuItemColors, PaddingValues paddingValues, MutableInteractionSource interactionSource, int flags) {
        // Fixed at 2, so objects built here always take the MenuKt.a branch, whose casts expect
        // exactly the types stored by this constructor.
        this.classId = 2;
        this.content = content;
        this.onClick = onClick;
        this.modifierOrText = modifier;
        this.secondaryContent = secondaryContent;
        this.trailingOrCredentials = trailingContent;
        this.enabled = enabled;
        this.colors = menuItemColors;
        this.paddingOrVideo = paddingValues;
        this.source = interactionSource;
        this.flags = flags;
    }

    public FaceLivenessLambda(Object content, String text, String secondaryText, AWSCredentialsProvider credentialsProvider, boolean enabled, ChallengeOptions challengeOptions, VideoOptions videoOptions, Function0 onClick, Consumer consumer, int flags, int classId) {
        // Callers pass 0 or 1; any other value routes to the MenuKt.a branch, whose casts expect
        // the first constructor's types.
        this.classId = classId;
        this.content = content;
        this.modifierOrText = text;
        this.secondaryContent = secondaryText;
        this.trailingOrCredentials = credentialsProvider;
        this.enabled = enabled;
        this.colors = challengeOptions;
        this.paddingOrVideo = videoOptions;
        this.onClick = onClick;
        this.source = consumer;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Cases 0 and 1 differ only in the target method; both cast p1 to Composer and unbox p2,
        // which throws if p2 is null.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                ChallengeOptions challengeOptions = (ChallengeOptions) this.colors;
                VideoOptions videoOptions = (VideoOptions) this.paddingOrVideo;
                Consumer consumer = (Consumer) this.source;
                return FaceLivenessDetectorKt.c(this.content, (String) this.modifierOrText, (String) this.secondaryContent, (AWSCredentialsProvider) this.trailingOrCredentials, this.enabled, challengeOptions, videoOptions, this.onClick, consumer, this.flags, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                ChallengeOptions challengeOptions = (ChallengeOptions) this.colors;
                VideoOptions videoOptions = (VideoOptions) this.paddingOrVideo;
                Consumer consumer = (Consumer) this.source;
                return FaceLivenessDetectorKt.r(this.content, (String) this.modifierOrText, (String) this.secondaryContent, (AWSCredentialsProvider) this.trailingOrCredentials, this.enabled, challengeOptions, videoOptions, this.onClick, consumer, this.flags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MenuKt.a((Function2) this.content, this.onClick, (Modifier) this.modifierOrText, (Function2) this.secondaryContent, (Function2) this.trailingOrCredentials, this.enabled, (MenuItemColors) this.colors, (PaddingValues) this.paddingOrVideo, (MutableInteractionSource) this.source, this.flags, composer, intValue);
            }
        }
    }
}
