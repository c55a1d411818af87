package androidx.work.impl.utils

import android.net.NetworkRequest
import android.os.Build

// Capability ids: not restricted, not VPN, trusted
internal val defaultCapabilities: IntArray = intArrayOf(13, 15, 14)

/**
 * On older APIs the result keeps the order of the fixed list below, and ids missing from that list
 * are never reported.
 */
internal fun NetworkRequest.getNetworkCapabilities(): IntArray {
    return if (Build.VERSION.SDK_INT >= 31) {
        NetworkRequest31.capabilities(this)
    } else intArrayOf(
        // Before API 31 each known capability id is checked one by one
        17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 36, 23, 0, 33,
        20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14, 16, 6, 9
    ).filter { NetworkRequest28.hasCapability(this, it) }.toIntArray()
}

internal fun NetworkRequest.getNetworkTransports(): IntArray {
    // Same split as for capabilities: from API 31 the request reports its own ids.
    return if (Build.VERSION.SDK_INT >= 31) {
        NetworkRequest31.transportTypes(this)
    } else intArrayOf(
        // Before API 31 each known transport type id is checked one by one
        2, 0, 3, 6, 10, 9, 8, 4, 1, 5
    ).filter { NetworkRequest28.hasTransport(this, it) }.toIntArray()
}
