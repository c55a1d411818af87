/*
 * The constructor stores the three values as given. Callers must keep isARange and endVendorId
 * consistent: a range needs an end id, and a single vendor leaves it null.
 */
package com.obvavia.cmp.tcstring;

/**
 * Entrada de una sección range: un vendor, o un rango de vendors cuando isARange
 */
public class CMPRangeEntry {

    private boolean isARange;
    /**
     * Start of the range, or the only vendor when isARange is false.
     */
    private int startOrOnlyVendorId;
    /**
     * Null for a single-vendor entry.
     */
    private Integer endVendorId;

    public CMPRangeEntry(boolean isARange, int startOrOnlyVendorId, Integer endVendorId) {
        this.isARange = isARange;
        this.startOrOnlyVendorId = startOrOnlyVendorId;
        this.endVendorId = endVendorId;
    }

    public boolean isARange() {
        return isARange;
    }

    public int getStartOrOnlyVendorId() {
        return startOrOnlyVendorId;
    }

    public Integer getEndVendorId() {
        return endVendorId;
    }

    @Override
    public String toString() {
        return "CMPRangeEntry{" +
                "isARange=" + isARange +
                ", startOrOnlyVendorId=" + startOrOnlyVendorId +
                ", endVendorId=" + endVendorId +
                '}';
    }
}
