package com.obvavia.cmp

import android.app.Activity
import android.content.Context
import com.obvavia.cmp.simple.CMPACStringEncoder
import com.obvavia.cmp.simple.CMPSimpleInternal
import com.obvavia.cmp.ui.CMPDialogCallback
import com.obvavia.cmp.ui.CMPUIManager
import com.obvavia.cmp.ui.webview.CMPAaSWebView
import com.obvavia.cmp.util.CMPPreferences
import com.obvavia.cmp.webview.CMPUrl
import java.lang.ref.WeakReference

/**
 * A single instance is kept in the companion, created by init and cleared by resetCMP. The context
 * is held weakly in a shared companion field, so every caller reads the one stored by the most
 * recent constructor.
 */
class CMPContext {

    var isSuscrito: Boolean? = null

    var wasSuscrito: Boolean? = null

    /**
     * Aplicación ha sido lanzada desde el activity de compras
     */
    var launchedAppFromPurchases = false

    /**
     * Used by the one-argument init and performs no locale setup.
     */
    private constructor(context: Context) {
        appContextRef = WeakReference(context)
    }

    constructor(
        context: Context,
        isSponsored: Boolean,
        app_language: String?,
        app_country: String?,
        app_domain: String?
    ) {
        // This must be set before setupLocaleConfig, which reaches the context through
        // CMP.getAppContext(). resetCMP does not clear this reference, so the old context would
        // otherwise still be returned.
        appContextRef = WeakReference(context)

        // Procesa la configuración
        CMPConfig.setupLocaleConfig(isSponsored, app_language, app_country, app_domain)
    }

    /**
     * Comprueba si el valor AddTlConsent es válido. De caso contrario, no sirve consentimiento para anuncios
     */
    fun checkAddTlConsent() {
        val prefs = CMPPreferences.getInstance(getAppContext())

        // A missing AddtlConsent counts as valid; only an empty value or exactly "1~" is invalid.
        var isValid = true
        // Si AddTlConsent existe, comprobamos que su valor sea válido
        if (prefs.getIABTCF_AddtlConsent() != null) {
            val addTl = prefs.getIABTCF_AddtlConsent()
            if (addTl.length == 0 || prefs.getIABTCF_AddtlConsent() == "1~") {
                isValid = false
            }
        }

        // Si AddTlConsent tiene un valor no válido, se rechaza el consentimiento
        val consentAds = prefs.getOBVAVIA_CmpUserSelectionForAds()
        // This can only withdraw ad consent (1 to 0), never grant it.
        if (consentAds == 1 && !isValid) {
            prefs.setOBVAVIA_CmpUserSelectionForAds(0)
        }

        // Registramos las fechas del consentimiento
        CMP.getAppContext()?.let { context ->
            val pt = CMPPreferences.getInstance(context)
            // The selection date becomes now; the first date only when none was recorded yet.
            pt.setOBVAVIA_CmpUserSelectionDate(System.currentTimeMillis())
            if (pt.getOBVAVIA_CmpUserSelectionFirstDate() == 0L) pt.setOBVAVIA_CmpUserSelectionFirstDate(System.currentTimeMillis())
        }
    }

    /**
     * Comprobar si el id de compras puede dar la opción de configuración del consentimiento o ya tiene autorizado el consentimiento premium
     * @param isSuscrito si la compra premium ya existe
     * @param wasSuscrito si ha tenido asignado premium en algún otro momento
     * @return true: se muestra el dialog con la configuración del consentimiento, o false: no se muestra
     */
    fun checkDialog(isSuscrito: Boolean, wasSuscrito: Boolean): Boolean {
        // Definimos si el usuario ha sido o no premium
        this.isSuscrito = isSuscrito
        // These must be stored before the checks below, because checkTCStringPremium reads them to
        // detect a subscription change.
        this.wasSuscrito = wasSuscrito

        // Asignamos el estado de suscripción al servicio UrlConsent
        CMPUrl.suscrito = isSuscrito

        // En caso de que dé la opción de consentimiento, verificamos si ya hay uno generado
        val hasConsent = if (isSuscrito || wasSuscrito) checkTCStringPremium() else checkTCStringCopy()

        // Si ya ha sido aceptado el consentimiento, puede recargar la aplicación o servicio
        if (hasConsent) {
            return false
        }

        // Si no se da la opción de consentimiento, verificamos si se ha dado la opción de analíticas PRO
        val hasProAnalytics = checkProAnalytics()

        // Si se ha dado la opción de analíticas PRO, puede recargar la aplicación o servicio
        if (hasProAnalytics) {
            return false
        }

        // se muestra el dialog con la configuración del consentimiento
        return true
    }

    /**
     * Comprueba si se cumplen las condiciones para poder recibir las analíticas PRO
     * @return true: se cumplen las condiciones, false: no se cumple con las condiciones
     */
    fun checkProAnalytics(): Boolean {
        // Returns true only when a TCString is stored and checkCmpDateValid passes.
        val settings = CMPPreferences.getInstance(getAppContext())

        // No se cumplen las condiciones de cookies propias
        if (!settings.containsIABTCF_TCString()) {
            return false
        }

        // Verificamos si el consentimiento no ha tenido cambios desde que se creó
        return if (settings.checkCmpDateValid()) {
            true // analíticas PRO válidas
        }
        // Comprobar si hubo cambios en la configuración del consentimiento
        else {
            false // analíticas PRO no válidas
        }
    }

    /**
     * Comprueba el consentimiento copy
     * @return siempre false
     */
    fun checkTCStringCopy(): Boolean {
        CMPPreferences.getInstance(getAppContext())
        return false
    }

    /**
     * Marca si la suscripción ha cambiado desde el último consentimiento
     * @return siempre false
     */
    fun checkTCStringPremium(): Boolean {
        val pt = CMPPreferences.getInstance(getAppContext())

        // Cambio de usuario Premium a usuario Free, o viceversa
        val isSuscritoValid = isSuscrito != null && wasSuscrito != null

        // Both fields are non-null after any method that takes isSuscrito and wasSuscrito has run;
        // before that, no flag is set.
        var invalidateSettings = false

        // La suscripción ha cambiado, lo que implica que el modo premium también cambió en contexto de la app
        if (isSuscritoValid) {
            val validDate = CMPPreferences.getInstance(getAppContext()).checkCmpPremiumValid()
            // True when the current and previous subscription states differ.
            val tcString = isSuscrito != wasSuscrito
            invalidateSettings = tcString && !validDate

            // The changed flag is set once and never cleared here; the return value stays false
            // either way.
            val cmpReload = pt.getOBVAVIA_CmpSubscriptionChanged()
            // Hubo cambios en la suscripción
            if (invalidateSettings && !cmpReload) {
                // Notificar que se requiere reset del consent
                pt.setOBVAVIA_CmpSubscriptionChanged(true)
            }
        }

        return false
    }

    /**
     * Muestra el layout del dialog para configurar el consentimiento
     * @param actividad Actividad donde se añadirá el layout del dialog
     * @param layout Id del layout
     * @param obvaviaHeaders Cabecera
     */
    fun displayConfig(
        actividad: Activity,
        layout: Int,
        obvaviaHeaders: String,
        isSuscrito: Boolean,
        wasSuscrito: Boolean
    ) {

        // Definimos si el usuario ha sido o no premium
        this.isSuscrito = isSuscrito
        // CMPUrl.suscrito is shared static state, and whichever method taking isSuscrito ran last
        // decides its value.
        this.wasSuscrito = wasSuscrito

        // Asignamos el estado de suscripción al servicio UrlConsent
        CMPUrl.suscrito = isSuscrito

        // Agregamos el formulario de configuración al layout correspondiente
        CMPUIManager.buildConfigLayer(actividad, layout, obvaviaHeaders)
    }

    /**
     * Muestra el layout del dialog con el formulario de consentimiento
     * @param actividad Actividad donde se añadirá el layout del dialog
     * @param layout Id del layout
     * @param obvaviaHeaders Cabecera
     * @param dialogWidth Ancho del dialog
     * @param dialogHeight Alto del dialog
     */
    fun displayDialog(
        actividad: Activity,
        layout: Int,
        obvaviaHeaders: String,
        dialogWidth: Int,
        dialogHeight: Int
    ): CMPAaSWebView? {
        return CMPUIManager.buildDialogLayer(
            actividad,
            layout,
            obvaviaHeaders,
            dialogWidth,
            dialogHeight
        )
    }

    /**
     * No realiza ninguna acción
     */
    fun eventCmpUserSelectionForAds() {
    }

    /**
     * Cierre del dialog para rechazar una subscripción
     * - Se vuelve a generar el TCString dentro del objeto Cmp Preferences con los consentimientos rechazados
     */
    fun finishCMP() {
        // Si ya se ha procesado, no se repite
        if (launchedAppFromPurchases) {
            // launchedAppFromPurchases makes this run once per CMPContext instance; only resetCMP
            // followed by a new init allows it again.
            return
        }
        launchedAppFromPurchases = true

        // Se rechazan todos los consentimientos, incluso google analytics
        setRejectedConsentPremium()

        // Se cierra el FrameLayout en el botón atrás
        when (val context = getAppContext()) {
            is CMPDialogCallback -> {
                // Called only when the stored context implements CMPDialogCallback; an application
                // context or a collected reference skips it.
                context.finalizarTerminos()
            }
        }
    }

    /**
     * Devuelve el valor AddTlConsent fijo
     * @return Valor AddTlConsent
     */
    fun getACStringEncoded(isSuscrito: Boolean, wasSuscrito: Boolean): String {
        // Definimos si el usuario ha sido o no premium
        this.isSuscrito = isSuscrito
        this.wasSuscrito = wasSuscrito

        // Asignamos el estado de suscripción al servicio UrlConsent
        CMPUrl.suscrito = isSuscrito

        // Returns the fixed value regardless of any stored AddtlConsent.
        return "2~"
    }

    fun getCMPWindow(): Int {
        return CMPPreferences.getInstance(getAppContext()).getOBVAVIA_CmpWindow()
    }

    /**
     * Indica la opción de analíticas PRO configuradas por el usuario
     * @return 1: consentimiento dado, otro valor: consentimiento no dado
     */
    fun getCmpUserSelectionForAds(): Int {
        return CMPPreferences.getInstance(getAppContext()).getOBVAVIA_CmpUserSelectionForAds()
    }

    /**
     * Indica si se tiene permiso (1) o no (0) para utilizar las políticas GPDR
     * @return gdprApplies: 1, not_gdprApplies: 0
     */
    fun getGDPRSetting(isSuscrito: Boolean, wasSuscrito: Boolean): Int {
        // Definimos si el usuario ha sido o no premium
        this.isSuscrito = isSuscrito
        this.wasSuscrito = wasSuscrito

        // Asignamos el estado de suscripción al servicio UrlConsent
        CMPUrl.suscrito = isSuscrito

        val pt = CMPPreferences.getInstance(getAppContext())

        // gdprApplies siempre debe ser 1
        pt.setIABTCF_gdprApplies(1)

        // Read back from preferences after writing 1, so the result reflects what the store holds.
        return pt.getIABTCF_gdprApplies()
    }

    /**
     * Indica si el usuario tiene aceptado el consentimiento para anuncios
     * @return true: consentimiento aceptado
     */
    fun getProConsentLegacy(): Boolean {
        val prefs = CMPPreferences.getInstance(getAppContext())

        // Any value other than 1 counts as not accepted.
        return prefs.getOBVAVIA_CmpUserSelectionForAds() == 1
    }

    /**
     * Devuelve el valor TCString
     * @return Valor TCString
     */
    fun getTCStringEncoded(isSuscrito: Boolean, wasSuscrito: Boolean): String {

        // Definimos si el usuario ha sido o no premium
        this.isSuscrito = isSuscrito
        this.wasSuscrito = wasSuscrito

        // Asignamos el estado de suscripción al servicio UrlConsent
        CMPUrl.suscrito = isSuscrito

        // Obtenemos el consentimiento si existe
        val pt = CMPPreferences.getInstance(getAppContext())
        // Built even when no TCString is stored. It is returned only when the key exists, and a
        // null result then throws at the !!.
        val tcstring = CMPTCString(getAppContext(), null, null, null).getTCString(getAppContext())
        if (pt.containsIABTCF_TCString()) {

            // Si el usuario tiene puesta su consentimiento lo devuelve traducido
            return tcstring!!

        }

        // Sin consentimiento se devuelve vacío
        return ""
    }

    /**
     * Verifica si los analytics PRO están deshabilitadas
     * @return siempre true: analytics PRO deshabilitadas
     */
    fun isProAnalyticsDisabled(): Boolean {
        val setting = CMPPreferences.getInstance(getAppContext())

        // Usuario no ha aceptado el consentimiento
        if (setting.getOBVAVIA_CmpUserSelectionForAds() != 1) {
            return true
        }

        // Returns true whatever the ad selection is.
        return true
    }

    fun setCMPWindow(value: Int) {
        CMPPreferences.getInstance(getAppContext()).setOBVAVIA_CmpWindow(value)
    }

    fun setCmpDateFull() {
        val pt = CMPPreferences.getInstance(getAppContext())
        // Copies the creation timestamp into the full-date preference.
        pt.setOBVAVIA_CmpDateFull(pt.getOBVAVIA_CmpCreated())
    }

    fun setOBVAVIA_AddTlConsent() {
        val pt = CMPPreferences.getInstance(getAppContext())

        // Validaciones para AddTlConsent
        if (pt.getIABTCF_AddtlConsent() != null) {
            val addTl = pt.getIABTCF_AddtlConsent()

            // Si es válido se codifica
            if (addTl != null) {
                if (addTl.isNotEmpty()) {
                    // Only a non-null, non-empty AddtlConsent is encoded. Anything else stores
                    // "%20", a percent-encoded space used as the empty value.
                    val value = CMPACStringEncoder.encode(pt.getIABTCF_AddtlConsent())
                    pt.setOBVAVIA_AddtlConsent(value)
                    return
                }
            }
        }

        // Si es inválido el valor queda vacio
        pt.setOBVAVIA_AddtlConsent("%20")
    }

    /**
     * Guarda un TCString con el consentimiento rechazado para Google Analytics
     */
    fun setRejectedConsentPremium() {
        val pt = CMPPreferences.getInstance(getAppContext())

        // Generar el TCString con opción rechazada para Google Analytics
        pt.setIABTCF_TCString(CMPTCString(getAppContext(), null, null, null).getTCString(getAppContext()))


        // The same default goes to both the IABTCF and OBVAVIA keys; the OBVAVIA custom consent
        // gets "%20" for empty.
        val value = "2~"
        // Guardar el AddtlConsent por defecto
        pt.setIABTCF_AddtlConsent(value)
        pt.setOBVAVIA_AddtlConsent(value)

        // CustomConsent por defecto
        pt.setIABTCF_CustomConsent("v1;")
        pt.setOBVAVIA_CustomConsent("%20")

        // El consentimiento por defecto para usuario Premium es no aceptar Google Analytics
        pt.setOBVAVIA_CmpUserSelectionForAds(0)
    }

    fun setUseNonStandardTexts() {
        val pt = CMPPreferences.getInstance(getAppContext())
        // Copies the UseNonStandardStacks value into UseNonStandardTexts.
        pt.setIABTCF_UseNonStandardTexts(pt.getIABTCF_UseNonStandardStacks())
    }

    companion object {
        /**
         * Held weakly so the single instance does not keep a passed Activity alive; reads return
         * null once it is collected.
         */
        private var appContextRef: WeakReference<Context>? = null

        /**
         * Devuelve el contexto de la aplicación
         * @return Contexto de la aplicación
         */
        internal fun getAppContext(): Context? {
            return appContextRef?.get()
        }

        private var cmpContext: CMPContext? = null

        /**
         * Crear una instancia de CMPContext
         * @param context Contexto de la aplicación
         * @return Datos del cmpContext
         */
        internal fun init(context: Context): CMPContext {
            // Si no existe la instancia de cmpContext, la creamos
            if (cmpContext == null) {
                // An existing instance is returned as is, so the context passed here is ignored
                // after the first call.
                cmpContext = CMPContext(context)
            }
            return cmpContext as CMPContext
        }

        /**
         * Crear una instancia de CMPContext
         * @param context Contexto de la aplicación
         * @param isSponsored true, si sirve widgets o no
         * @param app_language Idioma de la aplicación
         * @param app_country País de la aplicación
         * @param app_domain Dominio de la aplicación
         * @return Datos del cmpContext
         */
        internal fun init(
            context: Context,
            isSponsored: Boolean,
            app_language: String?,
            app_country: String?,
            app_domain: String?
        ): CMPContext {
            // Si no existe la instancia de cmpContext, la creamos
            if (cmpContext == null) {
                // Locale setup runs only when the instance is created. Repeated calls with new
                // values change nothing unless resetCMP ran first, as CMP.init does.
                cmpContext = CMPContext(context, isSponsored, app_language, app_country, app_domain)
            }
            return cmpContext as CMPContext
        }

        /**
         * Resetea la instancia de cmpContext
         */
        fun resetCMP() {
            // Resetear el objeto CMPContext
            cmpContext = null

            // Resetear el objeto CMPConfig
            CMPConfig.Companion.resetConfig()

            // Resetear el objeto CMPInternal
            CMPInternal.resetInternal()

            // Resetear el objeto CMPSimpleInternal
            CMPSimpleInternal.resetSimple()
        }
    }
}
