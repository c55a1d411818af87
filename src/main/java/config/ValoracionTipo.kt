/*
 * Maps integer codes 0 to 3 onto the four constants. getEnum is static for Java and delegates to
 * fromValor, and any other code, for example 7, yields MAS_TARDE.
 */
package config

enum class ValoracionTipo(var value: Int) {
	VALORADA(0),
	FEEDBACK(1),
	MAS_TARDE(2),
	NO_GRACIAS(3)
	;

	companion object {

		@JvmStatic
		fun getEnum(valor: Int): ValoracionTipo {
			return ValoracionTipo.fromValor(valor)
		}

		fun fromValor(valorNuevo: Int): ValoracionTipo {
			return when (valorNuevo) {
				0 -> VALORADA
				1 -> FEEDBACK
				2 -> MAS_TARDE
				3 -> NO_GRACIAS
				else -> MAS_TARDE
			}
		}
	}


}
