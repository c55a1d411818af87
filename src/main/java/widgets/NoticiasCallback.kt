/*
 * LoadListener for the news widget's first page. It records any received categories on the
 * WidgetsProvider, then fetches the first item's photo with Volley. Both the image success and
 * failure paths fill the headline and author. Both then deliver the same RemoteViews: to the
 * configuration activity's preview when one was passed, otherwise to AppWidgetManager under
 * widgetId.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.RemoteViews
import aplicacion.WidgetConfiguracionNoticiasActivity
import app.news.LoadListener
import app.news.NewsItem
import com.android.volley.Response
import com.android.volley.toolbox.ImageRequest
import com.obvavia.datoskit.news.api.NewsCategory
import com.obvavia.datoskit.retrofit.RetrofitTags
import requests.RequestTag
import requests.VolleyManager

/**
 * Recibe la primera página de noticias del widget: guarda las categorías del servidor en el
 * proveedor, descarga la foto de la primera noticia y la pinta en la vista. Con actividad de
 * configuración la vista se muestra como vista previa; sin ella se envía al widget.
 */
class NoticiasCallback(
	private val view: RemoteViews,
	private val provider: WidgetsProvider,
	private val widgetId: Int,
	private val activity: WidgetConfiguracionNoticiasActivity?,
) : LoadListener {

	override fun onResult(type: RetrofitTags?, news: ArrayList<NewsItem>?, categories: ArrayList<NewsCategory>?, error: Boolean) {
		// Categories are saved before the error check, so they are kept even when the news answer
		// failed or came back empty.
		if (categories != null) provider.items = categories
		// On error or with no news nothing is drawn or sent, and the widget keeps whatever it
		// showed before.
		if (error || news.isNullOrEmpty()) return
		val noticia = news[0]
		val context = provider.context
		// Max width and height of 0 ask Volley for the bitmap at its full decoded size, with
		// CENTER_CROP and ARGB_8888.
		val imr = ImageRequest(
			noticia.photo,
			{ response ->
				view.setImageViewBitmap(R.id.imagen, response)
				view.setTextViewText(R.id.titular, noticia.title)
				view.setTextViewText(R.id.info, noticia.author.nombre)
				if (activity != null) activity.showPreview(view)
				else AppWidgetManager.getInstance(context).updateAppWidget(widgetId, view)
			},
			0,
			0,
			ImageView.ScaleType.CENTER_CROP,
			Bitmap.Config.ARGB_8888,
			Response.ErrorListener { _ ->
				view.setTextViewText(R.id.titular, noticia.title)
				// Without a photo the text is still filled and delivered, so a failed image never
				// leaves the widget without its headline.
				view.setTextViewText(R.id.info, noticia.author.nombre)
				if (activity != null) activity.showPreview(view)
				else AppWidgetManager.getInstance(context).updateAppWidget(widgetId, view)
			})
		// The request starts only once queued here. Both listeners run later, after onResult has
		// already returned.
		VolleyManager.getInstance(context).add(imr, RequestTag.NEWS_IMG)
	}
}
