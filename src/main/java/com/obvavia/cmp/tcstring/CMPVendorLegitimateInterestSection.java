/*
 * Holds a vendor legitimate-interest section with the same shape as the consent section:
 * MaxVendorId, the range-encoding flag, and a bit-field and a range slot. The id and the flag are
 * set once. The two sections can be swapped later through their setters, so readers should check
 * the flag before choosing one.
 */
package com.obvavia.cmp.tcstring;

/**
 * Sección de interés legítimo de vendors: MaxVendorId, la codificación elegida y sus dos representaciones
 */
public class CMPVendorLegitimateInterestSection {

    private int maxVendorId;
    /**
     * The flag is fixed at construction, so setting a different section later leaves
     * isRangeEnconding unchanged.
     */
    private boolean isRangeEncoding;
    private CMPBitFieldSection bitFieldSection;
    private CMPRangeSection rangeSection;

    public CMPVendorLegitimateInterestSection(int maxVendorId, boolean isRangeEncoding, CMPBitFieldSection bitFieldSection, CMPRangeSection rangeSection) {
        this.maxVendorId = maxVendorId;
        this.isRangeEncoding = isRangeEncoding;
        this.bitFieldSection = bitFieldSection;
        this.rangeSection = rangeSection;
    }

    public int getMaxVendorId() {
        return maxVendorId;
    }

    public boolean isRangeEnconding() {
        return isRangeEncoding;
    }

    public CMPBitFieldSection getBitFieldSection() {
        return bitFieldSection;
    }

    /**
     * Swaps in a new bit-field section without touching maxVendorId or the flag.
     */
    public void setBitFieldSection(CMPBitFieldSection bitFieldSection) {
        this.bitFieldSection = bitFieldSection;
    }

    public CMPRangeSection getRangeSection() {
        return rangeSection;
    }

    /**
     * Swaps in a new range section. The entry count it carries is whatever its own constructor
     * received.
     */
    public void setRangeSection(CMPRangeSection rangeSection) {
        this.rangeSection = rangeSection;
    }

    @Override
    public String toString() {
        return "CMPVendorLegitimateInterestSection{" +
                "maxVendorId=" + maxVendorId +
                ", isRangeEncoding=" + isRangeEncoding +
                ", bitFieldSection=" + bitFieldSection +
                ", rangeSection=" + rangeSection +
                '}';
    }
}
