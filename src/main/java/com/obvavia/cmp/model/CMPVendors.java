/*
 * Holds a SparseArray of CMPVendor entries keyed by int, kept as the constructor got it.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de vendors
 */
public class CMPVendors {

    private SparseArray<CMPVendor> vendors;

    public CMPVendors(SparseArray<CMPVendor> vendors) {
        this.vendors = vendors;
    }

    public SparseArray<CMPVendor> getVendors() {
        // Returns the stored array itself, not a copy.
        return vendors;
    }

    @Override
    public String toString() {
        return "CMPVendors{vendors=" + vendors +
                '}';
    }
}
