/*
 * Holds the features keyed by id in a SparseArray and hands back that same array, so a caller that
 * changes it changes the list held here.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de features
 */
public class CMPFeatures {

    private SparseArray<CMPFeature> features;

    public CMPFeatures(SparseArray<CMPFeature> features) {
        this.features = features;
    }

    public SparseArray<CMPFeature> getFeatures() {
        return features;
    }

    @Override
    public String toString() {
        return "CMPFeatures{features=" + features +
                '}';
    }
}
