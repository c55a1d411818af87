/*
 * Starts one of three CMPRequest calls, passing itself as the matching callback type, and routes
 * each reply. The vendor-list and default-consent replies are parsed by CMPManager and stored
 * through CMP. A success flag then goes to the context if it implements CMPActivityCallback. The
 * cookie reply goes instead to the CMPCookieCallback saved by leerJSONPeticionCookie. The casts on
 * this choose which CMPRequest constructor overload is used, since the engine implements all three
 * interfaces.
 */
package com.obvavia.cmp.api;

import android.content.Context;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPVendorList;
import com.obvavia.cmp.cookie.CMPVendorCookies;
import com.obvavia.cmp.simple.CMPSimpleData;
import com.obvavia.cmp.ui.CMPActivityCallback;
import com.obvavia.cmp.ui.CMPCookieCallback;

import org.json.JSONObject;

/**
 * Pide al api CMP la lista de vendors, el consentimiento por defecto o las cookies de un vendor, y
 * entrega lo leído al CMP. El contexto que implementa CMPActivityCallback recibe el resultado de las
 * dos primeras.
 */
public class CMPEngine implements CMPRequestCallback, CMPSimpleRequestCallback, CMPCookieRequestCallback {

    private final Context context;
    private CMPCookieCallback cmpCookieCallback;

    public CMPEngine(Context context) {
        this.context = context;
    }

    public void leerJSONPeticion() {
        new CMPRequest(context, (CMPRequestCallback) this).makeRequest();
    }

    public void leerJSONPeticionSimple() {
        new CMPRequest(context, (CMPSimpleRequestCallback) this).makeRequest();
    }

    public void leerJSONPeticionCookie(CMPCookieCallback cmpCookieCallback) {
        // Stored before the request starts so the response handlers find it. A second call
        // replaces it, so later replies reach only the newest callback.
        this.cmpCookieCallback = cmpCookieCallback;
        new CMPRequest(context, (CMPCookieRequestCallback) this).makeRequest();
    }

    /**
     * The vendor list is stored first, then the user selection built on it.
     */
    @Override
    public void cmpRequestResponse(JSONObject response) {
        CMPVendorList vendorList = CMPManager.parse(response);
        if (vendorList != null) {
            CMP.setupCMPData(context, vendorList);
            CMP.setupCMPUser(context, vendorList);
        }
        // A reply that does not parse is reported like a network error: the flag is false and
        // nothing is stored.
        cmpLoaded(vendorList != null);
    }

    @Override
    public void cmpErrorResponse() {
        cmpLoaded(false);
    }

    @Override
    public void cmpSimpleRequestResponse(JSONObject response) {
        CMPSimpleData cmpSimpleData = CMPManager.parseSimple(response);
        if (cmpSimpleData != null) {
            CMP.setupCMPSimple(context, cmpSimpleData);
        }
        cmpLoaded(cmpSimpleData != null);
    }

    @Override
    public void cmpSimpleErrorResponse() {
        cmpLoaded(false);
    }

    @Override
    public void cmpCookieRequestResponse(JSONObject response) {
        cmpCookieCallback.cmpCookieResponse(CMPManager.parseCookie(response));
    }

    /**
     * A failed request answers with no cookies (null).
     */
    @Override
    public void cmpCookieErrorResponse() {
        cmpCookieCallback.cmpCookieResponse(null);
    }

    private void cmpLoaded(boolean loaded) {
        // A context that does not implement CMPActivityCallback gets no notice at all, for success
        // or for failure.
        if (context instanceof CMPActivityCallback) {
            ((CMPActivityCallback) context).cmpLoadedResponse(loaded);
        }
    }
}
