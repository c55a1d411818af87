/*
 * Compile-time constant, inlined into every caller when it is built.
 */
package textos.acciones

object ActionStrings {
    // action of the status-bar notification intents that open TiempoActivity (Intent.ACTION_MAIN)
    const val STR_ACTION_MAIN = "android.intent.action.MAIN"
}
