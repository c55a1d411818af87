/*
 * Describes an external vendor by id, keyname, optional flag, name, privacy URL and links, and
 * ties it to the user's stored choices. The acceptance methods fetch the CMPUserSelection from CMP
 * on every call and use its external-vendor entries keyed by getId(). Without a selection they
 * answer false or ignore the write. getElements renders the links as bullet lines for display.
 */
package com.obvavia.cmp.model;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPUserSelection;
import com.obvavia.cmp.CMPVendorList;

import java.util.ArrayList;

/**
 * Definición de un vendor externo (no TCF); solo los opcionales guardan la elección del usuario
 */
public class CMPExternalVendor extends CMPAbstractModel {

    private String keyname;
    private boolean optional;
    /**
     * Null when the payload has no "links".
     */
    private ArrayList<CMPLink> links;

    public CMPExternalVendor(int id, String keyname, boolean optional, String name, String privacyUrl, ArrayList<CMPLink> links) {
        super(id, name, privacyUrl);
        this.keyname = keyname;
        this.optional = optional;
        this.links = links;
    }

    public String getKeyname() {
        return keyname;
    }

    public boolean isOptional() {
        return optional;
    }

    @Override
    public boolean containsAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        return cmpUser != null && cmpUser.containsValueExternalVendor(getId());
    }

    /**
     * One bullet per link: "•  name: url".
     */
    @Override
    public SpannableStringBuilder getElements(CMPVendorList vendorList) {
        // A new builder is made on every call, so repeated calls never pile up text; with null or
        // empty links the result is empty.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (links != null) {
            for (CMPLink link : links) {
                // Example: a link named Site with url u yields ELEMENTO_LISTA, then Site: u, then
                // SEPARACION_TEXTO, and each further link adds one such segment in list order.
                spannable.append(ELEMENTO_LISTA).append(link.getName()).append(": ").append(link.getUrl()).append(SEPARACION_TEXTO);
            }
        }
        return spannable;
    }

    @Override
    public boolean isAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        return cmpUser != null && cmpUser.getValueExternalVendor(getId());
    }

    @Override
    public void setAccepted(Context context, boolean value) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null) {
            cmpUser.setValueExternalVendor(getId(), value);
        }
    }

    @Override
    public String toString() {
        return "CMPExternalVendor{" +
                "id=" + getId() +
                ", keyname='" + keyname + '\'' +
                ", optional=" + optional +
                ", name='" + getName() + '\'' +
                ", privacyUrl='" + getUrl() + '\'' +
                ", links=" + links +
                '}';
    }
}
