/*
 * Immutable pair of optional high and low bounds, read from a builder at construction, with
 * field-wise equality, a matching hash and a readable string form.
 */
package unnamed

public class AgeRange(builder: AgeRangeBuilder) {
    public val high: Int? = builder.high
    public val low: Int? = builder.low

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AgeRange

        if (high != other.high) return false
        if (low != other.low) return false

        return true
    }

    /**
     * Folds high then low with factor 31, where a null field counts as 0; for example, high=65 and
     * low=18 gives 31*65+18 = 2033.
     */
    override fun hashCode(): Int {
        var result = high?.hashCode() ?: 0
        result = 31 * result + (low?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("AgeRange(")
        append("high=$high,")
        append("low=$low")
        append(")")
    }
}
