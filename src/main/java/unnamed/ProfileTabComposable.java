/*
 * Composable adapter that forwards a captured title, subtitle, items, click callback and flags to
 * one of two ProfileTabRedesignedKt chip sections, together with the Composer and int given to
 * invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileTabComposable implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final List items;
    public final Function1 onClick;
    public final int flags;

    /**
     * The last argument becomes kind: 0 selects choiceChipSectionWithTitle, and any other value
     * selects simpleChoiceChipWithTitle; n is stored as flags.
     */
    public ProfileTabComposable(String str, String str2, List list, Function1 onClick, int n, int n2) {
        this.kind = n2;
        this.title = str;
        this.subtitle = str2;
        this.items = list;
        this.onClick = onClick;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                return ProfileTabRedesignedKt.choiceChipSectionWithTitle(this.title, this.subtitle, this.items, this.onClick, this.flags, (Composer)object, (Integer)object2);
            }
        }
        return ProfileTabRedesignedKt.simpleChoiceChipWithTitle(this.title, this.subtitle, this.items, this.onClick, this.flags, (Composer)object, (Integer)object2);
    }
}
