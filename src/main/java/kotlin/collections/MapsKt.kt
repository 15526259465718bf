/*
 * Map wrappers: removing one nullable key into a new map, putting pairs into a persistent-map
 * builder where a later duplicate key wins, and listing entries as pairs in iteration order.
 */
@file:JvmMultifileClass
@file:JvmName("MapsKt")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap

fun <V> Map<out Long?, V>.a(key: Long?): Map<Long?, V> = minus(key)

fun <K, V> PersistentMap.Builder<K, V>.b(pairs: Sequence<Pair<K, V>>) {
	putAll(pairs)
}

fun <K, V> PersistentMap.Builder<K, V>.c(pairs: Array<out Pair<K, V>>) {
	putAll(pairs)
}

fun <K, V> LinkedHashMap<K, V>.d(): List<Pair<K, V>> = toList()
