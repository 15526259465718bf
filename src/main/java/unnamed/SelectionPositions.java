/*
 * Static helpers that build AccessibilityNodeInfo.Selection and SelectionPosition objects from
 * views or nodes, plus two methods that do nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class SelectionPositions {
    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }

    /**
     * A selection pairs a start position and an end position, which can be built by the factories
     * below.
     */
    public static AccessibilityNodeInfo.Selection newSelection(AccessibilityNodeInfo.SelectionPosition selectionPosition, AccessibilityNodeInfo.SelectionPosition selectionPosition2) {
        return new AccessibilityNodeInfo.Selection(selectionPosition, selectionPosition2);
    }

    /**
     * Each factory is a single constructor call and adds no checks on the view, node or offsets.
     */
    public static AccessibilityNodeInfo.SelectionPosition createSelectionPosition(View view, int i) {
        return new AccessibilityNodeInfo.SelectionPosition(view, i);
    }

    public static AccessibilityNodeInfo.SelectionPosition createSelectionPositionWithOffset(View view, int i, int i2) {
        return new AccessibilityNodeInfo.SelectionPosition(view, i, i2);
    }

    /**
     * Node-based variant for positions inside a virtual node rather than a View.
     */
    public static AccessibilityNodeInfo.SelectionPosition createNodeSelectionPosition(AccessibilityNodeInfo accessibilityNodeInfo, int i) {
        return new AccessibilityNodeInfo.SelectionPosition(accessibilityNodeInfo, i);
    }
}
