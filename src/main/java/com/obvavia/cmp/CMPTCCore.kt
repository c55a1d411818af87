/*
 * Holds the fields of a TCF TC string's core segment, with its jurisdiction, vendor consent,
 * vendor legitimate-interest and publisher-restriction sections attached. Every property is a
 * mutable var, so holders can change it after construction, and toString prints them all in a
 * single line.
 */
package com.obvavia.cmp

import android.util.SparseBooleanArray
import com.obvavia.cmp.tcstring.CMPPublisherRestrictionsSection
import com.obvavia.cmp.tcstring.CMPSpecificJurisdictionDisclosures
import com.obvavia.cmp.tcstring.CMPVendorConsentSection
import com.obvavia.cmp.tcstring.CMPVendorLegitimateInterestSection

/**
 * The purpose and special-feature flags are SparseBooleanArray objects keyed by id, so any id left
 * unset reads as false through get. The created and lastUpdated values are kept as Long.
 */
internal class CMPTCCore(
    var version: Int,
    var created: Long,
    var lastUpdated: Long,
    var cmpId: Int,
    var cmpVersion: Int,
    var consentScreen: Int,
    var consentLanguage: String,
    var vendorListVersion: Int,
    var tcfPolicyVersion: Int,
    var isServiceSpecific: Boolean,
    var useNonStandardStacks: Boolean,

    var specialFeatureOptIns: SparseBooleanArray,
    var purposesConsent: SparseBooleanArray,
    var purposesLITransparency: SparseBooleanArray,
    var specificJurisdictionDisclosures: CMPSpecificJurisdictionDisclosures,
    var vendorConsentSection: CMPVendorConsentSection,
    var vendorLegitimateInterestSection: CMPVendorLegitimateInterestSection,
    var publisherRestrictionsSection: CMPPublisherRestrictionsSection,

) {
    /**
     * Lists every property in declaration order and puts consentLanguage in single quotes. The
     * SparseBooleanArray and section objects are printed through their own toString, so those
     * parts of the output take whatever form those classes give.
     */
    override fun toString(): String {
        return "CMPTCCore{" +
                "version=" + version +
                ", created=" + created +
                ", lastUpdated=" + lastUpdated +
                ", cmpId=" + cmpId +
                ", cmpVersion=" + cmpVersion +
                ", consentScreen=" + consentScreen +
                ", consentLanguage='" + consentLanguage + '\'' +
                ", vendorListVersion=" + vendorListVersion +
                ", tcfPolicyVersion=" + tcfPolicyVersion +
                ", isServiceSpecific=" + isServiceSpecific +
                ", useNonStandardStacks=" + useNonStandardStacks +
                ", specialFeatureOptIns=" + specialFeatureOptIns +
                ", purposesConsent=" + purposesConsent +
                ", purposesLITransparency=" + purposesLITransparency +
                ", specificJurisdictionDisclosures=" + specificJurisdictionDisclosures +
                ", vendorConsentSection=" + vendorConsentSection +
                ", vendorLegitimateInterestSection=" + vendorLegitimateInterestSection +
                ", publisherRestrictionsSection=" + publisherRestrictionsSection +
                '}'
    }

}
