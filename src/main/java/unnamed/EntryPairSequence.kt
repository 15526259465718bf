package unnamed

/**
 * Represents a sequence of key-value pairs where each key is initially associated with a list of values.
 *
 * @param K The type of keys in the original map
 * @param V The type of values in the original map
 * @return A sequence of [KeyValuePair]s (key, value) where each key may appear multiple times if it had multiple values
 */
fun <K, V> entryPairSequence(source: Map<K, List<V>>) = sequence {
    // Lazy: pairs are produced only as the sequence is iterated. A key whose list is empty yields
    // nothing, so {a=[1,2], b=[]} gives (a,1),(a,2).
    for ((key, values) in source) {
        for (value in values) {
            yield(KeyValuePair(key, value))
        }
    }
}
