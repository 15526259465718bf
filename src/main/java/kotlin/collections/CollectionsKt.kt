/*
 * Thin extension wrappers over standard collection operations: in-place removal, retention and
 * addition, conversion to primitive arrays and sets, binary search, joining to text, and min, max,
 * plus and minus. They keep no state. The mutating ones change the receiver, and the rest return
 * new values.
 */
@file:JvmMultifileClass
@file:JvmName("CollectionsKt")

package kotlin.collections

import androidx.camera.camera2.pipe.OutputStream
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.navigation.NavBackStackEntry
import java.util.TreeSet

// In the functions taking a `mask`, each set bit marks an argument that takes its default value.

fun <T> MutableIterable<T>.A(predicate: (T) -> Boolean) {
	removeAll(predicate)
}

fun <T> MutableCollection<in T>.B(elements: Iterable<T>) {
	removeAll(elements)
}

fun <T> MutableCollection<in T>.C(elements: Sequence<T>) {
	removeAll(elements)
}

fun <T> MutableCollection<in T>.D(elements: Array<out T>) {
	removeAll(elements)
}

fun <T> PersistentSet.Builder<T>.E(elements: Iterable<T>) {
	retainAll(elements)
}

/**
 * Keeps only the elements that match predicate and removes the rest through the iterator.
 */
fun <T> MutableIterable<T>.F(predicate: (T) -> Boolean) {
	retainAll(predicate)
}

fun <T : Comparable<T>> ArrayList<T>.G(): List<T> = sortedDescending()

fun List<Boolean>.H(): BooleanArray = toBooleanArray()

fun ArrayList<Byte>.I(): ByteArray = toByteArray()

fun List<Double>.J(): DoubleArray = toDoubleArray()

fun List<Float>.K(): FloatArray = toFloatArray()

fun <T> List<T>.L(): HashSet<T> = toHashSet()

fun List<Int>.M(): IntArray = toIntArray()

fun List<Long>.N(): LongArray = toLongArray()

/**
 * transform runs on each adjacent pair in the set's sort order: {1,3,5} gives calls with [1,3] and
 * [3,5], and a set with fewer than two elements gives no call.
 */
fun <T> TreeSet<T>.O(transform: (List<T>) -> Any?) {
	windowed(2, transform = transform)
}

/**
 * The result is as long as the shorter list, and the extra elements are dropped.
 */
fun <T, R> List<T>.P(other: List<R>): List<Pair<T, R>> = zip(other)

fun <T> MutableCollection<in T>.c(elements: Iterable<T>) {
	addAll(elements)
}

fun <T> MutableCollection<in T>.d(elements: Sequence<T>) {
	addAll(elements)
}

fun <T> MutableCollection<in T>.e(elements: Array<out T>) {
	addAll(elements)
}

fun ArrayList<Float>.f(): Double = average()

/**
 * comparison returns zero at the target and a negative value for elements before it; only indices
 * below toIndex are searched.
 */
fun <T> List<T>.g(toIndex: Int, comparison: (T) -> Int): Int = binarySearch(0, toIndex, comparison)

/**
 * Nulls compare below any value, so the list must be sorted with nulls first.
 */
fun <T : Comparable<T>> List<T?>.h(element: T?): Int = binarySearch(element)

fun <T> List<T>.i(comparison: (T) -> Int): Int = binarySearch(comparison = comparison)

/**
 * Size 2 on [a, b, c] gives [[a, b], [c]]; size must be positive.
 */
fun <T> j(size: Int, list: List<T>): List<List<T>> = list.chunked(size)

/**
 * Returns the size for a Collection, or else the fallback 10.
 */
fun <T> Iterable<T>.k(): Int = collectionSizeOrDefault(10)

fun IntRange.l(): Int = count()

fun <T> List<T>.m(): List<T> = dropLast(1)

/**
 * Throws IndexOutOfBoundsException when index is outside the collection.
 */
fun <T> n(index: Int, collection: Collection<T>): T = collection.elementAt(index)

fun Iterable<NavBackStackEntry>.o(element: NavBackStackEntry): Int = indexOf(element)

fun List<OutputStream.OutputType>.p(element: OutputStream.OutputType): Int = indexOf(element)

fun <T> Iterable<T>.q(buffer: StringBuilder, separator: String?, transform: ((T) -> CharSequence)?, mask: Int): Appendable {
	return joinTo(
		buffer,
		separator = if ((mask and 2) != 0) ", " else separator!!,
		transform = if ((mask and 64) != 0) null else transform
	)
}

fun <T> Iterable<T>.r(separator: String?, prefix: String?, postfix: String?, limit: Int, transform: ((T) -> CharSequence)?, mask: Int): String {
	return joinToString(
		separator = if ((mask and 1) != 0) ", " else separator!!,
		prefix = if ((mask and 2) != 0) "" else prefix!!,
		postfix = if ((mask and 4) != 0) "" else postfix!!,
		limit = if ((mask and 8) != 0) -1 else limit,
		transform = if ((mask and 32) != 0) null else transform
	)
}

/**
 * Returns the last element in insertion order; an empty set throws NoSuchElementException.
 */
fun <T> LinkedHashSet<T>.s(): T = last()

fun <T : Comparable<T>> List<T>.t(): T? = maxOrNull()

fun <T : Comparable<T>> ArrayList<T>.u(): T? = minOrNull()

/**
 * Unlike the two before it, this throws on an empty list instead of returning null.
 */
fun <T : Comparable<T>> List<T>.v(): T = min()

fun <T> List<T>.w(elements: Iterable<T>): List<T> = minus(elements)

/**
 * Removes only the first occurrence, while the one before removes every match.
 */
fun <T> List<T>.x(element: T): List<T> = minus(element)

fun <T> List<T>.y(elements: Array<out T>): List<T> = plus(elements)

fun CharRange.z(other: CharRange): List<Char> = plus(other)
