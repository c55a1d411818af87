/*
 * Names the two lifecycle points at which a popup can be considered.
 */
package config;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PopupCycle {
    CREATE,
    RESUME;

    /**
     * Built once from values() and exposed as Kotlin's read-only EnumEntries list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
