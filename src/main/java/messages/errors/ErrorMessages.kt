/*
 * Message texts as const val, so the compiler inlines each value into its Kotlin and Java callers.
 */
package messages.errors

object ErrorMessages {
    // start of QAirSource.toString
    const val SOURCE_PREFIX = "QAirSource(nombre="
    // ViewBinding's message when bind() gets no root view
    const val NULL_ROOT_VIEW = "rootView"
    // start of ViewBinding's message for a view id missing from the layout
    const val missingViewPrefix = "Missing required view with ID: "
    // LibraryVersion's message for a null version
    const val nullVersionMessage = "Null version"
}
