/*
 * Builds an InstanceIdTask on demand. call() first finds or creates the process-wide
 * InstanceIdStore, which is backed by the "com.google.android.gms.appid" shared preferences and
 * the given executor. It then pairs that store with the installations client, a new
 * ProjectionHelper and the context. The store is cached only through a weak reference guarded by
 * the InstanceIdStore class lock, so concurrent calls share one store while it is still reachable,
 * and a fresh one is read from preferences after it has been collected.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdInitializer implements Callable {
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final InstallationsClient installationsClient;
    public final AppInstance appInstance;
    public final FirebaseMessaging firebaseMessaging;
    public final RegistrationSource registrationSource;

    public InstanceIdInitializer(Context context, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, InstallationsClient installationsClient, AppInstance appInstance, FirebaseMessaging firebaseMessaging, RegistrationSource registrationSource) {
        this.context = context;
        this.executor = scheduledThreadPoolExecutor;
        this.installationsClient = installationsClient;
        this.appInstance = appInstance;
        this.firebaseMessaging = firebaseMessaging;
        this.registrationSource = registrationSource;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        InstanceIdStore instanceIdStore;
        Context context = this.context;
        ScheduledThreadPoolExecutor executor = this.executor;
        InstallationsClient installationsClient = this.installationsClient;
        AppInstance appInstance = this.appInstance;
        FirebaseMessaging firebaseMessaging = this.firebaseMessaging;
        RegistrationSource registrationSource = this.registrationSource;
        // The class lock makes the check of cachedRef and the creation of a store a single step,
        // so two threads never build separate stores at the same time.
        synchronized (InstanceIdStore.class) {
            Reference reference = InstanceIdStore.cachedRef;
            // A cleared weak reference gives null here just as a missing one does, and both lead
            // to building a fresh store.
            instanceIdStore = reference != null ? (InstanceIdStore) reference.get() : null;
            if (instanceIdStore == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                InstanceIdStore instanceIdStore2 = new InstanceIdStore(sharedPreferences, executor);
                // The topic queue is attached while holding the new store's own monitor, and
                // before the store is published through cachedRef.
                synchronized (instanceIdStore2) {
                    instanceIdStore2.topicQueue = TopicOperationQueue.fromPreferences(sharedPreferences, executor);
                }
                InstanceIdStore.cachedRef = new WeakReference(instanceIdStore2);
                instanceIdStore = instanceIdStore2;
            }
        }
        // Each call returns a new task, but tasks built while the cached store is still reachable
        // all share that store.
        return new InstanceIdTask(installationsClient, instanceIdStore, new ProjectionHelper(appInstance, firebaseMessaging, registrationSource), context, executor);
    }
}
