/*
 * A CoordinatorLayout behavior base that passes the child's dependency list to
 * AppBarLayout$ScrollingViewBehavior.b, always during layout and during measurement only for
 * match-parent or wrap-content heights.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout$ScrollingViewBehavior;

public abstract class ScrollingChildBehavior extends OffsetBehavior {
    public int offset;

    public ScrollingChildBehavior() {
    }

    public ScrollingChildBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        AppBarLayout$ScrollingViewBehavior.b(coordinatorLayout.getDependencies(view));
        // After the dependency call, the child is laid out through CoordinatorLayout's own
        // onLayoutChild.
        coordinatorLayout.onLayoutChild(view, i);
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int i4) {
        int i5 = view.getLayoutParams().height;
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout-param values; a fixed height
        // skips the dependency lookup.
        if (i5 == -1 || i5 == -2) {
            AppBarLayout$ScrollingViewBehavior.b(coordinatorLayout.getDependencies(view));
        }
        // Returning false lets CoordinatorLayout measure the child with its default logic.
        return false;
    }
}
