/*
 * Holds one parsed vendor list: its version numbers, its last-updated text, an expiry value and
 * keyed collections of purposes, special purposes, features, special features, stacks, vendors,
 * external vendors and additional vendors. When it is built, the constructor derives two more
 * collections from the vendors' legIntPurposes lists: the purposes that some vendor names there,
 * and the vendors whose list is not empty. After construction no field is reassigned, so both
 * derived collections stay in step with the vendor data they came from. The Info getters look up
 * one entry by its integer key.
 */
package com.obvavia.cmp;

import android.util.SparseArray;

import com.obvavia.cmp.model.CMPAdditionalVendor;
import com.obvavia.cmp.model.CMPAdditionalVendors;
import com.obvavia.cmp.model.CMPExternalVendor;
import com.obvavia.cmp.model.CMPExternalVendors;
import com.obvavia.cmp.model.CMPFeature;
import com.obvavia.cmp.model.CMPFeatures;
import com.obvavia.cmp.model.CMPPurpose;
import com.obvavia.cmp.model.CMPPurposeLI;
import com.obvavia.cmp.model.CMPPurposes;
import com.obvavia.cmp.model.CMPPurposesLI;
import com.obvavia.cmp.model.CMPSpecialFeature;
import com.obvavia.cmp.model.CMPSpecialFeatures;
import com.obvavia.cmp.model.CMPSpecialPurpose;
import com.obvavia.cmp.model.CMPSpecialPurposes;
import com.obvavia.cmp.model.CMPStack;
import com.obvavia.cmp.model.CMPStacks;
import com.obvavia.cmp.model.CMPVendor;
import com.obvavia.cmp.model.CMPVendorLI;
import com.obvavia.cmp.model.CMPVendors;
import com.obvavia.cmp.model.CMPVendorsLI;

import java.util.ArrayList;

/**
 * Every lookup below indexes a SparseArray, so a missing key yields null instead of throwing.
 */
public class CMPVendorList {

    private int gvlSpecificationVersion;
    private int vendorListVersion;
    private int tcfPolicyVersion;
    private String lastUpdated;

    private CMPPurposes purposes;
    private CMPSpecialPurposes specialPurposes;
    private CMPFeatures features;
    private CMPSpecialFeatures specialFeatures;
    private CMPStacks stacks;
    private CMPVendors vendors;
    private CMPExternalVendors externalVendors;
    private CMPAdditionalVendors additionalVendors;

    /**
     * Taken from the "expiracion" value of the parsed data; the parser stores 0 when that value is
     * absent.
     */
    private long expiracion;

    /**
     * Derived in the constructor, never passed in, so it only reflects the vendors and purposes
     * given at construction.
     */
    private CMPPurposesLI purposesLI;
    private CMPVendorsLI vendorsLI;

    /**
     * The collection arguments must not be null: both derived collections are built here and
     * dereference vendors and purposes immediately.
     */
    public CMPVendorList(@SuppressWarnings("SameParameterValue") int gvlSpecificationVersion, @SuppressWarnings("SameParameterValue") int vendorListVersion, @SuppressWarnings("SameParameterValue") int tcfPolicyVersion, String lastUpdated, CMPPurposes purposes, CMPSpecialPurposes specialPurposes, CMPFeatures features, CMPSpecialFeatures specialFeatures, CMPStacks stacks, CMPVendors vendors, CMPExternalVendors externalVendors, CMPAdditionalVendors additionalVendors, long expiracion) {

        this.gvlSpecificationVersion = gvlSpecificationVersion;
        this.vendorListVersion = vendorListVersion;
        this.tcfPolicyVersion = tcfPolicyVersion;
        this.lastUpdated = lastUpdated;
        this.purposes = purposes;
        this.specialPurposes = specialPurposes;
        this.features = features;
        this.specialFeatures = specialFeatures;
        this.stacks = stacks;
        this.vendors = vendors;
        this.externalVendors = externalVendors;
        this.additionalVendors = additionalVendors;
        this.expiracion = expiracion;

        // These calls must stay after the field assignments, because both builders read the
        // vendors and purposes through the getters and would hit null fields if moved earlier.
        purposesLI = buildPurposesLI();
        vendorsLI = buildVendorsLI();

    }

    /**
     * Collects, without repeats, each purpose id that appears in any vendor's legIntPurposes and
     * that also has an entry in purposes. Example: vendor 1 lists [2, 7] and vendor 5 lists [2];
     * if purposes has key 2 but not 7, the result holds only key 2, copied once from purpose 2.
     */
    private CMPPurposesLI buildPurposesLI() {

        SparseArray<CMPPurposeLI> purposesLI = new SparseArray<>();

        SparseArray<CMPVendor> vendors = getVendors().getVendors();

        CMPVendor vendor;
        ArrayList<Integer> legIntPurposes;
        int legIntPurpose;
        CMPPurpose purpose;
        CMPPurposeLI purposeLI;
        for (int i = 0; i < vendors.size(); i++) {

            // keyAt walks the entries in index order; the key is then used to fetch the vendor
            // itself.
            vendor = vendors.get(vendors.keyAt(i));

            legIntPurposes = vendor.getLegIntPurposes();
            for (int j = 0; j < legIntPurposes.size(); j++) {

                legIntPurpose = legIntPurposes.get(j);

                // Skips ids that an earlier vendor has already added, so each purpose is copied
                // once however many vendors list it.
                if (purposesLI.indexOfKey(legIntPurpose) < 0) {
                    purpose = getPurposes().getPurposes().get(legIntPurpose);
                    // An id with no matching purpose entry is silently left out instead of
                    // producing a null entry.
                    if (purpose != null) {
                        purposeLI = new CMPPurposeLI(purpose.getId(), purpose.getName(), purpose.getDescription(), purpose.getDescriptionLegal());
                        purposesLI.put(legIntPurpose, purposeLI);
                    }
                }

            }

        }

        return new CMPPurposesLI(purposesLI);

    }

    /**
     * Copies, field by field, every vendor whose legIntPurposes list has at least one id, keyed by
     * the same vendor key; vendors with an empty list are left out. Example: vendor 3 with [4] and
     * vendor 9 with [] give a result holding only key 3.
     */
    private CMPVendorsLI buildVendorsLI() {

        SparseArray<CMPVendorLI> vendorsLI = new SparseArray<>();

        SparseArray<CMPVendor> vendors = getVendors().getVendors();

        CMPVendor vendor;
        CMPVendorLI vendorLI;
        int vendorId;
        for (int i = 0; i < vendors.size(); i++) {
            vendorId = vendors.keyAt(i);
            vendor = vendors.get(vendorId);
            if (vendor.getLegIntPurposes().size() > 0) {
                if (vendorsLI.indexOfKey(vendorId) < 0) {
                    vendorLI = new CMPVendorLI(vendor.getId(), vendor.getName(), vendor.getPurposes(), vendor.getLegIntPurposes(), vendor.getFlexiblePurposes(), vendor.getSpecialPurposes(), vendor.getFeatures(), vendor.getSpecialFeatures(), vendor.getPolicyUrl(), vendor.getOverflow(), vendor.getCookieMaxAgeSeconds(), vendor.isUsesNonCookieAccess(), vendor.getDeviceStorageDisclosureUrl());
                    vendorsLI.put(vendorId, vendorLI);
                }
            }
        }

        return new CMPVendorsLI(vendorsLI);

    }

    /**
     * Returns null when no additional vendor was stored under this key.
     */
    public CMPAdditionalVendor getAdditionalVendorInfo(int idAdditionalVendor) {
        return getAdditionalVendors().getAdditionalVendors().get(idAdditionalVendor);
    }

    public CMPAdditionalVendors getAdditionalVendors() {
        return additionalVendors;
    }

    public long getExpiracion() {
        return expiracion;
    }

    public CMPExternalVendor getExternalVendorInfo(int idExternalVendor) {
        return getExternalVendors().getExternalVendors().get(idExternalVendor);
    }

    public CMPExternalVendors getExternalVendors() {
        return externalVendors;
    }

    public CMPFeature getFeatureInfo(int idFeature) {
        return getFeatures().getFeatures().get(idFeature);
    }

    public CMPFeatures getFeatures() {
        return features;
    }

    public int getGvlSpecificationVersion() {
        return gvlSpecificationVersion;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * The key is the JSON object key that the parser turned into an int, not the purpose's own id
     * field, although the two normally match.
     */
    public CMPPurpose getPurposeInfo(int idPurpose) {
        return getPurposes().getPurposes().get(idPurpose);
    }

    /**
     * Non-null only for purposes that some vendor lists in legIntPurposes and that exist in
     * purposes.
     */
    public CMPPurposeLI getPurposeLIInfo(int idPurpose) {
        return getPurposesLI().getPurposesLI().get(idPurpose);
    }

    public CMPPurposes getPurposes() {
        return purposes;
    }

    public CMPPurposesLI getPurposesLI() {
        return purposesLI;
    }

    public CMPSpecialFeature getSpecialFeatureInfo(int idSpecialFeature) {
        return getSpecialFeatures().getSpecialFeatures().get(idSpecialFeature);
    }

    public CMPSpecialFeatures getSpecialFeatures() {
        return specialFeatures;
    }

    public CMPSpecialPurpose getSpecialPurposeInfo(int idSpecialPurpose) {
        return getSpecialPurposes().getSpecialPurposes().get(idSpecialPurpose);
    }

    public CMPSpecialPurposes getSpecialPurposes() {
        return specialPurposes;
    }

    public CMPStack getStackInfo(int idStack) {
        return getStacks().getStacks().get(idStack);
    }

    public CMPStacks getStacks() {
        return stacks;
    }

    public int getTcfPolicyVersion() {
        return tcfPolicyVersion;
    }

    public CMPVendor getVendorInfo(int idVendor) {
        return getVendors().getVendors().get(idVendor);
    }

    /**
     * Non-null only for vendors with at least one legIntPurposes entry.
     */
    public CMPVendorLI getVendorLIInfo(int idVendor) {
        return getVendorsLI().getVendorsLI().get(idVendor);
    }

    public int getVendorListVersion() {
        return vendorListVersion;
    }

    public CMPVendors getVendors() {
        return vendors;
    }

    public CMPVendorsLI getVendorsLI() {
        return vendorsLI;
    }

    @Override
    public String toString() {
        // Prints every field, including both derived collections, using their own toString output.
        return "CMPVendorList{" +
                "gvlSpecificationVersion=" + gvlSpecificationVersion +
                ", vendorListVersion=" + vendorListVersion +
                ", tcfPolicyVersion=" + tcfPolicyVersion +
                ", lastUpdated='" + lastUpdated + '\'' +
                ", purposes=" + purposes +
                ", specialPurposes=" + specialPurposes +
                ", features=" + features +
                ", specialFeatures=" + specialFeatures +
                ", stacks=" + stacks +
                ", vendors=" + vendors +
                ", externalVendors=" + externalVendors +
                ", additionalVendors=" + additionalVendors +
                ", expiracion=" + expiracion +
                ", purposesLI=" + purposesLI +
                ", vendorsLI=" + vendorsLI +
                '}';
    }
}
