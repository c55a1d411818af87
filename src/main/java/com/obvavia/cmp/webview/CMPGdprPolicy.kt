/*
 * Activity that shows one page in a WebView under a toolbar with a back arrow. The locale is
 * applied when the base context is attached; onCreate then sets up the toolbar and the WebView and
 * loads the address from the intent.
 */
package com.obvavia.cmp.webview

import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.obvavia.cmp.R
import com.obvavia.cmp.util.CMPUpdateLocale
import com.obvavia.cmp.util.CMPWebClient

/**
 * Muestra la política de privacidad enlazada desde el formulario web (#gdpr_settings), con la
 * dirección en el extra "url_privacy".
 */
class CMPGdprPolicy : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Wrapping must happen here, before resources are first read, so the title and the other
        // strings come from the context CMPUpdateLocale.transform returns.
        super.attachBaseContext(CMPUpdateLocale.transform(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cmp_privacy)
        val toolbar = findViewById<Toolbar>(R.id.cabecera)
        toolbar.title = resources.getString(R.string.cmp_privacidad)
        toolbar.setTitleTextColor(resources.getColor(R.color.cmp_azul))
        toolbar.setNavigationIcon(R.drawable.cmp_atras)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        val wv = findViewById<WebView>(R.id.webview)
        // JavaScript and DOM storage are both enabled before loading, and CMPWebClient receives
        // the progress bar.
        wv.settings.javaScriptEnabled = true
        wv.webChromeClient = WebChromeClient()
        wv.webViewClient = CMPWebClient(this, findViewById<ProgressBar>(R.id.loading))
        wv.settings.domStorageEnabled = true
        // Without the extra, nothing is loaded and the WebView stays empty.
        intent.getStringExtra("url_privacy")?.let { wv.loadUrl(it) }
    }
}
