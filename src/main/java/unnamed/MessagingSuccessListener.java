/*
 * Success callback for Firebase Messaging tasks, with two behaviours picked by kind. Kind 0
 * receives a TopicSubscriber and may start its sync. Any other kind receives a CloudMessage,
 * handles its intent, then requests the next proxied notification data with a new kind-1 listener,
 * so each non-null result chains another request.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingSuccessListener implements OnSuccessListener {

   public final int kind;
    public final FirebaseMessaging messaging;

    public MessagingSuccessListener(FirebaseMessaging firebaseMessaging, int i) {
        this.kind = i;
        this.messaging = firebaseMessaging;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                TopicSubscriber subscriber = (TopicSubscriber) obj;
                // Requires messaging.f.c() and a queued pending operation. syncing is read under
                // the subscriber's lock, and a sync is scheduled with zero delay only when it is
                // false.
                if (this.messaging.f.c() && subscriber.pendingOperations.peek() != null) {
                    boolean syncing;
                    synchronized (subscriber) {
                        syncing = subscriber.syncing;
                    }
                    if (!syncing) {
                        subscriber.scheduleSync(0L);
                        break;
                    }
                }
                break;
            default:
                CloudMessage cloudMessage = (CloudMessage) obj;
                // A null message ends the chain without making a new request.
                if (cloudMessage != null) {
                    Checks.handleIntent(cloudMessage.getIntent());
                    FirebaseMessaging firebaseMessaging = this.messaging;
                    ((Rpc) firebaseMessaging.c.c).getProxiedNotificationData().addOnSuccessListener(firebaseMessaging.g, new MessagingSuccessListener(firebaseMessaging, 1));
                }
                break;
        }
    }
}
