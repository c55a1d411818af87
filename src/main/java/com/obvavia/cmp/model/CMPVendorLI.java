/*
 * A vendor whose acceptance is stored under the legitimate-interest vendor keys of the user
 * selection. All data and display behaviour come unchanged from CMPVendor, and only the three
 * acceptance methods are redirected.
 */
package com.obvavia.cmp.model;

import android.content.Context;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPUserSelection;

import java.util.ArrayList;

/**
 * Un vendor con purposes por interés legítimo: la elección se guarda como vendor LI
 */
public class CMPVendorLI extends CMPVendor {

    public CMPVendorLI(int id, String name, ArrayList<Integer> purposes, ArrayList<Integer> legIntPurposes, ArrayList<Integer> flexiblePurposes, ArrayList<Integer> specialPurposes, ArrayList<Integer> features, ArrayList<Integer> specialFeatures, String policyUrl, CMPOverflow overflow, Long cookieMaxAgeSeconds, Boolean usesNonCookieAccess, String deviceStorageDisclosureUrl) {
        // Every value passes straight through, so an LI instance renders the same headings and
        // cookie text as a consent vendor.
        super(id, name, purposes, legIntPurposes, flexiblePurposes, specialPurposes, features, specialFeatures, policyUrl, overflow, cookieMaxAgeSeconds, usesNonCookieAccess, deviceStorageDisclosureUrl);
    }

    @Override
    public boolean containsAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        // This checks the LI vendor entry, never the consent entry that CMPVendor checks.
        return cmpUser != null && cmpUser.containsValueVendorLI(getId());
    }

    @Override
    public boolean isAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        // With no user selection this reports false, and setAccepted below then drops the write,
        // as in CMPVendor.
        return cmpUser != null && cmpUser.getValueVendorLI(getId());
    }

    @Override
    public void setAccepted(Context context, boolean value) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null) {
            cmpUser.setValueVendorLI(getId(), value);
        }
    }
}
