package unnamed

/**
 * Map entry whose key and value are mapped using key & value mapping functions.
 */
class MappedMapEntry<K, V, K2, V2>(
    private val entry: MutableMap.MutableEntry<K, V>,
    private val keyTransform: (K) -> K2,
    private val valueTransform: (V) -> V2,
    private val setValueFunction: (value: V2) -> V
) : MutableMap.MutableEntry<K2, V2> {
    override val key: K2 get() = keyTransform(entry.key)

    override val value: V2 get() = valueTransform(entry.value)

    /**
     * setValueFunction turns the new value back into V for the wrapped entry, and the returned
     * previous value is mapped through valueTransform.
     */
    override fun setValue(newValue: V2): V2 = valueTransform(entry.setValue(setValueFunction(newValue)))
}
