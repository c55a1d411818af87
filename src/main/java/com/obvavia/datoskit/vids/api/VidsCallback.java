package com.obvavia.datoskit.vids.api;

public interface VidsCallback {

    /**
     * Called with the parsed video response once the request completes.
     */
    void onResponse(VidsResponse response);

    /**
     * Called when no response could be had; the repository itself reports failures as a null
     * response.
     */
    default void onFailure() {
    }
}
