/*
 * Exposes the CMPAaSWebView from the com.obvavia.cmp.webview package in this package, passing all
 * six constructor arguments unchanged to the parent.
 */
package com.obvavia.cmp.ui.webview

import android.annotation.SuppressLint
import android.app.Activity

import com.obvavia.cmp.webview.CMPSubscribeCallback

/**
 * With only this constructor, the view cannot be inflated from XML, which is what the suppressed
 * lint check warns about.
 */
@SuppressLint("ViewConstructor")
class CMPAaSWebView : com.obvavia.cmp.webview.CMPAaSWebView {
    constructor(
        context: Activity,
        callback: CMPSubscribeCallback?,
        theme: Int,
        obvaviaHeaders: String,
        width: Int,
        height: Int
    ) : super(
            context,
            callback,
            theme,
            obvaviaHeaders,
            width,
            height
    )
}
