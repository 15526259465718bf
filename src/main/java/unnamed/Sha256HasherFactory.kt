package unnamed

/**
 * Constructor reference that creates a new [Sha256Hasher].
 */
val sha256HasherFactory: () -> Sha256Hasher = ::Sha256Hasher
