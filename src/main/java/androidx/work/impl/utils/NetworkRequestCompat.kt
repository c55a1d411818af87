/*
 * Wraps an optional object that is read back as a NetworkRequest by cast. Equality and hash code
 * go to the wrapped object, so two wrappers compare equal when their objects are equal or both
 * null.
 */
package androidx.work.impl.utils

import android.net.NetworkRequest
import androidx.work.Logger

internal class NetworkRequestCompat(private val wrapped: Any? = null) {
    val networkRequest: NetworkRequest?
        get() = wrapped as NetworkRequest?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NetworkRequestCompat) return false
        if (wrapped != other.wrapped) return false
        return true
    }

    override fun hashCode(): Int {
        return wrapped?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$wrapped)"
    }

    companion object {
        val tag: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
