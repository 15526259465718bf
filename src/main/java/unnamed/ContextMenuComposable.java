/*
 * Adapts a composable call taking a Composer and boxed changed flags to one of two context-menu
 * functions, both given the same stored selection manager, content lambda and changed bits; the
 * selector fixed at construction picks which.
 */
package unnamed;

import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContextMenuComposable implements Function2 {
   public final int selector;
   public final SelectionManager manager;
   public final Function2 content;
   public final int changedBits;

   public ContextMenuComposable(SelectionManager manager, Function2 content, int changedBits, int selector) {
      this.selector = selector;
      this.manager = manager;
      this.content = content;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int selector = this.selector;
      Composer composer = (Composer)composerArg;
      // Unboxing throws NullPointerException if the caller passes null for the changed flags.
      int changed = (Integer)changedArg;
      switch(selector) {
         case 0:
            return CommonContextMenuAreaKt.g(this.manager, this.content, this.changedBits, composer, changed);
         default:
            return ContextMenu_androidKt.b(this.manager, this.content, this.changedBits, composer, changed);
      }
   }
}
