/*
 * Wraps a Bundle in an inline class that writes, merges and removes entries by key.
 */
package savedstate

import android.os.Bundle

/** Write access to the values stored in a [Bundle]. */
@JvmInline
public value class BundleWriter(public val source: Bundle) {
    public fun putAll(from: Bundle) {
        source.putAll(from)
    }

    public fun putBundle(key: String, value: Bundle) {
        source.putBundle(key, value)
    }

    /**
     * putStringArrayList takes an ArrayList, so the list is first passed through asArrayList.
     */
    public fun putStringList(key: String, value: List<String>) {
        source.putStringArrayList(key, asArrayList(value))
    }

    public fun remove(key: String) {
        source.remove(key)
    }
}
