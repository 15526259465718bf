/*
 * Gathers many unrelated one-argument callbacks into a single class keyed by an integer selector:
 * invoke casts the incoming value to the type its branch expects and forwards it to a helper, and
 * the class holds no other state. The one branch with logic of its own edits a preferences store,
 * pruning set-valued entries against the current date string from HeartbeatStore and keeping a
 * count under HeartbeatStore's count key. A selector outside 0 to 28 falls to the last branch,
 * which expects a Character.
 */
package unnamed;

import androidx.camera.camera2.impl.FlashControl;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.datastore.core.FileStorage;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.FragmentNavigator;

import com.lanrora.data.model.IndividualCouplePreferenceRequest;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.FilterSheetKt;
import com.lanrora.util.InstallReporter;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.time.InstantKt;

public final class DispatchingFunction12 implements Function1 {
   public final int selector;

   /**
    * Passing a HeartbeatStore selects the preference-pruning branch; the store itself is not kept.
    */
   public DispatchingFunction12(HeartbeatStore store) {
      this.selector = 17;
   }

   public DispatchingFunction12(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.selector) {
         case 0:
            return ExploreScreenKt.fullRowSpan((LazyGridItemSpanScope)value);
         case 1:
            return ExploreScreenKt.halfRowSpan((LazyGridItemSpanScope)value);
         case 2:
            return ExploreScreenKt.profileItemKey((UserProfile)value);
         case 3:
            return ExploreScreenKt.wideCellSpan((LazyGridItemSpanScope)value);
         case 4:
            return ExploreScreenKt.exploreGridItemSpan((LazyGridItemSpanScope)value);
         case 5:
            return ExploreScreenKt.singleCellSpan((LazyGridItemSpanScope)value);
         case 6:
            return FileStorage.b((File)value);
         case 7:
            return FilterSheetKt.applyRequest((IndividualCouplePreferenceRequest)value);
         case 8:
            return FlashControl.a((Throwable)value);
         case 9:
            return FlashControl.c((Throwable)value);
         case 10:
            return FloatingActionButtonKt.g((SemanticsPropertyReceiver)value);
         case 11:
            return FontFamilyResolverImpl.a((TypefaceResult.Immutable)value);
         case 12:
            return FontFamilyResolverImpl.e((TypefaceResult.Immutable)value);
         case 13:
            return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest)value);
         case 14:
            return FragmentNavigator.f((Pair)value);
         case 15:
            return FragmentNavigator.k((CreationExtras)value);
         case 16:
            return GlobalSnapshot.a(value);
         case 17: {
            // Drops stored sets lacking the current entry, trims the others to it and stores their count.
            MutablePreferences preferences = (MutablePreferences)value;
            // The count entry holds a long, not a set, so the loop below passes over it like any
            // other non-set value.
            Preferences.Key countKey = HeartbeatStore.countKey;
            long count = 0L;
            for (Map.Entry entry : preferences.asMap().entrySet()) {
               if (!(entry.getValue() instanceof Set)) {
                  continue;
               }
               Preferences.Key key = (Preferences.Key)entry.getKey();
               Set entries = (Set)entry.getValue();
               // The current date string is formatted afresh for each set-valued entry rather than
               // once before the loop.
               String current = HeartbeatStore.formatDate(System.currentTimeMillis());
               // Example: with current date string D, an entry holding {A, D} is kept and trimmed
               // to {D}, while an entry holding {A, B} is removed outright.
               if (!entries.contains(current)) {
                  preferences.remove(key);
                  continue;
               }
               Object[] elements = {current};
               // A fresh empty set of capacity 1; adding the single non-null element to it returns
               // true, which is what lets the branch go on to store the set.
               HashSet kept = new HashSet(1);
               Object element = elements[0];
               Objects.requireNonNull(element);
               if (!kept.add(element)) {
                  DuplicateElementGuard.reportDuplicate(element, "duplicate element: ");
                  return null;
               }
               // Stores the trimmed set as an unmodifiable view and counts it toward the total.
               preferences.set(key, Collections.unmodifiableSet(kept));
               ++count;
            }

            // No surviving sets removes the count key instead of storing 0; two trimmed entries,
            // for example, store 2L.
            if (count == 0L) {
               preferences.remove(countKey);
            } else {
               preferences.set(countKey, count);
            }
            // Returns null rather than Unit.INSTANCE, unlike the branches that follow.
            return null;
         }
         // Selectors 18 to 20 only cast the value and call getClass, which throws
         // NullPointerException on null, then return Unit.INSTANCE.
         case 18:
            ((UnitCallbackTarget)value).getClass();
            return Unit.INSTANCE;
         case 19:
            ((UnitCallbackTarget)value).getClass();
            return Unit.INSTANCE;
         case 20:
            ((UnitCallbackTarget)value).getClass();
            return Unit.INSTANCE;
         case 21:
            return IconButtonKt.n((SemanticsPropertyReceiver)value);
         case 22:
            return IconButtonKt.o((SemanticsPropertyReceiver)value);
         case 23:
            return IconButtonKt.i((SemanticsPropertyReceiver)value);
         case 24:
            return IconButtonKt.c((SemanticsPropertyReceiver)value);
         case 25:
            return IconButtonKt.h((SemanticsPropertyReceiver)value);
         case 26:
            return IconKt.g((ContentDrawScope)value);
         case 27:
            return ImeEditCommand_androidKt.g((TextFieldBuffer)value);
         case 28:
            return InstallReporter.formatByte((Byte)value);
         // Every selector not matched above, negatives and values over 28 included, lands here and
         // needs a Character argument.
         default:
            return InstantKt.b((Character)value);
      }
   }
}
