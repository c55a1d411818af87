/*
 * Only the "2~" prefix is checked; the ids after the first '~' are copied unchanged and followed
 * by an empty disclosed list.
 */
package com.obvavia.cmp.simple;

/**
 * Codifica el AddtlConsent guardado ("1~" y los ids aceptados separados por puntos) en la forma
 * versión 2 que usa el formulario web ("2~ids~dv." con los ids revelados, aquí ninguno).
 */
public class CMPACStringEncoder {

    /**
     * "1~3.17" gives "2~3.17~dv."; a string that already starts with "2~" is returned as is.
     */
    public static String encode(String acString) {
        if (acString.startsWith("2~")) {
            return acString;
        }
        int separator = acString.indexOf('~');
        // Without a '~' the whole input is taken as the id list, so "3.17" also gives
        // "2~3.17~dv.".
        String ids = separator >= 0 ? acString.substring(separator + 1) : acString;
        return "2~" + ids + "~dv.";
    }
}
