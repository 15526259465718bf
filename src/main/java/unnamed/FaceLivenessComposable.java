/*
 * Captures twelve inputs of a face-liveness detector composable and forwards them, with the
 * Composer and Integer from Compose, to FaceLivenessDetectorKt.n when invoked. There is no
 * selector, so every invocation makes the same call with the same captured values. The detector
 * key, both strings, the credentials provider, the options and the scope therefore stay fixed for
 * the life of this object.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.amplifyframework.auth.AWSCredentialsProvider;
import com.amplifyframework.ui.liveness.ui.ChallengeOptions;
import com.amplifyframework.ui.liveness.ui.DetectorStateKey;
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;
import com.amplifyframework.ui.liveness.ui.VideoOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FaceLivenessComposable implements Function2 {
    public final DetectorStateKey detectorStateKey;
    public final String firstText;
    public final String secondText;
    public final AWSCredentialsProvider credentialsProvider;
    public final boolean flag;
    public final ChallengeOptions challengeOptions;
    public final VideoOptions videoOptions;
    public final CoroutineScope coroutineScope;
    public final MutableState mutableState;
    /**
     * Stored before the two State fields but passed after them; the call in invoke moves it to sit
     * just before the Composer.
     */
    public final Function0 action;
    public final State firstState;
    public final State secondState;

    public FaceLivenessComposable(DetectorStateKey detectorStateKey, String str, String str2, AWSCredentialsProvider aWSCredentialsProvider, boolean z, ChallengeOptions challengeOptions, VideoOptions videoOptions, CoroutineScope coroutineScope, MutableState mutableState, Function0 function0, State state, State state2) {
        this.detectorStateKey = detectorStateKey;
        this.firstText = str;
        this.secondText = str2;
        this.credentialsProvider = aWSCredentialsProvider;
        this.flag = z;
        this.challengeOptions = challengeOptions;
        this.videoOptions = videoOptions;
        this.coroutineScope = coroutineScope;
        this.mutableState = mutableState;
        this.action = function0;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null or non-Integer second argument fails here, before the detector call.
        int intValue = ((Integer) obj2).intValue();
        // Argument order is key, both strings, credentials provider, flag, both option objects,
        // scope, mutableState, firstState, secondState, then action, Composer and int.
        return FaceLivenessDetectorKt.n(detectorStateKey, firstText, secondText, credentialsProvider, flag, challengeOptions, videoOptions, coroutineScope, mutableState, firstState, secondState, action, composer, intValue);
    }
}
