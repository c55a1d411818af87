/*
 * Hosts the consent configuration screen: it wraps the base context through CMPUpdateLocale,
 * applies any theme passed in the "cmp_theme" extra, then inflates the configuration layout.
 */
package com.obvavia.cmp.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvavia.cmp.R
import com.obvavia.cmp.util.CMPUpdateLocale

class CMPActivity : AppCompatActivity() {

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(CMPUpdateLocale.transform(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		val extras = this.intent.extras
		val cmpTheme = extras?.getInt("cmp_theme")
		if (cmpTheme != null) setTheme(cmpTheme)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.cmp_configuration_pro)
	}

}
