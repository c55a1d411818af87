/*
 * Holds one rating record; all of its properties are read-only.
 */
package config

class Rating (val code: Int, val tipo: ValoracionTipo, val count: Int, val language: String, val level: Int, val timestamp: Long)
