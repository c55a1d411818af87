/*
 * Keeps the publisher restriction count together with the entry bits, which stay as unparsed text.
 * Both values are fixed at construction, and only the count has a getter.
 */
package com.obvavia.cmp.tcstring;

/**
 * Sección de restricciones del publisher: NumPubRestrictions y, tal como se leen, los bits de sus
 * entradas (PurposeId, RestrictionType y una sección range por restricción)
 */
public class CMPPublisherRestrictionsSection {

    private int numPubRestrictions;
    /**
     * The entries are kept unparsed, exactly as the bits were read, so splitting them into
     * restrictions is left to whoever reads the string.
     */
    private String pubRestrictionEntries;

    public CMPPublisherRestrictionsSection(int numPubRestrictions, String pubRestrictionEntries) {
        this.numPubRestrictions = numPubRestrictions;
        this.pubRestrictionEntries = pubRestrictionEntries;
    }

    public int getNumPubRestrictions() {
        return numPubRestrictions;
    }

    @Override
    public String toString() {
        return "CMPPublisherRestrictionsSection{" +
                "numPubRestrictions=" + numPubRestrictions +
                ", pubRestrictionEntries='" + pubRestrictionEntries + '\'' +
                '}';
    }
}
