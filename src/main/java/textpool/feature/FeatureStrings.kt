/*
 * Same value as CookieStrings.SEGMENT, but a separate field, so changing one leaves the other.
 */
package textpool.feature

object FeatureStrings {
    @JvmField var SEGMENT = ", name='"
}
