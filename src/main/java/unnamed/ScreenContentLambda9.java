/*
 * A three-argument Compose lambda that forwards a stored list, a scope or padding value, the
 * Composer and an int to one of seven functions picked by variant, and returns that function's
 * result. The first invoke argument must match the type the branch casts it to. Variant 0 needs a
 * ColumnScope, variants 1, 3 and 4 a LazyItemScope, variants 2 and 5 a PaddingValues, and the
 * default branch a FlowRowScope.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.auth.LegalDocumentKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda9 implements Function3 {
    // Selects which composable body this lambda forwards to.
    public final int variant;
    /**
     * The constructor keeps this reference as given, and every branch passes it as the first
     * argument of its target.
     */
    public final List items;

    /**
     * The trailing int becomes variant; the list comes first.
     */
    public ScreenContentLambda9(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    /**
     * obj3 is unboxed, so a null third argument throws NullPointerException, and a wrong scope or
     * Composer type throws ClassCastException at its cast.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variant 6 and above, and any negative value, take the FlowRowScope branch.
        switch (this.variant) {
            case 0:
                ColumnScope ColumnScroller = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return EGChatSheetsKt.renderReadReceiptsList(this.items, ColumnScroller, composer, intValue);
            case 1:
                LazyItemScope SubTabRow = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return EventsScreenKt.eventsListItems(this.items, SubTabRow, composer2, intValue2);
            case 2:
                PaddingValues p = (PaddingValues) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return LegalDocumentKt.legalSectionList(this.items, p, composer3, intValue3);
            case 3:
                LazyItemScope LazyRow = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                return MatchesHubScreenKt.matchesHubItemsSection(this.items, LazyRow, composer4, intValue4);
            case 4:
                LazyItemScope LazyColumn = (LazyItemScope) obj;
                Composer profileComposer = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                return ProfileScreenKt.profileContentList(this.items, LazyColumn, profileComposer, intValue5);
            case 5:
                PaddingValues p2 = (PaddingValues) obj;
                Composer composer5 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                return SettingsScreenKt.documentPageBody(this.items, p2, composer5, intValue6);
            default:
                FlowRowScope WrapComposable = (FlowRowScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                return SwipeDetailScreenKt.flowChips(this.items, WrapComposable, composer6, intValue7);
        }
    }
}
