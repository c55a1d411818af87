/*
 * Wraps a LinkedHashMap in access order, so get and put move a key to the end and entries()
 * iterates from least to most recently used. Nothing here evicts entries by size.
 */
package util

/** Simple LRU object cache.  */
class LruCache(initialCapacity: Int, loadFactor: Float) {

    private val map: LinkedHashMap<Any, Any>

    init {
        map = LinkedHashMap(initialCapacity, loadFactor, true)
    }

    operator fun get(key: Any): Any? {
        return map[key]
    }

    fun entries(): MutableSet<MutableMap.MutableEntry<Any, Any>> {
        return map.entries
    }

    val isEmpty: Boolean
        get() = map.isEmpty()

    fun put(key: Any, value: Any): Any? {
        return map.put(key, value)
    }

    fun remove(key: Any): Any? {
        return map.remove(key)
    }
}
