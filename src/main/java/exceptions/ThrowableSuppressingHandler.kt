/*
 * Adds suppressed exceptions through Throwable.addSuppressed when the SDK level, read once by
 * reflection, is at least KITKAT or unknown, and otherwise defers to the base implementation.
 */
package exceptions

import android.os.Build

/**
 * A [kotlin.internal.PlatformImplementations] that adds suppressed exceptions directly
 * when the SDK level is unknown or high enough.
 */
abstract class ThrowableSuppressingHandler : kotlin.internal.PlatformImplementations() {
    private fun isSdkAtLeast(sdkInt: Int) = SdkVersionHolder.sdkInt?.let { it >= sdkInt } ?: true

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersionHolder {
        /**
         * Null on any reflection failure, a non-Int value or a value below 1, and isSdkAtLeast
         * counts null as high enough.
         */
        val sdkInt: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (t: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
