/*
 * Wraps a vendor bit field as a SparseBooleanArray keyed by vendor id. The getter returns the same
 * array rather than a copy, and toString prints it.
 */
package com.obvavia.cmp.tcstring;

import android.util.SparseBooleanArray;

/**
 * Sección bit field de un TC string: un bit por vendor, del 1 a MaxVendorId
 */
public class CMPBitFieldSection {

    private SparseBooleanArray bitField;

    public CMPBitFieldSection(SparseBooleanArray bitField) {
        this.bitField = bitField;
    }

    public SparseBooleanArray getBitField() {
        return bitField;
    }

    @Override
    public String toString() {
        return "CMPBitFieldSection{" +
                "bitField=" + bitField +
                '}';
    }
}
