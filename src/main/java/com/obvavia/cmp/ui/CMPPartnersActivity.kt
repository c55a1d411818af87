/*
 * Shows the CMP vendor list in a RecyclerView backed by CMPPartnersView. On create it applies the
 * theme extra and sets up a toolbar whose back arrow finishes the activity. If CMP already holds
 * data, the list is built from it; otherwise the activity calls CMP.start. The progress bar stays
 * up until cmpLoadedResponse receives true and data is available.
 */
package com.obvavia.cmp.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvavia.cmp.CMP
import com.obvavia.cmp.CMPVendorList
import com.obvavia.cmp.R
import com.obvavia.cmp.ui.views.CMPPartnersView
import com.obvavia.cmp.util.CMPUpdateLocale

class CMPPartnersActivity : AppCompatActivity(), CMPActivityCallback {
	private var recyclerView: RecyclerView? = null
	private lateinit var viewAdapter: RecyclerView.Adapter<*>
	private lateinit var viewManager: RecyclerView.LayoutManager
	private var viewDecorator: DividerItemDecoration? = null

	/**
	 * Builds the adapter from the given list and sets up a vertical layout with dividers; the
	 * lateinit fields are first assigned here.
	 */
	private fun setupPartnersView(list: CMPVendorList) {
		viewManager = LinearLayoutManager(this)
		viewAdapter = CMPPartnersView(this, list)

		viewDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)

		val lista = findViewById<RecyclerView>(R.id.lista_partners).apply {
			// use this setting to improve performance if you know that changes
			// in content do not change the layout size of the RecyclerView
			setHasFixedSize(true)
			// use a linear layout manager
			layoutManager = viewManager
			adapter = viewAdapter
		}
		if (viewDecorator != null) lista.addItemDecoration(viewDecorator!!)
		recyclerView = lista
	}

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(CMPUpdateLocale.transform(newBase))
	}

	override fun cmpLoadedResponse(loaded: Boolean) {
		// A false result, or missing data, leaves the progress bar visible and builds no list.
		if (loaded) {
			val cmpData = CMP.getCMPData(this)
			if (cmpData != null) {
				findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
				setupPartnersView(cmpData)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		val extras = this.intent.extras
		val cmpTheme = extras?.getInt("cmp_theme")
		// The theme must be set before super.onCreate and setContentView, or it won't apply to the
		// inflated views.
		if (cmpTheme != null) setTheme(cmpTheme)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.cmp_partners)
		val toolbar = findViewById<Toolbar>(R.id.cabecera)
		toolbar.title = resources.getString(R.string.cmp_partners)
		toolbar.setTitleTextColor(resources.getColor(R.color.cmp_azul))
		toolbar.setNavigationIcon(R.drawable.cmp_atras)
		setSupportActionBar(toolbar)
		toolbar.setNavigationOnClickListener { finish() }
		if (CMP.getCMPData(this) == null)
			CMP.start(this)
		else
			cmpLoadedResponse(true)
	}
}
