/*
 * Routes one accepted value to one of three static handlers chosen by kind, together with two
 * stored objects whose types depend on that kind.
 */
package unnamed;

import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.CognitoCredentialsProvider;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.predictions.aws.adapter.TextractResultTransformers;
import com.amplifyframework.predictions.aws.http.LivenessWebSocket;
import com.amplifyframework.predictions.aws.service.RunFaceLivenessSession;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchingConsumer implements Consumer {
    public final int kind;
    /**
     * Despite the field names, kind 0 keeps a Consumer in both fields, and the default kind keeps
     * a StringBuilder here and an AtomicBoolean in session.
     */
    public final Object consumer;
    public final Object session;

    /**
     * Fixes kind 1, so the stored session and consumer go to RunFaceLivenessSession.a along with
     * the session response.
     */
    public SwitchingConsumer(RunFaceLivenessSession runFaceLivenessSession, Consumer resultConsumer) {
        this.kind = 1;
        this.session = runFaceLivenessSession;
        this.consumer = resultConsumer;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CognitoCredentialsProvider.b((Consumer) this.consumer, (Consumer) this.session, (AuthSession) obj);
                return;
            case 1:
                RunFaceLivenessSession.a((RunFaceLivenessSession) this.session, (Consumer) this.consumer, (LivenessWebSocket.SessionResponse) obj);
                return;
            default:
                TextractResultTransformers.a((StringBuilder) this.consumer, (AtomicBoolean) this.session, (ResultBlock) obj);
                return;
        }
    }

    /**
     * Stores obj as consumer and obj2 as session. Kind 0 passes them on in that order, and kind 1
     * passes them swapped.
     */
    public SwitchingConsumer(int i, Object obj, Object obj2) {
        this.kind = i;
        this.consumer = obj;
        this.session = obj2;
    }
}
