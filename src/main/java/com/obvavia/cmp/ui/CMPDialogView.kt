/*
 * Builds and shows a full-screen consent dialog over the given activity as soon as an instance is
 * constructed, and logs each user step through CMPEventsFirebase. Two phrases in the dialog text
 * become tappable links that open the partners and privacy activities, passing the theme along in
 * the "cmp_theme" extra. The accept button notifies the host activity through CMPDialogCallback,
 * then dismisses the dialog. The settings button opens CMPActivity only when the device is online.
 */
package com.obvavia.cmp.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.android.vending.licensing.strings.PeaIhMib
import com.google.android.material.snackbar.Snackbar
import com.obvavia.cmp.R
import com.obvavia.cmp.util.CMPEventsFirebase
import com.obvavia.cmp.util.CMPUtil

class CMPDialogView(private val context: Activity, image: Int, dialogStyle: Int, theme: Int) {

	private var dialog : Dialog? = null

	init {
		showConsentDialog(image, dialogStyle,theme)
	}

	private fun showConsentDialog(image: Int, dialogStyle: Int, theme: Int)
	{
		// Nothing is built while the activity is going away, so dialog stays null and
		// hideConsentDialog does nothing.
		if (!context.isFinishing && !context.isDestroyed) {
			val view = LayoutInflater.from(context).inflate(R.layout.cmp_politica, null)
			dialog = Dialog(context,dialogStyle)
			dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
			dialog!!.setContentView(view)
			val viewBackground = view.findViewById<View>(R.id.img_background)
			viewBackground.setBackgroundResource(image)
			// Checked again right before show, so the dialog is never attached to an activity that
			// is finishing or destroyed.
			if (!context.isFinishing && !context.isDestroyed)
				dialog!!.show()
			CMPEventsFirebase.showMain(context)
			makeLinks(view.findViewById(R.id.socios_text),
					Pair(context.resources.getString(R.string.cmp_link_socios), View.OnClickListener
					{
						CMPEventsFirebase.showSimpyVendors(context)
						val intent = Intent(context, CMPPartnersActivity::class.java)
						intent.putExtra("cmp_theme",theme)
						context.startActivity(intent)
					})
			)
			makeLinks(view.findViewById(R.id.politica_text),
					Pair(context.resources.getString(R.string.cmp_link_politica), View.OnClickListener
					{
						CMPEventsFirebase.showPrivacyPage(context)
						val intent = Intent(context, CMPPrivacyActivity::class.java)
						intent.putExtra("cmp_theme",theme)
						intent.putExtra(PeaIhMib.hHE, "privacy")
						context.startActivity(intent)
					})
			)
			dialog!!.setOnDismissListener {
			}
			dialog!!.setOnCancelListener {
			}
			// Returning true consumes every key, so back never simply cancels the dialog; it
			// finishes the host activity instead.
			dialog!!.setOnKeyListener { _, keyCode, _ ->
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					context.finish()
				}
				true
			}
			viewBackground.setOnClickListener {
			}
			view.findViewById<View>(R.id.confirmacion).setOnClickListener {
				CMPEventsFirebase.clicAceptarGDPR(context)
				// A host activity that doesn't implement CMPDialogCallback gets no notice, but the
				// dialog still closes.
				val cmpDialogCallback = context as? CMPDialogCallback
				cmpDialogCallback?.aceptarTerminosPro()
				hideConsentDialog()
			}
			view.findViewById<View>(R.id.configuracion).setOnClickListener {
				if (CMPUtil.isOnline(context)) {
					CMPEventsFirebase.clicConfiguracionGDPR(context)
					val intent = Intent(context, CMPActivity::class.java)
					intent.putExtra("cmp_theme",theme)
					context.startActivity(intent)
				} else {
					if (!context.isFinishing && !context.isDestroyed)
						Snackbar.make(view, R.string.cmp_conexion, Snackbar.LENGTH_LONG).show()
				}
			}
		}
	}

	fun hideConsentDialog() {
		if (dialog != null) {
			if (dialog!!.isShowing && !context.isFinishing && !context.isDestroyed) {
				dialog!!.dismiss()
			}
		}
	}

	/**
	 * Each link's text is searched for starting one past the previous match, so links must appear
	 * in the text in the order given; e.g. with text "a b a" and two "a" links, the first matches
	 * index 0, and the second search starts at index 1 and matches index 4.
	 */
	fun makeLinks(view: TextView, vararg links : Pair<String, View.OnClickListener>) {
		val spannableString = SpannableString(view.text)
		var startIndexOfLink = -1
		for (link in links) {
			val clickableSpan: ClickableSpan = object : ClickableSpan() {
				override fun onClick(widget: View) {
					// Reset selection in the link after clicking
					val tv = widget as TextView
					Selection.setSelection(tv.text as Spannable, 0)
					tv.invalidate()
					link.second.onClick(widget)
				}

				override fun updateDrawState(textPaint: TextPaint) {
					// Sets the link colour and underline here, replacing the default link style.
					textPaint.color = view.context.resources.getColor(R.color.cmp_azul)
					textPaint.isUnderlineText = true
				}
			}
			startIndexOfLink = view.text.toString()
				.indexOf(link.first, startIndexOfLink + 1, false)
			spannableString.setSpan(
					clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}
		// LinkMovementMethod routes taps to the ClickableSpans; without it the spans would not
		// respond.
		view.movementMethod = LinkMovementMethod.getInstance()
		view.setText(spannableString, TextView.BufferType.SPANNABLE)
	}

}
