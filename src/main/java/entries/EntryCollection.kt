/*
 * A mutable set of map entries whose final contains and remove hand off to the abstract
 * containsEntry and removeEntry, so subclasses supply only those two lookups plus the usual size
 * and iterator.
 */
package entries

internal abstract class EntryCollection<K, V> : AbstractMutableSet<Map.Entry<K, V>>() {

    final override fun contains(element: Map.Entry<K, V>): Boolean = containsEntry(element)

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(element: Map.Entry<K, V>): Boolean

    final override fun remove(element: Map.Entry<K, V>): Boolean = removeEntry(element)
}
