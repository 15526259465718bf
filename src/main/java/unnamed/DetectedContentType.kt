/*
 * Holds an immutable pair of a nullable confidence and name, filled in through a mutable Builder,
 * with equals, hashCode and toString based on both values.
 */
package unnamed

public class DetectedContentType(builder: Builder) {
    public val confidence: kotlin.Float? = builder.confidence
    public val name: kotlin.String? = builder.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DetectedContentType

        // Boxed Float equals treats NaN as equal to NaN and 0.0f as different from -0.0f; a null
        // confidence matches only null.
        if (!(confidence?.equals(other.confidence) ?: (other.confidence == null))) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode.
        var result = confidence.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("ContentType(")
        append("confidence=$confidence,")
        append("name=$name")
        append(")")
    }

    /**
     * Builder for [DetectedContentType]
     */
    public class Builder {
        public var confidence: kotlin.Float? = null
        public var name: kotlin.String? = null

        /**
         * Builds a configured [DetectedContentType]
         */
        public fun build(): DetectedContentType = DetectedContentType(this)
    }
}
