package welraRen

import java.io.Serializable

/**
 * Serialized with its fields, so nombre must be non-null while foto and url may be null. The
 * description and the social profile links are shown by the team list (EquipoActivity) when a
 * server gives them; an article's author comes without them.
 */
class RedactorRObject(val nombre:String, val foto:String?, val url:String?, val descripcion: String? = null,
                      val facebook: String? = null, val twitter: String? = null, val instagram: String? = null) : Serializable {

    /**
     * Null foto or url print as 'null' inside the quotes.
     */
    override fun toString():String {
        return "### RedactorRObject{" +
                "nombre='" + nombre + '\''.toString() +
                ", foto='" + foto + '\''.toString() +
                ", url='" + url + '\''.toString() +
                '}'.toString()
    }

    companion object {
        /**
         * Changing this makes earlier serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 2L
    }
}
