package last

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.android.volley.toolbox.ImageRequest
import airquality.QAirLabels
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.overlay.AdManager
import app.overlay.OverlayLayout
import app.ui.binding.ButtonLayoutBinding
import app.ui.binding.GalleryOverlayBinding
import app.ui.binding.MenuLayoutBinding
import app.ui.binding.NewsItemBinding
import app.viewmodel.HubViewModel
import aplicacion.ArticuloActivity
import aplicacion.MisSitiosActivity
import aplicacion.NoticiasActivity
import aplicacion.OverlaySaver
import aplicacion.PlayerHomeActivity
import aplicacion.PremiumActivity
import aplicacion.VideosActivity
import aplicacion.VisorMapasActivity
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bumptech.glide.request.Kuq.quRZGRSGRb
import com.comscore.util.unittest.OK.UIeapffbAD
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.obvavia.datoskit.hub.api.HubResponse
import com.obvavia.datoskit.hub.model.HubNotices
import com.obvavia.datoskit.hub.model.HubVideos
import com.obvavia.datoskit.qair.api.QAirRequestSource
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.UnitsFormatter
import home.HomeItemAnimator
import localidad.CatalogoLocalidades
import localidad.Locality
import textos.comunes.IntentConstants
import requests.RequestTag
import requests.VolleyManager
import utiles.ActivityResultHelper
import utiles.Util
import java.io.File
import java.time.ZonedDateTime
import java.util.Locale
import java.util.UUID

class FeedAdapter(val context: AppCompatActivity, val navegacion: ActivityResultHelper, private val adManager: AdManager?, private val progressIndicator: LinearProgressIndicator?) : ListAdapter<FeedAdapter.FeedItem, FeedAdapter.FeedViewHolder>(AdapterLastItemCallback()) {
    private val currentActivity: AppCompatActivity = context
    private val helper = UnitsFormatter(context)
    private val isTablet = Util.readBooleanResource(currentActivity)
    private val preferences = PreferenciasStore.getInstance(currentActivity)
    /**
     * Strings and resources are read through this wrapped context, so text follows the locale
     * chosen in preferences.
     */
    private val localeContext = LocaleManager2.getInstance().wrapContext(context, preferences)
    private val requestManager = VolleyManager.getInstance(context)
    private val countries = PaisesControlador.getInstance(currentActivity).paisActual
    private var adsController: OverlayLayout? = null
    private val resources = localeContext.resources
    private val title = resources.getString(R.string.titulo_sitios)
    private val items = ArrayList<FeedItem>()
    private var adView: View? = null
    private var initialized = false

    private val locations = CatalogoLocalidades.getInstance(currentActivity)
    private val viewModel = AdapterLastViewModel(currentActivity)

    /**
     * Configura la orientación, el overlay y el viewModel.
     */
    init {
        // configuramos para tablets
        if (!isTablet) {
            currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } else {
            adsController = OverlayLayout(localeContext)
            adsController?.disable()
            // adView is still null at this point. The overlay gets a real view once a type-3
            // holder is created with an ad manager.
            adsController?.setContentView(adView)
        }

        // recoger las localidades mediante el observer
        locations.viewModel.register(viewModel)
        observeLocations()
    }

    /**
     * Obtiene las localidades del viewModel
     */
    fun observeLocations() {
        viewModel.liveData?.observe(currentActivity) {
            updateItems(it)
        }
    }

    /**
     * Actualiza la lista de localidades
     */
    private fun updateItems(list: ArrayList<FeedItem>) {

        // Updates that arrive while the activity is finishing are dropped, so no views are rebound
        // after the screen starts closing.
        if (currentActivity.isFinishing) {
            return
        }

        // The copy keeps later changes to the observed list from altering what was diffed.
        val kNewItems = list.toList() // crear copia inmutable
        // The diff must be computed before items is replaced, because the callback compares the
        // old contents of items with the new copy. Updates are dispatched only after the swap, so
        // rebinds triggered by the diff read the new list.
        val diff = DiffUtil.calculateDiff(AdapterLastDiffCallback(items, kNewItems))
        items.clear()
        items.addAll(kNewItems)

        diff.dispatchUpdatesTo(this)
    }

    /**
     * Devuelve la cantidad de elementos
     */
    override fun getItemCount(): Int {
        // Count and view types come from items, which updateItems keeps in step with the
        // dispatched diff.
        return items.size
    }

    /**
     * Obtiene el tipo de View
     */
    override fun getItemViewType(position: Int): Int {
        return items[position]?.viewType ?: 0
    }

    /**
     * Configuramos la vista del item
     */
    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        when (holder) {
            is SearchViewHolder -> {
                holder.bindClicks()
            }

            is NewsViewHolder -> {
                holder.loadNews()
            }

            is VideoViewHolder -> {
                holder.loadVideo()
            }

            is AdViewHolder -> {
                holder.refreshAd()
            }

            is MenuViewHolder -> {
                holder.bindMenu()
            }

            is PremiumViewHolder -> {
                holder.bindPremium()
            }

            is FooterViewHolder -> {
                holder.bindFooter()
            }
        }
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Creamos las vistas
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        // View types are matched by creating a throwaway instance of each FeedItem subclass and
        // reading its viewType: 0 search, 1 news, 2 video, 3 location/ad, 4 menu, 5 premium. Any
        // other value, including the footer's 6, falls through to the footer holder.
        when (viewType) {

            FeedItem.SearchItem().viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.button_layout, parent, false)
                return SearchViewHolder(view)
            }

            FeedItem.NewsItem().viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_item, parent, false)
                return NewsViewHolder(view)
            }

            FeedItem.VideoItem().viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_item, parent, false)
                return VideoViewHolder(view)
            }

            // With an ad manager, every type-3 holder replaces adView and hands the newest view to
            // the overlay. Without one, a plain location layout is inflated instead.
            FeedItem.LocationItem().viewType -> {
                val adManager = adManager
                if (adManager != null) {

                    // cargar el anuncio en el overlay
                    adManager.load(currentActivity, preferences, null, null)

                    // crear la vista con el anuncio
                    adView = adManager.createView(currentActivity, parent, null, adsController)

                    // actualizar el overlay con el anuncio cargado
                    adsController?.setContentView(adView)

                    return AdViewHolder(adView!!)

                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.localizacion_item, parent, false)

                    return AdViewHolder(view)
                }
            }

            FeedItem.MenuItem2().viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.menu_layout, parent, false)
                return MenuViewHolder(view)
            }

            FeedItem.PremiumItem().viewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_item, parent, false)

                return PremiumViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gallery_overlay, parent, false)

                return FooterViewHolder(view)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // The RecyclerView's own size does not depend on the items, so content changes do not
        // trigger a full relayout.
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemAnimator(HomeItemAnimator())
    }

    /**
     * Clase base del item
     */
    sealed class FeedItem(
        val id: String, val viewType: Int, val descripcion: String
    ) {

        /**
         * Each instance gets a fresh random id, so two instances of the same subclass never share
         * an id. viewType is the value onCreateViewHolder switches on.
         */
        class NewsItem : FeedItem(
            id = UUID.randomUUID()?.toString() ?: "1",
            viewType = 1,
            descripcion = "noticia"
        )

        class VideoItem : FeedItem(
            id = UUID.randomUUID()?.toString() ?: "2",
            viewType = 2,
            descripcion = UIeapffbAD.TVuiN
        )

        class LocationItem : FeedItem(
            id = UUID.randomUUID()?.toString() ?: "3",
            viewType = 3,
            descripcion = "ad_localidad"
        )

        class MenuItem2 : FeedItem(
            id = UUID.randomUUID()?.toString() ?: "4",
            viewType = 4,
            descripcion = "menu"
        )

        class PremiumItem : FeedItem(
            id = UUID.randomUUID()?.toString() ?: quRZGRSGRb.KUnPehnOdNt,
            viewType = 5,
            descripcion = "premium"
        )

        class FooterItem : FeedItem(
            id = UUID.randomUUID()?.toString() ?: "6",
            viewType = 6,
            descripcion = "footer"
        )

        class SearchItem : FeedItem(
            id = UUID.randomUUID()?.toString() ?: "0",
            viewType = 0,
            descripcion = "buscador"
        )

        /**
         * Equals. Dos items de la misma clase son iguales si coincide el id, el tipo o la descripción.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) return true
            if (other == null) return false
            if (javaClass != other.javaClass) return false

            val item = other as FeedItem

            return id == item.id || viewType == item.viewType || descripcion == item.descripcion
        }
    }

    /**
     * Clase base de los holders
     */
    sealed class FeedViewHolder(item: View) : RecyclerView.ViewHolder(item)

    inner class SearchViewHolder(item: View) : FeedViewHolder(item) {
        private val binding = ButtonLayoutBinding.bind(item)

        /**
         * Asociar eventos a las vistas
         */
        fun bindClicks() {
            binding.container.setOnClickListener { v: View -> onSitesButtonClick(v) }
            binding.actionButton.setOnClickListener { v: View -> onSitesCardClick(v) }
        }

        /**
         * Evento al hacer clic en el botón de mis sitios
         */
        private fun onSitesButtonClick(v: View) {
            val intent = Intent(currentActivity, MisSitiosActivity::class.java)
            // The screen is launched only when some activity resolves the intent. Otherwise the
            // click does nothing.
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_MISSITIOS)
            }
        }

        /**
         * Evento al hacer clic en la card de mis sitios
         */
        private fun onSitesCardClick(v: View) {
            val intent = Intent(currentActivity, MisSitiosActivity::class.java)
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_MISSITIOS)
            }
        }
    }

    inner class AdViewHolder(item: View) : FeedViewHolder(item) {

        fun refreshAd() {

            if (!initialized) {
            }
        }
    }

    inner class FooterViewHolder(item: View) : FeedViewHolder(item) {
        private val binding = GalleryOverlayBinding.bind(item)
        private val urlFirst = countries.twitterUrl
        private val urlSecond = countries.whatsappUrl
        private val urlThird = countries.facebookUrl
        private val urlFourth = countries.instagramUrl
        private val urlFifth = countries.tiktokUrl

        /**
         * Abre la url indicada.
         */
        fun openUrl(url: String) {
            // The URL is opened in whatever app handles ACTION_VIEW, and only if one exists.
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (webIntent.resolveActivity(currentActivity.packageManager) != null) {
                currentActivity.startActivity(webIntent)
            }
        }

        /**
         * Evento al hacer clic en la url segunda
         */
        private fun onSecondUrlClick(v: View) {
            openUrl(urlSecond)
        }

        /**
         * Evento al hacer clic en la url tercera
         */
        private fun onThirdUrlClick(v: View) {
            openUrl(urlThird)
        }

        /**
         * Evento al hacer clic en la url primera
         */
        private fun onFirstUrlClick(v: View) {
            openUrl(urlFirst)
        }

        /**
         * Evento al hacer clic en la url cuarta
         */
        private fun onFourthUrlClick(v: View) {
            openUrl(urlFourth)
        }

        /**
         * Evento al hacer clic en la url quinta
         */
        private fun onFifthUrlClick(v: View) {
            openUrl(urlFifth)
        }

        fun bindFooter() {

            binding.group.setVisibility(View.VISIBLE)

            // The second icon is hidden when its URL is empty. The other icons keep their layout
            // visibility and simply get no click listener when their URL is empty.
            if (urlSecond.length > 0 && urlSecond != "") {
                // Icons and URLs are not in the same order: image5 opens the second URL, image1
                // the third, image4 the first, image2 the fourth, and image3 the fifth.
                binding.image5.setOnClickListener { v: View -> onSecondUrlClick(v) }
                binding.image5.setVisibility(View.VISIBLE)
            } else {
                binding.image5.setVisibility(View.GONE)
            }

            if (urlThird.length > 0) {
                binding.image1.setOnClickListener { v: View -> onThirdUrlClick(v) }
            }

            if (urlFirst.length > 0) {
                binding.image4.setOnClickListener { v: View -> onFirstUrlClick(v) }

            }
            if (urlFourth.length > 0) {
                binding.image2.setOnClickListener { v: View -> onFourthUrlClick(v) }
            }
            if (urlFifth.length > 0) {
                binding.image3.setOnClickListener { v: View -> onFifthUrlClick(v) }
            }

            binding.title.setVisibility(View.VISIBLE)
            // The English locale keeps the year in ASCII digits. The format takes the current year
            // and the "ECMWF" label, and the result is parsed as HTML.
            val textoEcmwf = String.format(
                Locale.ENGLISH,
                resources.getString(R.string.footer),
                ZonedDateTime.now().year,
                "ECMWF"
            )
            binding.title.setText(Html.fromHtml(textoEcmwf))
        }
    }

    inner class MenuViewHolder(item: View) : FeedViewHolder(item) {
        private val binding = MenuLayoutBinding.bind(item)

        /**
         * Evento al hacer clic en el botón de noticias
         */
        private fun openNews(view: View) {
            val intent = Intent(currentActivity, NoticiasActivity::class.java)
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_NEWS)
            }
        }

        /**
         * Evento al hacer clic en el botón de vídeos
         */
        private fun openVideos(view: View) {
            val intent = Intent(currentActivity, VideosActivity::class.java)
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_VIDEOS)
            }
        }

        /**
         * Evento al hacer clic en el botón del mapa de avisos
         */
        private fun openWarningsMap(view: View) {
            // All map buttons open the same activity. The overlay key saved first, together with
            // the request code, tells them apart, so saving must happen before launching.
            OverlaySaver().saveOverlay("warnings", preferences)

            val intent = Intent(currentActivity, VisorMapasActivity::class.java)
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_MAPAS_TORMENTAS)
            }
        }

        /**
         * Evento al hacer clic en el botón del mapa radar
         */
        private fun openRadarMap(view: View) {
            OverlaySaver().saveOverlay("radar", preferences)

            val intent = Intent(currentActivity, VisorMapasActivity::class.java)
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_MAPAS_RADAR)
            }
        }

        /**
         * Evento al hacer clic en el botón del mapa mapas generales
         */
        private fun openMapas(view: View) {
            OverlaySaver().saveOverlay("mapas", preferences)

            val intent = Intent(currentActivity, VisorMapasActivity::class.java)
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_MAPAS)
            }
        }

        /**
         * Evento al hacer clic en el botón del mapa de satélite
         */
        private fun openSatelliteMap(view: View) {
            OverlaySaver().saveOverlay("satelite", preferences)

            val intent = Intent(currentActivity, VisorMapasActivity::class.java)
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_MAPAS_SATELITE)
            }
        }

        fun bindMenu() {

            // ocultar botón de noticias si el idioma no es compatible
            if (Util.isLanguageSupported(context)) {

                binding.menuProfile.setVisibility(View.VISIBLE)
                binding.divider3.setVisibility(View.VISIBLE)

                // Binding ids do not match the actions: menuProfile opens news, menuExit videos,
                // menuHome warnings, menuLogout radar, menuSettings maps and menuHelp satellite.
                binding.menuProfile.setOnClickListener { view: View -> openNews(view) }

            } else {

                binding.menuProfile.setVisibility(View.GONE)
                binding.divider3.setVisibility(View.GONE)
            }

            // botón de los videos
            binding.menuExit.setOnClickListener { view: View -> openVideos(view) }

            // botón de los avisos
            binding.menuHome.setOnClickListener { view: View -> openWarningsMap(view) }

            // mostrar el botón del radar
            if (PaisesControlador.getInstance(context).paisActual.radar) {
                binding.menuLogout.setVisibility(View.VISIBLE)
                binding.divider4.setVisibility(View.VISIBLE)

                binding.menuLogout.setOnClickListener { view: View -> openRadarMap(view) }

            } else {
                binding.menuLogout.setVisibility(View.GONE)
                binding.divider4.setVisibility(View.GONE)
            }

            // botón de los mapas
            binding.menuSettings.setOnClickListener { view: View -> openMapas(view) }

            // botón del satélite
            binding.menuHelp.setOnClickListener { view: View -> openSatelliteMap(view) }
        }
    }

    inner class VideoViewHolder(item: View) : FeedViewHolder(item) {
        private val binding = NewsItemBinding.bind(item)

        /**
         * Evento al hacer clic en un video
         */
        private fun onVideoClick(videos: HubVideos, v: View) {

            // abrir el vídeo
            if (videos.id != "") {

                val intent = Intent(currentActivity, PlayerHomeActivity::class.java)
                intent.putExtra(IntentConstants.PLAYER_EXTRA, videos.id)
                intent.putExtra("PROVEEDOR", videos.proveedor)
                intent.putExtra("VIDEO_URL_ALT", videos.urlAlt)
                currentActivity.startActivity(intent)
            }
        }

        /**
         * Evento al cargar el vídeo
         */
        fun bindVideo(response: HubResponse?, statusCodeDatosTiempo: Int, cache: Boolean) {
            val videos = response?.data?.respuesta?.video
            binding.topic.refresh()

            if (videos != null) {

                binding.content.setVisibility(View.VISIBLE)
                itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                binding.videoIcon.setVisibility(View.GONE)

                binding.title.setText(videos.title)

                binding.image.setImageBitmap(null)

                //cargar la imagen del video
                val url = videos.img
                val request = ImageRequest(
                    url,
                    Response.Listener<Bitmap> { response -> applyBitmap(response) },
                    0, 0,
                    ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                    Response.ErrorListener { error -> onImageError(error) })

                // The click goes on the content view here, unlike news and premium, which listen
                // on the whole item.
                binding.content.setOnClickListener { v: View -> onVideoClick(videos, v) }

                requestManager.add(request, RequestTag.NEWS_IMG)
            }

            if (videos == null) {
                // With no video in the response, the row collapses to zero height while keeping
                // its position.
                itemView.layoutParams.height = 0
            }
        }

        /**
         * Aplica el bitmap a la imagen del video
         */
        private fun applyBitmap(response: Bitmap) {

            binding.image.setImageBitmap(response)
        }

        /**
         * Evento al fallar la carga de la imagen del vídeo
         */
        private fun onImageError(e: VolleyError) {

            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.plano)
            binding.image.setImageBitmap(bitmap)
        }

        /**
         * Obtenemos la respuesta cacheada del archivo
         */
        fun loadVideo() {

            // Video comes from the cached hub response of the first saved locality only. With no
            // localities, the row collapses to zero height.
            if (CatalogoLocalidades.getInstance(context).count > 0) {

                val localidad = CatalogoLocalidades.getInstance(context)
                    .localidades.get(0) as Locality
                val pais = preferences.idPaisPerfil
                val idioma = preferences.languageCode
                val proveedor: QAirRequestSource =
                    QAirLabels().toRequestSource(preferences.proveedorAqi)
                val directorio: File = localeContext.filesDir

                // nos traemos la persistencia para usarla luego
                val repositorio = HubViewModel(localidad, pais, idioma, proveedor, directorio)
                // obtenemos el dato
                val response = repositorio.readCachedResponse()

                // cargamos el elemento
                bindVideo(response, 200, true)

            } else {
                itemView.layoutParams.height = 0
            }
        }
    }

    inner class NewsViewHolder(item: View) : FeedViewHolder(item) {
        private val binding = NewsItemBinding.bind(item)

        /**
         * Evento al hacer clic en una noticia
         */
        private fun onNewsClick(notices: HubNotices, v: View) {

            // almacenar el titulo de la noticia para modificar la web
            preferences.setTitleNoticiaHub(notices.titulo)

            // obtener la intención
            val intent = Intent(currentActivity, ArticuloActivity::class.java)

            // comprobar el extra añadido
            if (notices.utm != null) {
                // utm is appended directly to url with no separator added, so it must already
                // carry its own leading character.
                intent.putExtra("URL", notices.url + notices.utm)
            } else {
                intent.putExtra("URL", notices.url)
            }

            // lanzamos la intención de manera segura
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_NEWS_DETAIL)
            }
        }

        /**
         * Evento al cargar la noticia
         */
        fun bindNews(response: HubResponse?, statusCodeDatosTiempo: Int, cache: Boolean) {
            val notices = response?.data?.respuesta?.noticia

            binding.topic.refresh()

            if (notices != null) {

                binding.content.setVisibility(View.VISIBLE)
                // A recycled holder may have been collapsed to height 0, so the height is restored
                // to WRAP_CONTENT whenever there is data.
                itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // tematica
                binding.topic.setTexto(notices.antetitulo)
                binding.topic.setPuntoVisible(false)

                // titulo de la noticia
                binding.title.setText(notices.titulo)

                // ocultar los iconos según el valor de video
                when(notices.video) {
                    0 -> {
                        binding.videoIcon.setVisibility(View.GONE)
                        binding.arrow.setVisibility(View.GONE)
                    }
                    1 -> {
                        binding.videoIcon.setVisibility(View.GONE)
                    }
                    else -> {
                        binding.arrow.setVisibility(View.GONE)
                    }
                }

                // quitar la imagen anterior
                binding.image.setImageBitmap(null)

                //cargar la imagen de la noticia y adaptarla
                val url = notices.img.replace("/thumb", "")
                // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha
                // channel. A 1000×500 image takes 1,000,000 bytes instead of 2,000,000.
                val request = ImageRequest(
                    url,
                    Response.Listener<Bitmap> { response -> applyBitmap(response) },
                    0, 0,
                    ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                    Response.ErrorListener { error -> onImageError(error) })

                requestManager.add(request, RequestTag.NEWS_IMG)

                // evento al hacer clic en la noticia
                itemView.setOnClickListener { v: View -> onNewsClick(notices, v) }
            }

            if (notices == null) {
                // With no news in the response, the row collapses to zero height but stays in the
                // list, so positions do not change.
                itemView.layoutParams.height = 0
            }
        }

        /**
         * Aplica el bitmap a la imagen de la noticia
         */
        private fun applyBitmap(response: Bitmap) {

            binding.image.setImageBitmap(response)
        }

        /**
         * Evento al fallar la carga de la imagen de la noticia
         */
        private fun onImageError(e: VolleyError) {

            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.plano)
            binding.image.setImageBitmap(bitmap)
        }

        /**
         * Obtenemos la respuesta cacheada del archivo
         */
        fun loadNews() {

            // News comes from the cached hub response of the first saved locality only. With no
            // localities, the row collapses to zero height.
            if (CatalogoLocalidades.getInstance(context).count > 0) {

                val localidad = CatalogoLocalidades.getInstance(context)
                    .localidades.get(0) as Locality
                val pais = preferences.idPaisPerfil
                val idioma = preferences.languageCode
                val proveedor: QAirRequestSource =
                    QAirLabels().toRequestSource(preferences.proveedorAqi)
                val directorio: File = localeContext.filesDir

                // nos traemos la persistencia para usarla luego
                val repositorio = HubViewModel(localidad, pais, idioma, proveedor, directorio)
                // obtenemos el dato
                val response = repositorio.readCachedResponse()

                // cargamos el elemento
                bindNews(response, 200, true)
            } else {
                itemView.layoutParams.height = 0
            }
        }
    }

    inner class PremiumViewHolder(item: View) : FeedViewHolder(item) {
        private val binding = NewsItemBinding.bind(item)

        /**
         * Evento al hacer clic en el elemento premium
         */
        private fun onPremiumClick(v: View) {

            // abrir premium
            val intent = Intent(currentActivity, PremiumActivity::class.java)
            if (intent.resolveActivity(currentActivity.packageManager) != null) {
                navegacion.launch(intent, REQUEST_CODE_PREMIUM)
            }
        }

        /**
         * Configura el elemento premium
         */
        fun bindPremium() {

            // This holder shares the news_item layout with news and video rows, so every view it
            // uses is set explicitly to undo state left by a recycled holder.
            binding.content.setVisibility(View.VISIBLE)
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // temática
            binding.topic.setTexto(resources.getString(R.string.patrocinado) + " " + resources.getString(R.string.tempo_iregua))
            binding.topic.setTextoColor(ContextCompat.getColor(localeContext, R.color.light_icons_gray))
            binding.topic.refresh()
            binding.topic.setPuntoVisible(false)
            binding.topic.setVisibility(View.VISIBLE)

            // título
            binding.title.setText(resources.getString(R.string.premium_title))
            binding.title.setVisibility(View.VISIBLE)

            // marcador de vídeo
            binding.videoIcon.setVisibility(View.GONE)

            // control de la flecha
            binding.arrow.setVisibility(View.VISIBLE)
            binding.arrow.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_flecha, null
                )
            )

            // control de la imagen
            binding.image.setImageBitmap(null)
            binding.image.setBackgroundColor(ContextCompat.getColor(localeContext, R.color.light_icons_gray))

            // evento al hacer clic en el elemento
            itemView.setOnClickListener { v: View -> onPremiumClick(v) }
        }
    }

    private fun attachHolder(holder: FeedViewHolder) {
        super.onViewAttachedToWindow(holder)

        // recuperar la posición de la vista en pantalla
        val iniciales = IntArray(2)
        holder.itemView.getLocationOnScreen(iniciales)
    }

    override fun onViewAttachedToWindow(holder: FeedViewHolder) {
        attachHolder(holder)
    }

    companion object {

        /**
         * Each destination has its own request code, so its result can be told apart. The map
         * screens use 13 to 16.
         */
        private const val REQUEST_CODE_NEWS_DETAIL = 27
        private const val REQUEST_CODE_PREMIUM = 33
        private const val REQUEST_CODE_NEWS = 26
        private const val REQUEST_CODE_VIDEOS = 32
        private const val REQUEST_CODE_MAPAS_TORMENTAS = 16
        private const val REQUEST_CODE_MAPAS_RADAR = 14
        private const val REQUEST_CODE_MAPAS = 13
        private const val REQUEST_CODE_MAPAS_SATELITE = 15
        private const val REQUEST_CODE_MISSITIOS = 31
    }
}
