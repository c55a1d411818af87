package com.obvavia.datoskit.vids.api;

public interface VidsCallback {

    /**
     * Called with the parsed video response once the request completes.
     */
    void onResponse(VidsResponse response);
}
