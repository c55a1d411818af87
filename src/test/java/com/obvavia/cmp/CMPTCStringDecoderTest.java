/*
 * Tests the module's TC string decoder on two fixed strings, one whose vendor sections are ranges
 * and one with bit fields, and on a cut-off string. It also tests the bit, base64url and AC string
 * helpers. emptyCore builds a CMPTCCore in which every number is zero, every string empty, every
 * flag false and every section empty. decode writes into that core, so each assertion shows a
 * value the decoder itself set. The encoder test reuses emptyCore.
 */
package com.obvavia.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseBooleanArray;

import com.obvavia.cmp.simple.CMPACStringDecoder;
import com.obvavia.cmp.simple.CMPACStringEncoder;
import com.obvavia.cmp.tcstring.CMPBitFieldSection;
import com.obvavia.cmp.tcstring.CMPPublisherRestrictionsSection;
import com.obvavia.cmp.tcstring.CMPRangeEntry;
import com.obvavia.cmp.tcstring.CMPRangeSection;
import com.obvavia.cmp.tcstring.CMPSpecificJurisdictionDisclosures;
import com.obvavia.cmp.tcstring.CMPVendorConsentSection;
import com.obvavia.cmp.tcstring.CMPVendorLegitimateInterestSection;
import com.obvavia.cmp.tcstring.decoder.CMPTCStringDecoder;
import com.obvavia.cmp.util.CMPBinary;
import com.obvavia.cmp.util.CMPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * TC strings of the IAB TCF v2 format as the IAB's own library (@iabtcf/core 1.5.6) encodes them,
 * read by the module's decoder; and the bit, base64url and AC string rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CMPTCStringDecoderTest {

    // Vendors 1-5, 8, 10 and 755 consented: the IAB library writes that section as ranges.
    private static final String RANGES = "CP4bJcAP4bJcADtABBENCWEoAPLAAEMAAAiQF5wBIAAgAKAAgABQC8wLzgBgACAAQAvMAAAA";
    // Vendors 1, 3, 4 and 10 consented, vendor 2 by legitimate interest: bit fields.
    private static final String BIT_FIELDS = "CP4bJcAP4ecYADtADCENCWEgAIAAAAAAAAqIAFLBAAIgAAAA";

    /**
     * Public and static so the encoder test can start from the same empty core; the broken-string
     * test relies on its zeros to detect any change.
     */
    public static CMPTCCore emptyCore() {
        SparseBooleanArray none = new SparseBooleanArray();
        // Max vendor id 0 and no entries.
        CMPRangeSection noRanges = new CMPRangeSection(0, new ArrayList<CMPRangeEntry>());
        return new CMPTCCore(0, 0, 0, 0, 0, 0, "", 0, 0, false, false, none, none, none,
                new CMPSpecificJurisdictionDisclosures(false, ""),
                new CMPVendorConsentSection(0, false, new CMPBitFieldSection(none), noRanges),
                new CMPVendorLegitimateInterestSection(0, false, new CMPBitFieldSection(none), noRanges),
                new CMPPublisherRestrictionsSection(0, null));
    }

    @Test
    public void readsTheCoreFieldsAndRangeSections() {
        CMPTCCore core = emptyCore();
        new CMPTCStringDecoder().decode(RANGES, core);

        assertEquals(2, core.getVersion());
        // Created and LastUpdated are kept in deciseconds, as the TCF v2 string holds them: the
        // millisecond value divided by 100.
        assertEquals(1705276800000L / 100, core.getCreated());
        assertEquals(1705276800000L / 100, core.getLastUpdated());
        assertEquals(237, core.getCmpId());
        assertEquals(1, core.getCmpVersion());
        assertEquals(1, core.getConsentScreen());
        assertEquals("en", core.getConsentLanguage());
        assertEquals(150, core.getVendorListVersion());
        assertEquals(4, core.getTcfPolicyVersion());
        assertTrue(core.isServiceSpecific());
        assertFalse(core.getSpecificJurisdictionDisclosures().getPurposeOneTreatment());
        assertEquals("es", core.getSpecificJurisdictionDisclosures().getPublisherCC());
        assertEquals(Arrays.asList(1, 2, 3, 4, 7, 9, 10), CMPUtil.getKeysTrueFromSparseBooleanArray(core.getPurposesConsent()));
        // The purpose map has a key for every one of the 24 purpose slots, false ones included,
        // not just the seven true ones.
        assertEquals(24, core.getPurposesConsent().size());
        assertEquals(Arrays.asList(2, 7, 8), CMPUtil.getKeysTrueFromSparseBooleanArray(core.getPurposesLITransparency()));
        assertEquals(Arrays.asList(1), CMPUtil.getKeysTrueFromSparseBooleanArray(core.getSpecialFeatureOptIns()));

        CMPVendorConsentSection vendors = core.getVendorConsentSection();
        // The accessor's spelling, isRangeEnconding, is the one the section class declares.
        assertTrue(vendors.isRangeEnconding());
        assertEquals(755, vendors.getMaxVendorId());
        // Consecutive ids 1 to 5 come back as one range entry; 8, 10 and 755 are single ids.
        assertEquals(Arrays.asList("1-5", "8", "10", "755"), ranges(vendors.getRangeSection()));
        assertEquals(Arrays.asList("2", "8", "755"), ranges(core.getVendorLegitimateInterestSection().getRangeSection()));
        assertEquals(0, core.getPublisherRestrictionsSection().getNumPubRestrictions());
    }

    @Test
    public void readsBitFieldSections() {
        CMPTCCore core = emptyCore();
        new CMPTCStringDecoder().decode(BIT_FIELDS, core);

        assertEquals(3, core.getCmpVersion());
        assertEquals(2, core.getConsentScreen());
        assertEquals(1705363200000L / 100, core.getLastUpdated());
        assertEquals("fr", core.getSpecificJurisdictionDisclosures().getPublisherCC());
        CMPVendorConsentSection vendors = core.getVendorConsentSection();
        assertFalse(vendors.isRangeEnconding());
        // In bit-field form, MaxVendorId is the highest consented vendor, 10.
        assertEquals(10, vendors.getMaxVendorId());
        // One key per vendor id up to MaxVendorId, false ones included.
        assertEquals(10, vendors.getBitFieldSection().getBitField().size());
        assertEquals(Arrays.asList(1, 3, 4, 10), CMPUtil.getKeysTrueFromSparseBooleanArray(vendors.getBitFieldSection().getBitField()));
        CMPVendorLegitimateInterestSection li = core.getVendorLegitimateInterestSection();
        // The legitimate-interest section ends at its only vendor, 2.
        assertEquals(2, li.getMaxVendorId());
        assertEquals(Arrays.asList(2), CMPUtil.getKeysTrueFromSparseBooleanArray(li.getBitFieldSection().getBitField()));
    }

    @Test
    public void aBrokenStringLeavesTheCoreAsItWas() {
        CMPTCCore core = emptyCore();
        // The first 20 characters are too short to hold the core fields.
        new CMPTCStringDecoder().decode(RANGES.substring(0, 20), core);
        // A failed decode leaves the core as it was, so version and CMP id still read 0 from
        // emptyCore.
        assertEquals(0, core.getVersion());
        assertEquals(0, core.getCmpId());
    }

    @Test
    public void bitsGoToBase64UrlBigEndianPaddedToWholeBytes() {
        // 1111 1011 | 1111 -> 0xFB 0xF0 -> "-_A" in base64url without padding.
        assertEquals("-_A", CMPBinary.encodeBase64BigEndian("111110111111"));
        // Decoding returns whole bytes, so the 12 bits come back with four padding zeros, 16 in
        // all.
        assertEquals("1111101111110000", CMPBinary.decodeBase64BigEndian("-_A"));
        // 5 in base 2 is "101", padded on the left with zeros to 6 characters.
        assertEquals("000101", CMPBinary.fillZeroL(CMPBinary.toStringRadix(5, 2), 6));
    }

    @Test
    public void acStrings() {
        // A version-1 AC string becomes version 2: the prefix turns to 2, the ids are kept, and a
        // ~dv. segment is added.
        assertEquals("2~89.1301~dv.", CMPACStringEncoder.encode("1~89.1301"));
        // With no ids, the id segment stays empty between the two separators.
        assertEquals("2~~dv.", CMPACStringEncoder.encode("1~"));
        // A string already at version 2 is returned unchanged.
        assertEquals("2~", CMPACStringEncoder.encode("2~"));
        // Each '1' at position n, counting from 1, yields id n, so "110100" gives 1, 2 and 4.
        assertEquals(Arrays.asList("1", "2", "4"), CMPACStringDecoder.decodeIDs("110100"));
        // A trailing separator yields a trailing empty string; Java's String.split would drop it.
        assertEquals(Arrays.asList("1", ""), CMPUtil.splitString("1~", "~"));
    }

    private static ArrayList<String> ranges(CMPRangeSection section) {
        ArrayList<String> out = new ArrayList<>();
        for (CMPRangeEntry entry : section.getRangeEntries()) {
            // Writes a range as "start-end" and a single id on its own, so the tests can compare
            // plain lists of strings.
            out.add(entry.isARange() ? entry.getStartOrOnlyVendorId() + "-" + entry.getEndVendorId() : String.valueOf(entry.getStartOrOnlyVendorId()));
        }
        return out;
    }
}
