/*
 * Holds the special purposes keyed by id in a SparseArray. The getter returns the stored array
 * itself, so a change made through it reaches every holder.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de special purposes
 */
public class CMPSpecialPurposes {

    private SparseArray<CMPSpecialPurpose> specialPurposes;

    public CMPSpecialPurposes(SparseArray<CMPSpecialPurpose> specialPurposes) {
        this.specialPurposes = specialPurposes;
    }

    public SparseArray<CMPSpecialPurpose> getSpecialPurposes() {
        return specialPurposes;
    }

    @Override
    public String toString() {
        return "CMPSpecialPurposes{specialPurposes=" + specialPurposes +
                '}';
    }
}
