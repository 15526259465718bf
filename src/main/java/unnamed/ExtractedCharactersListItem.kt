/*
 * Holds two optional values, count and page, copied once from a builder. Equality and toString
 * cover both fields.
 */
package unnamed

public class ExtractedCharactersListItem(builder: ExtractedCharactersListItemBuilder) {
    public val count: Int? = builder.count
    public val page: Int? = builder.page

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != this::class.java) return false

        other as ExtractedCharactersListItem

        if (count != other.count) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so count=null and count=0 hash alike while equals still tells
        // them apart.
        var result = count ?: 0
        result = 31 * result + (page ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("ExtractedCharactersListItem(")
        append("count=$count,")
        append("page=$page")
        append(")")
    }
}
