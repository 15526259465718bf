package unnamed

/**
 * A source identified by its name.
 *
 * @param name Name of the source.
 */
data class NamedSource(val name: String) : Checks()
