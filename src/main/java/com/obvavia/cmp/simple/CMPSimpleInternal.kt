/*
 * Keeps one shared instance. Building it starts CMPEngine's simple request, and the served
 * CMPSimpleData later arrives through setupCMPSimple. saveConfigurationSimple only acts after
 * that, because it returns early while the data is null. resetSimple drops the instance, so the
 * next init builds a new one and sends the request again.
 */
package com.obvavia.cmp.simple

import android.content.Context
import com.obvavia.cmp.CMP
import com.obvavia.cmp.CMPTCString
import com.obvavia.cmp.api.CMPEngine
import com.obvavia.cmp.util.CMPPreferences

/**
 * Holds the default consent served for the simple form and stores it as the user's TC string and
 * AddtlConsent.
 */
class CMPSimpleInternal private constructor(context: Context) {

    /**
     * Null until setupCMPSimple runs, and it can be set back to null.
     */
    private var simpleData: CMPSimpleData? = null

    internal fun getCMPSimple(): CMPSimpleData? {
        return simpleData
    }

    internal fun setupCMPSimple(cmpSimpleData: CMPSimpleData?) {
        simpleData = cmpSimpleData
    }

    /**
     * Stores the served TC string, writes the IABTCF keys decoded from it and stores the AC string
     * with its encoded copy. Does nothing before the data has arrived or without an app context.
     */
    fun saveConfigurationSimple() {
        val data = simpleData ?: return
        val context = CMP.getAppContext() ?: return
        val prefs = CMPPreferences.getInstance(context)
        // The raw TC string is stored first; CMPTCString then writes the IABTCF keys derived from
        // the same string.
        prefs.setIABTCF_TCString(data.tcString)
        CMPTCString(context, data.tcString, null, null).buildSimpleTCString(context)
        prefs.setIABTCF_AddtlConsent(data.addtlString)
        // Both forms are kept: the served AC string under the IAB key, and its version-2 encoding
        // under the OBVAVIA key, as "1~3.17" and "2~3.17~dv.".
        prefs.setOBVAVIA_AddtlConsent(CMPACStringEncoder.encode(data.addtlString))
    }

    /**
     * Runs only when a new instance is built, as in CMPInternal.
     */
    init {
        CMPEngine(context).leerJSONPeticionSimple()
    }

    companion object {
        private var cmp: CMPSimpleInternal? = null

        internal fun init(context: Context): CMPSimpleInternal? {
            // Later calls return the first instance and ignore their own context argument.
            if (cmp == null) {
                cmp = CMPSimpleInternal(context)
            }
            return cmp
        }

        fun resetSimple() {
            cmp = null
        }
    }
}
