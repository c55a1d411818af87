/*
 * Holds the special features keyed by id in a SparseArray. The getter returns the stored array
 * itself, so a change made through it reaches every holder.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de special features
 */
public class CMPSpecialFeatures {

    private SparseArray<CMPSpecialFeature> specialFeatures;

    public CMPSpecialFeatures(SparseArray<CMPSpecialFeature> specialFeatures) {
        this.specialFeatures = specialFeatures;
    }

    public SparseArray<CMPSpecialFeature> getSpecialFeatures() {
        return specialFeatures;
    }

    @Override
    public String toString() {
        return "CMPSpecialFeatures{specialFeatures=" + specialFeatures +
                '}';
    }
}
