/*
 * Names the kinds of popup the app can show, including NOPOPUP for none.
 */
package config;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PopupType {
    NOTIFICATIONS,
    PREMIUM,
    VALORACION,
    NOPOPUP,
    LOCALIZACIONBACKGROUND,
    WIDGET;

    /**
     * Built once from values() and exposed as Kotlin's read-only EnumEntries list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
