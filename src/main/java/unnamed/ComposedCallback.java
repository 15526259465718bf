/*
 * Lets one object act as any of the callback interfaces it implements, keeping a selector and two
 * captured objects. Each interface method casts target and argument to the types its branch
 * expects and forwards them, with the callback's own parameter, to another method. Only transform,
 * the one-argument invoke, onFailure, attachCompleter and then branch on selector; the other
 * methods ignore it. Two methods hold real logic: apply gathers stored events across priorities
 * and merges in their metadata, and then chains a token fetch into a messaging registration, where
 * selector 23 creates a selector-24 instance for the second step. A selector paired with objects
 * of the wrong types fails at the cast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.CancellationSignal;
import android.os.Trace;

import androidx.camera.camera2.adapter.CoroutineAdaptersKt;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Config;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.collection.ArrayMap;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.effect.ExperimentalBitmapProcessor;
import androidx.media3.effect.HardwareBufferFrame;
import androidx.media3.effect.PacketConsumerHardwareBufferFrameQueue;
import androidx.media3.effect.SyncFenceCompat;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import com.google.android.gms.cloudmessaging.CloudMessagingClient;
import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.Job;

// One class serving many callback lambdas; the selector picks the body.
public final class ComposedCallback implements CallbackToFutureAdapter.Resolver, Config.OptionMatcher, ResultTransformer, OnFailureListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, SurfaceRequest.TransformationInfoListener, OnCompleteListener, Continuation, HardwareBufferFrame.ReleaseCallback, DatabaseFunction {
    /**
     * Read only by the methods that switch on it; each of them lists its own values and sends
     * anything unlisted to its default branch.
     */
    public final int selector;
    /**
     * Receiver or first operand of the chosen branch; its runtime type must match what that branch
     * casts it to.
     */
    public final Object target;
    /**
     * Second captured value, cast per branch; branch 3 of attachCompleter passes it on uncast.
     */
    public final Object argument;

    public ComposedCallback(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Returns the stored events for the requested context, topped up with events of the same
     * backend and payload at other priorities, each carrying its metadata rows. It reports and
     * returns null when the backend name or a priority is null.
     */
    @Override // unnamed.DatabaseFunction
    public Object apply(Object input) {
         // Worked example with batchLimit 5: the requested priority yields 3 events, so the next
         // other priority is asked for at most 2; if it returns 2, remaining becomes 0 and the
         // loop breaks before any further priority. Other priorities are visited in enum
         // declaration order. Ids are joined with commas and no trailing comma, so ids 4 and 9
         // give event_id IN (4,9). Metadata rows are grouped into a set per id, and only events
         // that have rows are rebuilt, keeping their id and transport context; list order is
         // unchanged.
         EventDatabase store = (EventDatabase) this.target;  EncodedEvent requested = (EncodedEvent) this.argument; SQLiteDatabase database = (SQLiteDatabase) input; StoreLimits limits = store.config; ArrayList events = store.loadEvents(database, requested, limits.batchLimit);  for (EventPriority priority : EventPriority.values()) {  if (priority != requested.priority) {  int remaining = limits.batchLimit - events.size();  if (remaining <= 0) {  break;  }  TransportContextBuilder contextBuilder = EventBuilders.newContextBuilder();  String backendName = requested.backendName;  if (backendName == null) {  ErrorReporter.reportNull("Null backendName");  return null;  }  contextBuilder.backendName = backendName;  if (priority == null) {  ErrorReporter.reportNull("Null priority");  return null;  }  contextBuilder.priority = priority;  contextBuilder.payload = requested.payload;  events.addAll(store.loadEvents(database, contextBuilder.build(), remaining));  }  }  HashMap map = new HashMap();  StringBuilder sb = new StringBuilder("event_id IN (");  for (int index = 0; index < events.size(); index++) {  sb.append(((StoredEvent) events.get(index)).id); if (index < events.size() - 1) {  sb.append(',');  }  }  sb.append(')');  Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);  try {  while (cursor.moveToNext()) {  long eventId = cursor.getLong(0);  Set entries = (Set) map.get(eventId); if (entries == null) {  entries = new HashSet(); map.put(eventId, entries);  }  entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));  }  } finally {  cursor.close(); }  ListIterator iterator = events.listIterator();  while (iterator.hasNext()) {  StoredEvent storedEvent = (StoredEvent) iterator.next();  long id = storedEvent.id; if (!map.containsKey(id)) {  continue;  } EventRecordBuilder builder = storedEvent.event.toBuilder(); for (MetadataEntry entry : (Set<MetadataEntry>) map.get(id)) {  builder.putMetadata(entry.name, entry.value);  } EncodedEvent eventContext = storedEvent.transportContext;  EventRecord rebuilt = builder.buildEvent();  iterator.set(new StoredEvent(id, eventContext, rebuilt));  }  return events;
    }

    @Override // unnamed.ResultTransformer
    public Object transform(DependencyContainer container) {
         // Selector 2 runs a component factory inside a trace section named by target, and finally
         // closes the section even when the factory throws. Every other selector builds an
         // AppLogger named by target. Its value comes from the Context the container supplies,
         // chosen by the guard's own selector: 11 gives the target SDK, 12 the minimum SDK, and 13
         // the first matching form factor in the order tv, watch, auto, embedded. Any other value
         // gives the installer package passed through FirebaseCommonRegistrar.a. The value stays
         // empty when ApplicationInfo or the installer is null or no feature matches.
         int selector = this.selector; Object argument = this.argument; Object target = this.target; switch (selector) {  case 2: ComponentDescriptor componentDescriptor = (ComponentDescriptor) argument; String sectionName = (String) target; try {  Trace.beginSection(sectionName);  return componentDescriptor.factory.transform(container); } finally {  Trace.endSection();  } default: DuplicateElementGuard guard = (DuplicateElementGuard) argument; String name = (String) target; Context context = (Context) container.get(Context.class);  String value = "";  switch (guard.selector) {  case 11: ApplicationInfo applicationInfo = context.getApplicationInfo();  if (applicationInfo != null) {  value = String.valueOf(applicationInfo.targetSdkVersion);  } break;  case 12: ApplicationInfo applicationInfo2 = context.getApplicationInfo();  if (applicationInfo2 != null) {  value = String.valueOf(applicationInfo2.minSdkVersion);  } break;  case 13: if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {  value = "tv";  } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {  value = "watch";  } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {  value = "auto";  } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {  value = "embedded";  } break; default: String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());  if (installerPackageName != null) {  value = FirebaseCommonRegistrar.a(installerPackageName);  } break;  } return new AppLogger(name, value);  }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.selector) {
             // Each listed selector from 8 to 18 forwards the event time in target and the payload
             // in argument to its own collector method. Selector 11 is not listed, so it and every
             // other unlisted value take the cue-group branch, which casts argument to CueGroup.
             case 8: DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.argument, (AnalyticsListener) listener); return;  case 9: DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.argument, (AnalyticsListener) listener); return;  case 10: DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.target, (Player.Commands) this.argument, (AnalyticsListener) listener); return;  case 12: DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.argument, (AnalyticsListener) listener); return;  case 13: DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.target, (Metadata) this.argument, (AnalyticsListener) listener); return;  case 14: DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.target, (Tracks) this.argument, (AnalyticsListener) listener); return;  case 15: DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (KeyRequestInfo) this.argument, (AnalyticsListener) listener); return;  case 16: DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.target, (List) this.argument, (AnalyticsListener) listener); return;  case 17: DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.argument, (AnalyticsListener) listener); return;  case 18: DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.target, (VideoSize) this.argument, (AnalyticsListener) listener); return;  default: DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.target, (CueGroup) this.argument, (AnalyticsListener) listener); return;
        }
    }

    /**
     * Runs once the task finishes, whether it succeeded or not: the task is never inspected, and
     * the stored Intent is always handed to the IntentCallback in target.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((IntentCallback) this.target).complete((Intent) this.argument);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
         // Selectors 4, 5 and 6 route to the begin-sign-in, create-password and create-public-key
         // controllers; any other selector goes to the sign-in-intent controller. Each controller
         // receives itself, the CancellationSignal captured in argument and the failure.
         int selector = this.selector; Object argument = this.argument; Object target = this.target; switch (selector) {  case 4: CredentialProviderBeginSignInController.i((CredentialProviderBeginSignInController) target, (CancellationSignal) argument, exception); break;  case 5: CredentialProviderCreatePasswordController.k((CredentialProviderCreatePasswordController) target, (CancellationSignal) argument, exception); break;  case 6: CredentialProviderCreatePublicKeyCredentialController.v((CredentialProviderCreatePublicKeyCredentialController) target, (CancellationSignal) argument, exception); break; default: CredentialProviderGetSignInIntentController.k((CredentialProviderGetSignInIntentController) target, (CancellationSignal) argument, exception); break;  }
    }

    @Override // androidx.camera.core.impl.Config.OptionMatcher
    public boolean onOptionMatched(Config.Option option) {
        // Forwards the builder in target, the Config in argument and each matched option, and
        // returns the callee's boolean to the matcher unchanged.
        return ((CaptureRequestOptions.Builder.Companion) null).a((CaptureRequestOptions.Builder) this.target, (Config) this.argument, option);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
         // Selector 0 passes the CameraX instance and the Context, 3 the Job and the raw argument,
         // and 22 the bitmap processor with the completer placed before the Bitmap. Any other
         // value passes the internal image processor and its request. The callee's return value
         // goes back unchanged.
         int selector = this.selector; Object argument = this.argument; Object target = this.target; switch (selector) {  case 0: return CameraX.d((CameraX) target, (Context) argument, completer);  case 3: return CoroutineAdaptersKt.a((Job) target, argument, completer);  case 22: return ExperimentalBitmapProcessor.d((ExperimentalBitmapProcessor) target, completer, (Bitmap) argument);  default: return InternalImageProcessor.a((InternalImageProcessor) target, (ImageProcessor.Request) argument, completer);  }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // Forwards each transformation update, together with the SurfaceRequest captured in
        // argument, to the surface processor in target.
        DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.target, (SurfaceRequest) this.argument, transformationInfo);
    }

    @Override // androidx.media3.effect.HardwareBufferFrame.ReleaseCallback
    public void release(SyncFenceCompat syncFenceCompat) {
        // Called when the frame is released; passes the frame from argument and the release fence
        // to the queue in target.
        PacketConsumerHardwareBufferFrameQueue.c((PacketConsumerHardwareBufferFrameQueue) this.target, (HardwareBufferFrame) this.argument, syncFenceCompat);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
         // Selectors 23 and 24 form one chain. On success, 23 takes the task's string, fetches a
         // token on a new single-thread executor, continues with a selector-24 instance carrying
         // that string, and finishes on the supplied ExecutorService through ResultContinuation.
         // Then 24 reads the token, makes sure the app is active before reading its options, and
         // registers with the sender id, project id, application id, carried string and token.
         // Either step turns a failed task into a failed one, using an ExecutionException over a
         // RuntimeException when the task has no exception. Any other selector drops the key from
         // target's pending requests under its lock and returns the task unchanged.
         int selector = this.selector; Object target = this.target; Object argument = this.argument; switch (selector) {  case 23: TopicOperationQueue topicOperationQueue = (TopicOperationQueue) target; ExecutorService executorService = (ExecutorService) argument; topicOperationQueue.getClass();  if (!task.isSuccessful()) {  return Tasks.forException(task.getException() != null ? task.getException() : new ExecutionException(new RuntimeException("Unexpected Error")));  } String result = (String) task.getResult();  return ((DefaultRegistrationSource) (RegistrationSource) topicOperationQueue.queueKey).fetchToken().continueWithTask(Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io")), new ComposedCallback(24, topicOperationQueue, result)).continueWith(executorService, new ResultContinuation(result, 6));  case 24: TopicOperationQueue topicOperationQueue2 = (TopicOperationQueue) target; String requestedId = (String) argument; AppInstance app = (AppInstance) topicOperationQueue2.queue;  if (!task.isSuccessful()) {  return Tasks.forException(task.getException() != null ? task.getException() : new ExecutionException(new RuntimeException("Unexpected Error")));  } String token = ((TokenResult) task.getResult()).token;  app.ensureActive();  AppOptions options = app.options;  String applicationId = options.applicationId;  app.ensureActive();  String projectId = options.projectId;  String senderId = InstallationsClient.resolveSenderId(app);  return ((CloudMessagingClient) topicOperationQueue2.marker).register(new RegisterRequest(senderId, projectId, applicationId, requestedId, token, "22.0.1")); default: InfoWindowHolder infoWindowHolder = (InfoWindowHolder) target; String key = (String) argument; synchronized (infoWindowHolder) {  ((ArrayMap) infoWindowHolder.pendingRequests).remove(key);  } return task;  }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flagSet) {
        // Fires after listeners have been iterated; forwards the collector in target, the Player
        // in argument, the listener and the event flags.
        DefaultAnalyticsCollector.A((DefaultAnalyticsCollector) this.target, (Player) this.argument, (AnalyticsListener) listener, flagSet);
    }
}
