package welraRen

import java.io.Serializable

/**
 * Serialized with its fields, so nombre must be non-null while foto and url may be null.
 */
class RedactorRObject(val nombre:String, val foto:String?, val url:String?) : Serializable {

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
