/*
 * Base for touch handlers that share a registry of pointer groups and handlers. Subclasses supply
 * onTouch, and canHandlePointer decides whether this handler may take a pointer by checking the
 * registry for conflicting active handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Set;

public abstract class TouchHandler {
    public final Context context;
    public MotionEvent downEvent;
    public long downTime;
    public boolean isEnabled = true;
    public MotionEvent lastEvent;
    public final TouchHandlerRegistry pointerSets;
    public Object target;
    public final WindowManager windowManager;

    /**
     * windowManager is looked up only for an Activity context, through getSystemService("window");
     * any other context leaves it null, so code using it must allow for null.
     */
    public TouchHandler(Context context, TouchHandlerRegistry pointerSets) {
        WindowManager windowManager;
        this.context = context;
        if (context instanceof Activity) {
            Object systemService = context.getSystemService("window");
            windowManager = (WindowManager) systemService;
        } else {
            windowManager = null;
        }
        this.windowManager = windowManager;
        this.pointerSets = pointerSets;
    }

    // A pointer is refused when any pointer grouped with it is claimed by an active handler.
    public boolean canHandlePointer(int pointerId) {
        // No target, or a disabled handler, refuses every pointer before the registry is
        // consulted.
        if (this.target == null || !this.isEnabled) {
            return false;
        }
        TouchHandlerRegistry registry = this.pointerSets;
        // Both registry lists are cast to ArrayList, so the registry must store them as
        // ArrayLists.
        ArrayList groups = (ArrayList) registry.pointerGroups;
        int size = groups.size();
        int i = 0;
        while (i < size) {
            Object obj = groups.get(i);
            i++;
            Set set = (Set) obj;
            if (set.contains(Integer.valueOf(pointerId))) {
                for (Integer pointer : (Set<Integer>) set) {
                    ArrayList handlers = (ArrayList) registry.handlers;
                    int size2 = handlers.size();
                    int i2 = 0;
                    while (i2 < size2) {
                        Object handlerObj = handlers.get(i2);
                        i2++;
                        TouchHandler touchHandler = (TouchHandler) handlerObj;
                        // Only BaseTouchHandler entries are checked. For example, with groups
                        // [{1,2}] and an active handler owning pointer 2, pointer 1 is refused,
                        // while pointer 3, in no group, is accepted.
                        if (touchHandler instanceof BaseTouchHandler) {
                            BaseTouchHandler baseHandler = (BaseTouchHandler) touchHandler;
                            if (baseHandler.pointerIds.contains(pointer) && baseHandler.isActive) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public abstract boolean onTouch(MotionEvent motionEvent);
}
