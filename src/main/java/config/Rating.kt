package config

/**
 * Values are kept as passed; nothing here checks count, level or timestamp.
 */
class Rating (val code: Int, val valoraciontipo: ValoracionTipo, val count: Int, val idioma: String, val level: Int, val timestamp: Long)
