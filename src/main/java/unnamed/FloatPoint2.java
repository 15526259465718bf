/*
 * Immutable pair of nullable Float coordinates copied from a PointBuilder at construction. Its
 * equality, hashing and text all treat null as an ordinary value.
 */
package unnamed;

public final class FloatPoint2 {
    public final Float x;
    public final Float y;

    public FloatPoint2(PointBuilder builder) {
        this.x = builder.x;
        this.y = builder.y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FloatPoint2.class != obj.getClass()) {
            return false;
        }
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ; two
        // null coordinates count as equal.
        Object otherX = ((FloatPoint2) obj).x;
        Float thisX = this.x;
        if (thisX != null) {
            if (!thisX.equals(otherX)) {
                return false;
            }
        } else if (otherX != null) {
            return false;
        }
        Float y = this.y;
        Object otherY = ((FloatPoint2) obj).y;
        return y != null ? y.equals(otherY) : otherY == null;
    }

    @Override
    public final int hashCode() {
        Float thisX = this.x;
        // A null coordinate hashes as 0, so x = null and y = null give 0, which stays consistent
        // with equals.
        int hashCode = (thisX != null ? thisX.hashCode() : 0) * 31;
        Object thisY = this.y;
        return hashCode + (thisY != null ? thisY.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // For x = 1.0 and y = null this builds Point(x=1.0,y=null).
        StringBuilder sb = new StringBuilder("Point(");
        StringBuilder sb2 = new StringBuilder("x=");
        sb2.append(this.x);
        sb2.append(',');
        sb.append(sb2.toString());
        sb.append("y=" + this.y);
        sb.append(")");
        return sb.toString();
    }
}
