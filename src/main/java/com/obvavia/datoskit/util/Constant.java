/*
 * Declares a three-state Status enum, PENDING, RUNNING and FINISHED with ordinals 0 to 2, plus a
 * getEntries accessor that returns them as a read-only list in that order.
 */
package com.obvavia.datoskit.util;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public final class Constant {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED;

        /**
         * Built once from values(), so every call to getEntries returns this same list.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
