/*
 * Wraps a Bundle in an inline class that reads entries by key. getBundle hands an absent or null
 * entry to throwMissingKey, while the OrNull variants return null instead.
 */
package savedstate

import android.os.Bundle

/** Read access to the values stored in a [Bundle]. */
@JvmInline
public value class BundleReader(public val source: Bundle) {
    public fun contains(key: String): Boolean = source.containsKey(key)

    public fun getBundle(key: String): Bundle {
        return source.getBundle(key) ?: throwMissingKey(key)
    }

    public fun getBundleOrNull(key: String): Bundle? = source.getBundle(key)

    public fun getStringListOrNull(key: String): List<String>? = source.getStringArrayList(key)

    public fun isEmpty(): Boolean = source.isEmpty

    /**
     * Presizes the map to the bundle's entry count and copies every key with its raw value, so a
     * stored null stays a null entry.
     */
    public fun toMap(): Map<String, Any?> = buildMap(source.size()) {
        for (key in source.keySet()) {
            put(key!!, source.get(key))
        }
    }
}
