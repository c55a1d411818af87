/*
 * Wraps a list of CMPVendorCookie as given. The list is neither copied nor checked for null, and
 * getVendorCookies hands out the same mutable instance.
 */
package com.obvavia.cmp.cookie;

import java.util.ArrayList;

/**
 * Lista de cookies de un vendor
 */
public class CMPVendorCookies {

    private ArrayList<CMPVendorCookie> vendorCookies;

    public CMPVendorCookies(ArrayList<CMPVendorCookie> vendorCookies) {
        this.vendorCookies = vendorCookies;
    }

    public ArrayList<CMPVendorCookie> getVendorCookies() {
        return vendorCookies;
    }

    @Override
    public String toString() {
        return "CMPVendorCookies{" +
                "vendorCookies=" + vendorCookies +
                '}';
    }
}
