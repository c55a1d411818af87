/*
 * Throwable extensions: suppression that skips the receiver itself, and the printed stack trace
 * captured as a String.
 */
package app.util

import java.io.PrintWriter
import java.io.StringWriter

public fun Throwable.addSuppressedException(exception: Throwable) {
    // addSuppressed throws IllegalArgumentException for self-suppression, so that case is skipped.
    if (this !== exception) {
        this.addSuppressed(exception)
    }
}

fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
