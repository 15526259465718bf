/*
 * Text view that, after applying a text appearance style, also reads a line height from that style
 * and applies it when the theme enables this through textAppearanceLineHeightEnabled.
 * resolveDimension tries style indices in order and follows theme attribute references to get a
 * pixel size.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanrora.application.R;

public final class LineHeightTextView extends AppCompatTextView {
    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        if (ThemeAttributeResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(resid, StyleableAttrs.tripleAttrsI);
            // Indices 1 and 2 are tried in that order; -1 comes back if neither yields a size.
            int lineHeight = resolveDimension(getContext(), ta, 1, 2);
            ta.recycle();
            // A negative result leaves the current line height unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public static int resolveDimension(Context contextThemeWrapper, TypedArray typedArray, int... attributeIndices) {
        int dimension = -1;
        int position = 0;
        // Stops at the first index giving a non-negative size; e.g. for {1, 2} with index 1 unset,
        // index 1 gives -1 and index 2 is then read.
        while (position < attributeIndices.length && dimension < 0) {
            int attributeIndex = attributeIndices[position];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE: resolve the referenced theme attribute.
            if (typedArray.getValue(attributeIndex, typedValue) && typedValue.type == 2) {
                TypedArray themeArray = contextThemeWrapper.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimension = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                dimension = typedArray.getDimensionPixelSize(attributeIndex, -1);
            }
            position++;
        }
        return dimension;
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
