/*
 * Round trip through the module's TC string encoder. A CMPUserSelection over the vendor list
 * parsed from gvl.json is encoded by CMPTCString. The result is decoded into an empty core with
 * CMPTCStringDecoder, then read back through a second CMPTCString built from the string. The test
 * checks the core fields and which encoding each vendor section chose. It also checks that reading
 * the string back stores the purpose consents in CMPPreferences.
 */
package com.obvavia.cmp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPTCCore;
import com.obvavia.cmp.CMPTCString;
import com.obvavia.cmp.CMPTCStringDecoderTest;
import com.obvavia.cmp.CMPUserSelection;
import com.obvavia.cmp.CMPVendorList;
import com.obvavia.cmp.tcstring.CMPRangeEntry;
import com.obvavia.cmp.tcstring.decoder.CMPTCStringDecoder;
import com.obvavia.cmp.util.CMPPreferences;
import com.obvavia.cmp.util.CMPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The TC string CMPTCString writes for a user selection over the sample vendor list: every core
 * field in its place, vendor sections as ranges only when shorter than a bit field, and a string
 * that decodes to the same choices.
 */
@RunWith(RobolectricTestRunner.class)
public class CMPTCStringEncoderTest {

    @Test
    public void encodesTheSelectionAndDecodesBackToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start task reads the consent module too: it finishes before the module is set up here
        java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        // Queues a countdown behind anything already on the serial executor, so the wait returns
        // once earlier tasks there have run, or after ten seconds.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(started::countDown);
        // The result of await is not checked, so a timeout does not fail the test by itself.
        started.await(10, java.util.concurrent.TimeUnit.SECONDS);
        // Given "es_ES" and "ES", the decoded core later shows "es" both as consent language and
        // as publisher country.
        CMP.init(app, false, "es_ES", "ES", null);
        // The vendor list is parsed straight from the file, with no request involved.
        CMPVendorList list = CMPManager.parse(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/api-server/data/cmp/gvl.json")), "UTF-8")));

        CMPUserSelection selection = new CMPUserSelection(app, list, null);
        // Every choice is cleared first, so only the values set below end up true.
        selection.setAllValues(false);
        selection.setValuePurpose(1, true);
        selection.setValuePurpose(3, true);
        selection.setValueSpecialFeature(2, true);
        selection.setValueVendor(1, true);
        selection.setValueVendor(755, true);
        selection.setValueVendorLI(2, true);
        selection.setValueVendorLI(8, true);
        selection.setValuePurposeLI(7, true);

        // With a null string and a selection given, the string is built from the selection.
        String tcString = new CMPTCString(app, null, list, selection).getTCString(app);
        CMPTCCore core = CMPTCStringDecoderTest.emptyCore();
        new CMPTCStringDecoder().decode(tcString, core);

        assertEquals(2, core.getVersion());
        assertEquals(237, core.getCmpId());
        assertEquals("es", core.getConsentLanguage());
        assertEquals("es", core.getSpecificJurisdictionDisclosures().getPublisherCC());
        assertEquals(150, core.getVendorListVersion());
        assertEquals(4, core.getTcfPolicyVersion());
        assertTrue(core.isServiceSpecific());
        // Only the purposes set to true above, 1 and 3, come back.
        assertEquals(Arrays.asList(1, 3), CMPUtil.getKeysTrueFromSparseBooleanArray(core.getPurposesConsent()));
        assertEquals(Arrays.asList(7), CMPUtil.getKeysTrueFromSparseBooleanArray(core.getPurposesLITransparency()));
        assertEquals(Arrays.asList(2), CMPUtil.getKeysTrueFromSparseBooleanArray(core.getSpecialFeatureOptIns()));

        // 1 and 755: two single entries (12 + 17 + 17 bits) beat 755 bits of bit field.
        assertTrue(core.getVendorConsentSection().isRangeEnconding());
        assertEquals(755, core.getVendorConsentSection().getMaxVendorId());
        CMPRangeEntry first = core.getVendorConsentSection().getRangeSection().getRangeEntries().get(0);
        assertEquals(1, first.getStartOrOnlyVendorId());
        // Vendor 1 is a single entry, not a range, because its only fellow vendor, 755, is not
        // adjacent to it.
        assertFalse(first.isARange());
        assertEquals(755, core.getVendorConsentSection().getRangeSection().getRangeEntries().get(1).getStartOrOnlyVendorId());
        // 2 and 8: 8 bits of bit field beat 46 bits of ranges.
        assertFalse(core.getVendorLegitimateInterestSection().isRangeEnconding());
        // In bit-field form the section ends at its highest vendor, 8.
        assertEquals(8, core.getVendorLegitimateInterestSection().getMaxVendorId());
        assertEquals(Arrays.asList(2, 8), CMPUtil.getKeysTrueFromSparseBooleanArray(core.getVendorLegitimateInterestSection().getBitFieldSection().getBitField()));

        // The same string read back by the module gives the selection again.
        CMPTCString decoded = new CMPTCString(app, tcString, list, null);
        assertEquals(Arrays.asList(1, 755), CMPUtil.getKeysTrueFromSparseBooleanArray(decoded.getVendors()));
        assertEquals(Arrays.asList(2, 8), CMPUtil.getKeysTrueFromSparseBooleanArray(decoded.getVendorsLI()));
        // Reading the string back also wrote the preferences: purposes 1 and 3 give 1 at positions
        // 1 and 3 of the 24 characters.
        assertEquals("101000000000000000000000", CMPPreferences.getInstance(app).getIABTCF_PurposeConsents());
    }
}
