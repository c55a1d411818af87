/*
 * Wraps one Volley RequestQueue so that requests can be added under a tag, cancelled by that tag,
 * and have their cached responses dropped by key. getInstancia creates the queue on the first
 * call, and addRequest, cancel and clear all act on that one queue.
 */
package com.obvavia.cmp.util;

import com.android.volley.toolbox.Volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;

/**
 * Singleton around the queue from Volley. The context passed on the first call is the
 * only one used.
 */
public class CMPRequestQueue {

    private static CMPRequestQueue instancia;

    private RequestQueue requestQueue;


    private CMPRequestQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public static CMPRequestQueue getInstancia(Context context) {

        if (instancia==null) instancia = new CMPRequestQueue(context);

        return instancia;
    }

    /**
     * Volley's cancelAll matches tags by reference, so cancel reaches this request only if
     * tag.getTag() returns the same object both times.
     */
    public void addRequest(Request request, CMPRequestTag tag) {
        request.setTag(tag.getTag());
        requestQueue.add(request);
    }

    public void cancel(CMPRequestTag tag) {
        requestQueue.cancelAll(tag.getTag());
    }

    /**
     * Removes each key from Volley's cache; requests already in the queue are not cancelled by
     * this.
     */
    public void clear(ArrayList<String> keys) {

        for (String key : keys) {
            requestQueue.getCache().remove(key);
        }
    }
}
