/*
 * Pair of a display name and a URL for an external vendor link, fixed at construction. toString
 * quotes both values, so a null prints as 'null' inside the quotes.
 */
package com.obvavia.cmp.model;

/**
 * Enlace de un vendor externo
 */
public class CMPLink {

    private String name;
    private String url;

    public CMPLink(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "CMPLink{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
