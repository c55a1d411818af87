/*
 * Keeps one shared instance that holds the loaded vendor list and the user's selection, and moves
 * consent data between them and stored preferences. Creating the instance runs CMPEngine's
 * leerJSONPeticion. setupCMPData and setupCMPUser fill the two fields. loadConfiguration rebuilds
 * a CMPTCString from the stored TC string, and saveConfiguration encodes the current state and
 * writes it back.
 */
package com.obvavia.cmp

import android.content.Context
import com.obvavia.cmp.api.CMPEngine
import com.obvavia.cmp.util.CMPPreferences

class CMPInternal private constructor(context: Context) {

    /**
     * Both fields stay null until setupCMPUser and setupCMPData set them, and the getters return
     * them as they are.
     */
    private var userSelection: CMPUserSelection? = null
    private var vendorList: CMPVendorList? = null

    internal fun getCMPUser() : CMPUserSelection? {
        return userSelection
    }

    internal fun getCMPData() : CMPVendorList? {
        return vendorList
    }

    /**
     * Returns null when there is no app context or no stored IABTCF_TCString. Otherwise it pairs
     * the stored string with the vendor data and user selection obtained through CMP.
     */
    fun loadConfiguration(): CMPTCString? {
        var TCString: CMPTCString? = null
        if (CMP.getAppContext()?.let { CMPPreferences.getInstance(it) }?.containsIABTCF_TCString() == true) {
            var stringTCC = CMPPreferences.getInstance(CMP.getAppContext()).getIABTCF_TCString()
            TCString = CMPTCString(CMP.getAppContext(), stringTCC, CMP.getCMPData(CMP.getAppContext()), CMP.getCMPUser(CMP.getAppContext()))
        }
        return TCString;
    }

    /**
     * A non-null comprobarPI is applied to all values of the selection before encoding, so the
     * stored string reflects it. With no selection, the TC string is still built and stored.
     */
    fun saveConfiguration(comprobarPI : Boolean?) {
        val CMPUser = userSelection
        if (comprobarPI != null && CMPUser != null) {
            CMPUser.setAllValues(comprobarPI)
        }
        CMPUser?.persistsExternalInfo(CMP.getAppContext())
        val TCString = CMPTCString(CMP.getAppContext(), null, CMP.getCMPData(CMP.getAppContext()), CMP.getCMPUser(CMP.getAppContext())).getTCString(CMP.getAppContext())
        // The !! operator throws if getTCString returned null.
        storeTCStringCopy(TCString!!)
        CMPUser?.persistsUserSelectionForAds(CMP.getAppContext())
    }

    init {
        CMPEngine(context).leerJSONPeticion()
    }

    companion object {
        private var cmp: CMPInternal? = null
        /**
         * Only the first call's context is used. Later calls return the same instance until
         * resetInternal clears it.
         */
        internal fun init(context: Context) : CMPInternal? {
            if (cmp == null) {
                cmp = CMPInternal(context)
            }
            return cmp
        }
        fun resetInternal() {
            cmp = null
        }
    }

    internal fun setupCMPData(vendorListResponse: CMPVendorList?) {
        vendorList = vendorListResponse
    }

    /**
     * Passes along the stored TC string from loadConfiguration, if there is one.
     */
    internal fun setupCMPUser(vendorList: CMPVendorList?) {
        userSelection = CMPUserSelection(CMP.getAppContext(), vendorList, loadConfiguration())
    }

    fun storeTCStringCopy(TCString: String) {
        CMPPreferences.getInstance(CMP.getAppContext()).setIABTCF_TCString(TCString)
    }

}
