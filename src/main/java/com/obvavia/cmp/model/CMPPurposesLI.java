/*
 * Holds the legitimate-interest purposes keyed by id in a SparseArray. The getter returns the
 * stored array itself, so edits made through it are shared.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de purposes con interés legítimo
 */
public class CMPPurposesLI {

    private SparseArray<CMPPurposeLI> purposesLI;

    public CMPPurposesLI(SparseArray<CMPPurposeLI> purposesLI) {
        this.purposesLI = purposesLI;
    }

    public SparseArray<CMPPurposeLI> getPurposesLI() {
        return purposesLI;
    }

    @Override
    public String toString() {
        return "CMPPurposesLI{purposesLI=" + purposesLI +
                '}';
    }
}
