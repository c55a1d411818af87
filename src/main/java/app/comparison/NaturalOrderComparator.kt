/*
 * Compares Comparable values with their own compareTo, and its reversed() returns the
 * reverse-order singleton.
 */
package app.comparison

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    fun compareNonNull(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = compareNonNull(a, b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
