/*
 * Describes one SDK field by its SharedUtils value and a set of traits, with a mutable mode that
 * both constructors start at 0.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public class SdkFieldDescriptor {
    public final SharedUtils field;
    public final Set traits;
    public int mode;

    public SdkFieldDescriptor(SharedUtils field, Set traits, int mask) {
        this.field = field;
        this.mode = 0;
        this.traits = traits;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SdkFieldDescriptor.");
        stringBuilder.append(this.field);
        stringBuilder.append("(traits=");
        stringBuilder.append(CollectionsKt.r((Iterable)this.traits, ",", null, null, 0, null, 62));
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public SdkFieldDescriptor(SharedUtils field, Set traits) {
        this(field, traits, 0);
    }
}
