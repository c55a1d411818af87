package com.obvavia.cmp.api;

import com.android.volley.toolbox.JsonObjectRequest;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.obvavia.cmp.CMPConfig;
import com.obvavia.cmp.CMPResources;
import com.obvavia.cmp.util.CMPRequestQueue;
import com.obvavia.cmp.util.CMPRequestTag;

import org.json.JSONObject;

/**
 * Clase de request del api CMP
 */
class CMPRequest {

	/**
	 * Each instance serves one request kind. Exactly one of the three callbacks is set, and
	 * makeRequest picks the queue tag from it.
	 */
	private Context context;
	private String urlFinal = "";
	private CMPRequestCallback cmpRequestCallback;
	private CMPSimpleRequestCallback cmpSimpleRequestCallback;
	private CMPCookieRequestCallback cmpCookieRequestCallback;
	private Response.Listener<JSONObject> onResponseListener;
	private Response.ErrorListener onErrorListener;

	CMPRequest(Context context, CMPRequestCallback cmpRequestCallback) {
		// The private constructor runs first and builds the listeners. They read the callback
		// fields only when a response arrives, so the assignments below are already visible by
		// then.
		this (context, CMPRequestType.GVLJSON);
		this.context = context;
		this.cmpRequestCallback = cmpRequestCallback;
	}

	CMPRequest(Context context, CMPSimpleRequestCallback cmpSimpleRequestCallback) {
		this (context, CMPRequestType.SIMPLE);
		this.context = context;
		this.cmpSimpleRequestCallback = cmpSimpleRequestCallback;
	}

	CMPRequest(Context context, CMPCookieRequestCallback cmpCookieRequestCallback) {
		this (context, CMPRequestType.COOKIE);
		this.context = context;
		this.cmpCookieRequestCallback = cmpCookieRequestCallback;
	}

	private CMPRequest(Context context, CMPRequestType cmpRequestType) {
		// Without a config the URL stays empty, and the request is still queued with it.
		CMPConfig config = CMPConfig.init(context);
		switch (cmpRequestType) {
			case GVLJSON:
				urlFinal = config != null ? config.getVendorListJSONUrl() : "";
                break;

            case SIMPLE:
                urlFinal = config != null ? config.getSimpleJSONUrl() : "";
                break;

			case COOKIE:
				urlFinal = config != null ? config.getVendorCookieUrl() : "";
				break;

			default:
				urlFinal = config != null ? config.getVendorListJSONUrl() : "";
				break;
		}

		this.onResponseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				switch (cmpRequestType) {
					case GVLJSON:
						if (cmpRequestCallback != null) {
							cmpRequestCallback.cmpRequestResponse(response);
						}
						break;

					case SIMPLE:
						if (cmpSimpleRequestCallback != null) {
							cmpSimpleRequestCallback.cmpSimpleRequestResponse(response);
						}
						break;

					case COOKIE:
						if (cmpCookieRequestCallback != null) {
							cmpCookieRequestCallback.cmpCookieRequestResponse(response);
						}
						break;
				}
			}
		};

		this.onErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The context is cast to Activity here, so every constructor must get an Activity
				// or errors throw ClassCastException. The message is skipped while the activity is
				// finishing.
				if (! ((Activity)context).isFinishing()) {
					// Duration 0 is Snackbar.LENGTH_LONG.
					Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), CMPResources.string.cmp_conexion, 0);
					snackbar.show();
				}

				// The callback hears of the error whether or not the message was shown.
				switch (cmpRequestType) {
					case GVLJSON:
						if (cmpRequestCallback != null) {
							cmpRequestCallback.cmpErrorResponse();
						}
						break;

					case SIMPLE:
						if (cmpSimpleRequestCallback != null) {
							cmpSimpleRequestCallback.cmpSimpleErrorResponse();
						}
						break;

					case COOKIE:
						if (cmpCookieRequestCallback != null) {
							cmpCookieRequestCallback.cmpCookieErrorResponse();
						}
						break;
				}
			}
		};
	}

	void makeRequest() {
		JsonObjectRequest cmpJsonRequest = new JsonObjectRequest(
			Request.Method.GET,
			urlFinal,
			null,
			onResponseListener,
			onErrorListener
		);

		cmpJsonRequest.setShouldCache(false);

		CMPRequestQueue instancia = CMPRequestQueue.getInstancia(context);
		// Checked in the same order as the constructors. If all callbacks were null, nothing would
		// be queued.
		if (cmpRequestCallback != null) {
			instancia.addRequest(cmpJsonRequest, CMPRequestTag.GVLJSON);

		} else if (cmpSimpleRequestCallback != null) {
			instancia.addRequest(cmpJsonRequest, CMPRequestTag.SIMPLE);

		} else if (cmpCookieRequestCallback != null) {
			instancia.addRequest(cmpJsonRequest, CMPRequestTag.COOKIE);
		}
	}

	/**
	 * These return the callback of the given request. The two that do not match its kind are null.
	 */
	static CMPCookieRequestCallback getCmpCookieRequestCallback(CMPRequest request) {
		return request.cmpCookieRequestCallback;
	}

	static CMPRequestCallback getCmpRequestCallback(CMPRequest request) {
		return request.cmpRequestCallback;
	}

	static CMPSimpleRequestCallback getCmpSimpleRequestCallback(CMPRequest request) {
		return request.cmpSimpleRequestCallback;
	}
}
