package unnamed

/** Message text with a numeric code. */
data class StatusMessage(val code: Int, val message: String) : Message2() {
    /**
     * The message comes first and the code follows in parentheses, for example "Not found (404)".
     */
    override fun toString(): String = "$message ($code)"
}
