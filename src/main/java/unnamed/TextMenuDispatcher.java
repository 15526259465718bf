/*
 * A five-argument function with no captured state besides its variant, which picks one of five
 * static targets. Each branch casts the same five arguments to a different signature.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextRange;

import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class TextMenuDispatcher implements Function5 {

    public final int variant;

    public TextMenuDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        int i = this.variant;
        switch (i) {
            // Variants 0 to 2 read the arguments as session, data provider, Function0, Composer
            // and Integer. They map to the dropdown provider's b, c and a respectively.
            case 0:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.b((TextContextMenuSession) obj, (TextContextMenuDataProvider) obj2, (Function0) obj3, (Composer) obj4, (Integer) obj5);
            case 1:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuSession) obj, (TextContextMenuDataProvider) obj2, (Function0) obj3, (Composer) obj4, (Integer) obj5);
            case 2:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.a((TextContextMenuSession) obj, (TextContextMenuDataProvider) obj2, (Function0) obj3, (Composer) obj4, (Integer) obj5);
            case 3:
                // Variant 3 reads the arguments as Boolean, Integer, Integer, Boolean and String.
                return ExploreGroupAdminSheetsKt.groupAdminSheetItem((Boolean) obj, (Integer) obj2, (Integer) obj3, (Boolean) obj4, (String) obj5);
            default:
                // Any other variant reads them as Context, ResolveInfo, Boolean, CharSequence and
                // TextRange, so arguments of other types throw ClassCastException.
                return ProcessTextApi23Impl.b((Context) obj, (ResolveInfo) obj2, (Boolean) obj3, (CharSequence) obj4, (TextRange) obj5);
        }
    }
}
