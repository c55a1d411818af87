/*
 * Stores and reads consent state in one SharedPreferences file, and derives three freshness checks
 * from a saved timestamp. Callers get the single instance through getInstance, then call typed
 * getters and setters keyed by the public name fields. Each check method reads
 * OBVAVIA_CmpDateFull, turns it into a Date, and compares the whole days elapsed since then
 * against a limit through getDateDifference. checkCmpRejectValid also reads the ads selection and,
 * when the app context is known, takes its day limit from CMPEventsController.
 */
package com.obvavia.cmp.util;

import app.wear.config.WearConstants;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvavia.cmp.CMP;
import com.obvavia.cmp.util.strings.StringConstants;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Singleton holding the consent keys and reading and writing them in one preferences file. Getters
 * return 0, false or null when a key is absent, except getOBVAVIA_CmpEEA. A key stored under one
 * type and read as another makes SharedPreferences throw ClassCastException. Each setter commits
 * with its own apply(), so the value is visible at once and written to disk later; a run of
 * setters is not one atomic change.
 */
public class CMPPreferences {

    /**
     * Key names for the IABTCF_ entries. Each is an instance field, not a static one, so code
     * outside needs the singleton to reach it. The getters and setters pass these names straight
     * to SharedPreferences, so changing a value changes which stored entry is read and written.
     */
    public final String IABTCF_gdprApplies = "IABTCF_gdprApplies";
    public final String IABTCF_CmpSdkID = "IABTCF_CmpSdkID";
    public final String IABTCF_CmpSdkVersion = "IABTCF_CmpSdkVersion";
    public final String IABTCF_PolicyVersion = "IABTCF_PolicyVersion";
    public final String IABTCF_PublisherCC = "IABTCF_PublisherCC";
    public final String IABTCF_PurposeOneTreatment = "IABTCF_PurposeOneTreatment";
    public final String IABTCF_UseNonStandardStacks = "IABTCF_UseNonStandardStacks";
    public final String IABTCF_VendorConsents = "IABTCF_VendorConsents";
    public final String IABTCF_VendorLegitimateInterests = "IABTCF_VendorLegitimateInterests";
    /**
     * Unlike its neighbours, this key takes its value from StringConstants rather than from a
     * literal.
     */
    public final String IABTCF_PurposeConsents = StringConstants.purposeConsentsKey;
    public final String IABTCF_PurposeLegitimateInterests = "IABTCF_PurposeLegitimateInterests";
    public final String IABTCF_SpecialFeaturesOptIns = "IABTCF_SpecialFeaturesOptIns";
    public final String IABTCF_PublisherRestrictions = "IABTCF_PublisherRestrictions";
    public final String IABTCF_PublisherConsent = "IABTCF_PublisherConsent";
    public final String IABTCF_PublisherLegitimateInterests = "IABTCF_PublisherLegitimateInterests";
    public final String IABTCF_PublisherCustomPurposesConsents = "IABTCF_PublisherCustomPurposesConsents";
    public final String IABTCF_PublisherCustomPurposesLegitimateInterests = "IABTCF_PublisherCustomPurposesLegitimateInterests";
    public final String IABTCF_TCString = "IABTCF_TCString";
    public final String IABTCF_AddtlConsent = "IABTCF_AddtlConsent";

    /**
     * Keys for this CMP's own state, kept in the same file as the IABTCF_ keys, so clear() wipes
     * both groups together.
     */
    public final String OBVAVIA_CmpVersion = "OBVAVIA_CmpVersion";
    public final String OBVAVIA_CmpCreated = "OBVAVIA_CmpCreated";
    public final String OBVAVIA_CmpLastUpdated = "OBVAVIA_CmpLastUpdated";
    public final String OBVAVIA_CmpConsentScreen = "OBVAVIA_CmpConsentScreen";
    public final String OBVAVIA_CmpConsentLanguage = "OBVAVIA_CmpConsentLanguage";
    public final String OBVAVIA_CmpVendorListVersion = "OBVAVIA_CmpVendorListVersion";
    public final String OBVAVIA_CmpIsServiceSpecific = "OBVAVIA_CmpIsServiceSpecific";
    public final String OBVAVIA_CmpUserSelectionForAds = "OBVAVIA_CmpUserSelectionForAds";
    public final String OBVAVIA_CmpUserSelectionDate = "OBVAVIA_CmpUserSelectionDate";
    public final String OBVAVIA_CmpUserSelectionFirstDate = "OBVAVIA_CmpUserSelectionFirstDate";
    public final String OBVAVIA_ProAnalytics = "OBVAVIA_ProAnalytics";

    /**
     * The timestamp that all three check methods read. They multiply it by 100 to get
     * milliseconds, so the stored number is counted in tenths of a second.
     */
    public final String OBVAVIA_CmpDateFull = "OBVAVIA_CmpDateFull";

    public final String OBVAVIA_AddtlConsent = "OBVAVIA_AddtlConsent";
    public final String IABTCF_CustomConsent = "IABTCF_CustomConsent";
    public final String OBVAVIA_CustomConsent = "OBVAVIA_CustomConsent";

    public final String IABTCF_UseNonStandardTexts = "IABTCF_UseNonStandardTexts";

    public final String OBVAVIA_CmpWindow = "OBVAVIA_CmpWindow";
    public final String OBVAVIA_CmpSubscriptionChanged = "OBVAVIA_CmpSubscriptionChanged";

    public final String OBVAVIA_CmpEEA = "OBVAVIA_CmpEEA";

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The only store this class touches; every get, put, contains and remove call goes through it.
     */
    private SharedPreferences defaultSharedPreferences;

    /**
     * Opens the file named after the package plus "_preferences" in private mode.
     * PreferenceManager uses that same file as an app's default preferences, so code reading the
     * default preferences sees these keys. Only the SharedPreferences is kept, not the Context.
     */
    private CMPPreferences(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        defaultSharedPreferences = context.getSharedPreferences(context.getPackageName()+"_preferences", Context.MODE_PRIVATE);
    }

    private static CMPPreferences cmpPreferences;

    /**
     * Builds the instance on the first call and returns it from then on; the context passed to
     * later calls is ignored.
     */
    public static CMPPreferences getInstance(Context context) {

        if (cmpPreferences==null)
            cmpPreferences = new CMPPreferences(context);

        return cmpPreferences;
    }

    /**
     * Returns every entry in the file, including external vendor keys and anything else stored
     * there. Android documents this map as one the caller must not modify.
     */
    public Map<String, ?> getAll() {
        return defaultSharedPreferences.getAll();
    }

    /**
     * Removes every key in the file, not only the consent keys: external vendor entries and any
     * other default preferences go too. apply() makes the file look empty at once and writes it to
     * disk later.
     */
    public void clear() {
        defaultSharedPreferences.edit().clear().apply();
    }

    /**
     * The vendor string is used as the key exactly as given, so a vendor equal to one of the key
     * names above overwrites that entry. Passing a null consent removes the key, as
     * Editor.putString does with null.
     */
    public void setExternalVendor(String vendor, String consent) {
        defaultSharedPreferences.edit().putString(vendor, consent).apply();
    }
    /**
     * Checks only that the key exists, so it is true even when the value stored there is not a
     * string.
     */
    public boolean containsExternalVendor(String vendor) {
        return defaultSharedPreferences.contains(vendor);
    }


    public String getExternalVendor(String vendor) {
        return defaultSharedPreferences.getString(vendor,null);
    }

    public boolean containsIABTCF_AddtlConsent() {
        return defaultSharedPreferences.contains(IABTCF_AddtlConsent);
    }

    public boolean containsOBVAVIA_AddtlConsent() {
        return defaultSharedPreferences.contains(OBVAVIA_AddtlConsent);
    }

    /**
     * The int getter returns 0 both when the key is absent and when 0 was stored; this check is
     * what tells those two cases apart.
     */
    public boolean containsIABTCF_gdprApplies() {
        return defaultSharedPreferences.contains(IABTCF_gdprApplies);
    }

    public boolean containsIABTCF_TCString() {
        return defaultSharedPreferences.contains(IABTCF_TCString);
    }

    /**
     * True when fewer than 365 whole days have passed since the saved timestamp. With nothing
     * stored, the timestamp is 0, the epoch, so the gap is far above 365 and the result is false.
     * A saved time in the future gives a negative gap, and so true.
     */
    public boolean checkCmpDateValid() {

        // A stored 864000 becomes 86,400,000 ms, exactly one day after the epoch. The 100L keeps
        // the product in long arithmetic.
        Date dateSave = new Date(getOBVAVIA_CmpDateFull()*100L);

        Date now = new Date(System.currentTimeMillis());

        long diff = getDateDifference(dateSave,now,TimeUnit.DAYS);

        return (diff<365);
    }

    /**
     * Same computation as checkCmpDateValid with a 30-day limit. A gap of 29 days and 23 hours
     * truncates to 29 and passes; exactly 30 days fails.
     */
    public boolean checkCmpPremiumValid() {

        Date dateSave = new Date(getOBVAVIA_CmpDateFull()*100L);

        Date now = new Date(System.currentTimeMillis());

        long diff = getDateDifference(dateSave,now,TimeUnit.DAYS);

        return (diff<30);
    }

    public boolean checkCmpRejectValid() {

        // A stored ads selection of 1 returns true without looking at the timestamp. Any other
        // value, including the 0 returned when the key is absent, falls through to the day check.
        if (getOBVAVIA_CmpUserSelectionForAds()==1)
            return true;

        Date dateSave = new Date(getOBVAVIA_CmpDateFull()*100L);

        Date now = new Date(System.currentTimeMillis());

        long diff;

        // With an app context, the day limit comes from CMPEventsController. Without one, a fixed
        // 3-day limit applies: a gap of 2 days passes and a gap of 3 fails.
        if (CMP.getAppContext()!=null) {
            long RELOAD_DAYS = CMPEventsController.getInstancia(CMP.getAppContext()).getCMP_REJECT_RELOAD_DAYS();
            diff = getDateDifference(dateSave, now, TimeUnit.DAYS);
            // The comparison is strict, so a limit of 0 makes any gap of zero days or more fail,
            // and only a timestamp in the future passes.
            return (diff < RELOAD_DAYS);
        } else {
            diff = getDateDifference(dateSave, now, TimeUnit.DAYS);
            return (diff < 3);
        }

    }

    /**
     * Returns the same instant moved back to midnight UTC of its UTC calendar day, whatever the
     * device time zone is. For example, 23:30 UTC becomes 00:00 UTC of that same day. The input
     * Date is not changed, because Calendar works on its own copy of the time.
     */
    public Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Subtracts date1 from date2, so the result is negative when date1 is the later one.
     * TimeUnit.convert truncates toward zero: 47 hours gives 1 day, and minus 47 hours gives minus
     * 1.
     */
    public long getDateDifference(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies,TimeUnit.MILLISECONDS);
    }

    public String getIABTCF_AddtlConsent() {
        return defaultSharedPreferences.getString(IABTCF_AddtlConsent,null);
    }

    public String getOBVAVIA_AddtlConsent() {
        return defaultSharedPreferences.getString(OBVAVIA_AddtlConsent,null);
    }


    public String getIABTCF_CustomConsent() {
        return defaultSharedPreferences.getString(IABTCF_CustomConsent,null);
    }

    public String getOBVAVIA_CustomConsent() {
        return defaultSharedPreferences.getString(OBVAVIA_CustomConsent,null);
    }

    /**
     * The int getters from here on return 0 for an absent key, which looks the same as a stored 0.
     */
    public int getIABTCF_CmpSdkID() {
        return defaultSharedPreferences.getInt(IABTCF_CmpSdkID,0);
    }

    public int getIABTCF_CmpSdkVersion() {
        return defaultSharedPreferences.getInt(IABTCF_CmpSdkVersion,0);
    }

    public int getIABTCF_PolicyVersion() {
        return defaultSharedPreferences.getInt(IABTCF_PolicyVersion,0);
    }

    public String getIABTCF_PublisherCC() {
        return defaultSharedPreferences.getString(IABTCF_PublisherCC,null);
    }

    public String getIABTCF_PublisherConsent() {
        return defaultSharedPreferences.getString(IABTCF_PublisherConsent,null);
    }

    public String getIABTCF_PublisherCustomPurposesConsents() {
        return defaultSharedPreferences.getString(IABTCF_PublisherCustomPurposesConsents,null);
    }

    public String getIABTCF_PublisherCustomPurposesLegitimateInterests() {
        return defaultSharedPreferences.getString(IABTCF_PublisherCustomPurposesLegitimateInterests,null);
    }

    public String getIABTCF_PublisherLegitimateInterests() {
        return defaultSharedPreferences.getString(IABTCF_PublisherLegitimateInterests,null);
    }

    /**
     * The key is the restrictions prefix followed directly by the vendor string, with no
     * separator: vendor "12" reads IABTCF_PublisherRestrictions12. A null vendor produces a key
     * ending in "null".
     */
    public String getIABTCF_PublisherRestrictions(String vendor) {
        return defaultSharedPreferences.getString(IABTCF_PublisherRestrictions + vendor,null);
    }

    /**
     * Uses the literal key name, as setIABTCF_PurposeConsents does, not the field built from
     * StringConstants; this getter and that setter address the same entry.
     */
    public String getIABTCF_PurposeConsents() {
        return defaultSharedPreferences.getString("IABTCF_PurposeConsents",null);
    }

    public String getIABTCF_PurposeLegitimateInterests() {
        return defaultSharedPreferences.getString(IABTCF_PurposeLegitimateInterests,null);
    }

    public int getIABTCF_PurposeOneTreatment() {
        return defaultSharedPreferences.getInt(IABTCF_PurposeOneTreatment,0);
    }

    public String getIABTCF_SpecialFeaturesOptIns() {
        return defaultSharedPreferences.getString(IABTCF_SpecialFeaturesOptIns,null);
    }

    public String getIABTCF_TCString() {
        return defaultSharedPreferences.getString(IABTCF_TCString,null);
    }

    public int getIABTCF_UseNonStandardStacks() {
        return defaultSharedPreferences.getInt(IABTCF_UseNonStandardStacks,0);
    }

    public int getIABTCF_UseNonStandardTexts() {
        return defaultSharedPreferences.getInt(IABTCF_UseNonStandardTexts,0);
    }

    public String getIABTCF_VendorConsents() {
        return defaultSharedPreferences.getString(IABTCF_VendorConsents,null);
    }

    public String getIABTCF_VendorLegitimateInterests() {
        return defaultSharedPreferences.getString(IABTCF_VendorLegitimateInterests,null);
    }

    public int getIABTCF_gdprApplies() {
        return defaultSharedPreferences.getInt(IABTCF_gdprApplies,0);
    }

    public int getOBVAVIA_CmpVersion() {
        return defaultSharedPreferences.getInt(OBVAVIA_CmpVersion,0);
    }

    public long getOBVAVIA_CmpCreated() {
        return defaultSharedPreferences.getLong(OBVAVIA_CmpCreated,0);
    }

    public long getOBVAVIA_CmpLastUpdated() {
        return defaultSharedPreferences.getLong(OBVAVIA_CmpLastUpdated,0);
    }

    /**
     * Raw stored count that the check methods scale by 100; it is 0 when never set.
     */
    public long getOBVAVIA_CmpDateFull() {
        return defaultSharedPreferences.getLong(OBVAVIA_CmpDateFull,0);
    }

    public int getOBVAVIA_CmpConsentScreen() {
        return defaultSharedPreferences.getInt(OBVAVIA_CmpConsentScreen,0);
    }

    public String getOBVAVIA_CmpConsentLanguage() {
        return defaultSharedPreferences.getString(OBVAVIA_CmpConsentLanguage,null);
    }

    public int getOBVAVIA_CmpVendorListVersion() {
        return defaultSharedPreferences.getInt(OBVAVIA_CmpVendorListVersion,0);
    }

    public int getOBVAVIA_CmpIsServiceSpecific() {
        return defaultSharedPreferences.getInt(OBVAVIA_CmpIsServiceSpecific,0);
    }

    /**
     * The stored ads choice; checkCmpRejectValid treats only the value 1 specially.
     */
    public int getOBVAVIA_CmpUserSelectionForAds() {
        return defaultSharedPreferences.getInt(OBVAVIA_CmpUserSelectionForAds,0);
    }

    public boolean getOBVAVIA_CmpSubscriptionChanged() {
        return defaultSharedPreferences.getBoolean(OBVAVIA_CmpSubscriptionChanged,false);
    }

    public boolean getOBVAVIA_CmpEEA() {
        return defaultSharedPreferences.getBoolean(OBVAVIA_CmpEEA,true);
    }

    public long getOBVAVIA_CmpUserSelectionDate() {
        return defaultSharedPreferences.getLong(OBVAVIA_CmpUserSelectionDate,0);
    }

    public long getOBVAVIA_CmpUserSelectionFirstDate() {
        return defaultSharedPreferences.getLong(OBVAVIA_CmpUserSelectionFirstDate,0);
    }

    public int getOBVAVIA_CmpWindow() {
        return defaultSharedPreferences.getInt(OBVAVIA_CmpWindow,0);
    }


    /**
     * A null consent removes the key, so containsIABTCF_AddtlConsent becomes false afterwards.
     */
    public void setIABTCF_AddtlConsent(String consent) {
        defaultSharedPreferences.edit().putString(IABTCF_AddtlConsent, consent).apply();
    }

    public void setOBVAVIA_AddtlConsent(String consent) {
        defaultSharedPreferences.edit().putString(OBVAVIA_AddtlConsent, consent).apply();
    }

    public void setIABTCF_CustomConsent(String consent) {
        defaultSharedPreferences.edit().putString(IABTCF_CustomConsent, consent).apply();
    }

    public void setOBVAVIA_CustomConsent(String consent) {
        defaultSharedPreferences.edit().putString(OBVAVIA_CustomConsent, consent).apply();
    }

    public void setIABTCF_CmpSdkID(int id) {
        defaultSharedPreferences.edit().putInt(IABTCF_CmpSdkID, id).apply();
    }

    public void setIABTCF_CmpSdkVersion(int version) {
        defaultSharedPreferences.edit().putInt(IABTCF_CmpSdkVersion, version).apply();
    }

    public void setIABTCF_PolicyVersion(int version) {
        defaultSharedPreferences.edit().putInt(IABTCF_PolicyVersion, version).apply();
    }

    public void setIABTCF_PublisherCC(String cc) {
        defaultSharedPreferences.edit().putString(IABTCF_PublisherCC, cc).apply();
    }

    public void setIABTCF_PublisherConsent(String consent) {
        defaultSharedPreferences.edit().putString(IABTCF_PublisherConsent, consent).apply();
    }

    public void setIABTCF_PublisherCustomPurposesConsents(String consents) {
        defaultSharedPreferences.edit().putString(IABTCF_PublisherCustomPurposesConsents, consents).apply();
    }

    public void setIABTCF_PublisherCustomPurposesLegitimateInterests(String interests) {
        defaultSharedPreferences.edit().putString(IABTCF_PublisherCustomPurposesLegitimateInterests, interests).apply();
    }

    public void setIABTCF_PublisherLegitimateInterests(String interests) {
        defaultSharedPreferences.edit().putString(IABTCF_PublisherLegitimateInterests, interests).apply();
    }

    /**
     * Writes under the same prefix-plus-vendor key that getIABTCF_PublisherRestrictions reads, so
     * each vendor's restrictions are kept in a separate entry.
     */
    public void setIABTCF_PublisherRestrictions(String vendor, String restrictions) {
        defaultSharedPreferences.edit().putString(IABTCF_PublisherRestrictions + vendor, restrictions).apply();
    }

    public void setIABTCF_PurposeConsents(String consents) {
        defaultSharedPreferences.edit().putString("IABTCF_PurposeConsents", consents).apply();
    }

    public void setIABTCF_PurposeLegitimateInterests(String interests) {
        defaultSharedPreferences.edit().putString(IABTCF_PurposeLegitimateInterests, interests).apply();
    }

    public void setIABTCF_PurposeOneTreatment(int treatment) {
        defaultSharedPreferences.edit().putInt(IABTCF_PurposeOneTreatment, treatment).apply();
    }

    public void setIABTCF_SpecialFeaturesOptIns(String optins) {
        defaultSharedPreferences.edit().putString(IABTCF_SpecialFeaturesOptIns, optins).apply();
    }

    public void setIABTCF_TCString(String tc) {
        defaultSharedPreferences.edit().putString(IABTCF_TCString, tc).apply();
    }

    public void setIABTCF_UseNonStandardStacks(int stacks) {
        defaultSharedPreferences.edit().putInt(IABTCF_UseNonStandardStacks, stacks).apply();
    }

    public void setIABTCF_UseNonStandardTexts(int texts) {
        defaultSharedPreferences.edit().putInt(IABTCF_UseNonStandardTexts, texts).apply();
    }

    public void setIABTCF_VendorConsents(String consents) {
        defaultSharedPreferences.edit().putString(IABTCF_VendorConsents, consents).apply();
    }

    public void setIABTCF_VendorLegitimateInterests(String interests) {
        defaultSharedPreferences.edit().putString(IABTCF_VendorLegitimateInterests, interests).apply();
    }

    /**
     * After this call, containsIABTCF_gdprApplies is true even if the value written is 0.
     */
    public void setIABTCF_gdprApplies(int applies) {
        defaultSharedPreferences.edit().putInt(IABTCF_gdprApplies, applies).apply();
    }

    public void setOBVAVIA_CmpVersion(int version) {
        defaultSharedPreferences.edit().putInt(OBVAVIA_CmpVersion, version).apply();
    }

    public void setOBVAVIA_CmpCreated(long created) {
        defaultSharedPreferences.edit().putLong(OBVAVIA_CmpCreated, created).apply();
    }

    public void setOBVAVIA_CmpLastUpdated(long lastUpdated) {
        defaultSharedPreferences.edit().putLong(OBVAVIA_CmpLastUpdated, lastUpdated).apply();
    }

    public void setOBVAVIA_CmpConsentScreen(int consentScreen) {
        defaultSharedPreferences.edit().putInt(OBVAVIA_CmpConsentScreen, consentScreen).apply();
    }

    public void setOBVAVIA_CmpConsentLanguage(String consentLanguage) {
        defaultSharedPreferences.edit().putString(OBVAVIA_CmpConsentLanguage, consentLanguage).apply();
    }

    public void setOBVAVIA_CmpVendorListVersion(int vendorListVersion) {
        defaultSharedPreferences.edit().putInt(OBVAVIA_CmpVendorListVersion, vendorListVersion).apply();
    }

    public void setOBVAVIA_CmpIsServiceSpecific(int isServiceSpecific) {
        defaultSharedPreferences.edit().putInt(OBVAVIA_CmpIsServiceSpecific, isServiceSpecific).apply();
    }

    public void setOBVAVIA_CmpUserSelectionForAds(int isSelectionForAds) {
        defaultSharedPreferences.edit().putInt(OBVAVIA_CmpUserSelectionForAds, isSelectionForAds).apply();
    }

    public void setOBVAVIA_CmpSubscriptionChanged(boolean isSubscriptionChanged) {
        defaultSharedPreferences.edit().putBoolean(OBVAVIA_CmpSubscriptionChanged, isSubscriptionChanged).apply();
    }

    /**
     * Writing false is the only way to make getOBVAVIA_CmpEEA report false, because its default
     * for an absent key is true.
     */
    public void setOBVAVIA_CmpEEA(boolean isEEA) {
        defaultSharedPreferences.edit().putBoolean(OBVAVIA_CmpEEA, isEEA).apply();
    }

    /**
     * Expects tenths of a second, since the checks multiply by 100: passing 1000 records 100,000
     * ms after the epoch.
     */
    public void setOBVAVIA_CmpDateFull(long dateFull) {
        defaultSharedPreferences.edit().putLong(OBVAVIA_CmpDateFull, dateFull).apply();
    }

    public void setOBVAVIA_CmpUserSelectionDate(long selectionDate) {
        defaultSharedPreferences.edit().putLong(OBVAVIA_CmpUserSelectionDate, selectionDate).apply();
    }

    public void setOBVAVIA_CmpUserSelectionFirstDate(long selectionFirstDate) {
        defaultSharedPreferences.edit().putLong(OBVAVIA_CmpUserSelectionFirstDate, selectionFirstDate).apply();
    }

    public void setOBVAVIA_CmpWindow(int window) {
        defaultSharedPreferences.edit().putInt(OBVAVIA_CmpWindow, window).apply();
    }

    /**
     * Removes only the IABTCF_ entry; the OBVAVIA_AddtlConsent entry stays.
     */
    public void removeIABTCF_AddtlConsent() {
        defaultSharedPreferences.edit().remove(IABTCF_AddtlConsent).apply();
    }

    public void removeIABTCF_TCString() {
        // The key removed is WearConstants.tcStringKey, so containsIABTCF_TCString becomes false
        // only when that constant equals IABTCF_TCString.
        defaultSharedPreferences.edit().remove(WearConstants.tcStringKey).apply();
    }

}
