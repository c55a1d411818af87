/*
 * Copies a Reader into a Writer in buffered chunks. It builds on that to read all remaining text
 * into one String.
 */
package app.io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

public fun Reader.copy(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied:Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // read returns -1 at end of input. The running total is a Long, so counts past the Int range
    // still add up.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

fun Reader.readText(): String {
    val buffer = StringWriter()
    copy(buffer)
    return buffer.toString()
}
