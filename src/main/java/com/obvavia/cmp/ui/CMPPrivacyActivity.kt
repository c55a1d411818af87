/*
 * Displays a privacy or legal page in a WebView, chosen by the "cmp_privacy" extra, which defaults
 * to "privacy". The page URL is built from CMPConfig's domain and language, and CMPWebClient
 * receives the progress bar to track the load.
 */
package com.obvavia.cmp.ui

import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.obvavia.cmp.CMPConfig
import com.obvavia.cmp.R
import com.obvavia.cmp.util.CMPUpdateLocale
import com.obvavia.cmp.util.CMPWebClient

class CMPPrivacyActivity : AppCompatActivity() {

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(CMPUpdateLocale.transform(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		val extras = this.intent.extras
		val cmpTheme = extras?.getInt("cmp_theme")
		if (cmpTheme != null) setTheme(cmpTheme)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.cmp_privacy)
		val privacyName = extras?.getString("cmp_privacy") ?: "privacy"
		val progressBar = findViewById<ProgressBar>(R.id.loading)
		val toolbar = findViewById<Toolbar>(R.id.cabecera)
		// Only the exact value "privacy" gets the privacy title; any other name, such as "legal",
		// gets the legal title.
		if (privacyName == "privacy")
			toolbar.title = resources.getString(R.string.cmp_privacidad)
		else
			toolbar.title = resources.getString(R.string.cmp_legal)
		toolbar.setTitleTextColor(resources.getColor(R.color.cmp_azul))
		toolbar.setNavigationIcon(R.drawable.cmp_atras)
		setSupportActionBar(toolbar)
		toolbar.setNavigationOnClickListener { finish() }
		val config = CMPConfig.init(this)
		// e.g. privacyName "legal" gives
		// <appDomain>/peticiones/legal_app.php?lang=<appLanguage>&plat=and; the name goes into the
		// path unescaped.
		val url = "${config?.appDomain}/peticiones/${privacyName}_app.php?lang=${config?.appLanguage}&plat=and"
		val wv = findViewById<WebView>(R.id.webview)
		wv.settings.javaScriptEnabled = true
		wv.webChromeClient = WebChromeClient()
		wv.webViewClient = CMPWebClient(this, progressBar)
		wv.settings.domStorageEnabled = true
		wv.settings.builtInZoomControls = true
		// Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
		wv.settings.displayZoomControls = false
		wv.loadUrl(url)
	}

}
