/*
 * One-argument function that carries an int and two object values. On invoke it forwards them,
 * with its argument, to one of six helpers picked by index. The helpers take in turn a
 * SupportSQLiteDatabase, a TextFieldBuffer, a prefetch result scope, a LazyListScope, a
 * Composition or a placement scope. The names newText and textBeforeCursor fit only the
 * text-buffer case. Other branches cast these fields to their own types.
 */
package unnamed;

import android.content.ContentValues;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.ScrollNode;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrora.ui.screen.payment.PremiumScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScopedLambda implements Function1 {
    public final int index;

    public final int position;
    public final Object newText;
    public final Object textBeforeCursor;

    /**
     * Fixes index to 1, the TextFieldBuffer branch, with the string stored as newText and the list
     * as textBeforeCursor.
     */
    public ScopedLambda(List list, int i, String str) {
        this.index = 1;
        this.newText = str;
        this.textBeforeCursor = list;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the stored fields and the argument to its own types, so the index must
        // match the values given at construction. A mismatch surfaces as a ClassCastException only
        // when invoke runs.
        switch (this.index) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f((String) this.newText, this.position, (ContentValues) this.textBeforeCursor, (SupportSQLiteDatabase) obj);
            case 1:
                return ImeEditCommand_androidKt.b((String) this.newText, (List) this.textBeforeCursor, this.position, (TextFieldBuffer) obj);
            case 2:
                return LazyListState$prefetchScope$1.a((Function1) this.newText, this.position, (LazyListMeasureResult) this.textBeforeCursor, (LazyLayoutPrefetchState.PrefetchResultScope) obj);
            case 3:
                return PremiumScreenKt.V0((List) this.newText, this.position, (Function1) this.textBeforeCursor, (LazyListScope) obj);
            case 4:
                return RecomposeScopeImpl.a((RecomposeScopeImpl) this.newText, this.position, (MutableObjectIntMap) this.textBeforeCursor, (Composition) obj);
            default:
                return ScrollNode.a((ScrollNode) this.newText, this.position, (Placeable) this.textBeforeCursor, (Placeable.PlacementScope) obj);
        }
    }

    /**
     * General constructor. Any index outside 0 to 4 uses the ScrollNode branch.
     */
    public ScopedLambda(Object obj, int i, Object obj2, int i2) {
        this.index = i2;
        this.newText = obj;
        this.position = i;
        this.textBeforeCursor = obj2;
    }
}
