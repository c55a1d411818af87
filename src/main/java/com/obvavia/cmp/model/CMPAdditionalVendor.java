/*
 * Links an additional vendor id to the stored user selection. Each method fetches the
 * CMPUserSelection from CMP for the given context and works on the entry for getId(). When no
 * selection exists, both queries answer false and setAccepted does nothing, so the choice is
 * dropped rather than kept for later.
 */
package com.obvavia.cmp.model;

import android.content.Context;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPUserSelection;

/**
 * Definición de un vendor adicional (fuera del IAB), con consentimiento en el AddtlConsent
 */
public class CMPAdditionalVendor extends CMPAbstractModel {

    public CMPAdditionalVendor(int id, String name, String policyUrl) {
        super(id, name, policyUrl);
    }

    @Override
    public boolean containsAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        return cmpUser != null && cmpUser.containsValueAdditionalVendor(getId());
    }

    @Override
    public boolean isAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        return cmpUser != null && cmpUser.getValueAdditionalVendor(getId());
    }

    @Override
    public void setAccepted(Context context, boolean value) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null) {
            cmpUser.setValueAdditionalVendor(getId(), value);
        }
    }

    @Override
    public String toString() {
        return "CMPAdditionalVendor{" +
                "id=" + getId() +
                ", name='" + getName() + '\'' +
                ", policyUrl='" + getUrl() + '\'' +
                '}';
    }
}
