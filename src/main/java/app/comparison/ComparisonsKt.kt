package app.comparison

/**
 * Compares two nullable Comparable objects in their natural order, with `null` considered less than any non-null value.
 *
 * This function first tries to dispose of the case when one or both of the objects is `null`.
 * If both are `null`, they are deemed equal. If only one of them is `null`, it is considered less than the other one.
 * If neither is `null`, their compareTo method is used for comparison.
 *
 * @see naturalOrder
 */
public fun <T : Comparable<T>> compareNullsFirst(a: T?, b: T?): Int = when {
    // Identity covers both-null and the same instance, so compareTo is never called for those.
    a === b -> 0
    // Reached only when exactly one side is null.
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

/**
 * Returns a comparator that compares [Comparable] objects in natural order.
 *
 * The returned comparator compares two elements using their natural ordering.
 * The [Comparable] objects themselves must implement Comparable to be able to be used with this comparator.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
