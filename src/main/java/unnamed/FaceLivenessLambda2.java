/*
 * Turns a fixed set of face-liveness settings into a two-argument function that Compose calls with
 * a Composer and a boxed int. Each call forwards everything to one of four FaceLivenessDetectorKt
 * functions. The constructor captures every field once, and each call passes them through
 * unchanged, so one instance can be invoked many times.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.amplifyframework.auth.AWSCredentialsProvider;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.ui.liveness.ui.ChallengeOptions;
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;
import com.amplifyframework.ui.liveness.ui.VideoOptions;

import kotlin.jvm.functions.Function2;

public final class FaceLivenessLambda2 implements Function2 {
    /**
     * Chooses the target: 0 calls f, 1 calls j, 2 calls m, and any other value calls g.
     */
    public final int kind;
    public final String region;
    public final String sessionId;
    public final AWSCredentialsProvider credentialsProvider;
    public final boolean enabled;
    public final Action onComplete;
    public final Consumer onResult;
    public final ChallengeOptions challengeOptions;
    public final VideoOptions videoOptions;
    public final int width;
    public final int height;

    /**
     * The last int parameter becomes kind; the two ints before it become width and height, in that
     * order.
     */
    public FaceLivenessLambda2(String str, String str2, AWSCredentialsProvider aWSCredentialsProvider,
            boolean z, Action action, Consumer consumer, ChallengeOptions challengeOptions, VideoOptions videoOptions, int i, int i2, int i3) {
        this.kind = i3;
        this.region = str;
        this.sessionId = str2;
        this.credentialsProvider = aWSCredentialsProvider;
        this.enabled = z;
        this.onComplete = action;
        this.onResult = consumer;
        this.challengeOptions = challengeOptions;
        this.videoOptions = videoOptions;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // All four branches take their arguments in the same order: the ten captured
                // values, then the composer and the unboxed int.
                return FaceLivenessDetectorKt.f(this.region, this.sessionId, this.credentialsProvider, this.enabled, this.onComplete, this.onResult,
                        this.challengeOptions, this.videoOptions, this.width, this.height,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return FaceLivenessDetectorKt.j(this.region, this.sessionId, this.credentialsProvider, this.enabled, this.onComplete, this.onResult,
                        this.challengeOptions, this.videoOptions, this.width, this.height,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return FaceLivenessDetectorKt.m(this.region, this.sessionId, this.credentialsProvider, this.enabled, this.onComplete, this.onResult,
                        this.challengeOptions, this.videoOptions, this.width, this.height,
                        (Composer) obj, ((Integer) obj2).intValue());
            default:
                return FaceLivenessDetectorKt.g(this.region, this.sessionId, this.credentialsProvider, this.enabled, this.onComplete, this.onResult,
                        this.challengeOptions, this.videoOptions, this.width, this.height,
                        (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
