/*
 * Builds a TCF consent model (CMPTCCore) from the app config, the vendor list and the user
 * selection, optionally overlays fields decoded from an existing string, and serializes the model
 * into '0'/'1' text that getTCString base64-encodes. The constructor must run first, because it
 * fills the core field that every other method reads. Each vendor section holds both a bit field
 * and a range list: the constructor rebuilds whichever one a decoded string did not carry, and
 * serialization picks one by comparing the range bit count with the max vendor id. Every
 * serialization also writes IABTCF and app-specific values to CMPPreferences, so
 * buildSimpleTCString serializes just for that side effect.
 */
package com.obvavia.cmp;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.obvavia.cmp.simple.CMPACStringDecoder;
import com.obvavia.cmp.tcstring.CMPBitFieldSection;
import com.obvavia.cmp.tcstring.CMPPublisherRestrictionsSection;
import com.obvavia.cmp.tcstring.CMPRangeEntry;
import com.obvavia.cmp.tcstring.CMPRangeSection;
import com.obvavia.cmp.tcstring.CMPSpecificJurisdictionDisclosures;
import com.obvavia.cmp.tcstring.CMPVendorConsentSection;
import com.obvavia.cmp.tcstring.CMPVendorLegitimateInterestSection;
import com.obvavia.cmp.tcstring.decoder.CMPTCStringDecoder;
import com.obvavia.cmp.util.CMPBinary;
import com.obvavia.cmp.util.CMPPreferences;
import com.obvavia.cmp.util.CMPUtil;

import java.util.ArrayList;
import java.util.Date;

public class CMPTCString {

    /**
     * The consent model that every method reads and writes; it is assigned in the constructor and
     * then handed to the decoder, which may change it.
     */
    private CMPTCCore core;

    /**
     * Two-letter codes are encoded as each letter's index in this string, 6 bits per letter: 'e'
     * is index 4, giving 000100.
     */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";

    public CMPTCString(Context context, String str, CMPVendorList vendorList, CMPUserSelection userSelection) {

        CMPConfig config = CMPConfig.init(context);
        // Dividing milliseconds by 100 gives tenths of a second since the epoch, so 1,000 ms
        // becomes 10; both timestamps are computed the same way, so created and last-updated
        // normally match.
        long now = Math.abs(CMPPreferences.getInstance(context).removeTime(new Date()).getTime() / 100L); // Creation DateTime
        long now2 = Math.abs(CMPPreferences.getInstance(context).removeTime(new Date()).getTime() / 100L); // Updated DateTime
        // A missing config leaves the language and the publisher country empty and the
        // service-specific flag false.
        String consentLanguage = config != null ? config.getAppLanguageShort() : "";
        int vendorListVersion = vendorList != null ? vendorList.getVendorListVersion() : 0;
        int tcfPolicyVersion = vendorList != null ? vendorList.getTcfPolicyVersion() : 0;
        boolean isServiceSpecific = config != null ? config.isServiceSpecific() : false;

        // Without a selection each purpose and feature set is empty, so every one of their bits
        // later serializes as 0.
        SparseBooleanArray specialFeatures = userSelection != null ? userSelection.getSpecialFeatures() : new SparseBooleanArray();
        SparseBooleanArray purposes = userSelection != null ? userSelection.getPurposes() : new SparseBooleanArray();
        SparseBooleanArray purposesLI = userSelection != null ? userSelection.getPurposesLI() : new SparseBooleanArray();

        String publisherCC = config != null ? config.getAppCountry() : "";
        CMPSpecificJurisdictionDisclosures specificJurisdictionDisclosures = new CMPSpecificJurisdictionDisclosures(false, publisherCC);

        // The highest accepted vendor id becomes this section's vendor count; the same variable is
        // reused below for the legitimate-interest section.
        int numVendorsAux = userSelection != null ? userSelection.maxVendorAccepted() : 0;
        // Both representations are built now; which one is written is decided only during
        // serialization, by comparing bit lengths.
        CMPBitFieldSection bitFieldSection = buildVendorConsentSectionBitFieldSection(userSelection);
        CMPRangeSection rangeSection = buildVendorConsentSectionRangeSection(userSelection);
        CMPVendorConsentSection vendorConsentSection =
                new CMPVendorConsentSection(numVendorsAux, false, bitFieldSection, rangeSection);

        numVendorsAux = userSelection != null ? userSelection.maxVendorLIAccepted() : 0;
        bitFieldSection = buildVendorLIConsentSectionBitFieldSection(userSelection);
        rangeSection = buildVendorLIConsentSectionRangeSection(userSelection);
        CMPVendorLegitimateInterestSection vendorLegitimateInterestSection =
                new CMPVendorLegitimateInterestSection(numVendorsAux, false, bitFieldSection, rangeSection);

        // No publisher restrictions: a count of 0 and a null list, so serialization writes only a
        // 12-bit zero count.
        CMPPublisherRestrictionsSection publisherRestrictionsSection =
                new CMPPublisherRestrictionsSection(0, null);

        core =
                new CMPTCCore(
                        2, // Fixed 2
                        now,
                        now2,
                        237, // CMP ID
                        1,
                        1,
                        consentLanguage,
                        vendorListVersion,
                        tcfPolicyVersion,
                        isServiceSpecific,
                        false, // Fixed
                        specialFeatures,
                        purposes,
                        purposesLI,
                        specificJurisdictionDisclosures,
                        vendorConsentSection,
                        vendorLegitimateInterestSection,
                        publisherRestrictionsSection
                );

        // A null str keeps the values built above; otherwise the decoder fills core from str, and
        // each vendor section then gets its missing representation rebuilt, so both the bit field
        // and the range list reflect the decoded data.
        if (str != null) {
            CMPTCStringDecoder tcGeneratorDecoder = new CMPTCStringDecoder();
            tcGeneratorDecoder.decode(str, core);

            // Check Vendor Consent Section
            if (core.getVendorConsentSection().isRangeEnconding()) {
                // From Range to BitField

                SparseBooleanArray bitField = new SparseBooleanArray();
                ArrayList<CMPRangeEntry> rangeEntries = core.getVendorConsentSection().getRangeSection().getRangeEntries();
                ArrayList<CMPRangeEntry> entries = new ArrayList<>();
                int vendorId = 1;
                // Walks every id from 1 to the section's max vendor id and collects the distinct
                // entries that cover it, either a single entry equal to the id or a range
                // containing it; contains() stops an entry equal to one already collected from
                // being counted twice.
                while (vendorId <= core.getVendorConsentSection().getMaxVendorId()) {
                    for (CMPRangeEntry re: rangeEntries) {
                        if ((!re.isARange() && re.getStartOrOnlyVendorId() == vendorId) ||
                                (re.isARange() && re.getStartOrOnlyVendorId() <= vendorId && re.getEndVendorId() >= vendorId)) {
                            if (!entries.contains(re)) {
                                entries.add(re);
                            }
                        }
                    }

                    // An id is marked true only when exactly one distinct entry covers it; ids
                    // covered by no entry, or by two overlapping entries, are stored as false.
                    // Example with max id 6 and entries {2} and 4–6: bits 1 to 6 become
                    // F,T,F,T,T,T.
                    bitField.put(vendorId, entries.size() == 1);

                    // The list is reset for each id so that counts never carry over to the next
                    // vendor.
                    entries.clear();
                    vendorId++;
                }

                bitFieldSection = new CMPBitFieldSection(bitField);
                core.getVendorConsentSection().setBitFieldSection(bitFieldSection);

            } else {
                // From BitField to Range
                ArrayList<CMPRangeEntry> entries =
                        buildRanges(CMPUtil.getKeysTrueFromSparseBooleanArray(core.getVendorConsentSection().getBitFieldSection().getBitField()));

                // The true keys of the decoded bit field are compressed into consecutive runs, and
                // the entry count is the size of that list.
                rangeSection = new CMPRangeSection(entries.size(), entries);
                core.getVendorConsentSection().setRangeSection(rangeSection);
            }

            // Check Vendor Legitimate Interest Section
            if (core.getVendorLegitimateInterestSection().isRangeEnconding()) {
                // From Range to BitField

                SparseBooleanArray bitField = new SparseBooleanArray();
                // Same range-to-bit-field conversion as for the consent section, applied to the
                // legitimate-interest section.
                ArrayList<CMPRangeEntry> rangeEntries = core.getVendorLegitimateInterestSection().getRangeSection().getRangeEntries();
                ArrayList<CMPRangeEntry> entries = new ArrayList<>();
                int vendorId = 1;
                while (vendorId <= core.getVendorLegitimateInterestSection().getMaxVendorId()) {
                    for (CMPRangeEntry re: rangeEntries) {
                        if ((!re.isARange() && re.getStartOrOnlyVendorId() == vendorId) ||
                                (re.isARange() && re.getStartOrOnlyVendorId() <= vendorId && re.getEndVendorId() >= vendorId)) {
                            if (!entries.contains(re)) {
                                entries.add(re);
                            }
                        }
                    }

                    bitField.put(vendorId, entries.size() == 1);

                    entries.clear();
                    vendorId++;
                }

                bitFieldSection = new CMPBitFieldSection(bitField);
                core.getVendorLegitimateInterestSection().setBitFieldSection(bitFieldSection);

            } else {
                // From BitField to Range
                ArrayList<CMPRangeEntry> entries =
                        buildRanges(CMPUtil.getKeysTrueFromSparseBooleanArray(core.getVendorLegitimateInterestSection().getBitFieldSection().getBitField()));

                // Same bit-field-to-range conversion as above, for legitimate interests.
                rangeSection = new CMPRangeSection(entries.size(), entries);
                core.getVendorLegitimateInterestSection().setRangeSection(rangeSection);
            }
        }

    }

    // --------------------------------- BUILD ----------------------------------------------------

    private ArrayList<CMPRangeEntry> buildRanges(ArrayList<Integer> ids) {
        // Merges ids into runs in list order, removing each id from the passed list, which is
        // empty on return. Example [1,2,3,7,9,10]: 2 and 3 extend 1; 7 is not 4, so 1–3 is
        // emitted; 9 is not 8, so the single 7 is emitted; 10 extends 9, and the final 9–10 is
        // added after the loop. An empty list gives no entries, unsorted ids merge only where
        // neighbours rise by one, and a repeated id such as [4,4] yields two single entries of 4.
        ArrayList<CMPRangeEntry> entries = new ArrayList<>();

        int lastVendorId;
        int firstVendorId;
        if (!ids.isEmpty()) {
            lastVendorId = ids.remove(0);
            firstVendorId = lastVendorId;
            while (ids.size() > 0) {
                int vendorId;
                if ((vendorId = ids.remove(0)) != lastVendorId+1 ) {
                    CMPRangeEntry rangeEntry = createRangeEntry(firstVendorId, lastVendorId);
                    entries.add(rangeEntry);
                    firstVendorId = vendorId;
                }
                lastVendorId = vendorId;
            }
            // Add the last one
            CMPRangeEntry rangeEntry = createRangeEntry(firstVendorId, lastVendorId);
            entries.add(rangeEntry);
        }

        return entries;
    }

    /**
     * One bit per id from 1 to the highest accepted vendor, each read from the selection; key 0 is
     * never set, and a null selection gives an empty bit field.
     */
    private CMPBitFieldSection buildVendorConsentSectionBitFieldSection(CMPUserSelection userSelection) {
        SparseBooleanArray bitField = new SparseBooleanArray();
        int len = userSelection != null ? userSelection.maxVendorAccepted() : 0;
        for (int i = 1; i <= len; i++) {
            boolean value = userSelection != null && userSelection.getValueVendor(i);
            bitField.put(i, value);
        }

        return new CMPBitFieldSection(bitField);
    }

    private CMPRangeSection buildVendorConsentSectionRangeSection(CMPUserSelection userSelection) {
        // Runs are longest when acceptedVendorsIds returns its ids in ascending order; buildRanges
        // removes every id from the list it is given.
        ArrayList<CMPRangeEntry> entries =
                buildRanges(
                        userSelection != null ?
                                userSelection.acceptedVendorsIds() :
                                new ArrayList<Integer>()
                );

        CMPRangeSection rangeSection = new CMPRangeSection(entries.size(), entries);

        return rangeSection;
    }

    /**
     * Legitimate-interest counterpart of the consent bit field, bounded by maxVendorLIAccepted.
     */
    private CMPBitFieldSection buildVendorLIConsentSectionBitFieldSection(CMPUserSelection userSelection) {
        SparseBooleanArray bitField = new SparseBooleanArray();
        int len = userSelection != null ? userSelection.maxVendorLIAccepted() : 0;
        for (int i = 1; i <= len; i++) {
            boolean value = userSelection != null && userSelection.getValueVendorLI(i);
            bitField.put(i, value);
        }

        return new CMPBitFieldSection(bitField);
    }

    private CMPRangeSection buildVendorLIConsentSectionRangeSection(CMPUserSelection userSelection) {
        // Legitimate-interest counterpart of the consent range section; the list from
        // acceptedVendorsLIIds is emptied by buildRanges.
        ArrayList<CMPRangeEntry> entries =
                buildRanges(
                        userSelection != null ?
                                userSelection.acceptedVendorsLIIds() :
                                new ArrayList<Integer>()
                );

        CMPRangeSection rangeSection = new CMPRangeSection(entries.size(), entries);

        return rangeSection;
    }

    // -------------------------------- TCString --------------------------------------------------

    private int calculateRangeSectionBits(CMPRangeSection rangeSection) {
        // Counts the bits a range encoding would need: 12 for the entry count, 17 per single entry
        // (flag plus 16-bit id) and 33 per range (flag plus two ids). Example: {5} and 7–20 cost
        // 12+17+33 = 62 bits, which the section writers compare with the max vendor id, the length
        // of a bit field.
        int len = 12;

        ArrayList<CMPRangeEntry> entries = rangeSection.getRangeEntries();
        // Even with no entries, the 12-bit count is still charged.
        if (entries == null || rangeSection.getRangeEntries().isEmpty())
            return len;

        for (CMPRangeEntry re : rangeSection.getRangeEntries()) {

            if (re.isARange()) {
                len += 17; // Range flag and first ID length
                len += 16; // Second ID length
            } else {
                len += 17; // Range flag and ID length
            }
        }

        return len;
    }

    private CMPRangeEntry createRangeEntry(int first, int second) {
        // Equal bounds make a single entry with a null end id, so createRangeEntry(7,7) is the
        // single 7 and (9,10) is the range 9–10.
        boolean isARange = first != second;

        Integer extra = null;
        if (isARange)
            extra = second;

        return new CMPRangeEntry(isARange, first, extra);
    }

    private void saveTCStringElementsIABTCF(Context context,
                                            String vendorConsents,
                                            String vendorLegitimateInterests,
                                            String purposeConsents,
                                            String purposeLegitimateInterests,
                                            String specialFeatureOptIns) {

        // Reads the config again through CMPConfig.init to get the gdprApplies flag, which is
        // stored as 1 or 0.
        CMPPreferences preferences = CMPPreferences.getInstance(context);
        preferences.setIABTCF_gdprApplies(CMPConfig.init(context).isGdprApplies() ? 1 : 0);
        preferences.setIABTCF_CmpSdkID(core.getCmpId());
        preferences.setIABTCF_CmpSdkVersion(core.getCmpVersion());
        preferences.setIABTCF_PolicyVersion(core.getTcfPolicyVersion());
        preferences.setIABTCF_PublisherCC(core.getSpecificJurisdictionDisclosures().getPublisherCC());
        preferences.setIABTCF_PurposeOneTreatment(core.getSpecificJurisdictionDisclosures().getPurposeOneTreatment() ? 1 : 0);
        preferences.setIABTCF_UseNonStandardTexts(core.getUseNonStandardStacks() ? 1 : 0);
        // The vendor strings are the full serialized sections with their header bits included, not
        // plain per-vendor bit lists.
        preferences.setIABTCF_VendorConsents(vendorConsents);
        preferences.setIABTCF_VendorLegitimateInterests(vendorLegitimateInterests);
        preferences.setIABTCF_PurposeConsents(purposeConsents);
        preferences.setIABTCF_PurposeLegitimateInterests(purposeLegitimateInterests);
        preferences.setIABTCF_SpecialFeaturesOptIns(specialFeatureOptIns);

        // For each id that decodeIDs yields from the purpose-consent bits, the same restriction
        // count (0 unless decoding set another) is stored under that id as the key.
        ArrayList<String> ids = CMPACStringDecoder.decodeIDs(purposeConsents);
        for (String id : ids) {
            String key = id;
            preferences.setIABTCF_PublisherRestrictions(key, String.valueOf(core.getPublisherRestrictionsSection().getNumPubRestrictions()));
        }

        // Publisher consent and publisher legitimate interests get 24 fixed bits whatever the core
        // holds, and the custom purposes get 6.
        String fixedBits = "111111111111111111111111"; // All to 1 by default
        preferences.setIABTCF_PublisherConsent(fixedBits);
        preferences.setIABTCF_PublisherLegitimateInterests(fixedBits);

        String fixedCustomBits = "111111"; // All to 1 by default
        preferences.setIABTCF_PublisherCustomPurposesConsents(fixedCustomBits);
        preferences.setIABTCF_PublisherCustomPurposesLegitimateInterests(fixedCustomBits);
    }

    /**
     * Stores the core's header fields under the app's own OBVAVIA keys, next to the values that
     * coreToString serializes.
     */
    private void saveTCStringElementsMR(Context context) {

        CMPPreferences preferences = CMPPreferences.getInstance(context);
        preferences.setOBVAVIA_CmpVersion(core.getVersion());
        preferences.setOBVAVIA_CmpCreated(core.getCreated());
        preferences.setOBVAVIA_CmpLastUpdated(core.getLastUpdated());
        preferences.setOBVAVIA_CmpConsentScreen(core.getConsentScreen());
        String language = core.getConsentLanguage();
        preferences.setOBVAVIA_CmpConsentLanguage(language);
        preferences.setOBVAVIA_CmpVendorListVersion(core.getVendorListVersion());
        preferences.setOBVAVIA_CmpIsServiceSpecific(core.isServiceSpecific() ? 1 : 0);

        // Full timestamp of this save in tenths of a second, taken straight from the current Date
        // rather than through removeTime like the creation times.
        preferences.setOBVAVIA_CmpDateFull(Math.abs(new Date().getTime() / 100L));
    }

    /**
     * Turns each core field into fixed-width '0'/'1' text by converting it to base 2 and
     * left-padding with zeros, so version 2 gives 10, padded to 000010. Every call also writes
     * preferences, so getTCString and buildSimpleTCString both persist the values.
     */
    private String coreToString(Context context) {
        CMPTCCore core = this.core;

        String version = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getVersion(), 2), 6);
        String created = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getCreated(), 2), 36);
        String lastUpdated = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getLastUpdated(), 2), 36);
        String cmpId = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getCmpId(), 2), 12);
        String cmpVersion = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getCmpVersion(), 2), 12);
        String consentScreen = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getConsentScreen(), 2), 6);
        // Only the first two characters are used, each as its index in LETTERS: en gives 4 and 13,
        // i.e. 000100 001101; characters outside a–z give index -1.
        String consentLanguage =
                CMPBinary.fillZeroL(CMPBinary.toStringRadix(
                        LETTERS.indexOf(core.getConsentLanguage().substring(0, 1)), 2), 6)
                + CMPBinary.fillZeroL(CMPBinary.toStringRadix(
                        LETTERS.indexOf(core.getConsentLanguage().substring(1, 2)), 2), 6);
        String vendorListVersion = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getVendorListVersion(), 2), 12);
        String policyVersion = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getTcfPolicyVersion(), 2), 6);
        String isServiceSpecific = core.isServiceSpecific() ? "1" : "0";
        String useNonStandardStacks = core.getUseNonStandardStacks() ? "1" : "0";
        String specialFeatureOptIns = "";
        // Key i goes to position i, so feature 1 is the leftmost bit, and absent keys read as
        // false; the loop already yields 12 characters.
        for (int i = 1; i <= 12; i++) {
            specialFeatureOptIns += core.getSpecialFeatureOptIns().get(i) ? "1" : "0";
        }
        specialFeatureOptIns = CMPBinary.fillZeroL(specialFeatureOptIns, 12);
        String purposesConsent = "";
        // Purposes 1 to 24, one bit each, in the same leftmost-first order.
        for (int i = 1; i <= 24; i++) {
            purposesConsent += core.getPurposesConsent().get(i) ? "1" : "0";
        }
        purposesConsent = CMPBinary.fillZeroL(purposesConsent, 24);
        String purposesLITransparency = "";
        for (int i = 1; i <= 24; i++) {
            purposesLITransparency += core.getPurposesLITransparency().get(i) ? "1" : "0";
        }
        purposesLITransparency = CMPBinary.fillZeroL(purposesLITransparency, 24);
        String purposeOneTreatment = core.getSpecificJurisdictionDisclosures().getPurposeOneTreatment() ? "1" : "0";
        // The publisher country uses the same two-letter scheme as the consent language.
        String publisherCC =
                CMPBinary.fillZeroL(CMPBinary.toStringRadix(
                        LETTERS.indexOf(core.getSpecificJurisdictionDisclosures().getPublisherCC().substring(0, 1)), 2), 6)
                + CMPBinary.fillZeroL(CMPBinary.toStringRadix(
                        LETTERS.indexOf(core.getSpecificJurisdictionDisclosures().getPublisherCC().substring(1, 2)), 2), 6);
        // The section strings are built before the preference writes because those writes store
        // them verbatim.
        String vendorConsentSection = coreVendorConsentSectionToString(core);
        String vendorLegitimateInterestSection = coreVendorLISectionToString(core);
        String publisherRestrictionsSection = corePublisherRestrictionsSectionToString(core);

        // Save IABTCF - TCFV2 elements in preferences
        saveTCStringElementsIABTCF(context, vendorConsentSection, vendorLegitimateInterestSection,
                purposesConsent, purposesLITransparency,
                specialFeatureOptIns);

        // Save own CMP elements in preferences
        saveTCStringElementsMR(context);

        // The concatenation order is the bit layout: the fixed fields ahead of the vendor consent
        // section add up to 213 bits (6+36+36+12+12+6+12+12+6+1+1+12+24+24+1+12).
        String tcString = (version +
                created +
                lastUpdated +
                cmpId +
                cmpVersion +
                consentScreen +
                consentLanguage +
                vendorListVersion +
                policyVersion +
                isServiceSpecific +
                useNonStandardStacks +
                specialFeatureOptIns +
                purposesConsent +
                purposesLITransparency +
                purposeOneTreatment +
                publisherCC +
                vendorConsentSection +
                vendorLegitimateInterestSection +
                publisherRestrictionsSection);

        return tcString;
    }

    private String coreVendorConsentSectionToString(CMPTCCore core) {
        // Section layout: a 16-bit max vendor id, a 1-bit encoding flag, then either the range
        // entries or the bit field.
        String maxVendorId = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getVendorConsentSection().getMaxVendorId(), 2), 16);
        String isARangeEncodingBytes = "";
        String rangeEntry = "";
        // The core's isRangeEnconding value is not consulted; range encoding is chosen when its
        // bit count is below the max vendor id. Example: max id 100 with entries {5} and 7–20
        // costs 62 bits, so ranges are written, while with max id 50 the bit field is written.
        if (calculateRangeSectionBits(core.getVendorConsentSection().getRangeSection()) < core.getVendorConsentSection().getMaxVendorId()) {
            isARangeEncodingBytes = "1";
        } else {
            isARangeEncodingBytes = "0";
        }
        boolean isARangeEncoding = isARangeEncodingBytes.equals("1");
        if (isARangeEncoding) {
            // A 12-bit entry count, then for each entry a range flag, the 16-bit start id and, for
            // ranges only, the 16-bit end id; the single 5 becomes 0 followed by 0000000000000101.
            rangeEntry = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getVendorConsentSection().getRangeSection().getNumEntries(), 2), 12);
            for (CMPRangeEntry re : core.getVendorConsentSection().getRangeSection().getRangeEntries()) {
                rangeEntry += re.isARange()? "1" : "0";
                rangeEntry += CMPBinary.fillZeroL(CMPBinary.toStringRadix(re.getStartOrOnlyVendorId(), 2), 16);
                if (re.isARange())
                    rangeEntry += CMPBinary.fillZeroL(CMPBinary.toStringRadix(re.getEndVendorId(), 2), 16);
            }
        } else {
            // SparseBooleanArray keeps its keys ascending, so bits come out in vendor order; there
            // is one bit per stored key, which lines up with ids 1..max when the keys have no
            // gaps, as the builders here produce.
            for (int i = 0; i < core.getVendorConsentSection().getBitFieldSection().getBitField().size(); i++) {
                // each bit field has an int key which specifies which vendor ID it controls
                int key = core.getVendorConsentSection().getBitFieldSection().getBitField().keyAt(i);
                boolean value = core.getVendorConsentSection().getBitFieldSection().getBitField().get(key);
                rangeEntry += value? "1" : "0";
            }
        }

        return (maxVendorId +
                isARangeEncodingBytes +
                rangeEntry);
    }

    private String coreVendorLISectionToString(CMPTCCore core) {
        // Same layout and encoding choice as the vendor consent section, read from the
        // legitimate-interest section.
        String maxVendorId = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getVendorLegitimateInterestSection().getMaxVendorId(), 2), 16);
        String isARangeEncodingBytes = "";
        String rangeEntry = "";
        if (calculateRangeSectionBits(core.getVendorLegitimateInterestSection().getRangeSection()) < core.getVendorLegitimateInterestSection().getMaxVendorId()) {
            isARangeEncodingBytes = "1";
        } else {
            isARangeEncodingBytes = "0";
        }
        boolean isARangeEncoding = isARangeEncodingBytes.equals("1");
        if (isARangeEncoding) {
            rangeEntry = CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getVendorLegitimateInterestSection().getRangeSection().getNumEntries(), 2), 12);
            for (CMPRangeEntry re : core.getVendorLegitimateInterestSection().getRangeSection().getRangeEntries()) {
                rangeEntry += re.isARange()? "1" : "0";
                rangeEntry += CMPBinary.fillZeroL(CMPBinary.toStringRadix(re.getStartOrOnlyVendorId(), 2), 16);
                if (re.isARange())
                    rangeEntry += CMPBinary.fillZeroL(CMPBinary.toStringRadix(re.getEndVendorId(), 2), 16);
            }
        } else {
            for (int i = 0; i < core.getVendorLegitimateInterestSection().getBitFieldSection().getBitField().size(); i++) {
                // each bit field has an int key which specifies which vendor ID it controls
                int key = core.getVendorLegitimateInterestSection().getBitFieldSection().getBitField().keyAt(i);
                boolean value = core.getVendorLegitimateInterestSection().getBitFieldSection().getBitField().get(key);
                rangeEntry += value? "1" : "0";
            }
        }

        return (maxVendorId +
                isARangeEncodingBytes +
                rangeEntry);
    }

    private String corePublisherRestrictionsSectionToString(CMPTCCore core) {
        // Only the 12-bit restriction count is written; no restriction entries follow it.
        return CMPBinary.fillZeroL(CMPBinary.toStringRadix(core.getPublisherRestrictionsSection().getNumPubRestrictions(), 2), 12);
    }

    public void buildSimpleTCString(Context context) {
        // The return value is discarded; the call is made for its preference writes.
        coreToString(context);
    }

    // --------------------------------- TO STRING ------------------------------------------------

    public String getTCString(Context context) {
        // Serializes afresh, so each call rewrites the preferences before encoding.
        String coreString = coreToString(context);

        String base64String = CMPBinary.encodeBase64BigEndian(coreString);

        return base64String;
    }

    // --------------------------------- GETTERS --------------------------------------------------

    public SparseBooleanArray getVendors() {
        // The mode follows the core's isRangeEnconding flag, unlike serialization, which
        // recomputes it. In range mode each entry is expanded to true keys for its ids, so 3–5
        // sets 3, 4 and 5, and ids outside all entries stay absent, which SparseBooleanArray.get
        // reads as false. In bit-field mode the array from getBitField is returned as is.
        SparseBooleanArray bitField = new SparseBooleanArray();
        if (core.getVendorConsentSection().isRangeEnconding()) {
            ArrayList<CMPRangeEntry> entries =
                    core.getVendorConsentSection().getRangeSection().getRangeEntries();

            for (CMPRangeEntry re : entries) {
                int firstVendorId;
                int lastVendorId;
                if (re.isARange()) {
                    firstVendorId = re.getStartOrOnlyVendorId();
                    lastVendorId = re.getEndVendorId();
                } else {
                    firstVendorId = re.getStartOrOnlyVendorId();
                    lastVendorId = firstVendorId;
                }
                for (int vendorId = firstVendorId; vendorId <= lastVendorId; vendorId++) {
                    bitField.put(vendorId, true);
                }
            }
        } else {
            bitField = core.getVendorConsentSection().getBitFieldSection().getBitField();
        }

        return bitField;
    }

    public SparseBooleanArray getVendorsLI() {
        // Same expansion as getVendors, for legitimate-interest vendors.
        SparseBooleanArray bitField = new SparseBooleanArray();
        if (core.getVendorLegitimateInterestSection().isRangeEnconding()) {
            ArrayList<CMPRangeEntry> entries =
                    core.getVendorLegitimateInterestSection().getRangeSection().getRangeEntries();

            for (CMPRangeEntry re : entries) {
                int firstVendorId;
                int lastVendorId;
                if (re.isARange()) {
                    firstVendorId = re.getStartOrOnlyVendorId();
                    lastVendorId = re.getEndVendorId();
                } else {
                    firstVendorId = re.getStartOrOnlyVendorId();
                    lastVendorId = firstVendorId;
                }
                for (int vendorId = firstVendorId; vendorId <= lastVendorId; vendorId++) {
                    bitField.put(vendorId, true);
                }
            }
        } else {
            bitField = core.getVendorLegitimateInterestSection().getBitFieldSection().getBitField();
        }

        return bitField;
    }

    public SparseBooleanArray getPurposes() {
        // Returns the array from getPurposesConsent directly, without building a new one.
        return core.getPurposesConsent();
    }

    public SparseBooleanArray getPurposesLI() {
        return core.getPurposesLITransparency();
    }

    public SparseBooleanArray getSpecialFeatures() {
        return core.getSpecialFeatureOptIns();
    }


}
