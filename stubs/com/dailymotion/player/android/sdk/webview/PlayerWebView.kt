/*
 * Stand-in for com.dailymotion.player.android.sdk.webview.PlayerWebView of the Dailymotion player
 * SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * The WebView that shows the Dailymotion player page; its controller talks to the page.
 */
package com.dailymotion.player.android.sdk.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class PlayerWebView(context: Context) : WebView(context) {

    val controller = WebViewController(this)

    /** Sent to the page when set. */
    var customConfig: Map<String, String>? = null
        set(value) {
            field = value
            if (value != null) controller.send(JSONObject().put("command", "setCustomConfig").put("params", JSONObject(value)).toString())
        }

    /** Sent to the page when set. */
    var scaleMode: String = "fit"
        set(value) {
            field = value
            controller.send(JSONObject().put("command", "setScaleMode").put("params", JSONObject().put("scaleMode", value)).toString())
        }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        addJavascriptInterface(controller, WebViewController.BRIDGE_NAME)
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                controller.onPageError(errorCode.toString(), description ?: "")
            }
        }
    }
}
