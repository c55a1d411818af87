/*
 * Holds a range section as read: the entry count and the list of entries.
 */
package com.obvavia.cmp.tcstring;

import java.util.ArrayList;

/**
 * Sección range de un TC string: NumEntries y sus entradas
 */
public class CMPRangeSection {

    /**
     * The count is stored separately from the list, and the constructor does not compare it with
     * the list size.
     */
    private int numEntries;
    private ArrayList<CMPRangeEntry> rangeEntries;

    /**
     * The list is kept by reference, so later changes to it show through getRangeEntries.
     */
    public CMPRangeSection(int numEntries, ArrayList<CMPRangeEntry> rangeEntries) {
        this.numEntries = numEntries;
        this.rangeEntries = rangeEntries;
    }

    public int getNumEntries() {
        return numEntries;
    }

    public ArrayList<CMPRangeEntry> getRangeEntries() {
        return rangeEntries;
    }

    @Override
    public String toString() {
        return "CMPRangeSection{" +
                "numEntries=" + numEntries +
                ", rangeEntries=" + rangeEntries +
                '}';
    }
}
