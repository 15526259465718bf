/*
 * Pairs an input with a two-argument serialize function so the pair can be compared and hashed as
 * one value, with equality and hashing using exactly these two fields.
 */
package unnamed

public class SerializableLambda(
    public val input: Any?,
    public val serializeFn: Function2<*, *, *>,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerializableLambda) return false

        if (input != other.input) return false
        if (serializeFn != other.serializeFn) return false

        return true
    }

    public override fun hashCode(): Int {
        // A null input hashes to 0, and the multiplier of 31 mixes it with the function's hash,
        // consistent with equals.
        var result = input?.hashCode() ?: 0
        result = 31 * result + serializeFn.hashCode()
        return result
    }

    public override fun toString(): String = "SdkSerializableLambda(input=$input, serializeFn=$serializeFn)"
}
