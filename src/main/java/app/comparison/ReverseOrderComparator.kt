/*
 * Orders Comparable values descending by calling b.compareTo(a), and its reversed() returns the
 * natural-order singleton.
 */
package app.comparison

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    fun compareReversed(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = compareReversed(a, b)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
