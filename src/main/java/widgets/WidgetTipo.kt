/*
 * Lists widget kinds, each with a numeric id, a width and a height. getEnum maps an id back to its
 * constant, and any unknown id falls back to PEQUENO.
 */
package widgets

enum class WidgetTipo(var id: Int, var width: Double, var height: Double) {
	PEQUENO(1, 4.0, 1.0),
	MEDIANO(2, 4.0, 2.0),
	RELOJ(3, 2.0, 2.0),
	DIGITAL(4, 4.0, 2.0),
	NANO(5, 1.0, 1.0),
	MICRO(6, 1.5, 1.0),
	GRANDE(7, 4.0, 3.0),
	LUNA(8, 3.0, 1.0),
	NOTICIAS(9, 4.0, 2.0),
	MASTER(10, 4.0, 2.0);

	companion object {
		@JvmStatic
		fun getEnum(id: Int): WidgetTipo {
			return when (id) {
				1 -> PEQUENO
				2 -> MEDIANO
				3 -> RELOJ
				4 -> DIGITAL
				5 -> NANO
				6 -> MICRO
				7 -> GRANDE
				8 -> LUNA
				9 -> NOTICIAS
				10 -> MASTER
				else -> PEQUENO
			}
		}
	}
}
