/*
 * Models one special feature and links it to the vendors that declare it and to the user's choice.
 * getVendors collects vendors whose special-feature ids contain this id and sorts them by name.
 * getElements renders them below the description as styled text. Acceptance goes through the
 * CMPUserSelection from CMP.getCMPUser, and every such method returns false or does nothing when
 * there is no selection.
 */
package com.obvavia.cmp.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.R;
import com.obvavia.cmp.CMPUserSelection;
import com.obvavia.cmp.CMPVendorList;

import textpool.feature.FeatureStrings;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Definición de un special feature
 */
public class CMPSpecialFeature extends CMPAbstractModel {

    private String description;
    private String descriptionLegal;

    public CMPSpecialFeature(int id, String name, String description, String descriptionLegal) {
        // Special features have no url, so the base url is null.
        super(id, name, null);
        this.description = description;
        this.descriptionLegal = descriptionLegal;
    }

    @Override
    public boolean containsAccepted(Context context) {
        boolean contains;
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null) {
            contains = cmpUser.containsValueSpecialFeature(getId());
        } else {
            contains = false;
        }
        return contains;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionLegal() {
        return descriptionLegal;
    }

    @Override
    public SpannableStringBuilder getElements(CMPVendorList vendorList) {
        // Obtenemos la lista de vendors relacionada con este special feature
        String stringVendors = "";
        // Builds the description, a blank line, the header from cmp_empresas, a blank line, then
        // one "•  name\n\n" entry per vendor. For "D", "H" and vendors A and B, that gives
        // "D\n\nH\n\n•  A\n\n•  B\n\n". Only the header and its newlines are bold, while the
        // colour span covers the whole text. A null description is printed as "null".
        ArrayList<CMPAbstractModel> vendors = getVendors(vendorList);
        for (CMPAbstractModel model : vendors) {
            // Obtenemos el nombre del vendor relacionado (separado por saltos de línea y separación)
            stringVendors += ELEMENTO_LISTA + model.getName() + SEPARACION_TEXTO;
        }
        String stringEmpresas = CMP.getAppContext().getResources().getString(R.string.cmp_empresas) + SEPARACION_TEXTO;
        stringVendors = getDescription() + SEPARACION_TEXTO 
                + stringEmpresas + stringVendors;
        SpannableStringBuilder spannable = new SpannableStringBuilder(stringVendors);
        // The bold start is the first indexOf match. If the description happened to contain the
        // header text, the bold would fall inside the description instead.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), stringVendors.indexOf(stringEmpresas),
                stringVendors.indexOf(stringEmpresas) + stringEmpresas.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(CMP.getAppContext().getResources().getColor(R.color.cmp_fondo_foreground)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public int getId() {
        return super.getId();
    }

    @Override
    public String getName() {
        return super.getName();
    }

    public ArrayList<CMPAbstractModel> getVendors(CMPVendorList vendorList) {
        ArrayList<CMPAbstractModel> items = new ArrayList<>();
        // Vendors are scanned in SparseArray key order, each through its special-feature id list.
        // The contains check stops a vendor from being added twice when it repeats this id.
        for (int selected = 0; selected < vendorList.getVendors().getVendors().size(); selected++) {
            int key = vendorList.getVendors().getVendors().keyAt(selected);
            CMPVendor cmpVendor = vendorList.getVendors().getVendors().get(key);
            for (int selected2 = 0; selected2 < cmpVendor.getSpecialFeatures().size(); selected2++) {
                int key2 = cmpVendor.getSpecialFeatures().get(selected2);
                if (getId() == key2 && !items.contains(cmpVendor)) {
                    items.add(cmpVendor);
                }
            }
        }
        // Example: for id 2, vendor 4 with special features [2] and vendor 6 with [1,2] are both
        // collected. The sort then orders them by name with the default-locale collator.
        Collections.sort(items);
        return items;
    }

    @Override
    public boolean isAccepted(Context context) {
        boolean value;
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null) {
            value = cmpUser.getValueSpecialFeature(getId());
        } else {
            value = false;
        }
        return value;
    }

    @Override
    public void setAccepted(Context context, boolean value) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null) {
            cmpUser.setValueSpecialFeature(getId(), value);
        }
    }

    @Override
    public String toString() {
        // The constant FeatureStrings.SEGMENT is placed between the id and the name.
        return "CMPSpecialFeature{" +
                "id=" + getId() +
                FeatureStrings.SEGMENT + getName() + '\'' +
                ", description='" + description + '\'' +
                ", descriptionLegal='" + descriptionLegal + '\'' +
                '}';
    }
}
