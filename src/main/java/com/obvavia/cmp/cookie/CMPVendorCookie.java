/*
 * Holds the description of one vendor cookie: identifier, name, type, lifetime in seconds, domain
 * and the purpose ids it serves. All values are set once in the constructor and read back through
 * getters.
 */
package com.obvavia.cmp.cookie;

import java.util.ArrayList;

import textdata.cookie.CookieStrings;

/**
 * Definición de una cookie de un vendor
 */
public class CMPVendorCookie {

    private String identifier;
    private String name;
    private String type;
    /**
     * This is a boxed Long, so it is null whenever the constructor received null. Callers that
     * unbox it must check first.
     */
    private Long maxAgeSeconds;
    private String domain;
    private ArrayList<Integer> purposes;

    public CMPVendorCookie(String id, String name, String type, Long maxAgeSeconds, String domain, ArrayList<Integer> purposes) {
        this.identifier = id;
        this.name = name;
        this.type = type;
        this.maxAgeSeconds = maxAgeSeconds;
        this.domain = domain;
        this.purposes = purposes;
    }

    public String getDomain() {
        return domain;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Long getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same list object the constructor received, so changes made through it are seen
     * by every holder of this cookie.
     */
    public ArrayList<Integer> getPurposes() {
        return purposes;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // The constant CookieStrings.SEGMENT is placed between the identifier and the name.
        return "CMPVendorCookie{" +
                "identifier='" + identifier + "'" +
                CookieStrings.SEGMENT + name + '\'' +
                ", type='" + type + '\'' +
                ", maxAgeSeconds=" + maxAgeSeconds +
                ", domain='" + domain + '\'' +
                ", purposes=" + purposes +
                '}';
    }
}
