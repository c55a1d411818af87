/*
 * Produces the ids as decimal strings in ascending order. Any character other than '1' counts as
 * unset, and a string with no '1' yields an empty list.
 */
package com.obvavia.cmp.simple;

import java.util.ArrayList;

/**
 * Decodifica una cadena de bits ('0'/'1') en los ids que marca: la posición, desde 1, de cada '1'.
 */
public class CMPACStringDecoder {

    /**
     * "0101" gives ["2", "4"].
     */
    public static ArrayList<String> decodeIDs(String bits) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                ids.add(String.valueOf(i + 1));
            }
        }
        return ids;
    }
}
