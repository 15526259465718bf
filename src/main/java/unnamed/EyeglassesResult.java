/*
 * Immutable value pairing an optional confidence with a boolean, copied from a FloatHolder, with
 * value-based equality, hashing and text form.
 */
package unnamed;

public final class EyeglassesResult {
    public final Float confidence;
    public final boolean value;

    public EyeglassesResult(FloatHolder floatHolder) {
        this.confidence = floatHolder.confidence;
        this.value = floatHolder.value;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class match is required, so subclasses never compare equal; a null confidence
        // equals only another null, and Float.equals compares bit patterns, so two NaN confidences
        // count as equal.
        if (object != null && EyeglassesResult.class == object.getClass()) {
            EyeglassesResult other = (EyeglassesResult)object;
            Float ownConfidence = this.confidence;
            Float otherConfidence = other.confidence;
            if (ownConfidence != null && !ownConfidence.equals(otherConfidence)) {
                return false;
            }
            if (ownConfidence == null && otherConfidence != null) {
                return false;
            }
            return this.value == other.value;
        }
        return false;
    }

    public int hashCode() {
        Float f2 = this.confidence;
        int n = f2 != null ? f2.hashCode() : 0;
        // For example, a null confidence with value true gives 0 * 31 + 1231 = 1231, and with
        // value false 1237.
        return n * 31 + Boolean.valueOf(this.value).hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Eyeglasses(");
        return stringBuilder.append(ToStringHelper.appendField(new StringBuilder("confidence="), this.confidence, ',', stringBuilder, "value=").append(this.value).toString())
                .append(")").toString();
    }
}
