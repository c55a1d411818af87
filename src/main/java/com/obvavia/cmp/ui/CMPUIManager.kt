/*
 * Turns a CMPVendorList into flat lists for three tabs and opens the consent layers as a view, an
 * activity or a dialog web view. Each tab list mixes CMPTitleView section headers with the model
 * objects that follow them. Each tab builder walks the vendor list's keyed collections by
 * position, writes a per-section position into every model's index field and then appends the
 * model. Building a tab therefore also changes the objects held by the vendor list that was passed
 * in. Header text comes from the application resources, so the headers get null titles when CMP
 * has no app context.
 */
package com.obvavia.cmp.ui

import android.app.Activity
import android.content.Intent

import com.obvavia.cmp.CMP
import com.obvavia.cmp.CMPVendorList
import com.obvavia.cmp.R
import com.obvavia.cmp.model.CMPAbstractModel
import com.obvavia.cmp.ui.views.CMPConfigurationView
import com.obvavia.cmp.ui.views.CMPTitleView
import com.obvavia.cmp.webview.CMPAaSActivity
import com.obvavia.cmp.ui.webview.CMPAaSWebView
import com.obvavia.cmp.webview.CMPSubscribeCallback

object CMPUIManager {

    @JvmStatic
    fun buildCMPVendorListTab1(cmpVendorList: CMPVendorList): ArrayList<Any> {
        val lista = arrayListOf<Any>()
        val context = CMP.getAppContext()?.resources

        // Primero declaramos en uso los Purposes
        lista.add(CMPTitleView(context?.getString(R.string.cmp_propositos)))

        // The counter restarts at 0 for every section, so index is a position within its section:
        // purposes keyed 1, 2 and 5 get indexes 0, 1 and 2, and the first special purpose gets 0
        // again.
        var contPurpose = 0
        for (i in 0 until cmpVendorList.purposes.purposes.size()) {
            val key = cmpVendorList.purposes.purposes.keyAt(i)
            cmpVendorList.purposes.purposes[key].index = contPurpose
            lista.add(cmpVendorList.purposes.purposes[key])
            contPurpose++
        }

        // Despues declaramos en uso las Special Purposes
        contPurpose = 0
        lista.add(CMPTitleView(context?.getString(R.string.cmp_propos_espec)))

        for (i in 0 until cmpVendorList.specialPurposes.specialPurposes.size()) {
            val key = cmpVendorList.specialPurposes.specialPurposes.keyAt(i)
            cmpVendorList.specialPurposes.specialPurposes[key].index = contPurpose
            lista.add(cmpVendorList.specialPurposes.specialPurposes[key])
            contPurpose++
        }

        contPurpose = 0
        lista.add(CMPTitleView(context?.getString(R.string.cmp_caracteristicas)))

        // Luego declaramos en uso las Features
        for (i in 0 until cmpVendorList.features.features.size()) {
            val key = cmpVendorList.features.features.keyAt(i)
            cmpVendorList.features.features[key].index = contPurpose
            lista.add(cmpVendorList.features.features[key])
            contPurpose++
        }

        contPurpose = 0
        lista.add(CMPTitleView(context?.getString(R.string.cmp_caracts_espec)))

        // Por ultimo declaramos en uso las Speacial Features
        for (i in 0 until cmpVendorList.specialFeatures.specialFeatures.size()) {
            val key = cmpVendorList.specialFeatures.specialFeatures.keyAt(i)
            cmpVendorList.specialFeatures.specialFeatures[key].index = contPurpose
            lista.add(cmpVendorList.specialFeatures.specialFeatures[key])
            contPurpose++
        }

        return lista
    }

    /**
     * Builds the second tab: the purposesLI entries under the purposes header.
     */
    @JvmStatic
    fun buildCMPVendorListTab2(cmpVendorList: CMPVendorList): ArrayList<Any> {
        val lista = arrayListOf<Any>()
        val context = CMP.getAppContext()?.resources

        // Primero declaramos en uso los Purposes
        lista.add(CMPTitleView(context?.getString(R.string.cmp_propositos)))

        for (i in 0 until cmpVendorList.purposesLI.purposesLI.size()) {
            val key = cmpVendorList.purposesLI.purposesLI.keyAt(i)
            // Here the loop position itself is the index, which gives the same 0-based numbering
            // that the counters in the first tab produce.
            cmpVendorList.purposesLI.purposesLI[key].index = i
            lista.add(cmpVendorList.purposesLI.purposesLI[key])
        }

        return lista
    }

    /**
     * Builds the third tab from four vendor sections: vendors, vendorsLI, additionalVendors and
     * externalVendors. Each section is copied into a temporary list, shuffled, numbered and
     * appended under its header.
     */
    @JvmStatic
    fun buildCMPVendorListTab3(cmpVendorList: CMPVendorList): ArrayList<Any> {
        val lista = arrayListOf<Any>()
        val context = CMP.getAppContext()?.resources

        lista.add(CMPTitleView(context?.getString(R.string.cmp_consent_expl_titulo)))

        val listaVendor = arrayListOf<Any>()
        for (i in 0 until cmpVendorList.vendors.vendors.size()) {
            val key = cmpVendorList.vendors.vendors.keyAt(i)
            listaVendor.add(cmpVendorList.vendors.vendors[key])
        }
        // shuffle() puts the vendors in a random order, so two builds of the same vendor list can
        // differ. The index is assigned after the shuffle so that it matches the displayed
        // position rather than the key order.
        listaVendor.shuffle()

        // Every element must be a CMPAbstractModel, or the cast below fails. With three vendors
        // shuffled to the order C, A, B, those vendors get indexes 0, 1 and 2.
        for (i in 0 until listaVendor.size) {
            (listaVendor[i] as CMPAbstractModel).index = i
            lista.add(listaVendor[i])
        }

        lista.add(CMPTitleView(context?.getString(R.string.cmp_consent_li_titulo)))

        val listaVendorLI = arrayListOf<Any>()
        for (i in 0 until cmpVendorList.vendorsLI.vendorsLI.size()) {
            val key = cmpVendorList.vendorsLI.vendorsLI.keyAt(i)
            listaVendorLI.add(cmpVendorList.vendorsLI.vendorsLI[key])
        }
        listaVendorLI.shuffle()

        for (i in 0 until listaVendorLI.size) {
            (listaVendorLI[i] as CMPAbstractModel).index = i
            lista.add(listaVendorLI[i])
        }

        lista.add(CMPTitleView(context?.getString(R.string.cmp_emp_no_iab_titulo)))

        val listaAdditionalVendor = arrayListOf<Any>()
        for (i in 0 until cmpVendorList.additionalVendors.additionalVendors.size()) {
            val key = cmpVendorList.additionalVendors.additionalVendors.keyAt(i)
            listaAdditionalVendor.add(cmpVendorList.additionalVendors.additionalVendors[key])
        }
        listaAdditionalVendor.shuffle()

        for (i in 0 until listaAdditionalVendor.size) {
            (listaAdditionalVendor[i] as CMPAbstractModel).index = i
            lista.add(listaAdditionalVendor[i])
        }

        lista.add(CMPTitleView(context?.getString(R.string.cmp_emp_notcf_iab_titulo)))

        val listaExternalVendor = arrayListOf<Any>()
        for (i in 0 until cmpVendorList.externalVendors.externalVendors.size()) {
            val key = cmpVendorList.externalVendors.externalVendors.keyAt(i)
            listaExternalVendor.add(cmpVendorList.externalVendors.externalVendors[key])
        }
        listaExternalVendor.shuffle()

        for (i in 0 until listaExternalVendor.size) {
            (listaExternalVendor[i] as CMPAbstractModel).index = i
            lista.add(listaExternalVendor[i])
        }

        return lista
    }

    // CONSENT LAYER *********************************
    internal fun buildMainLayer(actividad: Activity): CMPConfigurationView {
        // Only creates the view around the activity and returns it; nothing is shown from here.
        return CMPConfigurationView(actividad)
    }

    internal fun buildConfigLayer(actividad: Activity, theme: Int, obvaviaHeaders: String) {
        // Opens the configuration layer as a separate CMPAaSActivity. The theme and headers travel
        // as the "cmp_theme" and "obvaviaHeaders" extras, so these key strings must match what
        // that activity reads.
        with(Intent(actividad, CMPAaSActivity::class.java)) {
            putExtra("cmp_theme", theme)
            putExtra("obvaviaHeaders", obvaviaHeaders)
            actividad.startActivity(this)
        }
    }

    internal fun buildDialogLayer(
        actividad: Activity,
        theme: Int,
        obvaviaHeaders: String,
        width: Int,
        height: Int
    ): CMPAaSWebView {
        // The activity serves as the subscribe callback only if it implements
        // CMPSubscribeCallback; otherwise the web view receives null.
        return CMPAaSWebView(actividad, actividad as? CMPSubscribeCallback, theme, obvaviaHeaders, width, height)
    }
}
