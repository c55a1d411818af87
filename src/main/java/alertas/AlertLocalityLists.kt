/*
 * Maps localities from the catalogue to string lists of their meteoID fields: prov for the code
 * methods, num for the name methods and uid for the extra methods. The single-locality variants
 * wrap one value in a one-element list. The all* variants walk either the notified or the ordered
 * catalogue list, so for the same flag the three lists share order and length. The int variants
 * parse prov and num, and throw NumberFormatException when the text is not a decimal integer.
 */
package alertas

import android.content.Context
import localidad.CatalogoLocalidades
import localidad.Locality

class AlertLocalityLists(
    private val context: Context
) {

    /**
     * Shared catalogue instance, fetched once per object from the context.
     */
    private val catalogo : CatalogoLocalidades =  CatalogoLocalidades.getInstance(context)

    fun codeOf(localidad: Locality) : ArrayList<String> {
        val array = ArrayList<String>()
        array.add(localidad.meteoID.prov)
        return array
    }

    fun allCodes(notified: Boolean) : ArrayList<String> {
        val array = ArrayList<String>()
        (if (notified)  catalogo.getNotifiedLocalidades() else catalogo.getLocalidadesOrdered()).forEach{array.add(it.meteoID.prov)}
        return array
    }

    fun nameOf(localidad: Locality) : ArrayList<String> {
        val array = ArrayList<String>()
        array.add(localidad.meteoID.num)
        return array
    }

    fun allNames(notified: Boolean) : ArrayList<String> {
        val array = ArrayList<String>()
        (if (notified)  catalogo.getNotifiedLocalidades() else catalogo.getLocalidadesOrdered()).forEach{array.add(it.meteoID.num)}
        return array
    }

    fun extraOf(localidad: Locality) : ArrayList<String> {
        val array = ArrayList<String>()
        array.add(localidad.meteoID.uid)
        return array
    }

    fun allExtras(notified: Boolean) : ArrayList<String> {
        val array = ArrayList<String>()
        (if (notified)  catalogo.getNotifiedLocalidades() else catalogo.getLocalidadesOrdered()).forEach{array.add(it.meteoID.uid)}
        return array
    }

    fun intCodeOf(localidad: Locality) : Int {
        return localidad.meteoID.prov.toInt()
    }

    fun intNameOf(localidad: Locality) : Int {
        return localidad.meteoID.num.toInt()
    }
}
