/*
 * Thin extension wrappers over standard array operations: joining to text, sorting or copying a
 * leading range, filling, binary search and range copies. Each hands its work to the library call
 * with the same effect. The ones taking a mask choose each argument by its bit, so a clear bit
 * paired with a null string argument throws from the `!!`.
 */
@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

// In the functions taking a `mask`, each set bit marks an argument that takes its default value.

fun <T> Array<T>.A(element: T) {
	fill(element)
}

fun BooleanArray.B() {
	fill(false)
}

fun IntArray.C(): Int? = getOrNull(0)

/**
 * Separator and limit are never passed, so they stay ', ' and unlimited; e.g. mask 12 with null
 * prefix and postfix joins ["x","y"] as "x, y".
 */
fun <T> Array<out T>.D(buffer: StringBuilder, prefix: String?, postfix: String?, transform: ((T) -> CharSequence)?, mask: Int) {
	joinTo(
		buffer,
		prefix = if ((mask and 4) != 0) "" else prefix!!,
		postfix = if ((mask and 8) != 0) "" else postfix!!,
		transform = if ((mask and 64) != 0) null else transform
	)
}

/**
 * Mask 9 defaults the separator and limit: [1,2] with prefix "[" and postfix "]" gives "[1, 2]",
 * and a limit of -1 means no truncation.
 */
fun ByteArray.E(separator: String?, prefix: String?, postfix: String?, limit: Int, transform: ((Byte) -> CharSequence)?, mask: Int): String {
	return joinToString(
		separator = if ((mask and 1) != 0) ", " else separator!!,
		prefix = if ((mask and 2) != 0) "" else prefix!!,
		postfix = if ((mask and 4) != 0) "" else postfix!!,
		limit = if ((mask and 8) != 0) -1 else limit,
		transform = if ((mask and 32) != 0) null else transform
	)
}

fun <T> Array<out T>.F(separator: String?, prefix: String?, postfix: String?, transform: ((T) -> CharSequence)?, mask: Int): String {
	return joinToString(
		separator = if ((mask and 1) != 0) ", " else separator!!,
		prefix = if ((mask and 2) != 0) "" else prefix!!,
		postfix = if ((mask and 4) != 0) "" else postfix!!,
		transform = if ((mask and 32) != 0) null else transform
	)
}

// Appends the set itself as a single element.
fun G(set: Set<*>, elements: Array<Any?>): Array<Any?> = elements.plus(set as Any?)

/**
 * Sorts only indices 0 until toIndex in ascending order and leaves the rest in place; a toIndex
 * above size throws IndexOutOfBoundsException. The next three work the same way, and the four
 * after them sort descending.
 */
fun DoubleArray.H(toIndex: Int) = sort(0, toIndex)

fun FloatArray.I(toIndex: Int) = sort(0, toIndex)

fun IntArray.J(toIndex: Int) = sort(0, toIndex)

fun LongArray.K(toIndex: Int) = sort(0, toIndex)

fun DoubleArray.L(toIndex: Int) = sortDescending(0, toIndex)

fun FloatArray.M(toIndex: Int) = sortDescending(0, toIndex)

fun IntArray.N(toIndex: Int) = sortDescending(0, toIndex)

fun LongArray.O(toIndex: Int) = sortDescending(0, toIndex)

fun <T> Array<out T>.P(comparator: Comparator<in T>) = sortWith(comparator)

fun <T> Array<out T>.Q(comparator: Comparator<in T>, toIndex: Int) = sortWith(comparator, 0, toIndex)

fun <T> Array<out T>.R(comparator: Comparator<in T>): List<T> = sortedWith(comparator)

/**
 * The array must be in ascending order; an absent value returns -(insertion point) - 1, so
 * searching 2f in [1f, 3f] gives -2.
 */
fun FloatArray.j(element: Float): Int = binarySearch(element)

/**
 * Copies source indices startIndex until endIndex into destination from destinationOffset on; if
 * either range does not fit, IndexOutOfBoundsException is thrown.
 */
fun CharArray.k(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun DoubleArray.l(destination: DoubleArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun FloatArray.m(destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun IntArray.n(destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun LongArray.o(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun ShortArray.p(destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Mask 14 turns this into a whole-array copy to offset 0.
 */
fun ByteArray.q(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int, mask: Int) {
	copyInto(
		destination,
		if ((mask and 2) != 0) 0 else destinationOffset,
		if ((mask and 4) != 0) 0 else startIndex,
		if ((mask and 8) != 0) size else endIndex
	)
}

fun DoubleArray.r(destination: DoubleArray, destinationOffset: Int) {
	copyInto(destination, destinationOffset)
}

fun LongArray.s(destination: LongArray, destinationOffset: Int) {
	copyInto(destination, destinationOffset)
}

/**
 * The source start is fixed at 0, and mask bit 8 copies up to size. Returns destination, as do the
 * next two.
 */
fun FloatArray.t(destination: FloatArray, destinationOffset: Int, endIndex: Int, mask: Int): FloatArray {
	return copyInto(
		destination,
		if ((mask and 2) != 0) 0 else destinationOffset,
		0,
		if ((mask and 8) != 0) size else endIndex
	)
}

fun IntArray.u(destination: IntArray, destinationOffset: Int, endIndex: Int, mask: Int): IntArray {
	return copyInto(
		destination,
		if ((mask and 2) != 0) 0 else destinationOffset,
		0,
		if ((mask and 8) != 0) size else endIndex
	)
}

fun <T> Array<out T>.v(destinationOffset: Int, destination: Array<T>, endIndex: Int, mask: Int): Array<T> {
	return copyInto(
		destination,
		if ((mask and 2) != 0) 0 else destinationOffset,
		0,
		if ((mask and 8) != 0) size else endIndex
	)
}

/**
 * Returns a new array of exactly toIndex elements, the first toIndex of this one.
 */
fun FloatArray.w(toIndex: Int): FloatArray = copyOfRange(0, toIndex)

/**
 * Empty input gives an empty list instead of throwing.
 */
fun <T> Array<out T>.x(): List<T> = dropLast(1)

/**
 * Fills from 0 up to toIndex, or the whole array when mask bit 4 is set.
 */
fun IntArray.y(element: Int, toIndex: Int, mask: Int) {
	fill(element, 0, if ((mask and 4) != 0) size else toIndex)
}

fun LongArray.z(element: Long) {
	fill(element)
}
