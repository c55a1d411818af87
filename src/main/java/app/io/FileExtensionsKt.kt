/*
 * Splits a File's name at its last dot: "a.tar.gz" gives base "a.tar" and extension "gz". A name
 * with no dot gives itself as base and "" as extension.
 */
package app.io

import java.io.File

val File.nameWithoutExtension: String
    get() {
        val name = name
        return name.substringBeforeLast(".")
    }

val File.extension: String
    get() {
        val name = name
        return name.substringAfterLast('.', "")
    }
