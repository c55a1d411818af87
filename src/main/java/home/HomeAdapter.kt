/*
 * RecyclerView adapter that mirrors whatever list its AdapterHomeViewModel publishes. Each new
 * list is diffed with HomeDiffCallback against the one shown, so only the rows that differ are
 * touched. A row's viewType picks one of five holder classes, and each holder binds one kind of
 * element. Clicks either launch screens through the ActivityResultHelper with fixed request codes,
 * start an activity directly (videos, footer links) or ask TiempoActivity to turn to a locality.
 * Images load through Volley and are matched to their view by tag, so a recycled view never ends
 * up showing another row's picture.
 */
package home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.overlay.AdManager
import app.ui.binding.ButtonLayoutBinding
import app.ui.binding.GalleryOverlayBinding
import app.ui.binding.NewsItemBinding
import aplicacion.ArticuloActivity
import aplicacion.MisSitiosActivity
import aplicacion.OverlaySaver
import aplicacion.PlayerHomeActivity
import aplicacion.R
import aplicacion.TiempoActivity
import aplicacion.VisorMapasActivity
import com.android.volley.Response
import com.android.volley.toolbox.ImageRequest
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.obvavia.datoskit.hub.model.HubNotices
import com.obvavia.datoskit.hub.model.HubVideos
import config.PaisesControlador
import config.PreferenciasStore
import localidad.CatalogoLocalidades
import localidad.Locality
import requests.RequestTag
import requests.VolleyManager
import textos.comunes.IntentConstants
import utiles.ActivityResultHelper
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Home feed: search, news, map, special event, videos, the saved localities and the footer, in the
 * order AdapterHomeViewModel builds them. The list starts from the cached home response and a new
 * one is requested when it has expired.
 */
class HomeAdapter(val context: AppCompatActivity, val navegacion: ActivityResultHelper, private val adManager: AdManager?, private val progressIndicator: LinearProgressIndicator?) : RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {
    /**
     * The list on screen. It is replaced as a whole in observeViewModel and read by every position
     * lookup, including the span lookup.
     */
    private val items = ArrayList<HomeElement>()
    private val preferences = PreferenciasStore.getInstance(context)
    private val requestManager = VolleyManager.getInstance(context)
    /**
     * Set in init; the setter can swap it, but observeViewModel only observes the model present
     * when it is called.
     */
    internal var viewModel: AdapterHomeViewModel? = null
    private var loaded = false

    /**
     * The model is built from the catalogue's ordered localities before observation starts, so its
     * first list reaches the adapter.
     */
    init {
        viewModel = AdapterHomeViewModel(CatalogoLocalidades.getInstance(context).getLocalidadesOrdered(), context)
        observeViewModel()
        // Home data is fetched again only when the cached response is not fresh; this adapter and
        // the progress indicator are handed to the fetch.
        if (!HomeDataViewModel.getInstance().isResponseFresh()) {
            HomeDataViewModel.getInstance().fetchHome(context, true, this, progressIndicator)
        }
    }

    internal fun getAdapterViewModel(): AdapterHomeViewModel? {
        return viewModel
    }

    internal fun setAdapterViewModel(model: AdapterHomeViewModel?) {
        viewModel = model
    }

    /**
     * Each list the view model publishes replaces the shown one through a diff.
     */
    fun observeViewModel() {
        // The observer is tied to the activity's lifecycle; a list arriving while the activity is
        // finishing is ignored.
        viewModel?.itemsLiveData?.observe(context) { list ->
            if (!context.isFinishing) {
                // Copied, so that later changes to the published list cannot alter items between
                // the diff and the swap.
                val newItems = list.toList()
                // The diff must be computed before items is cleared, because it compares the old
                // rows with the new. Dispatching after the swap lets RecyclerView read the new
                // rows when it rebinds.
                val diff = DiffUtil.calculateDiff(HomeDiffCallback(items, newItems))
                items.clear()
                items.addAll(newItems)
                diff.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * The page is on screen: later binds are no longer the first load.
     */
    fun markLoaded() {
        loaded = true
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.itemAnimator = HomeItemAnimator()
        // Plain news and videos share a row two by two; every other element takes the whole row.
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A position outside items falls back to type 0, the search row, which takes
                    // the full width. With spanCount 2, a TYPE_NOTICIA gets 1 span (two per row)
                    // and a TYPE_MAPA gets 2.
                    val type = if (position in items.indices) items[position].viewType else 0
                    return if (type == TYPE_NOTICIA || type == TYPE_VIDEO) 1 else layoutManager.spanCount
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Section titles, the map, and single localities all fall to else and share home_header.
        // Featured, plain and special-event news share one layout and holder, and both video types
        // share another holder.
        return when (viewType) {
            TYPE_BUSCADOR -> SearchViewHolder(inflater.inflate(R.layout.button_layout, parent, false))
            TYPE_NOTICIA_DESTACADA, TYPE_NOTICIA, TYPE_EVENTO -> NewsViewHolder(inflater.inflate(R.layout.news_item, parent, false))
            TYPE_VIDEO_DESTACADO, TYPE_VIDEO -> VideoViewHolder(inflater.inflate(R.layout.news_item, parent, false))
            TYPE_FOOTER -> FooterViewHolder(inflater.inflate(R.layout.gallery_overlay, parent, false))
            else -> HeaderViewHolder(inflater.inflate(R.layout.home_header, parent, false))
        }
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        // Each holder casts the element to the class its viewType implies, so an element's
        // viewType must match its class.
        holder.bind(items[position])
    }

    /**
     * The intent launches only when some activity resolves it; otherwise the click does nothing.
     */
    private fun launch(intent: Intent, requestCode: Int) {
        if (intent.resolveActivity(context.packageManager) != null) {
            navegacion.launch(intent, requestCode)
        }
    }

    private fun loadImage(url: String, image: ImageView) {
        // Cleared first, so a recycled view does not show the previous row's picture while the new
        // one loads.
        image.setImageBitmap(null)
        // The tag records which URL the view now waits for. Both callbacks check it, so a slow
        // response for an earlier row cannot overwrite a newer image.
        image.tag = url
        // A maximum width and height of 0 let Volley decode the image at full size. RGB_565 uses
        // two bytes per pixel instead of four. On error the view shows the plano drawable.
        val request = ImageRequest(url,
            Response.Listener<Bitmap> { bitmap -> if (image.tag == url) image.setImageBitmap(bitmap) },
            0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
            Response.ErrorListener { if (image.tag == url) image.setImageBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.plano)) })
        requestManager.add(request, RequestTag.NEWS_IMG)
    }

    abstract class HomeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        abstract fun bind(element: HomeElement)
    }

    inner class SearchViewHolder(item: View) : HomeViewHolder(item) {
        private val binding = ButtonLayoutBinding.bind(item)

        override fun bind(element: HomeElement) {
            binding.container.setOnClickListener { launch(Intent(context, MisSitiosActivity::class.java), REQUEST_CODE_MISSITIOS) }
            binding.actionButton.setOnClickListener { launch(Intent(context, MisSitiosActivity::class.java), REQUEST_CODE_MISSITIOS) }
        }
    }

    /**
     * Section titles, the map card and the locality cards: one line of text that opens its screen.
     */
    inner class HeaderViewHolder(item: View) : HomeViewHolder(item) {
        /**
         * The root of home_header must be a TextView; otherwise this cast throws.
         */
        private val text = item as TextView

        override fun bind(element: HomeElement) {
            // Cleared on every bind because holders are recycled. Without this, a title row reused
            // from a map or locality row would keep that row's click action.
            itemView.setOnClickListener(null)
            when (element) {
                is HomeElement.NoticiasElement -> text.setText(R.string.home_noticias)
                is HomeElement.VideosElement -> text.setText(R.string.home_videos)
                is HomeElement.LocalidadesElement -> text.setText(R.string.titulo_sitios)
                is HomeElement.MapaElement -> {
                    text.setText(R.string.home_mapas)
                    itemView.setOnClickListener {
                        OverlaySaver().saveOverlay("mapas", preferences)
                        launch(Intent(context, VisorMapasActivity::class.java), REQUEST_CODE_MAPAS)
                    }
                }
                is HomeElement.LocalidadElement -> {
                    val localidad = element.getLocalidad()
                    // The display name depends on the geocoder preferences as they stand at bind
                    // time.
                    text.text = localidad?.getDisplayName(preferences.isGeocoder, preferences.isVisitaMapa2, preferences.getGeocoderAddress())
                    // On the main screen the card turns the pager to the locality's page.
                    itemView.setOnClickListener { (context as? TiempoActivity)?.muestraLocalidad(localidad?.meteoID) }
                }
                else -> text.text = ""
            }
        }
    }

    inner class NewsViewHolder(item: View) : HomeViewHolder(item) {
        private val binding = NewsItemBinding.bind(item)

        override fun bind(element: HomeElement) {
            // Featured, plain and special-event elements all extend NoticiaElement, so the cast
            // holds for every type this holder receives. An element with no news set returns early
            // and leaves the views as they were last bound.
            val noticia = (element as HomeElement.NoticiaElement).getNoticia() ?: return
            binding.topic.setTexto(noticia.antetitulo)
            binding.topic.setPuntoVisible(false)
            binding.title.text = noticia.titulo
            binding.videoIcon.visibility = if (noticia.video == 0) View.GONE else View.VISIBLE
            binding.arrow.visibility = View.GONE
            // Every "/thumb" is removed from the URL; for example, "x/thumb/a.jpg" becomes
            // "x/a.jpg".
            loadImage(noticia.img.replace("/thumb", ""), binding.image)
            itemView.setOnClickListener {
                // Saved at click time rather than bind time, so it is the title of the row that
                // was tapped.
                preferences.setTitleNoticiaHub(noticia.titulo)
                val intent = Intent(context, ArticuloActivity::class.java)
                // A null utm adds nothing; otherwise utm is appended verbatim, so it must carry
                // its own separator.
                intent.putExtra("URL", noticia.url + (noticia.utm ?: ""))
                launch(intent, REQUEST_CODE_NEWS_DETAIL)
            }
        }
    }

    inner class VideoViewHolder(item: View) : HomeViewHolder(item) {
        private val binding = NewsItemBinding.bind(item)

        override fun bind(element: HomeElement) {
            val video = (element as HomeElement.VideoElement).getVideo() ?: return
            binding.topic.setTexto(video.antetitulo)
            binding.topic.setPuntoVisible(false)
            binding.title.text = video.title
            binding.videoIcon.visibility = View.VISIBLE
            binding.arrow.visibility = View.GONE
            loadImage(video.img, binding.image)
            itemView.setOnClickListener {
                // A video with an empty id opens nothing.
                if (video.id != "") {
                    val intent = Intent(context, PlayerHomeActivity::class.java)
                    intent.putExtra(IntentConstants.PLAYER_EXTRA, video.id)
                    intent.putExtra("PROVEEDOR", video.proveedor)
                    intent.putExtra("VIDEO_URL_ALT", video.url_alt)
                    // Started directly instead of through launch, so no resolve check is made and
                    // no result comes back.
                    context.startActivity(intent)
                }
            }
        }
    }

    inner class FooterViewHolder(item: View) : HomeViewHolder(item) {
        private val binding = GalleryOverlayBinding.bind(item)

        private fun openUrl(url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Only opens the link when some app can handle it.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }

        override fun bind(element: HomeElement) {
            val pais = PaisesControlador.getInstance(context).paisActual
            // Each icon is paired with the current country's link; an empty link hides its icon.
            val links = arrayOf(binding.image4 to pais.twitterUrl, binding.image5 to pais.whatsappUrl,
                binding.image1 to pais.facebookUrl, binding.image2 to pais.instagramUrl, binding.image3 to pais.tiktokUrl)
            for ((image, url) in links) {
                image.visibility = if (url.isNotEmpty()) View.VISIBLE else View.GONE
                image.setOnClickListener { openUrl(url) }
            }
            binding.group.visibility = View.VISIBLE
            binding.title.visibility = View.VISIBLE
            // The footer string takes the current year and a source name and is formatted with
            // Locale.ENGLISH, so the year uses Western digits whatever the device locale.
            // Html.fromHtml then renders the string's markup.
            binding.title.text = Html.fromHtml(String.format(Locale.ENGLISH, context.resources.getString(R.string.footer), ZonedDateTime.now().year, "ECMWF"))
        }
    }

    /**
     * One element of the home list. Elements of the same class with the same id are the same
     * item; the id of a content element comes from its news, video or locality.
     */
    abstract class HomeElement(private var elementId: String, val viewType: Int) {

        fun getElementId(): String {
            return elementId
        }

        protected fun setElementId(id: String) {
            elementId = id
        }

        /**
         * The classes must match exactly, so a NoticiaElement and a NoticiaDestacadaElement with
         * the same URL are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            return elementId == (other as HomeElement).elementId
        }

        /**
         * Uses only the id, which keeps it consistent with equals; elements of different classes
         * with equal ids share a hash, which is allowed.
         */
        override fun hashCode(): Int {
            return elementId.hashCode()
        }

        /**
         * Single rows have fixed ids, so the search row of one list always equals the search row
         * of the next.
         */
        class BuscadorElement : HomeElement("buscador", TYPE_BUSCADOR)
        class NoticiasElement : HomeElement("noticias", TYPE_NOTICIAS)
        class MapaElement : HomeElement("mapa", TYPE_MAPA)
        class VideosElement : HomeElement("videos", TYPE_VIDEOS)
        class LocalidadesElement : HomeElement("localidades", TYPE_LOCALIDADES)
        class FooterElement : HomeElement("footer", TYPE_FOOTER)

        /**
         * Until setNoticia runs, the id is the placeholder "noticia", which every unset element
         * shares.
         */
        open class NoticiaElement(viewType: Int = TYPE_NOTICIA) : HomeElement("noticia", viewType) {
            private var noticia: HubNotices? = null

            fun getNoticia(): HubNotices? {
                return noticia
            }

            fun setNoticia(noticia: HubNotices) {
                this.noticia = noticia
                // From here the URL is the id, so two news items with the same URL count as the
                // same row.
                setElementId(noticia.url)
            }
        }

        class NoticiaDestacadaElement : NoticiaElement(TYPE_NOTICIA_DESTACADA)
        class EventoEspecialElement : NoticiaElement(TYPE_EVENTO)

        open class VideoElement(viewType: Int = TYPE_VIDEO) : HomeElement("video", viewType) {
            private var video: HubVideos? = null

            fun getVideo(): HubVideos? {
                return video
            }

            fun setVideo(video: HubVideos) {
                this.video = video
                // The video id becomes the element id.
                setElementId(video.id)
            }
        }

        class VideoDestacadoElement : VideoElement(TYPE_VIDEO_DESTACADO)

        class LocalidadElement : HomeElement("localidad", TYPE_LOCALIDAD) {
            private var localidad: Locality? = null

            fun getLocalidad(): Locality? {
                return localidad
            }

            fun setLocalidad(localidad: Locality) {
                this.localidad = localidad
                // The locality's meteoID string becomes the element id, so a locality keeps its
                // row across lists.
                setElementId(localidad.meteoID.id)
            }
        }
    }

    companion object {
        /**
         * These numbers are the RecyclerView view types; they must stay distinct, because
         * onCreateViewHolder and getSpanSize pick by them.
         */
        const val TYPE_BUSCADOR = 0
        const val TYPE_NOTICIAS = 1
        const val TYPE_NOTICIA_DESTACADA = 2
        const val TYPE_NOTICIA = 3
        const val TYPE_MAPA = 4
        const val TYPE_EVENTO = 5
        const val TYPE_VIDEOS = 6
        const val TYPE_VIDEO_DESTACADO = 7
        const val TYPE_VIDEO = 8
        const val TYPE_LOCALIDADES = 9
        const val TYPE_LOCALIDAD = 10
        const val TYPE_FOOTER = 11

        /**
         * The same request codes as the feed of the last page.
         */
        private const val REQUEST_CODE_NEWS_DETAIL = 27
        private const val REQUEST_CODE_MAPAS = 13
        private const val REQUEST_CODE_MISSITIOS = 31
    }
}
