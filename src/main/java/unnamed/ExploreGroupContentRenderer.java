/*
 * Function2 that captures one ExploreGroup and, when called with a Composer and an int, renders it
 * through one of three screen functions selected by the variant.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.data.model.ExploreGroup;
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;

import kotlin.jvm.functions.Function2;

public final class ExploreGroupContentRenderer implements Function2 {
    public final int variant;
    public final ExploreGroup group;

    public ExploreGroupContentRenderer(ExploreGroup exploreGroupSource, int classId) {
        this.variant = classId;
        this.group = exploreGroupSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        ExploreGroup exploreGroup = this.group;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null, and the cast throws
        // ClassCastException if it is not an Integer.
        int intValue = ((Integer) obj2).intValue();
        // Variant 0 goes to groupProfileContent, 1 to showCommunityGroupDetail, and anything else
        // to communityGroupHeader.
        return switch (i) {
            case 0 -> {
                yield ExploreGroupProfileScreenKt.groupProfileContent(exploreGroup, composer, intValue);
            }
            case 1 -> {
                yield ExploreScreenKt.showCommunityGroupDetail(exploreGroup, composer, intValue);
            }
            default -> {
                yield ExploreScreenKt.communityGroupHeader(exploreGroup, composer, intValue);
            }
        };
    }
}
