/*
 * Static helpers over Android sparse arrays, network state, integer lists and string splitting;
 * none of them keeps state. The key readers walk the arrays by index.
 */
package com.obvavia.cmp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Utilidades del CMP
 */
public class CMPUtil {

    /**
     * Keys in ascending order, as SparseArray keeps them.
     */
    public static ArrayList<Integer> getAllKeysFromSparseArray(SparseArray<?> array) {
        ArrayList<Integer> keys = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            keys.add(array.keyAt(i));
        }
        return keys;
    }

    /**
     * Returns every key whatever its value, so false entries are included.
     */
    public static ArrayList<Integer> getAllKeysFromSparseBooleanArray(SparseBooleanArray array) {
        ArrayList<Integer> keys = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            keys.add(array.keyAt(i));
        }
        return keys;
    }

    /**
     * Only the keys whose value is true, in ascending order.
     */
    public static ArrayList<Integer> getKeysTrueFromSparseBooleanArray(SparseBooleanArray array) {
        ArrayList<Integer> keys = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i)) {
                keys.add(array.keyAt(i));
            }
        }
        return keys;
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        // A null manager or no active network counts as offline. getActiveNetworkInfo is
        // deprecated, hence the suppression.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * 0 for an empty list.
     */
    public static int maxValueFromArrayList(ArrayList<Integer> values) {
        // Starting at 0 means negative values never win: [3, 7, 2] gives 7, but [-3, -1] gives 0.
        int max = 0;
        for (int value : values) {
            if (value > max) max = value;
        }
        return max;
    }

    /**
     * Trailing empty pieces are kept, so "1~" gives ["1", ""].
     */
    public static ArrayList<String> splitString(String string, String separator) {
        // Pattern.quote makes separators such as "." or "|" match literally instead of as regex,
        // so "a.b" split on "." gives ["a", "b"].
        return new ArrayList<>(Arrays.asList(string.split(Pattern.quote(separator), -1)));
    }
}
