/*
 * One mutable string that @JvmField exposes to Java as a static field.
 */
package textdata.cookie

object CookieStrings {
    @JvmField var SEGMENT = ", name='"
}
