/*
 * Models one vendor: the ids of the purposes and features it declares, its cookie and storage
 * data, and its consent state in the user selection. The display methods turn ids into readable
 * names through CMPVendorList lookups and the app resources, and skip any id the list does not
 * know. Headings are made bold with StyleSpan. Acceptance is read and written through the
 * CMPUserSelection that CMP returns, keyed by this vendor's id. CMPVendorLI overrides the three
 * acceptance methods to use the LI keys instead.
 */
package com.obvavia.cmp.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPUserSelection;
import com.obvavia.cmp.CMPVendorList;
import com.obvavia.cmp.R;
import com.obvavia.cmp.cookie.CMPVendorCookie;
import com.obvavia.cmp.cookie.CMPVendorCookies;

import java.util.ArrayList;

/**
 * Definición de un vendor del Global Vendor List
 */
public class CMPVendor extends CMPAbstractModel {

    private ArrayList<Integer> purposes;
    /**
     * Purpose ids the vendor claims under legitimate interest. CMPPurposeLI.getVendors matches
     * against this list.
     */
    private ArrayList<Integer> legIntPurposes;
    private ArrayList<Integer> flexiblePurposes;
    private ArrayList<Integer> specialPurposes;
    private ArrayList<Integer> features;
    private ArrayList<Integer> specialFeatures;
    private CMPOverflow overflow;
    /**
     * Boxed so an absent value stays null. getCookiesTitle then reports zero days.
     */
    private Long cookieMaxAgeSeconds;
    /**
     * Boxed. Only a true value adds the other-storage note, so null and false behave alike.
     */
    private Boolean usesNonCookieAccess;
    /**
     * Null when the vendor publishes no device storage disclosure.
     */
    private String deviceStorageDisclosureUrl;

    public CMPVendor(int id, String name, ArrayList<Integer> purposes, ArrayList<Integer> legIntPurposes, ArrayList<Integer> flexiblePurposes, ArrayList<Integer> specialPurposes, ArrayList<Integer> features, ArrayList<Integer> specialFeatures, String policyUrl, CMPOverflow overflow, Long cookieMaxAgeSeconds, Boolean usesNonCookieAccess, String deviceStorageDisclosureUrl) {
        // The policy URL is stored as the base class url. getPolicyUrl and toString read it back
        // from there.
        super(id, name, policyUrl);
        this.purposes = purposes;
        this.legIntPurposes = legIntPurposes;
        this.flexiblePurposes = flexiblePurposes;
        this.specialPurposes = specialPurposes;
        this.features = features;
        this.specialFeatures = specialFeatures;
        this.overflow = overflow;
        this.cookieMaxAgeSeconds = cookieMaxAgeSeconds;
        this.usesNonCookieAccess = usesNonCookieAccess;
        this.deviceStorageDisclosureUrl = deviceStorageDisclosureUrl;
    }

    @Override
    public boolean containsAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        // Delegates to containsValueVendor with this vendor's id. With no user selection the
        // result is false.
        return cmpUser != null && cmpUser.containsValueVendor(getId());
    }

    /**
     * Cookie lifetime in days (rounded down), then whether the vendor also uses other means of
     * storage. The vendor list is not needed for it.
     */
    public String getCookiesTitle(CMPVendorList vendorList) {
        Resources resources = CMP.getAppContext().getResources();
        // 86400 is the number of seconds in a day, and integer division floors: 2,678,400 s gives
        // 31 days, and 86,399 s gives 0.
        long days = cookieMaxAgeSeconds != null ? cookieMaxAgeSeconds / 86400L : 0;
        String title = resources.getString(R.string.cmp_cookies_duracion, days);
        // Boolean.TRUE.equals avoids unboxing a null value.
        if (Boolean.TRUE.equals(usesNonCookieAccess)) {
            title += SEPARACION_TEXTO + resources.getString(R.string.cmp_cookies_otros_medios);
        }
        return title;
    }

    /**
     * One bullet per disclosed cookie: its identifier, type, domain and lifetime in seconds, then
     * the names of its purposes. No cookies, or a failed request (null), give the "no information"
     * text.
     */
    public SpannableStringBuilder getCookiesInfo(CMPVendorList vendorList, CMPVendorCookies cookies) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (cookies == null || cookies.getVendorCookies().isEmpty()) {
            spannable.append(CMP.getAppContext().getResources().getString(R.string.cmp_cookies_sin_info));
            return spannable;
        }
        for (CMPVendorCookie cookie : cookies.getVendorCookies()) {
            // start marks where this cookie's text begins, so only the bullet and the identifier
            // are made bold.
            int start = spannable.length();
            spannable.append(ELEMENTO_LISTA).append(cookie.getIdentifier());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at the span's edge out of the bold
            // style, so the type, domain and lifetime that follow stay plain.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(" (").append(cookie.getType()).append(", ").append(cookie.getDomain())
                    .append(", ").append(String.valueOf(cookie.getMaxAgeSeconds())).append(" s)\n");
            for (int purpose : cookie.getPurposes()) {
                // A purpose id unknown to the vendor list is skipped, so a cookie may end up with
                // no purpose lines.
                CMPPurpose cmpPurpose = vendorList.getPurposeInfo(purpose);
                if (cmpPurpose != null) {
                    spannable.append(ELEMENTO_LISTA_SECUNDARIO).append(cmpPurpose.getName()).append("\n");
                }
            }
            // The blank line separates one cookie from the next, so the text also ends with one.
            spannable.append("\n");
        }
        return spannable;
    }

    /**
     * One bold heading per kind that has entries (purposes, legitimate-interest purposes, special
     * purposes, features, special features), each followed by a bullet per name found in the list.
     */
    @Override
    public SpannableStringBuilder getElements(CMPVendorList vendorList) {
        Resources resources = CMP.getAppContext().getResources();
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        ArrayList<String> names = new ArrayList<>();
        // None of the five id lists may be null, because each loop iterates it directly. The
        // lookup runs twice per id, and ids the list cannot resolve are dropped.
        for (int id : purposes) if (vendorList.getPurposeInfo(id) != null) names.add(vendorList.getPurposeInfo(id).getName());
        // The order of these five calls sets the order of the sections in the text.
        addElements(spannable, resources.getString(R.string.cmp_propositos), names);

        names = new ArrayList<>();
        // Legitimate-interest ids resolve through the same purpose table as consent purposes.
        for (int id : legIntPurposes) if (vendorList.getPurposeInfo(id) != null) names.add(vendorList.getPurposeInfo(id).getName());
        addElements(spannable, resources.getString(R.string.cmp_propos_li), names);

        names = new ArrayList<>();
        for (int id : specialPurposes) if (vendorList.getSpecialPurposeInfo(id) != null) names.add(vendorList.getSpecialPurposeInfo(id).getName());
        addElements(spannable, resources.getString(R.string.cmp_propos_espec), names);

        names = new ArrayList<>();
        for (int id : features) if (vendorList.getFeatureInfo(id) != null) names.add(vendorList.getFeatureInfo(id).getName());
        addElements(spannable, resources.getString(R.string.cmp_caracteristicas), names);

        names = new ArrayList<>();
        for (int id : specialFeatures) if (vendorList.getSpecialFeatureInfo(id) != null) names.add(vendorList.getSpecialFeatureInfo(id).getName());
        addElements(spannable, resources.getString(R.string.cmp_caracts_espec), names);

        return spannable;
    }

    private void addElements(SpannableStringBuilder spannable, String title, ArrayList<String> names) {
        // An empty name list writes nothing, not even the heading, so a vendor with no known
        // features gets no features section.
        if (names.isEmpty()) return;
        int start = spannable.length();
        spannable.append(title).append(SEPARACION_TEXTO);
        // The bold span covers the separator as well as the title.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (String name : names) {
            // Every name ends with SEPARACION_TEXTO. For example, title T with names [A, B] gives
            // T+SEP in bold, then ELEMENTO_LISTA+A+SEP, then ELEMENTO_LISTA+B+SEP.
            spannable.append(ELEMENTO_LISTA).append(name).append(SEPARACION_TEXTO);
        }
    }

    public Long getCookieMaxAgeSeconds() {
        return cookieMaxAgeSeconds;
    }

    public String getDeviceStorageDisclosureUrl() {
        return deviceStorageDisclosureUrl;
    }

    public ArrayList<Integer> getFeatures() {
        return features;
    }

    public ArrayList<Integer> getFlexiblePurposes() {
        return flexiblePurposes;
    }

    public ArrayList<Integer> getLegIntPurposes() {
        return legIntPurposes;
    }

    public CMPOverflow getOverflow() {
        return overflow;
    }

    public String getPolicyUrl() {
        // This is the same value the constructor passed to the base class as its url.
        return getUrl();
    }

    public ArrayList<Integer> getPurposes() {
        return purposes;
    }

    public ArrayList<Integer> getSpecialFeatures() {
        return specialFeatures;
    }

    public ArrayList<Integer> getSpecialPurposes() {
        return specialPurposes;
    }

    public Boolean isUsesNonCookieAccess() {
        return usesNonCookieAccess;
    }

    @Override
    public boolean isAccepted(Context context) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        // Reads the stored vendor value. With no user selection the result is false.
        return cmpUser != null && cmpUser.getValueVendor(getId());
    }

    @Override
    public void setAccepted(Context context, boolean value) {
        CMPUserSelection cmpUser = CMP.getCMPUser(context);
        // The write is dropped when no user selection exists.
        if (cmpUser != null) {
            cmpUser.setValueVendor(getId(), value);
        }
    }

    @Override
    public String toString() {
        return "CMPVendor{" +
                "id=" + getId() +
                ", name='" + getName() + '\'' +
                ", purposes=" + purposes +
                ", legIntPurposes=" + legIntPurposes +
                ", flexiblePurposes=" + flexiblePurposes +
                ", specialPurposes=" + specialPurposes +
                ", features=" + features +
                ", specialFeatures=" + specialFeatures +
                ", policyUrl='" + getUrl() + '\'' +
                ", overflow=" + overflow +
                ", cookieMaxAgeSeconds=" + cookieMaxAgeSeconds +
                ", usesNonCookieAccess=" + usesNonCookieAccess +
                ", deviceStorageDisclosureUrl='" + deviceStorageDisclosureUrl + '\'' +
                '}';
    }
}
