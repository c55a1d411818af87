/*
 * Keeps a vendor's overflow HTTP GET limit exactly as passed in, with no range check. toString
 * prints it as httpGetLimit=N.
 */
package com.obvavia.cmp.model;

/**
 * Overflow de un vendor: límite de peticiones HTTP GET
 */
public class CMPOverflow {

    private int httpGetLimit;

    public CMPOverflow(int httpGetLimit) {
        this.httpGetLimit = httpGetLimit;
    }

    @Override
    public String toString() {
        return "CMPOverflow{" +
                "httpGetLimit=" + httpGetLimit +
                '}';
    }
}
