/*
 * Holds the default consent the simple form receives: the TC string, the AddtlConsent string and
 * an expiry kept as a long. CMPSimpleInternal stores the object through setupCMPSimple. Its
 * saveConfigurationSimple then writes both strings to preferences. The expiry is only exposed
 * through its getter.
 */
package com.obvavia.cmp.simple;

/**
 * Datos del formulario ConsentManagerSimple: el consentimiento por defecto que sirve el api
 */
public class CMPSimpleData {

    private String tcString;
    private String addtlString;
    private long expiracion;

    public CMPSimpleData(String tcString, String addtlString, long expiracion) {
        this.tcString = tcString;
        this.addtlString = addtlString;
        this.expiracion = expiracion;
    }

    public String getTcString() {
        return tcString;
    }

    public String getAddtlString() {
        return addtlString;
    }

    public long getExpiracion() {
        return expiracion;
    }

    @Override
    public String toString() {
        return "CMPSimpleData{" +
                "tcString='" + tcString + '\'' +
                ", addtlString='" + addtlString + '\'' +
                ", expiracion=" + expiracion +
                '}';
    }
}
