/*
 * One-argument callback that holds a single captured target and a tag; on invoke it passes the
 * target and the argument to the handler the tag selects. Most tags only cast both values and
 * forward them to a library or screen function, such as camera, lazy layout, serialization,
 * navigation or media-editor layer drawing. Tag 15 copies engine settings into a builder, and tag
 * 20 writes a speech synthesis request into query parameters. Tag 29 and any other unlisted tag
 * reach the Recomposer call after the switch.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.pipe.compat.ActiveCamera;
import androidx.camera.camera2.pipe.compat.PruningCamera2DeviceManager;
import androidx.camera.camera2.pipe.compat.RequestCloseById;
import androidx.camera.camera2.pipe.core.ProcessingQueue;
import androidx.camera.camera2.pipe.core.PruningProcessingQueue;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.utils.MappingRedirectableLiveData;
import androidx.camera.lifecycle.LifecycleCameraProvider;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.view.LifecycleCameraController;
import androidx.compose.foundation.content.ReceiveContentNode;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import androidx.datastore.core.MultiProcessDataStoreFactory;
import androidx.navigationevent.NavigationEventTransitionState;
import androidx.navigationevent.compose.NavigationEventHandlerKt;
import androidx.navigationevent.compose.NavigationEventState;
import androidx.window.embedding.OverlayControllerImpl;

import com.lanrora.data.model.MomentPost;
import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.main.MyMomentsScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.util.ImageOverlay;
import com.lanrora.util.PhotoFrameConfig;
import com.lanrora.util.StickerOverlay;
import com.lanrora.util.TextOverlay;

import java.io.File;
import java.util.List;

import kotlin.UInt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatcherMatchResult$groups$1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ScreenCallbackThunk implements Function1 {
    /**
     * Typed only as Object; each tag expects a particular class, and invoke throws
     * ClassCastException if the target does not match its tag.
     */
    public final Object target;
    /**
     * Values 0 to 28 select a case; any other value skips the switch and ends at the final return.
     */
    public final int tag;

    public ScreenCallbackThunk(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is also cast per tag; tags 1 and 2 expect a Void, whose only possible value
        // is null.
        switch(tag) {
            case 0: {
                return LazyStaggeredGridState.c(((LazyStaggeredGridState)target), ((Float)obj));
            }
            case 1: {
                return LifecycleCameraProvider.Companion.a(((LifecycleCameraProviderImpl)target), ((Void)obj));
            }
            case 2: {
                return LifecycleCameraProviderImpl.c(((CameraX)target), ((Void)obj));
            }
            case 3: {
                return ListenableFutureKt.b(((DeferrableSurfaceHolder)target), ((Throwable)obj));
            }
            case 4: {
                return MappingRedirectableLiveData.c(((MappingRedirectableLiveData)target), obj);
            }
            case 5: {
                return MatcherMatchResult$groups$1.h(((MatcherMatchResult$groups$1)target), ((Integer)obj));
            }
            case 6: {
                return MediaStudioCameraKt.createPreviewView(((LifecycleCameraController)target), ((Context)obj));
            }
            case 7: {
                // Tags 7, 8, 9 and 22 apply an overlay or frame configuration to the
                // GraphicsLayerScope supplied as the argument.
                return MediaStudioEditorKt.applyImageOverlayLayer(((ImageOverlay)target), ((GraphicsLayerScope)obj));
            }
            case 8: {
                return MediaStudioEditorKt.drawMomentTextOverlay(((TextOverlay)target), ((GraphicsLayerScope)obj));
            }
            case 9: {
                return MediaStudioEditorKt.stickerLayerTransform(((StickerOverlay)target), ((GraphicsLayerScope)obj));
            }
            case 10: {
                return MultiProcessDataStoreFactory.a(((CoroutineScope)target), ((File)obj));
            }
            case 11: {
                return MyMomentsScreenKt.addStatItems(((MomentPost)target), ((LazyListScope)obj));
            }
            case 12: {
                return NavigationDrawerKt.B(((DrawerState)target), ((Density)obj));
            }
            case 13: {
                return NavigationEventHandlerKt.j(((NavigationEventState)target), ((NavigationEventTransitionState)obj));
            }
            case 14: {
                return ObjectSerializer.a(((ObjectSerializer)target), ((ClassSerialDescriptorBuilder)obj));
            }
            case 15: {
                // Copies every engine setting into the builder.
                EngineSettings settings = (EngineSettings)target;
                // The builder is later viewed as EngineSettingsBuilderBase too, so it must be of
                // both types or that cast fails.
                EngineSettingsBuilder builder = (EngineSettingsBuilder)obj;
                // getClass acts as a null check, so a null builder throws before anything is
                // copied.
                builder.getClass();
                long readTimeout = settings.readTimeout;
                EngineSettingsBuilderBase baseBuilder = (EngineSettingsBuilderBase)builder;
                baseBuilder.readTimeout = readTimeout;
                baseBuilder.writeTimeout = settings.writeTimeout;
                baseBuilder.connectTimeout = settings.connectTimeout;
                baseBuilder.acquireTimeout = settings.acquireTimeout;
                baseBuilder.idleTimeout = settings.idleTimeout;
                baseBuilder.maxConcurrency = settings.maxConcurrency;
                TlsSettings tlsSettings = settings.tlsSettings;
                // tlsSettings, hostResolver and proxyChooser are each null-checked before
                // assignment, so a null in any of them throws after the five timeouts and
                // maxConcurrency have already been written into the builder.
                tlsSettings.getClass();
                baseBuilder.tlsSettings = tlsSettings;
                HostResolver hostResolver = settings.hostResolver;
                hostResolver.getClass();
                baseBuilder.hostResolver = hostResolver;
                ProxyChooser proxyChooser = settings.proxyChooser;
                proxyChooser.getClass();
                baseBuilder.proxyChooser = proxyChooser;
                // Telemetry is read every time but only null-checked and copied when the builder
                // is an ExtendedEngineSettingsBuilder; for any other builder, it and perHostLimit
                // are dropped.
                TelemetrySource telemetry = settings.telemetry;
                if(builder instanceof ExtendedEngineSettingsBuilder) {
                    ExtendedEngineSettingsBuilder extendedBuilder = (ExtendedEngineSettingsBuilder)builder;
                    telemetry.getClass();
                    extendedBuilder.telemetry = telemetry;
                    // perHostLimit is kept as an unsigned int in the settings and is boxed into a
                    // UInt object for the extended builder.
                    extendedBuilder.perHostLimit = UInt.box_impl(settings.perHostLimit);
                }
                // The copy changes only the builder, so the callback returns Unit.
                return Unit.INSTANCE;
            }
            case 16: {
                return OverlayControllerImpl.b(((OverlayControllerImpl)target), ((List)obj));
            }
            case 17: {
                return PaddingKt.e(((PaddingValues)target), ((InspectorInfo)obj));
            }
            case 18: {
                return PluginGeneratedSerialDescriptor.a(((PluginGeneratedSerialDescriptor)target), ((Integer)obj));
            }
            case 19: {
                return PolymorphicSerializer.b(((PolymorphicSerializer)target), ((ClassSerialDescriptorBuilder)obj));
            }
            case 20: {
                SynthesizeSpeechRequest request = (SynthesizeSpeechRequest)target;
                QueryParametersBuilder parameters = (QueryParametersBuilder)obj;
                // Both the parameters and the request are null-checked before anything is
                // appended.
                parameters.getClass();
                request.getClass();
                LocaleTag languageCode = request.languageCode;
                // Each request field is appended as a (value, name) pair only when it is non-null,
                // so a null field leaves its parameter out entirely.
                if(languageCode != null) {
                    String value = languageCode.getCode();
                    parameters.appendValue(value, "LanguageCode");
                }
                // OutputFormat is always written as "mp3" whenever outputFormat is set, whatever
                // that field holds; TextType is likewise always written as "text".
                if(request.outputFormat != null) {
                    parameters.appendValue("mp3", "OutputFormat");
                }
                String sampleRate = request.sampleRate;
                if(sampleRate != null) {
                    parameters.appendValue(sampleRate, "SampleRate");
                }
                // For example, a request with only languageCode and text set yields just the
                // LanguageCode and Text parameters, in that order.
                String text = request.text;
                if(text != null) {
                    parameters.appendValue(text, "Text");
                }
                if(request.textType != null) {
                    parameters.appendValue("text", "TextType");
                }
                PersonaType personaType = request.voiceId;
                if(personaType != null) {
                    // The voice is written by its persona name; for example, VoiceIvy appends the
                    // pair ("Ivy", "VoiceId").
                    String value1 = personaType.personaName();
                    parameters.appendValue(value1, "VoiceId");
                }
                return Unit.INSTANCE;
            }
            case 21: {
                return ProcessingQueue.a(((ProcessingQueue)target), obj);
            }
            case 22: {
                return ProfileHeroSwipeEditorKt.applyPhotoFrameLayer(((PhotoFrameConfig)target), ((GraphicsLayerScope)obj));
            }
            case 23: {
                // Tags 23 and 24 both pair a Throwable with PruningCamera2DeviceManager but
                // capture different target types, a CompletableDeferred and a RequestCloseById.
                return PruningCamera2DeviceManager.c(((CompletableDeferred)target), ((Throwable)obj));
            }
            case 24: {
                return PruningCamera2DeviceManager.a(((RequestCloseById)target), ((Throwable)obj));
            }
            case 25: {
                return PruningCamera2DeviceManager.d(((PruningCamera2DeviceManager)target), ((ActiveCamera)obj));
            }
            case 26: {
                return PruningProcessingQueue.a(((PruningProcessingQueue)target), obj);
            }
            case 27: {
                return PullToRefreshKt.e(((FloatProducer)target), ((SemanticsPropertyReceiver)obj));
            }
            case 28: {
                return ReceiveContentNode.a(((ReceiveContentNode)target), ((DragAndDropEvent)obj));
            }
        }
        // Reached by tag 29 and any tag outside 0 to 28; here the target must be a
        // ControlledComposition.
        return Recomposer.c(((ControlledComposition)target), obj);
    }
}
