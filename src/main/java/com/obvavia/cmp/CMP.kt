package com.obvavia.cmp

import android.content.Context
import com.obvavia.cmp.simple.CMPSimpleData
import com.obvavia.cmp.simple.CMPSimpleInternal

/**
 * Libreria para el manejo del RGPD
 */
object CMP {
    /**
     * Devuelve el contexto de la aplicación
     * @return Contexto de la aplicación
     */
    @JvmStatic
    fun getAppContext(): Context? {
        // Null until a CMPContext has been created, and again once the weakly held context is
        // collected.
        return CMPContext.getAppContext()
    }

    /**
     * Inicializa la clase CMPContext
     * @param context Contexto de la aplicación
     * @param sirveWidgets true, si carga o no el ConsentManagerExtra
     * @param app_language Código de idioma de la aplicación
     * @param app_country Código del país de la aplicación
     * @param app_domain Dominio base de la aplicación
     */
    @JvmStatic
    fun init(
        context: Context,
        sirveWidgets: Boolean,
        app_language: String?,
        app_country: String?,
        app_domain: String?
    ) {
        // Al iniciar el CMPContext reseteamos otras instancias para forzar su reinicio
        CMPContext.resetCMP()

        // Creamos el CMP Context
        CMPContext.init(context, sirveWidgets, app_language, app_country, app_domain)
    }

    /**
     * Devuelve una instancia de CMPContext.
     * @param context Contexto de la aplicación
     * @return Instancia de CMPContext
     */
    @JvmStatic
    fun getInstance(context: Context): CMPContext {
        // This uses the one-argument init, which skips locale setup. If it runs before init(...),
        // the instance keeps CMPConfig's current language, country and domain. The context passed
        // here is stored only when the instance is first created.
        return CMPContext.init(context)
    }

    /**
     * Actualiza los datos del formulario ConsenManagerExtra
     * @param context Contexto de la aplicación
     * @param vendorList Datos del formulario
     */
    @JvmStatic
    fun setupCMPUser(context: Context?, vendorList: CMPVendorList) {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            // CMPInternal.init may return null, and the update is then dropped without any signal
            // to the caller.
            val cmp = CMPInternal.init(context)
            cmp?.setupCMPUser(vendorList)
        }
    }

    /**
     * Actualiza los datos de configuración del formulario ConsentManagerExtra
     * @param context Contexto de la aplicación
     * @param vendorList Datos del formulario
     */
    @JvmStatic
    fun setupCMPData(context: Context?, vendorList: CMPVendorList) {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            val cmp = CMPInternal.init(context)
            cmp?.setupCMPData(vendorList)
        }
    }

    /**
     * Devuelve los datos para configurar el formulario ConsentManagerExtra
     * @param context Contexto de la aplicación
     * @return Datos del formulario
     */
    @JvmStatic
    fun getCMPData(context: Context?): CMPVendorList? {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            // Callers get null both for a null context and when CMPInternal.init yields nothing,
            // so the two cases cannot be told apart.
            val cmp = CMPInternal.init(context)
            return cmp?.getCMPData()
        }

        return null
    }

    /**
     * Guarda la configuración del formulario ConsentManagerExtra
     * @param context Contexto de la aplicación
     * @param acceptAll si se aceptan todas las opciones
     */
    @JvmStatic
    fun saveConfiguration(context: Context?, acceptAll: Boolean?) {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            val cmp = CMPInternal.init(context)
            cmp?.saveConfiguration(acceptAll)
        }
    }

    /**
     * Actualiza los datos del formulario ConsenManagerSimple
     * @param context Contexto de la aplicación
     * @param cmpSimpleData Datos del formulario
     */
    @JvmStatic
    fun setupCMPSimple(context: Context?, cmpSimpleData: CMPSimpleData) {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            // Simple-form calls go through CMPSimpleInternal, a separate instance from
            // CMPInternal; resetCMP clears both.
            val cmp = CMPSimpleInternal.init(context)
            cmp?.setupCMPSimple(cmpSimpleData)
        }
    }

    /**
     * Devuelve los datos para configurar el formulario ConsentManagerSimple
     * @param context Contexto de la aplicación
     * @return Datos del formulario
     */
    @JvmStatic
    fun getCMPSimple(context: Context?): CMPSimpleData? {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            val cmp = CMPSimpleInternal.init(context)
            return cmp?.getCMPSimple()
        }
        return null
    }

    /**
     * Guarda la configuración del formulario ConsentManagerSimple
     * @param context Contexto de la aplicación
     */
    @JvmStatic
    fun saveConfigurationSimple(context: Context?) {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            // A null context or a null instance makes this a silent no-op.
            val cmp = CMPSimpleInternal.init(context)
            if (cmp != null) {
                cmp.saveConfigurationSimple()
            }
        }
    }

    /**
     * Devuelve el valor de los parámetros del dialog de ConsentManagerExtra
     * @param context Contexto de la aplicación
     * @return los datos de configuración del usuario
     */
    @JvmStatic
    fun getCMPUser(context: Context?): CMPUserSelection? {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            val cmp = CMPInternal.init(context)
            return cmp?.getCMPUser()
        }
        return null
    }

    /**
     * Inicia la radiollamada para solicitar las opciones disponibles
     * al ConsentManagerExtra
     * @param context Contexto de la aplicación
     */
    @JvmStatic
    fun start(context: Context?) {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            // Called only for the side effect of creating the CMPInternal instance; the returned
            // value is discarded.
            CMPInternal.init(context)
        }
    }

    /**
     * Inicia la radiollamada para solicitar las opciones disponibles
     * al servicio simple
     * @param context Contexto de la aplicación
     */
    @JvmStatic
    fun startSimple(context: Context?) {
        // Si el contexto es válido realizamos la petición
        if (context != null) {
            // Same as start, but creates the CMPSimpleInternal instance.
            CMPSimpleInternal.init(context)
        }
    }
}
