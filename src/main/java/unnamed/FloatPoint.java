/*
 * Holds two nullable Float coordinates taken from a FloatPair and compares, hashes and prints them
 * field by field.
 */
package unnamed;

public final class FloatPoint {

    public final Float xValue;
    public final Float yValue;

    public FloatPoint(FloatPair floatPair) {
        Float x = floatPair.first;
        Float y = floatPair.second;
        this.xValue = x;
        this.yValue = y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FloatPoint.class != o.getClass()) {
            return false;
        }
        FloatPoint point = (FloatPoint) o;
        Float f = point.xValue;
        Float x = this.xValue;
        // Null-safe comparison: two null x values count as equal. Float.equals compares bit
        // patterns, so NaN equals NaN while 0.0f and -0.0f differ.
        if (x != null ? x.equals(f) : f == null) {
            Float y = this.yValue;
            return y == null ? point.yValue == null : y.equals(point.yValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Float x = this.xValue;
        Float y = this.yValue;
        int i = 0;
        // A null field contributes 0, so (null, null) hashes to 0 and (x, null) hashes to
        // x.hashCode() * 31.
        int hashCode = (x != null ? x.hashCode() : 0) * 31;
        if (y != null) {
            i = y.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Point(");
        return sb.append(StringConcat.appendField(new StringBuilder("x="), xValue, ',', sb, "y=").append(yValue).toString())
                .append(")").toString();
    }

}
