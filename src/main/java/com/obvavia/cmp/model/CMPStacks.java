/*
 * Holds the stacks keyed by id in a SparseArray and returns that same array to callers.
 */
package com.obvavia.cmp.model;

import android.util.SparseArray;

/**
 * Lista de stacks
 */
public class CMPStacks {

    private SparseArray<CMPStack> stacks;

    public CMPStacks(SparseArray<CMPStack> stacks) {
        this.stacks = stacks;
    }

    public SparseArray<CMPStack> getStacks() {
        return stacks;
    }

    @Override
    public String toString() {
        return "CMPStacks{stacks=" + stacks +
                '}';
    }
}
