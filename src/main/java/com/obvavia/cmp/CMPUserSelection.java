/*
 * Holds a user's consent choices as ten maps from integer id to boolean, one per category, built
 * from a vendor list, a decoded TC string and stored preferences. The constructor seeds false
 * defaults, overlays the TC string's purposes, purposes LI, special features, vendors and vendors
 * LI, then reads optional external vendors and the additional-consent string from CMPPreferences.
 * Callers read and change single entries or whole categories through the getters and setters,
 * whose maps are the live fields. persistsExternalInfo writes external and additional vendor
 * choices back to preferences, and persistsUserSelectionForAds stores a summary status plus a
 * timestamp. Both read the maps as they are when called, so changes made afterwards are not stored
 * until they run again.
 */
package com.obvavia.cmp;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.android.volley.gwL.SeinGKvRoi;
import com.obvavia.cmp.model.CMPExternalVendor;
import com.obvavia.cmp.simple.CMPACStringEncoder;
import com.obvavia.cmp.util.CMPEventsFirebase;
import com.obvavia.cmp.util.CMPPreferences;
import com.obvavia.cmp.util.CMPUtil;

import java.util.ArrayList;

import l0.LF.goitmATbGzouq;

public class CMPUserSelection {

    /**
     * Source of the id set for each category: defaultInitValues, setAllValues, containsAllValues
     * and persistsUserSelectionForAds all iterate or size its maps, and the constructor uses it to
     * complete the vendor maps.
     */
    private CMPVendorList cmpVendorList;

    // Diccionario con la selección del usuario para cada purpose
    private SparseBooleanArray purposes = new SparseBooleanArray();

    // Diccionario con la selección del usuario para cada specialPurpose
    private SparseBooleanArray specialPurposes = new SparseBooleanArray();

    // Diccionario con la selección del usuario para cada feature
    private SparseBooleanArray features = new SparseBooleanArray();

    // Diccionario con la selección del usuario para cada specialFeature
    private SparseBooleanArray specialFeatures = new SparseBooleanArray();

    // Diccionario con la selección del usuario para cada stack
    private SparseBooleanArray stacks =new SparseBooleanArray();

    // Diccionario con la selección del usuario para cada vendor
    private SparseBooleanArray vendors = new SparseBooleanArray();

    // Diccionario con la selección del usuario para cada external vendor
    private SparseBooleanArray externalVendors = new SparseBooleanArray();

    // Diccionario con la selección del usuario para cada additional vendor
    private SparseBooleanArray additionalVendors = new SparseBooleanArray();

    // Diccionario con la selección del Legitimate Interest de cada purpose
    private SparseBooleanArray purposesLI = new SparseBooleanArray();

    // Diccionario con la selección del Legitimate Interest de cada vendor
    private SparseBooleanArray vendorsLI = new SparseBooleanArray();

    /**
     * context is used only to reach CMPPreferences. tcString may be null, and then only the
     * defaults, the external vendors and the additional vendors are loaded.
     */
    public CMPUserSelection(Context context, CMPVendorList cmpVendorList, CMPTCString tcString) {

        // Assigned before defaultInitValues runs, because that method reads the vendor list and
        // would fail on a null field.
        this.cmpVendorList = cmpVendorList;

        // INIT
        defaultInitValues();

        // Cargamos la info del TCString
        if (tcString != null) {
            // Añadimos la info de los purposes
            if (tcString.getPurposes() != null) {
                // Copies each purpose entry from the TC string as it is, so both true and false
                // entries become present keys. Purposes the TC string leaves out stay unset, and
                // getValuePurpose then reports false for them.
                ArrayList<Integer> keys = CMPUtil.getAllKeysFromSparseBooleanArray(tcString.getPurposes());
                for (int pos = 0; pos < keys.size(); pos++) {
                    int keyName = keys.get(pos);
                    boolean value = tcString.getPurposes().get(keyName);
                    setValuePurpose(keyName, value);
                }
            }

            // Añadimos la info del Legitimate Interest de los purposes
            if (tcString.getPurposesLI() != null) {
                // Same copy for the legitimate-interest flags of purposes. Unlike vendors below,
                // ids missing here are not filled in from the vendor list.
                ArrayList<Integer> keys = CMPUtil.getAllKeysFromSparseBooleanArray(tcString.getPurposesLI());
                for (int pos = 0; pos < keys.size(); pos++) {
                    int keyName = keys.get(pos);
                    boolean value = tcString.getPurposesLI().get(keyName);
                    setValuePurposeLI(keyName, value);
                }
            }

            // Añadimos la info de los specialFeatures
            if (tcString.getSpecialFeatures() != null) {
                // Special features are copied the same way and are never completed from the vendor
                // list, so a missing one stays unset.
                ArrayList<Integer> keys = CMPUtil.getAllKeysFromSparseBooleanArray(tcString.getSpecialFeatures());
                for (int pos = 0; pos < keys.size(); pos++) {
                    int keyName = keys.get(pos);
                    boolean value = tcString.getSpecialFeatures().get(keyName);
                    setValueSpecialFeature(keyName, value);
                }
            }

            // Añadimos la info de los vendors
            if (tcString.getVendors() != null) {
                // First every vendor entry present in the TC string is copied, true or false.
                ArrayList<Integer> keys = CMPUtil.getAllKeysFromSparseBooleanArray(tcString.getVendors());
                for (int pos = 0; pos < keys.size(); pos++) {
                    int keyName = keys.get(pos);
                    boolean value = tcString.getVendors().get(keyName);
                    setValueVendor(keyName, value);
                }
                // Then every vendor in the list that the TC string does not name is set explicitly
                // to false, which leaves vendors complete for containsAllValues. Example: list
                // vendors 1, 2 and 3 with TC string vendors {1: true} give 1 true, 2 false and 3
                // false.
                ArrayList<Integer> allVendors = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getVendors().getVendors());
                allVendors.removeAll(keys);
                for (int pos = 0; pos < allVendors.size(); pos++) {
                    int keyName = allVendors.get(pos);
                    setValueVendor(keyName, false);
                }
            }

            // Añadimos la info del Legitimate Interest de los vendors
            if (tcString.getVendorsLI() != null) {
                // Same two steps for the legitimate-interest vendor flags, checked against
                // getVendorsLI of the list rather than getVendors.
                ArrayList<Integer> keys = CMPUtil.getAllKeysFromSparseBooleanArray(tcString.getVendorsLI());
                for (int pos = 0; pos < keys.size(); pos++) {
                    int keyName = keys.get(pos);
                    boolean value = tcString.getVendorsLI().get(keyName);
                    setValueVendorLI(keyName, value);
                }
                ArrayList<Integer> allVendors = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getVendorsLI().getVendorsLI());
                allVendors.removeAll(keys);
                for (int pos = 0; pos < allVendors.size(); pos++) {
                    int keyName = allVendors.get(pos);
                    setValueVendorLI(keyName, false);
                }
            }
        }

        // Añadimos la info de los external vendors desde CMPPreferences
        for (int pos = 0; pos < this.cmpVendorList.getExternalVendors().getExternalVendors().size(); pos++) {
            // Only optional external vendors that have a stored preference are overwritten. A
            // stored "1" means true and any other value false. Every other external vendor keeps
            // the false that defaultInitValues set.
            int keyName = this.cmpVendorList.getExternalVendors().getExternalVendors().keyAt(pos);
            CMPExternalVendor externalVendor = this.cmpVendorList.getExternalVendorInfo(keyName);
            if ((externalVendor.isOptional()) && (CMPPreferences.getInstance(context).containsExternalVendor(externalVendor.getKeyname())) ) {
                boolean value = CMPPreferences.getInstance(context).getExternalVendor(externalVendor.getKeyname()).equals("1");
                setValueExternalVendor(keyName, value);
            }
        }

        // Añadimos la info de los additional vendors desde CMPPreferences
        if (CMPPreferences.getInstance(context).containsIABTCF_AddtlConsent()) {
            // The stored string is split on "~" and the second piece is read as ids separated by
            // dots. Example: "1~7.12.35" yields ids 7, 12 and 35.
            String acString = CMPPreferences.getInstance(context).getIABTCF_AddtlConsent();
            ArrayList<String> splitter = CMPUtil.splitString(acString, "~");
            String list = splitter.get(1);

            String[] listIds = list.split("\\.");

            SparseBooleanArray validList = new SparseBooleanArray();
            for (String listId1 : listIds) {
                // Empty pieces, as from two dots in a row, are skipped before parsing. Every other
                // piece goes straight to Integer.parseInt, so it must be a plain int.
                if (!listId1.equals("")) {
                    int listId = Integer.parseInt(listId1);
                    validList.put(listId, true);
                }
            }

            // Añadimos la info de todos los additionalVendors del vendorList
            for (int pos = 0; pos < this.cmpVendorList.getAdditionalVendors().getAdditionalVendors().size(); pos++) {
                // Each additional vendor of the list gets true if its id was stored and false
                // otherwise, because SparseBooleanArray.get returns false for a missing key. With
                // 7, 12 and 35 stored and list vendors 7 and 20, 7 becomes true and 20 false.
                // Without the preference, additional vendors stay unset.
                int keyName = this.cmpVendorList.getAdditionalVendors().getAdditionalVendors().keyAt(pos);
                setValueAdditionalVendor(keyName, validList.get(keyName));
            }
        }
    }

    /**
     * Ids of vendors set to true, collected by CMPUtil. Vendors set to false and unset vendors are
     * both left out.
     */
    public ArrayList<Integer> acceptedVendorsIds() {
        return CMPUtil.getKeysTrueFromSparseBooleanArray(this.vendors);
    }

    /**
     * Same collection over the legitimate-interest vendor flags.
     */
    public ArrayList<Integer> acceptedVendorsLIIds() {
        return CMPUtil.getKeysTrueFromSparseBooleanArray(this.vendorsLI);
    }

    /**
     * Checks nine of the ten maps; stacks is not checked. Each map must be non-empty and must hold
     * a key, true or false, for every id of the matching vendor-list category. A false entry
     * counts as answered, so after setAllValues(false) this returns true whenever every list
     * category has at least one id.
     */
    public boolean containsAllValues() {
        boolean containsAll = true;

        ArrayList<Integer> purposesNames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getPurposes().getPurposes());
        ArrayList<Integer> purposesSelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.purposes);
        // An empty map fails even when its list category is empty too. For example, a vendor list
        // with no external vendors leaves externalVendors empty, and the method returns false.
        if (purposesSelected.isEmpty()) {containsAll = false;}
        if (!purposesSelected.containsAll(purposesNames)) {containsAll = false;}

        ArrayList<Integer> specialPurposesNames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getSpecialPurposes().getSpecialPurposes());
        ArrayList<Integer> specialPurposesSelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.specialPurposes);
        if (specialPurposesSelected.isEmpty()) {containsAll = false;}
        if (!specialPurposesSelected.containsAll(specialPurposesNames)) {containsAll = false;}

        ArrayList<Integer> featuresNames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getFeatures().getFeatures());
        ArrayList<Integer> featuresSelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.features);
        if (featuresSelected.isEmpty()) {containsAll = false;}
        if (!featuresSelected.containsAll(featuresNames)) {containsAll = false;}

        ArrayList<Integer> specialFeaturesNames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getSpecialFeatures().getSpecialFeatures());
        ArrayList<Integer> specialFeaturesSelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.specialFeatures);
        if (specialFeaturesSelected.isEmpty()) {containsAll = false;}
        if (!specialFeaturesSelected.containsAll(specialFeaturesNames)) {containsAll = false;}

        ArrayList<Integer> vendorsNames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getVendors().getVendors());
        ArrayList<Integer> vendorsSelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.vendors);
        if (vendorsSelected.isEmpty()) {containsAll = false;}
        if (!vendorsSelected.containsAll(vendorsNames)) {containsAll = false;}

        ArrayList<Integer> externalVendorsNames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getExternalVendors().getExternalVendors());
        ArrayList<Integer> externalVendorsSelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.externalVendors);
        if (externalVendorsSelected.isEmpty()) {containsAll = false;}
        if (!externalVendorsSelected.containsAll(externalVendorsNames)) {containsAll = false;}

        ArrayList<Integer> additionalVendorsNames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getAdditionalVendors().getAdditionalVendors());
        ArrayList<Integer> additionalVendorsSelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.additionalVendors);
        if (additionalVendorsSelected.isEmpty()) {containsAll = false;}
        if (!additionalVendorsSelected.containsAll(additionalVendorsNames)) {containsAll = false;}

        ArrayList<Integer> purposesLINames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getPurposesLI().getPurposesLI());
        ArrayList<Integer> purposesLISelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.purposesLI);
        if (purposesLISelected.isEmpty()) {containsAll = false;}
        if (!purposesLISelected.containsAll(purposesLINames)) {containsAll = false;}

        ArrayList<Integer> vendorsLINames = CMPUtil.getAllKeysFromSparseArray(this.cmpVendorList.getVendorsLI().getVendorsLI());
        ArrayList<Integer> vendorsLISelected = CMPUtil.getAllKeysFromSparseBooleanArray(this.vendorsLI);
        if (vendorsLISelected.isEmpty()) {containsAll = false;}
        if (!vendorsLISelected.containsAll(vendorsLINames)) {containsAll = false;}

        return containsAll;
    }

    /**
     * Unlike getValueAdditionalVendor, this tells an id that was never set apart from one set to
     * false.
     */
    public boolean containsValueAdditionalVendor(int keyName) {
        return (this.additionalVendors.indexOfKey(keyName)) >= 0;
    }

    public boolean containsValueExternalVendor(int keyName) {
        return (this.externalVendors.indexOfKey(keyName)) >= 0;
    }

    public boolean containsValueFeature(int keyName) {
        return (this.features.indexOfKey(keyName)) >= 0;
    }

    public boolean containsValuePurpose(int keyName) {
        return (this.purposes.indexOfKey(keyName)) >= 0;
    }

    public boolean containsValuePurposeLI(int keyName) {
        return (this.purposesLI.indexOfKey(keyName)) >= 0;
    }

    public boolean containsValueSpecialFeature(int keyName) {
        return (this.specialFeatures.indexOfKey(keyName)) >= 0;
    }

    public boolean containsValueSpecialPurpose(int keyName) {
        return (this.specialPurposes.indexOfKey(keyName)) >= 0;
    }

    /**
     * Stacks are filled only through setValueStack. Neither the constructor nor setAllValues
     * touches them.
     */
    public boolean containsValueStack(int keyName) {
        return (this.stacks.indexOfKey(keyName)) >= 0;
    }

    public boolean containsValueVendor(int keyName) {
        return (this.vendors.indexOfKey(keyName)) >= 0;
    }

    public boolean containsValueVendorLI(int keyName) {
        return (this.vendorsLI.indexOfKey(keyName)) >= 0;
    }

    /**
     * Puts false for every special purpose, feature and external vendor in the list. Purposes,
     * special features, vendors and both LI maps are not seeded here. Because the method is
     * public, calling it later resets these three categories to false over any earlier choice.
     */
    public void defaultInitValues() {
        // Ponemos false para todas los specialPurposes
        for (int pos = 0; pos < this.cmpVendorList.getSpecialPurposes().getSpecialPurposes().size(); pos++) {
            int keyName = this.cmpVendorList.getSpecialPurposes().getSpecialPurposes().keyAt(pos);
            setValueSpecialPurpose(keyName, false);
        }

        // Ponemos false para todas los features
        for (int pos = 0; pos < this.cmpVendorList.getFeatures().getFeatures().size(); pos++) {
            int keyName = this.cmpVendorList.getFeatures().getFeatures().keyAt(pos);
            setValueFeature(keyName, false);
        }

        // Ponemos false para todas los externalVendors
        for (int pos = 0; pos < this.cmpVendorList.getExternalVendors().getExternalVendors().size(); pos++) {
            int keyName = this.cmpVendorList.getExternalVendors().getExternalVendors().keyAt(pos);
            setValueExternalVendor(keyName, false);
        }
    }

    /**
     * Returns the field itself, so changes made through the returned map change this selection.
     * The other map getters below behave the same way.
     */
    public SparseBooleanArray getAdditionalVendors() {
        return additionalVendors;
    }

    public SparseBooleanArray getExternalVendors() {
        return externalVendors;
    }

    public SparseBooleanArray getFeatures() {
        return features;
    }

    public SparseBooleanArray getPurposes() {
        return purposes;
    }

    public SparseBooleanArray getPurposesLI() {
        return purposesLI;
    }

    public SparseBooleanArray getSpecialFeatures() {
        return specialFeatures;
    }

    public SparseBooleanArray getSpecialPurposes() {
        return specialPurposes;
    }

    public SparseBooleanArray getStacks() {
        return stacks;
    }

    /**
     * Returns false both for an id set to false and for one never set. Use
     * containsValueAdditionalVendor to tell the two cases apart; the other getValue methods behave
     * the same way.
     */
    public boolean getValueAdditionalVendor(int keyName) {
        return this.additionalVendors.get(keyName);
    }

    public boolean getValueExternalVendor(int keyName) {
        return this.externalVendors.get(keyName);
    }

    public boolean getValueFeature(int keyName) {
        return this.features.get(keyName);
    }

    public boolean getValuePurpose(int keyName) {
        return this.purposes.get(keyName);
    }

    public boolean getValuePurposeLI(int keyName) {
        return this.purposesLI.get(keyName);
    }

    public boolean getValueSpecialFeature(int keyName) {
        return this.specialFeatures.get(keyName);
    }

    public boolean getValueSpecialPurpose(int keyName) {
        return this.specialPurposes.get(keyName);
    }

    public boolean getValueStack(int keyName) {
        return this.stacks.get(keyName);
    }

    /**
     * The constructor fills every vendor of the list when the TC string carries vendors. Without
     * vendors in the TC string, an unknown id reads as false here.
     */
    public boolean getValueVendor(int keyName) {
        return this.vendors.get(keyName);
    }

    public boolean getValueVendorLI(int keyName) {
        return this.vendorsLI.get(keyName);
    }

    public SparseBooleanArray getVendors() {
        return vendors;
    }

    public SparseBooleanArray getVendorsLI() {
        return vendorsLI;
    }

    /**
     * Highest id among vendors set to true, taken by CMPUtil.maxValueFromArrayList over
     * acceptedVendorsIds.
     */
    public int maxVendorAccepted() {
        ArrayList<Integer> vendors = acceptedVendorsIds();
        return CMPUtil.maxValueFromArrayList(vendors);
    }

    /**
     * Same over acceptedVendorsLIIds, the legitimate-interest vendors set to true.
     */
    public int maxVendorLIAccepted() {
        ArrayList<Integer> vendors = acceptedVendorsLIIds();
        return CMPUtil.maxValueFromArrayList(vendors);
    }

    public void persistsExternalInfo(Context context) {
        // GUARDAMOS LA LISTA DE LOS EXTERNAL-VENDORS
        for (int pos = 0; pos < this.externalVendors.size(); pos++) {
            int keyName = this.externalVendors.keyAt(pos);
            CMPExternalVendor externalVendor = cmpVendorList.getExternalVendorInfo(keyName);
            if (externalVendor != null) {
                if (externalVendor.isOptional()) {
                    boolean value = this.externalVendors.get(keyName);
                    // True is stored as "1", the value the constructor compares against. False is
                    // stored as an imported constant, and the constructor reads any value other
                    // than "1" as false.
                    String valueString = value ? "1" : goitmATbGzouq.EahdLrU;
                    String keyString = externalVendor.getKeyname();

                    CMPPreferences.getInstance(context).setExternalVendor(keyString, valueString);
                }
            }
        }

        // GUARDAMOS LA LISTA DE ADDITIONAL-VENDORS
        String listaAdditional = CMPUtil.getKeysTrueFromSparseBooleanArray(additionalVendors).toString();
        listaAdditional = "1~"+listaAdditional.substring(1, listaAdditional.length() - 1).replaceAll("\\s+","").replaceAll(",", SeinGKvRoi.lrvzRBQicpBU);

        // The constructor later reads this preference back by splitting on "~" and then on dots.
        CMPPreferences.getInstance(context).setIABTCF_AddtlConsent(listaAdditional);

        // An encoded form of the same string is stored under a second key through
        // CMPACStringEncoder.encode.
        String datosAC = CMPACStringEncoder.encode(listaAdditional);
        CMPPreferences.getInstance(context).setOBVAVIA_AddtlConsent(datosAC);
    }

    /**
     * Summarizes the selection as 0 when no entry in the nine checked maps is true, 1 when each
     * map's true count equals the size of its list category, and 2 otherwise. It then stores that
     * status with the current time and calls CMPEventsFirebase.valorCMP.
     */
    public void persistsUserSelectionForAds(Context context) {
        int everythingStatusAux;
        int yesAux = 1;
        int reducedAux = 2;
        int noAux = 0;
        // Counts only true entries. False and unset ids both add nothing.
        int puposesAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.purposes).size();
        int specialPuposesAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.specialPurposes).size();
        int featuresAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.features).size();
        int specialFeaturesAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.specialFeatures).size();
        int vendorsAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.vendors).size();
        int externalVendorsAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.externalVendors).size();
        int additionalVendorsAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.additionalVendors).size();
        int purposesLIAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.purposesLI).size();
        int vendorsLIAux = CMPUtil.getKeysTrueFromSparseBooleanArray(this.vendorsLI).size();

        // Compares counts only, not ids. Example: with 5 list purposes, 5 true purposes match.
        // With 3 true and every other category matching, selectedAllData is false, and since
        // something is true the status becomes 2.
        boolean selectedAllData = ((puposesAux == this.cmpVendorList.getPurposes().getPurposes().size())
                && (specialPuposesAux == this.cmpVendorList.getSpecialPurposes().getSpecialPurposes().size())
                && (featuresAux == this.cmpVendorList.getFeatures().getFeatures().size())
                && (specialFeaturesAux == this.cmpVendorList.getSpecialFeatures().getSpecialFeatures().size())
                && (vendorsAux == this.cmpVendorList.getVendors().getVendors().size())
                && (externalVendorsAux == this.cmpVendorList.getExternalVendors().getExternalVendors().size())
                && (additionalVendorsAux == this.cmpVendorList.getAdditionalVendors().getAdditionalVendors().size())
                && (purposesLIAux == this.cmpVendorList.getPurposesLI().getPurposesLI().size())
                && (vendorsLIAux == this.cmpVendorList.getVendorsLI().getVendorsLI().size()));

        boolean selectedZero = ((puposesAux == noAux)
                && (specialPuposesAux == noAux)
                && (featuresAux == noAux)
                && (specialFeaturesAux == noAux)
                && (vendorsAux == noAux)
                && (externalVendorsAux == noAux)
                && (additionalVendorsAux == noAux)
                && (purposesLIAux == noAux)
                && (vendorsLIAux == noAux));

        // Sin nada aceptado el estado es "no", aunque las listas estén vacías
        if (selectedZero) {
            everythingStatusAux = noAux;
        } else if (selectedAllData) {
            everythingStatusAux = yesAux;
        } else {
            everythingStatusAux = reducedAux;
        }
        CMPPreferences.getInstance(context).setOBVAVIA_CmpUserSelectionForAds(everythingStatusAux);
        // The time is System.currentTimeMillis, in milliseconds since the epoch.
        CMPPreferences.getInstance(context).setOBVAVIA_CmpUserSelectionDate(System.currentTimeMillis());
        CMPEventsFirebase.valorCMP(context);
    }

    /**
     * Sets every id of nine list categories to value and adds keys the maps did not yet hold.
     * Stacks are left alone, and keys already in a map but absent from the list keep their old
     * value.
     */
    public void setAllValues(boolean value) {
        // Ponemos true/false para todas los purposes
        for (int pos = 0; pos < this.cmpVendorList.getPurposes().getPurposes().size(); pos++) {
            int keyName = this.cmpVendorList.getPurposes().getPurposes().keyAt(pos);
            setValuePurpose(keyName, value);
        }

        // Ponemos true/false para todas los specialPurposes
        for (int pos = 0; pos < this.cmpVendorList.getSpecialPurposes().getSpecialPurposes().size(); pos++) {
            int keyName = this.cmpVendorList.getSpecialPurposes().getSpecialPurposes().keyAt(pos);
            setValueSpecialPurpose(keyName, value);
        }

        // Ponemos true/false para todas los features
        for (int pos = 0; pos < this.cmpVendorList.getFeatures().getFeatures().size(); pos++) {
            int keyName = this.cmpVendorList.getFeatures().getFeatures().keyAt(pos);
            setValueFeature(keyName, value);
        }

        // Ponemos true/false para todas los specialFeatures
        for (int pos = 0; pos < this.cmpVendorList.getSpecialFeatures().getSpecialFeatures().size(); pos++) {
            int keyName = this.cmpVendorList.getSpecialFeatures().getSpecialFeatures().keyAt(pos);
            setValueSpecialFeature(keyName, value);
        }

        // Ponemos true/false para todas los vendors
        for (int pos = 0; pos < this.cmpVendorList.getVendors().getVendors().size(); pos++) {
            int keyName = this.cmpVendorList.getVendors().getVendors().keyAt(pos);
            setValueVendor(keyName, value);
        }

        // Ponemos true/false para todas los externalVendors
        for (int pos = 0; pos < this.cmpVendorList.getExternalVendors().getExternalVendors().size(); pos++) {
            int keyName = this.cmpVendorList.getExternalVendors().getExternalVendors().keyAt(pos);
            setValueExternalVendor(keyName, value);
        }

        // Ponemos true/false para todas los additionalVendors
        for (int pos = 0; pos < this.cmpVendorList.getAdditionalVendors().getAdditionalVendors().size(); pos++) {
            int keyName = this.cmpVendorList.getAdditionalVendors().getAdditionalVendors().keyAt(pos);
            setValueAdditionalVendor(keyName, value);
        }

        // Ponemos true/false para todas los purposesLI
        for (int pos = 0; pos < this.cmpVendorList.getPurposesLI().getPurposesLI().size(); pos++) {
            int keyName = this.cmpVendorList.getPurposesLI().getPurposesLI().keyAt(pos);
            setValuePurposeLI(keyName, value);
        }

        // Ponemos true/false para todas los vendorsLI
        for (int pos = 0; pos < this.cmpVendorList.getVendorsLI().getVendorsLI().size(); pos++) {
            int keyName = this.cmpVendorList.getVendorsLI().getVendorsLI().keyAt(pos);
            setValueVendorLI(keyName, value);
        }
    }

    /**
     * put replaces any earlier value for the id. Ids are not checked against the vendor list, so
     * any int is accepted.
     */
    public void setValueAdditionalVendor(int keyName, boolean value) {
        this.additionalVendors.put(keyName, value);
    }

    public void setValueExternalVendor(int keyName, boolean value) {
        this.externalVendors.put(keyName, value);
    }

    public void setValueFeature(int keyName, boolean value) {
        this.features.put(keyName, value);
    }

    public void setValuePurpose(int keyName, boolean value) {
        this.purposes.put(keyName, value);
    }

    public void setValuePurposeLI(int keyName, boolean value) {
        this.purposesLI.put(keyName, value);
    }

    public void setValueSpecialFeature(int keyName, boolean value) {
        this.specialFeatures.put(keyName, value);
    }

    public void setValueSpecialPurpose(int keyName, boolean value) {
        this.specialPurposes.put(keyName, value);
    }

    /**
     * The only way entries reach stacks. containsAllValues and persistsUserSelectionForAds ignore
     * this map.
     */
    public void setValueStack(int keyName, boolean value) {
        this.stacks.put(keyName, value);
    }

    public void setValueVendor(int keyName, boolean value) {
        this.vendors.put(keyName, value);
    }

    public void setValueVendorLI(int keyName, boolean value) {
        this.vendorsLI.put(keyName, value);
    }

    /**
     * Prints all ten maps through SparseBooleanArray.toString, stacks included, in the field order
     * above.
     */
    @Override
    public String toString() {
        return "CMPUserSelection{" +
                "purposes=" + this.purposes +
                ", specialPurposes=" + this.specialPurposes +
                ", features=" + this.features +
                ", specialFeatures=" + this.specialFeatures +
                ", stacks=" + this.stacks +
                ", vendors=" + this.vendors +
                ", externalVendors=" + this.externalVendors +
                ", additionalVendors=" + this.additionalVendors +
                ", purposesLI=" + this.purposesLI +
                ", vendorsLI=" + this.vendorsLI +
                '}';
    }

}
