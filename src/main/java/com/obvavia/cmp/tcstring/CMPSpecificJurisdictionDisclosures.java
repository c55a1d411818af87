/*
 * Holds the two jurisdiction fields of a TC string as read: whether PurposeOneTreatment is set,
 * and the publisher's country code. Both values are fixed at construction and exposed only through
 * getters.
 */
package com.obvavia.cmp.tcstring;

/**
 * PurposeOneTreatment y PublisherCC del TC string
 */
public class CMPSpecificJurisdictionDisclosures {

    /**
     * True when PurposeOneTreatment is set in the string.
     */
    private boolean purposeOneTreatment;
    /**
     * Two lowercase letters, as the encoder maps them.
     */
    private String publisherCC;

    public CMPSpecificJurisdictionDisclosures(boolean purposeOneTreatment, String publisherCC) {
        this.purposeOneTreatment = purposeOneTreatment;
        this.publisherCC = publisherCC;
    }

    public boolean getPurposeOneTreatment() {
        return purposeOneTreatment;
    }

    public String getPublisherCC() {
        return publisherCC;
    }

    @Override
    public String toString() {
        return "CMPSpecificJurisdictionDisclosures{" +
                "purposeOneTreatment=" + purposeOneTreatment +
                ", publisherCC='" + publisherCC + '\'' +
                '}';
    }
}
