/*
 * Turns a TC string into values on a CMPTCCore. The core segment is base64url-decoded into a text
 * of '0' and '1' characters, and a cursor then walks that text with fixed-width readers. decode
 * calls the readers in the TCF core field order. Each reader consumes its width and advances the
 * shared cursor, so the order of the calls is the bit layout. The vendor consent and legitimate
 * interest sections become bit field or range sections, while publisher restrictions are kept as
 * raw bits.
 */
package com.obvavia.cmp.tcstring.decoder;

import android.util.SparseBooleanArray;

import com.obvavia.cmp.CMPTCCore;
import com.obvavia.cmp.tcstring.CMPBitFieldSection;
import com.obvavia.cmp.tcstring.CMPPublisherRestrictionsSection;
import com.obvavia.cmp.tcstring.CMPRangeEntry;
import com.obvavia.cmp.tcstring.CMPRangeSection;
import com.obvavia.cmp.tcstring.CMPSpecificJurisdictionDisclosures;
import com.obvavia.cmp.tcstring.CMPVendorConsentSection;
import com.obvavia.cmp.tcstring.CMPVendorLegitimateInterestSection;
import com.obvavia.cmp.util.CMPBinary;

import java.util.ArrayList;

/**
 * Lee el segmento core de un TC string (TCF v2) sobre un CMPTCCore, campo a campo en el mismo
 * orden y con las mismas longitudes que escribe CMPTCString.
 */
public class CMPTCStringDecoder {

    /**
     * Index 0 is 'a' and 25 is 'z'. A six-bit index from 26 to 63 makes charAt throw
     * StringIndexOutOfBoundsException, which the catch in decode handles as an
     * IndexOutOfBoundsException.
     */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";

    /**
     * bits and pos are the decoded bit text and the cursor into it. Both are reset by each decode
     * and shared by every reader, so reads must follow the field order exactly.
     */
    private String bits;
    private int pos;

    /**
     * Only the core segment, the part before the first '.', is read. A string that is not base64url
     * or ends before the core does leaves core as it was: every field is read before any is set.
     */
    public void decode(String str, CMPTCCore core) {
        try {
            // split keeps only the text before the first '.', so extra segments are ignored; a
            // string with no '.' is taken whole.
            bits = CMPBinary.decodeBase64BigEndian(str.split("\\.")[0]);
            pos = 0;

            int version = readInt(6);
            // Both timestamps are 36 bits wide, which can exceed int's 31 value bits, so they are
            // read as long.
            long created = readLong(36);
            long lastUpdated = readLong(36);
            int cmpId = readInt(12);
            int cmpVersion = readInt(12);
            int consentScreen = readInt(6);
            String consentLanguage = readLetters();
            int vendorListVersion = readInt(12);
            int tcfPolicyVersion = readInt(6);
            boolean isServiceSpecific = readBool();
            boolean useNonStandardStacks = readBool();
            SparseBooleanArray specialFeatureOptIns = readBitField(12);
            SparseBooleanArray purposesConsent = readBitField(24);
            SparseBooleanArray purposesLITransparency = readBitField(24);
            boolean purposeOneTreatment = readBool();
            String publisherCC = readLetters();

            // Vendor Consent Section
            int maxVendorId = readInt(16);
            // The flag picks one encoding, but the unused one is still built empty, so every
            // section holds both objects: either a bit field of maxVendorId bits or a range
            // section.
            boolean isRangeEncoding = readBool();
            CMPBitFieldSection bitFieldSection = new CMPBitFieldSection(isRangeEncoding ? new SparseBooleanArray() : readBitField(maxVendorId));
            CMPRangeSection rangeSection = isRangeEncoding ? readRangeSection() : new CMPRangeSection(0, new ArrayList<CMPRangeEntry>());
            CMPVendorConsentSection vendorConsentSection =
                    new CMPVendorConsentSection(maxVendorId, isRangeEncoding, bitFieldSection, rangeSection);

            // Vendor Legitimate Interest Section
            maxVendorId = readInt(16);
            isRangeEncoding = readBool();
            bitFieldSection = new CMPBitFieldSection(isRangeEncoding ? new SparseBooleanArray() : readBitField(maxVendorId));
            rangeSection = isRangeEncoding ? readRangeSection() : new CMPRangeSection(0, new ArrayList<CMPRangeEntry>());
            CMPVendorLegitimateInterestSection vendorLegitimateInterestSection =
                    new CMPVendorLegitimateInterestSection(maxVendorId, isRangeEncoding, bitFieldSection, rangeSection);

            // Publisher Restrictions Section: each entry is PurposeId (6), RestrictionType (2) and a
            // range section; its bits are kept as read.
            int numPubRestrictions = readInt(12);
            // start marks where the restriction entries begin, so the exact bits they span can be
            // copied after the loop; with zero restrictions the copy is an empty string.
            int start = pos;
            for (int i = 0; i < numPubRestrictions; i++) {
                // These eight bits cover PurposeId and RestrictionType together; they are skipped
                // because only the raw span is stored.
                readInt(8);
                readRangeSection();
            }
            CMPPublisherRestrictionsSection publisherRestrictionsSection =
                    new CMPPublisherRestrictionsSection(numPubRestrictions, bits.substring(start, pos));

            core.setVersion(version);
            core.setCreated(created);
            core.setLastUpdated(lastUpdated);
            core.setCmpId(cmpId);
            core.setCmpVersion(cmpVersion);
            core.setConsentScreen(consentScreen);
            core.setConsentLanguage(consentLanguage);
            core.setVendorListVersion(vendorListVersion);
            core.setTcfPolicyVersion(tcfPolicyVersion);
            core.setServiceSpecific(isServiceSpecific);
            core.setUseNonStandardStacks(useNonStandardStacks);
            core.setSpecialFeatureOptIns(specialFeatureOptIns);
            core.setPurposesConsent(purposesConsent);
            core.setPurposesLITransparency(purposesLITransparency);
            // purposeOneTreatment and publisherCC reach the core only as one
            // CMPSpecificJurisdictionDisclosures.
            core.setSpecificJurisdictionDisclosures(new CMPSpecificJurisdictionDisclosures(purposeOneTreatment, publisherCC));
            core.setVendorConsentSection(vendorConsentSection);
            core.setVendorLegitimateInterestSection(vendorLegitimateInterestSection);
            core.setPublisherRestrictionsSection(publisherRestrictionsSection);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // Base64 and number errors are IllegalArgumentException, a string too short for its
            // fields is IndexOutOfBoundsException.
            e.printStackTrace();
        }
    }

    private long readLong(int len) {
        // Long.parseLong with radix 2 reads the bits as an unsigned binary number, so "000010" is
        // 2. A zero length reads nothing and gives 0, and a substring past the end throws
        // IndexOutOfBoundsException.
        long value = len == 0 ? 0 : Long.parseLong(bits.substring(pos, pos + len), 2);
        pos += len;
        return value;
    }

    private int readInt(int len) {
        // Every int field read here is at most 16 bits wide, so the cast keeps the full value.
        return (int) readLong(len);
    }

    private boolean readBool() {
        return readInt(1) == 1;
    }

    /**
     * Two 6-bit letter indexes, 0 being 'a'.
     */
    private String readLetters() {
        // Example: bits 000100 then 001101 give indexes 4 and 13, so the result is "en".
        return "" + LETTERS.charAt(readInt(6)) + LETTERS.charAt(readInt(6));
    }

    /**
     * Bit i (from 1) goes under key i; every key from 1 to len is stored, false included.
     */
    private SparseBooleanArray readBitField(int len) {
        String field = bits.substring(pos, pos + len);
        pos += len;
        SparseBooleanArray bitField = new SparseBooleanArray();
        for (int i = 1; i <= len; i++) {
            // Example: len 3 over "101" gives 1→true, 2→false, 3→true.
            bitField.put(i, field.charAt(i - 1) == '1');
        }
        return bitField;
    }

    /**
     * NumEntries (12), then per entry IsARange (1), StartOrOnlyVendorId (16) and, for ranges,
     * EndVendorId (16).
     */
    private CMPRangeSection readRangeSection() {
        int numEntries = readInt(12);
        ArrayList<CMPRangeEntry> entries = new ArrayList<>();
        for (int i = 0; i < numEntries; i++) {
            boolean isARange = readBool();
            int startOrOnlyVendorId = readInt(16);
            // A single vendor has no end id, so endVendorId is null and the entry takes 17 bits; a
            // range takes 33. Example: two entries, one single and one range, use 12 + 17 + 33 =
            // 62 bits.
            Integer endVendorId = isARange ? readInt(16) : null;
            entries.add(new CMPRangeEntry(isARange, startOrOnlyVendorId, endVendorId));
        }
        return new CMPRangeSection(numEntries, entries);
    }
}
