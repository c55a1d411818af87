/*
 * Holds a SparseArray of CMPVendorLI entries keyed by int, kept as the constructor got it.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de vendors con interés legítimo
 */
public class CMPVendorsLI {

    private SparseArray<CMPVendorLI> vendorsLI;

    public CMPVendorsLI(SparseArray<CMPVendorLI> vendorsLI) {
        this.vendorsLI = vendorsLI;
    }

    public SparseArray<CMPVendorLI> getVendorsLI() {
        return vendorsLI;
    }

    @Override
    public String toString() {
        // A null array prints as null rather than failing.
        return "CMPVendorsLI{vendorsLI=" + vendorsLI +
                '}';
    }
}
