/*
 * Pairs a value with its integer position, with data-class equality and copying.
 */
package app.collect

data class IndexedValue<out T>(val index: Int, val value: T)
