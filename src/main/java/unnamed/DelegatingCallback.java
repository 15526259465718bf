/*
 * Packs thirty different target calls into one Function1 class, with a selector chosen at
 * construction deciding which static helper invoke forwards to. Each instance captures two values
 * up front, receiver and argument, and passes them as the first two parameters of the chosen call.
 * The value given to invoke becomes the third parameter. Callers build an instance with a selector
 * and matching captured objects, then hand it to any code that expects a one-argument function.
 * Whatever the target returns comes back unchanged as invoke's result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.camera.camera2.compat.EvCompImpl;
import androidx.camera.camera2.compat.EvCompImpl$applyAsync$3;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.FocusableNode;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.IndicatorLineNode;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilder;
import androidx.window.embedding.EmbeddingCompat;
import androidx.window.embedding.EmbeddingInterfaceCompat;

import com.amplifyframework.ui.liveness.state.LivenessState;
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;
import com.lanrora.data.model.MomentPost;
import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.media.MediaStudioCapture;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.main.DiscoverFilters;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.util.MomentFilter;
import com.lanrora.util.VoiceRecorder;
import com.lanrora.viewmodel.DiscoverViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.MatchesViewModel;
import com.lanrora.viewmodel.MomentsViewModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.future.FutureKt;

import okhttp3.internal.cache.DiskLruCache;

public final class DelegatingCallback implements Function1 {

    /**
     * Chooses the branch in invoke. Values 0 to 28 each map to one call, and any other value,
     * negative ones included, falls to the final default call.
     */
    public final int selector;
    /**
     * Captured first parameter of the target call. It is stored as a plain Object and cast only
     * inside invoke, so a value of the wrong type fails with ClassCastException when the callback
     * runs, not when it is built.
     */
    public final Object receiver;
    /**
     * Captured second parameter, stored and cast the same way as receiver.
     */
    public final Object argument;

    /**
     * Nothing is validated here, and because all three fields are final, the triple stays fixed
     * for the life of the instance.
     */
    public DelegatingCallback(int selector, Object receiver, Object argument) {
        this.selector = selector;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // The switch expression yields the target's return value directly. Each branch casts obj
        // to the third parameter type it expects, so obj must match the selector: an Integer for
        // 15, 18 and 19, for example, or a Long for 20 and 21.
        return switch (this.selector) {
            // Selectors 0, 3, 9, 11 and 12 take a Throwable as the invoke argument; for 0 it is an
            // IOException.
            case 0 ->
                DiskLruCache.Editor.a((DiskLruCache) this.receiver, (DiskLruCache.Editor) this.argument, (IOException) obj);
            case 1 -> EditProcessor.a((EditCommand) this.receiver, (EditProcessor) this.argument, (EditCommand) obj);
            case 2 ->
                EmbeddingCompat.a((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.receiver, (EmbeddingCompat) this.argument, (List) obj);
            case 3 ->
                EvCompImpl.a((EvCompImpl) this.receiver, (EvCompImpl$applyAsync$3) this.argument, (Throwable) obj);
            // Selectors 4 to 6, 17 to 25, 27 and 28 forward to the app's own screen-level
            // functions, while the others reach library helpers.
            case 4 ->
                ExploreGroupChatScreenKt.showErrorSnackbar((CoroutineScope) this.receiver, (SnackbarHostState) this.argument, (String) obj);
            // Selectors 5, 6, 7 and 14 take a DisposableEffectScope as the invoke argument, so
            // those instances serve as disposable effect bodies whose result comes from the
            // target.
            case 5 ->
                ExploreGroupChatScreenKt.registerRecorderEffect((VoiceRecorder) this.receiver, (ExploreGroupsViewModel) this.argument, (DisposableEffectScope) obj);
            case 6 ->
                ExploreGroupChatScreenKt.observeChatLifecycle((LifecycleOwner) this.receiver, (ExploreGroupsViewModel) this.argument, (DisposableEffectScope) obj);
            case 7 ->
                ExposedDropdownMenu_androidKt.b((View) this.receiver, (Function0) this.argument, (DisposableEffectScope) obj);
            case 8 ->
                FaceLivenessDetectorKt.q((LivenessState) this.receiver, (Density) this.argument, (LayoutCoordinates) obj);
            case 9 ->
                FocusableNode.a((MutableInteractionSource) this.receiver, (Interaction) this.argument, (Throwable) obj);
            case 10 ->
                FontFamilyResolverImpl.c((FontFamilyResolverImpl) this.receiver, (TypefaceRequest) this.argument, (Function1) obj);
            case 11 ->
                FutureKt.d((CompletableFuture) this.receiver, (Deferred) this.argument, (Throwable) obj);
            case 12 ->
                HandlerContext.e((HandlerContext) this.receiver, (HandlerTask) this.argument, (Throwable) obj);
            case 13 ->
                IndicatorLineNode.b((Path) this.receiver, (IndicatorLineNode) this.argument, (ContentDrawScope) obj);
            case 14 ->
                InfiniteTransitionKt.b((InfiniteTransition) this.receiver, (InfiniteTransition.TransitionAnimationState) this.argument, (DisposableEffectScope) obj);
            case 15 ->
                LazyGridMeasureKt.d((LazyGridMeasuredLineProvider) this.receiver, (LazyGridMeasuredItemProvider) this.argument, (Integer) obj);
            case 16 ->
                ((LazySaveableStateHolder.Companion) null).a((SaveableStateRegistry) this.receiver, (SaveableStateHolder) this.argument, (Map) obj);
            case 17 ->
                MainScreenKt.updateDiscoverFilter((DiscoverViewModel) this.receiver, (DiscoverFilters) this.argument, (String) obj);
            case 18 ->
                MainScreenKt.onDiscoverIndexChanged((DiscoverViewModel) this.receiver, (MutableState) this.argument, (Integer) obj);
            case 19 ->
                MainScreenKt.onMatchesIndexChanged((MatchesViewModel) this.receiver, (MutableState) this.argument, (Integer) obj);
            case 20 ->
                MatchesHubScreenKt.launchMatchAction((Context) this.receiver, (Function1) this.argument, (Long) obj);
            case 21 ->
                MatchesHubScreenKt.handleMatchOpen((MatchesViewModel) this.receiver, (Function1) this.argument, (Long) obj);
            case 22 ->
                MediaStudioCameraKt.onCameraSelectionChanged((List) this.receiver, (MutableIntState) this.argument, (Boolean) obj);
            case 23 ->
                MediaStudioCameraKt.bindCameraPreview((LifecycleCameraController) this.receiver, (MomentFilter) this.argument, (PreviewView) obj);
            case 24 ->
                MediaStudioEditorKt.momentFilterSlider((Function0) this.receiver, (Function1) this.argument, (Float) obj);
            case 25 ->
                MediaStudioKt.sendVideoResult((Function1) this.receiver, (MediaStudioCapture) this.argument, (Uri) obj);
            case 26 ->
                ModalBottomSheetKt.r((SheetState) this.receiver, (Animatable) this.argument, (GraphicsLayerScope) obj);
            case 27 ->
                MomentFeedContentKt.feedContentPostDetail((MomentsViewModel) this.receiver, (MutableState) this.argument, (MomentPost) obj);
            case 28 ->
                MomentFeedContentKt.onMomentMediaPicked((MomentsViewModel) this.receiver, (Context) this.argument, (Uri) obj);
            // Every selector not matched above reaches this navigation call rather than throwing,
            // so callers must keep the selector and the captured types in step.
            default -> NavController.c((NavDestination) this.receiver, (NavController) this.argument, (NavOptionsBuilder) obj);
        };
    }
}
