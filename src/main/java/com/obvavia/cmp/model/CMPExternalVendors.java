/*
 * Wraps the external vendors keyed by id in a SparseArray. The getter returns that same array, not
 * a copy, so a change made through it is seen by every holder of this object.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de vendors externos
 */
public class CMPExternalVendors {

    private SparseArray<CMPExternalVendor> externalVendors;

    public CMPExternalVendors(SparseArray<CMPExternalVendor> externalVendors) {
        this.externalVendors = externalVendors;
    }

    public SparseArray<CMPExternalVendor> getExternalVendors() {
        return externalVendors;
    }

    @Override
    public String toString() {
        return "CMPExternalVendors{externalVendors=" + externalVendors +
                '}';
    }
}
