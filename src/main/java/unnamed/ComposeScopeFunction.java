/*
 * Packs the arguments of three one-argument callbacks into one class: each constructor fixes the
 * selector and stores a token plus two captured objects, and invoke passes them, with the scope
 * object handed in, to the matching Compose function. The selector decides how the untyped source
 * and payload fields are cast, so a constructor and its branch in invoke must agree on which
 * object sits in which field.
 */
package unnamed;

import android.graphics.RectF;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.LifecycleOwner;

import com.amplifyframework.ui.liveness.ui.FaceGuideKt;
import com.amplifyframework.ui.liveness.ui.helper.VideoViewportSize;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.viewmodel.ProfileViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ComposeScopeFunction implements Function1 {
   public final int selector;
   public final long token;
   public final Object source;
   public final Object payload;

   public ComposeScopeFunction(long token, VideoViewportSize viewportSize, RectF ovalRect) {
      this.selector = 1;
      this.token = token;
      this.source = viewportSize;
      this.payload = ovalRect;
   }

   public ComposeScopeFunction(LifecycleOwner lifecycleOwner, ProfileViewModel viewModel, long token) {
      this.selector = 2;
      this.source = lifecycleOwner;
      this.payload = viewModel;
      this.token = token;
   }

   public ComposeScopeFunction(List messages, long token, Function1 callback) {
      this.selector = 0;
      this.source = messages;
      this.token = token;
      this.payload = callback;
   }

   @Override
   public final Object invoke(Object value) {
      int selector = this.selector;
      long token = this.token;
      Object payload = this.payload;
      Object source = this.source;
      // Selector 0 comes from the message-list constructor, 1 from the viewport constructor and 2
      // from the lifecycle constructor; the incoming value must then be a LazyListScope, DrawScope
      // or DisposableEffectScope respectively, or the cast throws ClassCastException.
      switch(selector) {
         case 0:
            return ChatScreenKt.messageBubbleList((List)source, token, (Function1)payload, (LazyListScope)value);
         case 1:
            return FaceGuideKt.c(token, (VideoViewportSize)source, (RectF)payload, (DrawScope)value);
         default:
            return ProfileScreenKt.observeProfileLifecycle((LifecycleOwner)source, (ProfileViewModel)payload, token, (DisposableEffectScope)value);
      }
   }
}
