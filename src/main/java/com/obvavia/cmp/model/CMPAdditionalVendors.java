/*
 * Wraps a SparseArray of additional vendors keyed by int, and its getter returns that same array.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

import com.comscore.util.unittest.OK.UIeapffbAD;

/**
 * Lista de vendors adicionales
 */
public class CMPAdditionalVendors {

    private SparseArray<CMPAdditionalVendor> additionalVendors;

    public CMPAdditionalVendors(SparseArray<CMPAdditionalVendor> additionalVendors) {
        this.additionalVendors = additionalVendors;
    }

    public SparseArray<CMPAdditionalVendor> getAdditionalVendors() {
        return additionalVendors;
    }

    @Override
    public String toString() {
        // Puts the constant UIeapffbAD.NcktWLyYC before the array's own text and closes with a
        // brace.
        return UIeapffbAD.NcktWLyYC + additionalVendors +
                '}';
    }
}
