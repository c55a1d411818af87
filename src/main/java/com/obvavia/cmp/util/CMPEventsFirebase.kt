/*
 * Turns consent-screen interactions into analytics events. Each public method picks an integer
 * event code, and buildGAEvent turns that code into a Bundle with an actionName and a tagName.
 * CMPEventsController.getInstancia(context).registerEvent then sends the Bundle under
 * CMPConfig.categoryFirebaseEvents. Click events use the action "configurar", while popup and page
 * events use "gdpr". Per-item events append the consent model's type label and id to the tag, and
 * two tags append the ad-consent value read from the CMP singleton. The object holds no mutable
 * state, so its methods can be called in any order.
 */
package com.obvavia.cmp.util

import android.content.Context
import android.os.Bundle

import com.obvavia.cmp.CMP
import com.obvavia.cmp.CMPConfig
import com.obvavia.cmp.model.CMPAbstractModel
import com.obvavia.cmp.model.CMPAdditionalVendor
import com.obvavia.cmp.model.CMPExternalVendor
import com.obvavia.cmp.model.CMPFeature
import com.obvavia.cmp.model.CMPPurpose
import com.obvavia.cmp.model.CMPPurposeLI
import com.obvavia.cmp.model.CMPSpecialFeature
import com.obvavia.cmp.model.CMPSpecialPurpose
import com.obvavia.cmp.model.CMPVendor
import com.obvavia.cmp.model.CMPVendorLI

import J3.rboz.YvOpZN

import p5.edjQ.meuUVWFQHDH

object CMPEventsFirebase {
    /**
     * These codes are only keys for the when in buildGAEvent, so each value must stay distinct:
     * with a duplicate, the first matching branch wins and the later branch can never run.
     */
    private val CLICK_TAB_P_LI = 4
    private val CLICK_TAB_V = 5
    private val CLICK_ACEPTAR_TODO = 7
    private val CLICK_RECHAZAR_TODO = 6
    private val CLICK_GUARDAR_CERRAR_D = 8
    private val CLICK_GUARDAR_CERRAR_A = 9
    private val CLICK_ACEPTAR_TODO_GUARDAR = 10
    private val CLICK_SPECIFIC_CONSENT_A = 11
    private val CLICK_SPECIFIC_CONSENT_R = 12
    private val CLICK_SPECIFIC_CONSENT_DETAIL = 13

    private val SHOW_POPUP = 14
    private val SHOW_SIMPLY_VENDORS = 15
    private val SHOW_PRIVACY_PAGE = 16
    private val CLICK_ACCEPT_GDPR = 17
    private val CLICK_CONFIG_GDPR = 18
    private val NO_SHOW_POPUP = 19
    private val VALUE_CMP = 20

    private val CLICK_BACK = 1
    private val CLICK_CLOSE = 2
    private val CLICK_TAB_P = 3

    /**
     * ACTION_CLICK marks clicks inside the configuration screens. ACTION_SHOW is used for popup
     * and page views, and also for the two popup buttons CLICK_ACCEPT_GDPR and CLICK_CONFIG_GDPR.
     */
    private val ACTION_CLICK = "configurar"
    private val ACTION_SHOW = "gdpr"

    @JvmStatic
    fun back(context: Context) {
        // Every sender below follows this pattern: get the controller for the context, build the
        // Bundle, then register it under the Firebase category.
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(CLICK_BACK))
    }

    /**
     * Only the three per-item codes read data, and for them data must be non-null or the !! throws
     * a NullPointerException. A code that matches no branch returns an empty Bundle.
     */
    private fun buildGAEvent(id: Int, data: CMPAbstractModel? = null): Bundle {
        val bundle = Bundle()
        when (id) {
            CLICK_BACK -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "volver")
            }
            CLICK_CLOSE -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "cerrar")
            }
            CLICK_TAB_P -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "propositos_caracteristicas")
            }
            CLICK_TAB_P_LI -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "propositos_li")
            }
            CLICK_TAB_V -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "vendors")
            }
            CLICK_ACEPTAR_TODO -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "aceptar_todo")
            }
            CLICK_ACEPTAR_TODO_GUARDAR -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "aceptar_todo_guardar")
            }
            CLICK_RECHAZAR_TODO -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "rechazar_todo")
            }
            CLICK_GUARDAR_CERRAR_D -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "guardar_cerrar_deshabilitado")
            }
            CLICK_GUARDAR_CERRAR_A -> {
                bundle.putString("actionName", ACTION_CLICK)
                bundle.putString("tagName", "guardar_cerrar_habilitado")
            }
            CLICK_SPECIFIC_CONSENT_A -> {
                bundle.putString("actionName", ACTION_CLICK)
                // For example, a CMPPurpose with id 3 gives the tag "aceptar_Propósito_3". The
                // type label can contain spaces and accents, as in "aceptar_Vendor LI_7".
                val tipo = consentType(data)
                bundle.putString("tagName", "aceptar_" + tipo + "_" + data!!.id)
            }
            CLICK_SPECIFIC_CONSENT_R -> {
                bundle.putString("actionName", ACTION_CLICK)
                val tipo = consentType(data)
                bundle.putString("tagName", "rechazar_" + tipo + "_" + data!!.id)
            }
            CLICK_SPECIFIC_CONSENT_DETAIL -> {
                bundle.putString("actionName", ACTION_CLICK)
                val tipo = consentType(data)
                bundle.putString("tagName", "detalle_" + tipo + "_" + data!!.id)
            }
            SHOW_POPUP -> {
                bundle.putString("actionName", ACTION_SHOW)
                // This tag is taken from the constant meuUVWFQHDH.utXqRJcdYaGv, not from a literal
                // like the other branches.
                bundle.putString("tagName", meuUVWFQHDH.utXqRJcdYaGv)
            }
            SHOW_SIMPLY_VENDORS -> {
                bundle.putString("actionName", ACTION_SHOW)
                bundle.putString("tagName", "socios")
            }
            SHOW_PRIVACY_PAGE -> {
                bundle.putString("actionName", ACTION_SHOW)
                bundle.putString("tagName", "privacidad")
            }
            CLICK_ACCEPT_GDPR -> {
                bundle.putString("actionName", ACTION_SHOW)
                bundle.putString("tagName", "aceptar")
            }
            CLICK_CONFIG_GDPR -> {
                bundle.putString("actionName", ACTION_SHOW)
                bundle.putString("tagName", "configuración")
            }
            NO_SHOW_POPUP -> {
                bundle.putString("actionName", ACTION_SHOW)
                // The suffix is the result of getCMP_Value, so with no app context the tag is
                // "ya_aceptado_1".
                bundle.putString("tagName", "ya_aceptado_" + getCMP_Value())
            }
            VALUE_CMP -> {
                bundle.putString("actionName", ACTION_SHOW)
                bundle.putString("tagName", "valor_" + getCMP_Value())
            }
        }
        return bundle
    }

    /**
     * Returns getCmpUserSelectionForAds() from the CMP singleton when CMP has an application
     * context, and the default 1 otherwise.
     */
    private fun getCMP_Value(): Int {
        var value = 1
        return if (CMP.getAppContext() != null) CMP.getInstance(CMP.getAppContext()!!).getCmpUserSelectionForAds() else value
    }

    @JvmStatic
    fun aceptarTodoYGuardar(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(CLICK_ACEPTAR_TODO_GUARDAR))
    }

    @JvmStatic
    fun aceptarTodo(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(CLICK_ACEPTAR_TODO))
    }

    fun clicAceptarGDPR(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(
            CLICK_ACCEPT_GDPR
        )
        )
    }

    fun clicConfiguracionGDPR(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(
            CLICK_CONFIG_GDPR
        )
        )
    }

    @JvmStatic
    fun close(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(CLICK_CLOSE))
    }

    /**
     * The first matching is-check picks the label. If one model class extends another, the
     * subclass must stay above its parent or it gets the parent's label. Null and unlisted types
     * fall through to YvOpZN.YUxNCKsAnz.
     */
    private fun consentType(data: CMPAbstractModel?): String {
        return when (data) {
            is CMPExternalVendor -> "External Vendor"
            is CMPAdditionalVendor -> "Additional Vendor"
            is CMPVendorLI -> "Vendor LI"
            is CMPVendor -> "Vendor"
            is CMPPurposeLI -> "Propósito LI"
            is CMPSpecialFeature -> "Característica Especial"
            is CMPFeature -> "Característica"
            is CMPSpecialPurpose -> "Propósito Especial"
            is CMPPurpose -> "Propósito"
            else -> YvOpZN.YUxNCKsAnz
        }
    }

    @JvmStatic
    fun guardarYCerrar(context: Context, consent: Boolean) {
        // When consent is true the tag is "guardar_cerrar_habilitado"; when false it is
        // "guardar_cerrar_deshabilitado".
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(if (consent) CLICK_GUARDAR_CERRAR_A else CLICK_GUARDAR_CERRAR_D))
    }

    @JvmStatic
    fun propiedad(context: Context, campo: String, valor: String) {
        // Sets a property through the controller rather than registering an event, so no Bundle is
        // built here.
        CMPEventsController.getInstancia(context).setProperty(campo, valor)
    }

    @JvmStatic
    fun rechazarTodo(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(
            CLICK_RECHAZAR_TODO
        )
        )
    }

    @JvmStatic
    fun setConsent(context: Context, consent: Boolean, data: CMPAbstractModel) {
        // When consent is true the tag starts with "aceptar_", when false with "rechazar_". Both
        // forms add the type label and id of data.
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(if (consent) CLICK_SPECIFIC_CONSENT_A else CLICK_SPECIFIC_CONSENT_R, data))
    }

    @JvmStatic
    fun showDetail(context: Context, data: CMPAbstractModel) {
        // Produces a tag of the form "detalle_<type label>_<id>" for the item whose detail was
        // opened.
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(CLICK_SPECIFIC_CONSENT_DETAIL, data))
    }

    /**
     * Records that the main popup was shown. noShowPopup records the opposite case and adds the
     * current ad-consent value to its tag.
     */
    fun showMain(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(
            SHOW_POPUP
        )
        )
    }

    fun noShowPopup(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(
            NO_SHOW_POPUP
        )
        )
    }

    fun showSimpyVendors(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(
            SHOW_SIMPLY_VENDORS
        )
        )
    }

    fun showPrivacyPage(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(
            SHOW_PRIVACY_PAGE
        )
        )
    }

    /**
     * The three tab methods record which tab was clicked, using the tags
     * "propositos_caracteristicas", "propositos_li" and "vendors".
     */
    @JvmStatic
    fun tabPurposes(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(CLICK_TAB_P))
    }

    @JvmStatic
    fun tabPurposesLI(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(CLICK_TAB_P_LI))
    }

    @JvmStatic
    fun tabVendors(context: Context) {
        CMPEventsController.getInstancia(context).registerEvent(CMPConfig.categoryFirebaseEvents, buildGAEvent(CLICK_TAB_V))
    }

    @JvmStatic
    fun valorCMP(context: Context) {
        CMPConfig.categoryFirebaseEvents
        if (CMPEventsFirebase.getCMP_Value() != 0) {
            CMPEventsFirebase.getCMP_Value()
        }
    }
}
