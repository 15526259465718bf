/*
 * Two-way lookup between Priority constants and integers, built once in the static block: toValue
 * reads the HashMap, and fromValue reads the SparseArray filled from it.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping {
    public static final HashMap priorityToValue;
    public static final SparseArray valueToPriority;

    static {
        SparseArray sparseArray = new SparseArray();
        valueToPriority = sparseArray;
        HashMap map = new HashMap();
        priorityToValue = map;
        map.put(Priority.DEFAULT, 0);
        map.put(Priority.VERY_LOW, 1);
        map.put(Priority.HIGHEST, 2);
        // Filling the reverse table from the forward map's keys keeps both in step: HIGHEST maps
        // to 2, and fromValue(2) returns HIGHEST.
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Priority priority = (Priority) it.next();
            sparseArray.append(((Integer) priorityToValue.get(priority)).intValue(), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer num = (Integer) priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // A Priority not in the map, null included, goes to Checks.fail; if that returns, the
        // result is 0.
        Checks.fail(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static Priority fromValue(int value) {
        Priority priority = (Priority) valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        // An unmapped value such as 7 is reported, and then null is returned.
        Errors.report(ComposeNodeSetter.formatMessage(value, "Unknown Priority for value "));
        return null;
    }
}
