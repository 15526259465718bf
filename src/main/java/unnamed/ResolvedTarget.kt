/*
 * Defines a value type for a resolved target, with equality and hashing over priority, source,
 * attributes and items.
 */
package unnamed

class ResolvedTarget(
    val priority: Int,
    val source: TargetSource,
    val attributes: Map<AttributeKey<*>, Any>,
    val items: List<*>,
) : Message2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolvedTarget) return false
        if (priority != other.priority) return false
        if (source != other.source) return false
        if (attributes != other.attributes) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, with the usual multiplier of 31, so
        // equal targets always hash alike.
        var result = priority.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            // Only source and priority are printed, for example <src (3)>, so targets differing in
            // attributes or items print identically.
            append("<").append(source).append(" (").append(priority).append(")>")
        }
    }
}
