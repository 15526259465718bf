/*
 * An immutable pair of an optional Float confidence and a boolean value, both copied from a
 * FloatHolder at construction. equals and hashCode compare exactly those two fields, and toString
 * builds its text with TextJoiner.
 */
package unnamed;

public final class MouthOpenState {
    public final Float confidence;
    public final boolean value;

    public MouthOpenState(FloatHolder builder) {
        this.confidence = builder.value;
        this.value = builder.enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || MouthOpenState.class != obj.getClass()) {
                return false;
            }
            MouthOpenState MouthOpen = (MouthOpenState) obj;
            Float f = MouthOpen.confidence;
            Float f2 = this.confidence;
            // A null confidence equals only another null confidence; otherwise Float.equals
            // decides, which treats NaN as equal to NaN.
            if (!(f2 != null ? f2.equals(f) : f == null)) {
                return false;
            }
            if (this.value != MouthOpen.value) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Float f = this.confidence;
        // For example, a null confidence with value true hashes to 0 * 31 + 1231 = 1231.
        return Boolean.hashCode(this.value) + ((f != null ? f.hashCode() : 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MouthOpen(");
        return sb.append(TextJoiner.join(new StringBuilder("confidence="), this.confidence, ',', sb, "value=")
                .append(this.value).toString()).append(")").toString();
    }
}
