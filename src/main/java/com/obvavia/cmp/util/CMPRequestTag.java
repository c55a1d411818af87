/*
 * Each constant carries a fixed string, returned by getTag, that is distinct from the constant's
 * name.
 */
package com.obvavia.cmp.util;

/**
 * Etiquetas de las peticiones del CMP en la cola de Volley
 */
public enum CMPRequestTag {
    GVLJSON("cmp_gvljson"),
    SIMPLE("cmp_simple"),
    COOKIE("cmp_cookie");

    private final String tag;

    CMPRequestTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
