/*
 * One mutable string that @JvmField exposes to Java as a static field.
 */
package shared.strings

object ErrorMessages {
    @JvmField var secondaryScreenCategory = "cmp_config"
}
