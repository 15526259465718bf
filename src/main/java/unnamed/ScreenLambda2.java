/*
 * Captures three arguments and an int flag for one of three single-argument calls. These run when
 * the object is invoked with a LazyListScope or a NavArgumentBuilder. Each constructor fixes its
 * own kind, so the caller never chooses one. The EventsViewModel constructor gives 0, the
 * MutableState one gives 1, and the KSerializer one gives 2. The fields are untyped and are cast
 * back in invoke according to kind.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.viewmodel.EventsViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

public final class ScreenLambda2 implements Function1 {

    /**
     * arg1, arg2 and arg3 hold different types per kind, and the parameter types of each
     * constructor decide which.
     */
    public final Object arg3;
    public final Object arg1;
    public final int kind;
    public final Object arg2;
    public final int flags;

    public ScreenLambda2(
            final List arg2,
            final List arg1,
            final int flags,
            final EventsViewModel arg3
    ) {
        this.kind = 0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.flags = flags;
        this.arg3 = arg3;
    }

    public ScreenLambda2(
            final KSerializer arg2,
            final int flags,
            final Map arg1,
            final String arg3
    ) {
        this.kind = 2;
        this.arg2 = arg2;
        this.flags = flags;
        this.arg1 = arg1;
        this.arg3 = arg3;
    }

    public ScreenLambda2(
            final String arg1,
            final List arg2,
            final MutableState arg3,
            final int flags
    ) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object arg) {
        final int kind = this.kind;
        final Object arg3 = this.arg3;
        final Object arg1 = this.arg1;
        final int flags = this.flags;
        final Object arg2 = this.arg2;
        // The incoming argument must be a LazyListScope for kinds 0 and 1 and a NavArgumentBuilder
        // for kind 2. A mismatch throws ClassCastException.
        if (kind == 0) {
            return EventsScreenKt.addEventsTabItems(
                    (List) arg2,
                    (List) arg1,
                    flags,
                    (EventsViewModel) arg3,
                    (LazyListScope) arg
            );
        } else if (kind == 1) {
            return ProfileTabRedesignedKt.renderMultiSelectOptions(
                    (String) arg1,
                    (List) arg2,
                    (MutableState) arg3,
                    flags,
                    (LazyListScope) arg
            );
        } else {
            // flags is passed second here, right after the serializer. In kind 0 it comes third
            // and in kind 1 fourth.
            return RouteSerializerKt.c(
                    (KSerializer) arg2,
                    flags,
                    (Map) arg1,
                    (String) arg3,
                    (NavArgumentBuilder) arg
            );
        }
    }
}
