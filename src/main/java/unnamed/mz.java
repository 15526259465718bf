/*
 * Collects values into per-index holder slots in D, and r() delivers them to k as one unmodifiable
 * list. v() drops both D and z, so any later p or r call does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class mz extends y6 {
    public List D;

    @Override
    public final void p(int index, Object value) {
        List values = D;
        if (values != null) {
            // set only replaces existing slots, so D must already have room at index.
            values.set(index, new nz(value));
        }
    }

    // Unwraps the collected holders into an unmodifiable list and completes with it.
    @Override
    public final void r() {
        List values = D;
        if (values != null) {
            int size = values.size();
            ar3.d(size, "initialArraySize");
            ArrayList result = new ArrayList<>(size);
            for (nz holder : (List<nz>) values) {
                // An empty slot becomes a null element, which keeps positions aligned.
                result.add(holder != null ? holder.a : null);
            }
            k(Collections.unmodifiableList(result));
        }
    }

    @Override
    public final void v(x6 kind) {
        kind.getClass();
        z = null;
        D = null;
    }

    public mz(rb1 source, boolean firstFlag, boolean secondFlag) {
        super(source, firstFlag, secondFlag);
    }
}
