/*
 * Models one purpose and ties it to vendors and to the user's consent. getVendors finds every
 * vendor whose purpose ids include this id and sorts them by name. getElements turns that list
 * into a styled block under the description. Reading and writing acceptance goes through the
 * CMPUserSelection from CMP.getCMPUser, and without one, reads return false and writes are
 * ignored.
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

import java.util.ArrayList;
import java.util.Collections;

/**
 * Definición de un purpose
 */
public class CMPPurpose extends CMPAbstractModel {

    private String description;
    private String descriptionLegal;

    public CMPPurpose(int id, String name, String description, String descriptionLegal) {
        // Purposes have no url of their own, so null is passed up.
        super(id, name, null);
        this.description = description;
        this.descriptionLegal = descriptionLegal;
    }

    @Override
    public boolean containsAccepted(Context context) {
        boolean contains;
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null) {
            contains = cmpUser.containsValuePurpose(getId());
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
        // Obtenemos la lista de vendors relacionada con este purpose
        String stringVendors = "";
        // For description "D", header "H" and vendors A and B, the text is the description, a
        // blank line, the header, a blank line, then "•  A\n\n•  B\n\n". The header plus its two
        // newlines is bold, and the whole text is coloured with cmp_fondo_foreground. A purpose no
        // vendor uses still shows the header.
        ArrayList<CMPAbstractModel> vendors = getVendors(vendorList);
        for (CMPAbstractModel model : vendors) {
            // Obtenemos el nombre del vendor relacionado (separado por saltos de línea y separación)
            stringVendors += ELEMENTO_LISTA + model.getName() + SEPARACION_TEXTO;
        }

        String stringEmpresas = CMP.getAppContext().getResources().getString(R.string.cmp_empresas) + SEPARACION_TEXTO;
        stringVendors = getDescription() + SEPARACION_TEXTO
                + stringEmpresas + stringVendors;
        SpannableStringBuilder spannable = new SpannableStringBuilder(stringVendors);
        // indexOf returns the first occurrence, so the bold span marks the header only if the
        // header text does not also appear inside the description.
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
        // Goes through vendors in SparseArray key order and through each vendor's purpose ids. The
        // contains check adds a vendor only once, even if its list names this purpose more than
        // once.
        for (int selected = 0; selected < vendorList.getVendors().getVendors().size(); selected++) {
            int key = vendorList.getVendors().getVendors().keyAt(selected);
            CMPVendor cmpVendor = vendorList.getVendors().getVendors().get(key);
            for (int selected2 = 0; selected2 < cmpVendor.getPurposes().size(); selected2++) {
                int key2 = cmpVendor.getPurposes().get(selected2);
                if (getId() == key2 && !items.contains(cmpVendor)) {
                    items.add(cmpVendor);
                }
            }
        }
        // Example: for purpose 1, with vendor 5 ("Beta") listing [1] and vendor 9 ("Alfa") listing
        // [1,3], sorting returns Alfa before Beta, using the locale collator from compareTo.
        Collections.sort(items);
        return items;
    }

    @Override
    public boolean isAccepted(Context context) {
        boolean value;
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null)
            value = cmpUser.getValuePurpose(getId());
        else value = false;
        return value;
    }

    @Override
    public void setAccepted(Context context, boolean value) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        if (cmpUser != null) {
            cmpUser.setValuePurpose(getId(), value);
        }
    }

    @Override
    public String toString() {
        return "CMPPurpose{" +
                "id=" + getId() +
                ", name='" + getName() + '\'' +
                ", description='" + description + '\'' +
                ", descriptionLegal='" + descriptionLegal + '\'' +
                '}';
    }
}
