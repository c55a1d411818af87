/*
 * Shows each alert of a list in an article_detail row: risk label and colour, type icon, localized
 * start and end times, scope, probability, details, phenomenon, description, and images loaded
 * through Volley into a strip. The last row also gets a footer that lists the providers as
 * tappable links. When the alert language differs from the app language, a translate button
 * toggles WarnDetailObject.mostrarTraduccion. A translation request puts the item in itemView.tag,
 * asks AlertasViewModel for the text, and gets the answer through WarnTranslationCallback into
 * onTranslationReceived. That method applies it only while the marker and flag still say a
 * translation is wanted. removeRowImages uses LINK_IMAGE_TAG to keep description-link images and
 * attached images apart.
 */
package aplicacion

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ArticleDetailBinding
import alertas.AlertDialogListener
import alertas.ResponseCallback
import alertas.AlertasViewModel
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.model.WarnDetailObject
import com.obvavia.datoskit.warn.model.WarnProviderObject
import config.LocaleManager2
import config.PreferenciasStore
import deepLink.QhS.moFKnxHaG
import com.android.volley.toolbox.ImageRequest
import com.android.volley.VolleyError
import android.graphics.Bitmap
import requests.RequestTag
import requests.VolleyManager
import utiles.DateFormatter
import utiles.Util
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.regex.Matcher

/**
 * showExtra decides whether articleDetailPanel appears in every row, moreInfoListener receives
 * full-screen image requests, and a null or empty providers list leaves the footer with only its
 * heading.
 */
class AlertsAdapter(
    private val activity: AppCompatActivity,
    private val alerts: ArrayList<WarnDetailObject>,
    private val showExtra: Boolean,
    private val moreInfoListener: AlertDialogListener,
    private val providers: ArrayList<WarnProviderObject>?
) : RecyclerView.Adapter<AlertsAdapter.AlertViewHolder>() {

    /**
     * Supplies the app language, whose first two characters are compared with each alert's
     * language and sent with translation requests.
     */
    private val preferences = PreferenciasStore.getInstance(activity)
    /**
     * Context wrapped for the chosen locale; new views, the footer heading, the time formatter,
     * the image queue and provider intents use it, while most labels come from the activity's
     * resources.
     */
    private val appContext = LocaleManager2.getInstance().wrapContext(activity, preferences)
    private val resources = activity.resources
    /**
     * Shared Volley queue; every image request made here is queued under RequestTag.ALERT_IMG.
     */
    private val requestQueue = VolleyManager.getInstance(appContext)
    /**
     * Distinct provider ids of the alerts, filled once in init.
     */
    private val seenIds = ArrayList<Int>()

    /**
     * Tags for views the adapter adds at runtime, plus static functions holding what happens on
     * translate and provider clicks, image loads, image errors and image taps.
     */
    companion object {
        private const val layoutId = R.layout.article_detail
        // Marks the provider footer so a rebound holder can find and drop it before the footer is
        // added again.
        private const val FOOTER_TAG = "providerFooter"
        // Marks images made from description links so they can be cleared apart from attached
        // images.
        private const val LINK_IMAGE_TAG = "descriptionLinkImage"

        /** The translate button: asks for the translation or shows the original texts again. */
        @JvmStatic
        fun forwardDetailClick(itemData: WarnDetailObject, holder: AlertViewHolder, adapter: AlertsAdapter, view: View) {
            adapter.onTranslateClick(itemData, holder)
        }

        /** A tap anywhere on the provider text opens the provider URL, not just on the anchor. */
        @JvmStatic
        fun forwardProviderClick(i: WarnProviderObject, adapter: AlertsAdapter, view: View) {
            val appContext = adapter.appContext
            // NEW_TASK lets the view intent start from a context that need not be an Activity.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(i.url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Skipping the start when no app handles the URL avoids an ActivityNotFoundException.
            if (intent.resolveActivity(appContext.packageManager) != null) {
                appContext.startActivity(intent)
            }
        }

        // Makes the strip visible again, since an empty attachment list or an earlier error may
        // have hidden it; tapping the image passes bitmap and URL on for full-screen display.
        @JvmStatic
        fun forwardShowImage(holder: AlertViewHolder, imageView: ImageView, adapter: AlertsAdapter, url: String, bitmap: Bitmap) {
            holder.binding.articleDetailRow.visibility = View.VISIBLE
            imageView.setImageBitmap(bitmap)
            imageView.setOnClickListener(WarnThumbnailClickListener(adapter, bitmap, url))
        }

        // Description-link images get the same handling as attached images.
        @JvmStatic
        fun forwardShowThumbnail(holder: AlertViewHolder, imageView: ImageView, adapter: AlertsAdapter, url: String, bitmap: Bitmap) {
            forwardShowImage(holder, imageView, adapter, url, bitmap)
        }

        /** Any image that fails hides the whole image strip. */
        @JvmStatic
        fun forwardErrorHide(holder: AlertViewHolder, error: VolleyError?) {
            holder.binding.articleDetailRow.visibility = View.GONE
        }

        // One failed link image hides the strip, including images that did load.
        @JvmStatic
        fun forwardThumbnailError(holder: AlertViewHolder, error: VolleyError?) {
            holder.binding.articleDetailRow.visibility = View.GONE
        }

        // Passes the tapped bitmap and its source URL to the constructor's dialog listener.
        @JvmStatic
        fun notifyThumbnailClick(adapter: AlertsAdapter, bitmap: Bitmap, url: String, view: View) {
            adapter.moreInfoListener.showFullscreenImage(bitmap, url)
        }
    }

    private fun onTranslateClick(itemData: WarnDetailObject, holder: AlertViewHolder) {
        if (itemData.mostrarTraduccion) {
            // Request the translation of the alert into the app language
            holder.binding.refreshButton.text = resources.getString(2131952856)
            // Clearing the flag before the request is what lets onTranslationReceived accept the
            // answer; tapping again sets it back to true, and a late answer is then dropped.
            itemData.mostrarTraduccion = false
            holder.binding.articleDetailProgress.visibility = View.VISIBLE
            // The item in itemView.tag marks this holder as waiting; onBindViewHolder clears it
            // when the holder is reused.
            holder.itemView.tag = itemData
            val contents = ArrayList<String>()
            contents.add(itemData.uid.orEmpty())
            // Only a two-letter prefix is sent, so "es-ES" becomes "es"; the preference needs at
            // least two characters or substring throws.
            val language = preferences.language.substring(0, 2)
            val ids = ArrayList<String>()
            // The provider id goes in ids as a string, and the alert uid goes in both content
            // lists.
            ids.add(itemData.provider.toString())
            val sourceContents = ArrayList<String>()
            sourceContents.add(itemData.uid.orEmpty())
            // The answer comes back through WarnTranslationCallback bound to this holder.
            AlertasViewModel(RetrofitTags.WARN_TRANSLATE, language, 0, ids, contents, sourceContents)
                .fetchWarnings(WarnTranslationCallback(this, holder), appContext, false)
        } else {
            // Show the original texts again
            holder.binding.refreshButton.text = resources.getString(2131952681)
            // With the flag true again, any translation still on its way fails the check in
            // onTranslationReceived.
            itemData.mostrarTraduccion = true
            holder.binding.articleDetailProgress.visibility = View.GONE
            // Rebuilds the description text and its link images from the untranslated description.
            bindLinks(holder, itemData.description)
            if (itemData.details.isNullOrEmpty()) {
                holder.binding.articleDetailText8.visibility = View.GONE
                holder.binding.articleDetailText7.visibility = View.GONE
            } else {
                holder.binding.articleDetailText8.visibility = View.VISIBLE
                holder.binding.articleDetailText7.visibility = View.VISIBLE
                holder.binding.articleDetailText8.text = itemData.details
            }
            if (itemData.phen.isNotEmpty()) {
                holder.binding.articleDetailText9.visibility = View.VISIBLE
                holder.binding.articleDetailText9.text = itemData.phen
            } else {
                holder.binding.articleDetailText9.visibility = View.GONE
            }
        }
    }

    init {
        // Changes the hosting activity's own intent, not a new one.
        activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The contains check keeps each id once; providers 3, 3, 5 give [3, 5].
        alerts.forEach { warn ->
            if(!seenIds.contains(warn.provider)){
                seenIds.add(warn.provider)
            }
        }
    }

    /**
     * Holds the view binding so binds reach the row's views without lookups.
     */
    inner class AlertViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = ArticleDetailBinding.bind(view)
    }

    override fun getItemCount(): Int {
        return alerts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrapped height are set explicitly.
        val view = activity.layoutInflater.inflate(layoutId, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AlertViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val itemData = alerts[position]
        // A reused holder starts with no pending translation and an empty image strip.
        holder.itemView.tag = null
        holder.binding.articleDetailProgress.visibility = View.GONE
        // Clears both kinds of images left by the previous item before new ones are requested.
        holder.binding.articleDetailRow.removeAllViews()

        // The translate state is recomputed on every bind, so a row scrolled away and back shows
        // its original texts.
        itemData.mostrarTraduccion = true
        itemData.idioma?.let {
            // Only the first two characters are compared, so the alert language needs at least
            // two.
            var idioma = itemData.idioma!!.substring(0, 2)

            // Check if Spain's languages are active in the app and in the post
            val spanishAppActive = (preferences.language.substring(0,2) == moFKnxHaG.esFvuyNGMKX || preferences.language.substring(0,2) == "ca" || preferences.language.substring(0,2) == "gl" || preferences.language.substring(0,2) == "eu")
            // Both sides are checked against the same four codes: the moFKnxHaG constant, "ca",
            // "gl" and "eu".
            val spanishPostActive = (idioma == moFKnxHaG.esFvuyNGMKX || idioma == "ca" || idioma == "gl" || idioma == "eu")

            // Cases: app "ca" with post "eu" hides the button here; app and post both "en" hide it
            // next; a post tagged "un" never gets one; any other mismatch shows it with
            // mostrarTraduccion true.
            if(spanishAppActive && spanishPostActive){
                itemData.mostrarTraduccion = false
                holder.binding.refreshButton.visibility = View.GONE
            } else{
                //Don't translate the content when post and app are in the same language
                if (preferences.language.substring(0,2) == idioma) {
                    itemData.mostrarTraduccion = false
                    holder.binding.refreshButton.visibility = View.GONE
                } else {
                    //No translation is offered for the "un" language code
                    if (idioma == "un") {
                        itemData.mostrarTraduccion = false
                        holder.binding.refreshButton.visibility = View.GONE
                    } else {
                        itemData.mostrarTraduccion = true
                        holder.binding.refreshButton.visibility = View.VISIBLE
                    }
                }
            }

        } ?: run {
            // An alert without a language never offers translation.
            itemData.mostrarTraduccion = false
            holder.binding.refreshButton.visibility = View.GONE
        }

        // Values outside 0 to 3 match no branch, so the label and background keep what the view
        // already had.
        when (itemData.risk){
            0 -> {
                holder.binding.articleDetailText14.text = resources.getString(R.string.risk_0)
                holder.binding.articleDetailImage.setBackgroundColor(Color.parseColor("#33cc33"))
            }
            1 -> {
                holder.binding.articleDetailText14.text = resources.getString(R.string.risk_1)
                holder.binding.articleDetailImage.setBackgroundColor(Color.parseColor("#facb00"))
            }
            2 -> {
                holder.binding.articleDetailText14.text = resources.getString(R.string.risk_2)
                holder.binding.articleDetailImage.setBackgroundColor(Color.parseColor("#f6a468"))
            }
            3 -> {
                holder.binding.articleDetailText14.text = resources.getString(R.string.risk_3)
                holder.binding.articleDetailImage.setBackgroundColor(Color.parseColor("#f66c68"))
            }
        }

        if(showExtra){
            holder.binding.articleDetailPanel.visibility = View.VISIBLE
        } else {
            holder.binding.articleDetailPanel.visibility = View.GONE
        }

        val start = itemData.start
        val end = itemData.end

        // Types 1 to 17 each have their own icon; any other value, negative included, gets
        // ic_alert_0.
        when (itemData.type){
            1 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_1)
            2 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_2)
            3 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_3)
            4 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_4)
            5 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_5)
            6 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_6)
            7 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_7)
            8 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_8)
            9 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_9)
            10 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_10)
            11 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_11)
            12 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_12)
            13 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_13)
            14 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_14)
            15 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_15)
            16 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_16)
            17 -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_17)
            else -> holder.binding.articleDetailImage.setImageResource(R.drawable.ic_alert_0)
        }

        // Epoch milliseconds: 0 counts as no time and hides label and value, while null leaves
        // their visibility as it was.
        start?.let { epoch ->
            if (epoch != 0L) {
                // Uses the device's default zone and prints the LONG localized date, a space, then
                // the time from DateFormatter's formatter for appContext.
                val zonedDateTime = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(epoch),
                    ZoneId.systemDefault()
                )
                val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                val timeFormat = DateFormatter.getInstance()?.timeFormatter(appContext)
                val startDateString =  zonedDateTime.format(dateFormat) + " " + zonedDateTime.format(timeFormat)

                holder.binding.articleDetailText1.visibility = View.VISIBLE
                holder.binding.articleDetailText11.visibility = View.VISIBLE
                holder.binding.articleDetailText11.text = startDateString
            } else {
                holder.binding.articleDetailText1.visibility = View.GONE
                holder.binding.articleDetailText11.visibility = View.GONE
            }
        }
        // Same handling as the start time, for the end label and value.
        end?.let { epoch ->
            if (epoch != 0L) {
                val zonedDateTime = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(epoch),
                    ZoneId.systemDefault()
                )
                val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                val timeFormat = DateFormatter.getInstance()?.timeFormatter(appContext)
                val endDateString =  zonedDateTime.format(dateFormat) + " " + zonedDateTime.format(timeFormat)

                holder.binding.articleDetailText10.visibility = View.VISIBLE
                holder.binding.articleDetailText2.visibility = View.VISIBLE
                holder.binding.articleDetailText10.text = endDateString
            } else {
                holder.binding.articleDetailText10.visibility = View.GONE
                holder.binding.articleDetailText2.visibility = View.GONE
            }
        }

        // A null or empty scope also hides articleDetailContainer, not just the text.
        if(itemData.scope.isNullOrEmpty()){
            holder.binding.articleDetailText4.visibility = View.GONE
            holder.binding.articleDetailContainer.visibility = View.GONE
        } else {
            holder.binding.articleDetailText4.visibility = View.VISIBLE
            holder.binding.articleDetailText4.text = itemData.scope
            holder.binding.articleDetailContainer.visibility = View.VISIBLE
        }

        // Null or empty probability hides both value and label.
        if(itemData.probability.isNullOrEmpty()){
            holder.binding.articleDetailText12.visibility = View.GONE
            holder.binding.articleDetailText3.visibility = View.GONE
        } else {
            holder.binding.articleDetailText12.visibility = View.VISIBLE
            holder.binding.articleDetailText12.text = itemData.probability
            holder.binding.articleDetailText3.visibility = View.VISIBLE
        }

        // Any footer from an earlier bind is removed first, so a recycled holder never shows one
        // twice or off the last row.
        holder.binding.articleImage.findViewWithTag<View>(FOOTER_TAG)?.let { holder.binding.articleImage.removeView(it) }
        // Only the last position gets the footer, so it appears once, below all alerts.
        if (position == itemCount - 1){
            val linearLayout = LinearLayout(appContext)
            linearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.tag = FOOTER_TAG

            val textViewPrev = TextView(appContext)
            textViewPrev.textSize = 14f
            textViewPrev.setTypeface(null, Typeface.BOLD)
            textViewPrev.setTextColor(resources.getColor(R.color.blanco))
            textViewPrev.text = appContext.resources.getString(R.string.prev1)

            linearLayout.addView(textViewPrev)
            linearLayout.gravity = Gravity.CENTER
            if(providers?.isNotEmpty() == true){
                for(i in providers){
                    val link = TextView(appContext)
                    link.textSize = 14f
                    link.id = 1
                    link.setTextColor(resources.getColor(R.color.cia_link))
                    // The listener covers the whole TextView, so a tap anywhere on the text opens
                    // the provider.
                    link.setOnClickListener(WarnProviderClickListener(i, this))

                    // For name "X" and no description this yields an anchor reading "X. " followed
                    // by a line break; a description is inserted before the break.
                    var textProv = "<a href=\""+ i.url+"\">"+i.name+". </a> "
                    i.description?.let {
                        textProv += it + " <br> "
                    } ?: kotlin.run {
                        textProv += " <br> "
                    }
                    // LEGACY mode is needed to render the anchor and the break tags.
                    link.text = Html.fromHtml(textProv, Html.FROM_HTML_MODE_LEGACY)

                    linearLayout.addView(link)
                }
            }

            // The footer is added to articleImage, where the removal above looks for it.
            holder.binding.articleImage.addView(linearLayout)
        }

        if(itemData.details.isNullOrEmpty()){
            holder.binding.articleDetailText8.visibility = View.GONE
            holder.binding.articleDetailText7.visibility = View.GONE
        } else {
            holder.binding.articleDetailText8.visibility = View.VISIBLE
            holder.binding.articleDetailText7.visibility = View.VISIBLE
            holder.binding.articleDetailText8.text = itemData.details
        }

        // phen is checked without a null test, so the model gives it as a non-null string.
        if(itemData.phen.isNotEmpty()){
            holder.binding.articleDetailText9.text = itemData.phen
            holder.binding.articleDetailText9.visibility = View.VISIBLE
        } else {
            holder.binding.articleDetailText9.visibility = View.GONE
        }

        // The 20 dp margins and the translate listener are set only for alerts that have a
        // description.
        itemData.description?.let {
            bindLinks(holder, itemData.description)
            val setter1 = holder.binding.wheel.layoutParams as ConstraintLayout.LayoutParams
            setter1.topMargin = Util.dpToPixels(20, appContext).toInt()
            val setter2 = holder.binding.articleDetailContainer.layoutParams as ConstraintLayout.LayoutParams
            setter2.topMargin = Util.dpToPixels(20, appContext).toInt()
            // The listener carries this item and holder, and the click goes to onTranslateClick.
            holder.binding.refreshButton.setOnClickListener(WarnDetailClickListener(itemData, holder, this))
        }

        itemData.images?.let { arrayListImages ->
            if(arrayListImages.isNotEmpty()){
                // Attached images already in the strip are removed first so they do not pile up;
                // description images stay.
                removeRowImages(holder, false)
                for (image in arrayListImages) {
                    val imageView = ImageView(appContext)
                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    holder.binding.articleDetailRow.addView(imageView, layoutParams)

                    // Decoded bitmaps are capped at 1920 by 1080, with no scale type or decode
                    // config given.
                    val request = ImageRequest(
                        image,
                        WarnImageResponseListener(holder, imageView, this, image),
                        1920, 1080, null, null,
                        WarnErrorHideListener(holder)
                    )
                    requestQueue.add(request, RequestTag.ALERT_IMG)
                }
            } else {
                // An empty attachment list hides the strip, link images from bindLinks included.
                holder.binding.articleDetailRow.visibility = View.GONE
            }
        } ?: kotlin.run {
            holder.binding.articleDetailRow.visibility = View.GONE
        }
    }

    /**
     * Splits a description into plain text and image links, for the original text and the
     * translated one alike.
     */
    private fun bindLinks(holder: AlertViewHolder, description: String?) {
        val internalLinksArray = ArrayList<String>()

        // A null or empty description only hides text and label and leaves the strip as it is.
        if(!description.isNullOrEmpty()){
            // Clear the description images left in layout2 by an earlier call.
            removeRowImages(holder, true)

            holder.binding.articleDetailText5.visibility = View.VISIBLE
            holder.binding.articleDetailText6.visibility = View.VISIBLE

            var text: String? = description
            // Patterns.WEB_URL finds URL-like runs in the original string, and matches are tested
            // one by one.
            val matcher: Matcher = Patterns.WEB_URL.matcher(description)

            // Internal links are removed from the text and loaded as images
            while (matcher.find()) {
                val match = matcher.group()
                // Only URLs containing the fixed marker become images; other URLs stay in the
                // text.
                if (match.contains("obvavia")) {
                    internalLinksArray.add(match)
                    // replace drops every copy of the URL, so "Storm <marked url> here" becomes
                    // "Storm  here" with one image requested.
                    text = text?.replace(match, "")
                }
            }

            holder.binding.articleDetailText5.text = text

            for(url in internalLinksArray){
                val imageView = ImageView(appContext)
                // The tag lets removeRowImages clear these without touching attached images.
                imageView.tag = LINK_IMAGE_TAG
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.binding.articleDetailRow.addView(imageView, layoutParams)
                val request = ImageRequest(
                    url,
                    WarnThumbnailResponseListener(holder, imageView, this, url),
                    1920, 1080, null, null,
                    WarnThumbnailErrorListener(holder)
                )
                requestQueue.add(request, RequestTag.ALERT_IMG)
            }
        } else {
            holder.binding.articleDetailText5.visibility = View.GONE
            holder.binding.articleDetailText6.visibility = View.GONE
        }
    }

    /**
     * linkImages true removes only tagged description images; false removes only untagged
     * attachments.
     */
    private fun removeRowImages(holder: AlertViewHolder, linkImages: Boolean) {
        val row = holder.binding.articleDetailRow
        // Walking backwards keeps the indices of children not yet visited valid after a removal;
        // with [tagged A, B, tagged C] and false, only B goes.
        for (i in row.childCount - 1 downTo 0) {
            if ((row.getChildAt(i).tag == LINK_IMAGE_TAG) == linkImages) row.removeViewAt(i)
        }
    }

    /**
     * Applies a translation to the holder, unless the holder was rebound or switched back to the
     * original since the request.
     */
    fun onTranslationReceived(holder: AlertViewHolder, warnResponse: ArrayList<WarnResponse?>) {
        val pending = holder.itemView.tag as? WarnDetailObject
        // A null tag means the holder was rebound; a true flag means the user chose the original
        // texts again.
        if (pending == null || pending.mostrarTraduccion) return
        if(warnResponse.isNotEmpty()){
            // Only the first response is used; an empty list changes nothing, the progress
            // indicator included.
            val response = warnResponse[0]

            val phen = response?.data?.respuesta?.warning?.phen
            val description = response?.data?.respuesta?.warning?.description
            val details = response?.data?.respuesta?.warning?.detail

            // A null translated description hides the description views; its marked links become
            // images as with the original.
            bindLinks(holder, description)

            holder.binding.articleDetailProgress.visibility = View.GONE

            if(details.isNullOrEmpty()){
                holder.binding.articleDetailText8.visibility = View.GONE
                holder.binding.articleDetailText7.visibility = View.GONE
            } else {
                holder.binding.articleDetailText8.visibility = View.VISIBLE
                holder.binding.articleDetailText7.visibility = View.VISIBLE
                holder.binding.articleDetailText8.text = details
            }

            if(!phen.isNullOrEmpty()){
                holder.binding.articleDetailText9.visibility = View.VISIBLE
                holder.binding.articleDetailText9.text = phen
            } else {
                holder.binding.articleDetailText9.visibility = View.GONE
            }
        }
    }

    /**
     * Nested rather than inner, so it holds the adapter explicitly and routes the response to the
     * holder that made the request.
     */
    class WarnTranslationCallback(
        private val adapter: AlertsAdapter,
        private val holder: AlertViewHolder
    ) : ResponseCallback {

        override fun onResponse(warnResponse: ArrayList<WarnResponse?>) {
            adapter.onTranslationReceived(holder = holder, warnResponse = warnResponse)
        }
    }
}
