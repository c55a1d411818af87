/*
 * Holds the purposes keyed by id in a SparseArray and returns that same array, so changes through
 * the getter alter this list.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de purposes
 */
public class CMPPurposes {

    private SparseArray<CMPPurpose> purposes;

    public CMPPurposes(SparseArray<CMPPurpose> purposes) {
        this.purposes = purposes;
    }

    public SparseArray<CMPPurpose> getPurposes() {
        return purposes;
    }

    @Override
    public String toString() {
        return "CMPPurposes{purposes=" + purposes +
                '}';
    }
}
