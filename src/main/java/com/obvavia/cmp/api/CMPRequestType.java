/*
 * Package-private enum of three request kinds; each ordinal follows the declaration order.
 */
package com.obvavia.cmp.api;

/**
 * Tipos de petición del api CMP
 */
enum CMPRequestType {
    GVLJSON,
    SIMPLE,
    COOKIE
}
