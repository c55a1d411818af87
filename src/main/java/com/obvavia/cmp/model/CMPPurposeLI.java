/*
 * A purpose whose choice is read and written in CMPUserSelection under its legitimate-interest key
 * instead of as consent. Each acceptance method fetches the current selection from CMP and uses
 * this purpose's id. getVendors walks the whole vendor list for vendors that name that id among
 * their legitimate-interest purposes.
 */
package com.obvavia.cmp.model;

import android.content.Context;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPUserSelection;
import com.obvavia.cmp.CMPVendorList;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Definición de un purpose por interés legítimo: sus vendors son los que lo declaran en
 * legIntPurposes, y la elección se guarda como purpose LI
 */
public class CMPPurposeLI extends CMPPurpose {

    public CMPPurposeLI(int id, String name, String description, String descriptionLegal) {
        super(id, name, description, descriptionLegal);
    }

    @Override
    public boolean containsAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        // With no user selection the result is false rather than an exception.
        return cmpUser != null && cmpUser.containsValuePurposeLI(getId());
    }

    @Override
    public ArrayList<CMPAbstractModel> getVendors(CMPVendorList vendorList) {
        ArrayList<CMPAbstractModel> items = new ArrayList<>();
        for (int selected = 0; selected < vendorList.getVendors().getVendors().size(); selected++) {
            CMPVendor cmpVendor = vendorList.getVendors().getVendors().valueAt(selected);
            // The contains check keeps a vendor object from being added twice. Each call is one
            // linear pass over every vendor.
            if (cmpVendor.getLegIntPurposes().contains(getId()) && !items.contains(cmpVendor)) {
                items.add(cmpVendor);
            }
        }
        // Sorted by the Comparable order of CMPAbstractModel, so callers get a stable order
        // whatever order the SparseArray holds.
        Collections.sort(items);
        return items;
    }

    @Override
    public boolean isAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        return cmpUser != null && cmpUser.getValuePurposeLI(getId());
    }

    @Override
    public void setAccepted(Context context, boolean value) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        // Without a user selection the choice is dropped without any error.
        if (cmpUser != null) {
            cmpUser.setValuePurposeLI(getId(), value);
        }
    }

    @Override
    public String toString() {
        return "CMPPurposeLI{" +
                "id=" + getId() +
                ", name='" + getName() + '\'' +
                ", description='" + getDescription() + '\'' +
                '}';
    }
}
