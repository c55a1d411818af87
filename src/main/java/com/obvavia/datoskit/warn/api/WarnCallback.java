/*
 * Receives a warning list as a raw ArrayList; element types are unchecked.
 */
package com.obvavia.datoskit.warn.api;

import java.util.ArrayList;

public interface WarnCallback {

    void onResponse(ArrayList arrayList);
}
