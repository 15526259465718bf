/*
 * A value object holding an optional confidence and an occluded flag taken from a FloatHolder. It
 * provides field-wise equality, a matching hash and a readable text form.
 */
package unnamed;

public final class FaceOccludedResult {

    public final boolean occluded;

    public final Float confidence;

    /**
     * Reads value and enabled once, so later changes to the holder do not reach this object. A
     * null holder throws NullPointerException.
     */
    public FaceOccludedResult(FloatHolder floatHolder) {
        this.confidence = floatHolder.value;
        this.occluded = floatHolder.enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FaceOccludedResult.class != obj.getClass()) {
            return false;
        }
        FaceOccludedResult faceOccludedResult = (FaceOccludedResult) obj;
        Float valueOf = faceOccludedResult.confidence;
        Float f = this.confidence;
        // A null confidence equals only another null confidence, so a missing score never matches
        // a present one.
        if (f != null) {
            if (!f.equals(valueOf)) {
                return false;
            }
        } else if (valueOf != null) {
            return false;
        }
        return this.occluded == faceOccludedResult.occluded;
    }

    @Override
    public final int hashCode() {
        Float f = this.confidence;
        // The confidence hash is multiplied by 31 and added to the flag's hash, with null
        // confidence counting as 0. For example, null with true gives Boolean.hashCode(true),
        // which is 1231.
        return Boolean.hashCode(this.occluded) + ((f != null ? f.hashCode() : 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FaceOccluded(");
        return sb.append(ComposableCondition.appendField(new StringBuilder("confidence="), this.confidence, ',', sb, "value=").append(this.occluded).toString())
                .append(")").toString();
    }
}
