/*
 * Keeps the Context it is built with in a private mutable property.
 */
package app.ui

import android.content.Context

internal class ContextHolder(private var context: Context) {
    fun handleEvent(first: Any?, second: Any?, third: Any?) {
    }

    fun release() {
    }
}
