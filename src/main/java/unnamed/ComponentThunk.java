/*
 * Defers one of three composable calls until it is invoked with a Composer and an Integer change
 * mask. Tag 0 is a BottomSheetDefaults draw, tag 1 is a moment action icon, and tag 2 is a
 * TabRowDefaults draw. Each constructor stores its arguments in shared Object slots and fixes the
 * tag. invoke casts the slots back to the types that tag implies before forwarding them with the
 * Composer and the unboxed mask.
 */
package unnamed;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.TabRowDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;

import com.lanrora.ui.screen.main.MomentFeedContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentThunk implements Function2 {
    /**
     * A Modifier for tags 0 and 2, but the icon's String for tag 1.
     */
    public final Object modifier;
    /**
     * Receiver slot: the BottomSheetDefaults, Painter or TabRowDefaults for tags 0, 1 and 2
     * respectively.
     */
    public final Object defaults;
    /**
     * A Shape for tags 0 and 2, but a Function0 for tag 1.
     */
    public final Object shape;
    public final long color;
    public final float widthDp;
    public final float heightDp;
    public final int flags;
    public final int extraFlags;
    /**
     * 0, 1 or 2 from the constructor; invoke sends any value other than 0 and 1 to the
     * TabRowDefaults call.
     */
    public final int tag;

    public ComponentThunk(BottomSheetDefaults bottomSheetDefaults, Modifier modifier, float widthDp, float heightDp, Shape shape, long color, int flags, int extraFlags) {
        tag = 0;
        this.defaults = bottomSheetDefaults;
        this.modifier = modifier;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.shape = shape;
        this.color = color;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
    /**
     * Reuses the shared slots: the Painter goes into defaults, the String into modifier and the
     * Function0 into shape, and invoke reads them back in that arrangement.
     */
    public ComponentThunk(Painter painter, String s, long color, float widthDp, float heightDp, Function0 function0, int flags, int extraFlags) {
        tag = 1;
        defaults = painter;
        modifier = s;
        this.color = color;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        shape = function0;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
    /**
     * Takes color before shape, unlike the tag 0 constructor, which is the order TabRowDefaults.a
     * receives them in.
     */
    public ComponentThunk(TabRowDefaults tabRowDefaults, Modifier modifier, float widthDp, float heightDp, long color, Shape shape, int flags, int extraFlags) {
        tag = 2;
        defaults = tabRowDefaults;
        this.modifier = modifier;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.color = color;
        this.shape = shape;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Any tag other than 0 and 1 falls to the TabRowDefaults branch, so a wrong tag shows up
        // as a ClassCastException there.
        switch(tag) {
            case 0: {
                return BottomSheetDefaults.b(((BottomSheetDefaults)defaults), ((Modifier)modifier), widthDp, heightDp, ((Shape)shape), color, flags, extraFlags, ((Composer)composer), ((int)(((Integer)changed))));
            }
            case 1: {
                return MomentFeedContentKt.MomentActionIcon(((Painter)defaults), ((String)modifier), color, widthDp, heightDp, ((Function0)shape), flags, extraFlags, ((Composer)composer), ((int)(((Integer)changed))));
            }
            default: {
                return TabRowDefaults.a(((TabRowDefaults)defaults), ((Modifier)modifier), widthDp, heightDp, color, ((Shape)shape), flags, extraFlags, ((Composer)composer), ((int)(((Integer)changed))));
            }
        }
    }
}
