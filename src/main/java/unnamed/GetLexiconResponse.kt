/*
 * Immutable response holding an optional lexicon and its attributes, both read from a builder.
 * Equality, hashing and the string form cover both fields.
 */
package unnamed

public class GetLexiconResponse(builder: GetLexiconResponseBuilder) {
    public val lexicon: Lexicon? = builder.lexicon
    public val lexiconAttributes: LexiconAttributes? = builder.lexiconAttributes

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetLexiconResponse

        if (lexicon != other.lexicon) return false
        if (lexiconAttributes != other.lexiconAttributes) return false

        return true
    }

    /**
     * Starts from the lexicon's hash, or 0 when it is null, then folds in the attributes' hash
     * with factor 31. It uses the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = lexicon?.hashCode() ?: 0
        result = 31 * result + (lexiconAttributes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("GetLexiconResponse(")
        append("lexicon=$lexicon,")
        append("lexiconAttributes=$lexiconAttributes")
        append(")")
    }
}
