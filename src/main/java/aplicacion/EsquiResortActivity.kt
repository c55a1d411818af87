/*
 * Shows a ski-resort detail screen for one locality. onCreate resolves the locality from the
 * "meteo_id" extra, or falls back to the catalogue's first entry, and fills the subtitle.
 * requestResortData then starts an EsquiResortViewModel load, and its callback calls buildAdapter,
 * which puts the list of sections into the recycler. localidad, localidadData and resortLoader
 * must all be set, in that order, before buildAdapter can do anything. The activity also answers
 * the adapter's full-screen image request with a WebView dialog, and it closes itself on back.
 */
package aplicacion

import O5.YqHl.aLErUPmgNz
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ScreenBinding
import app.viewmodel.EsquiResortCallback
import app.viewmodel.EsquiResortViewModel
import app.overlay.AdManager
import alertas.AlertDialogListener
import com.obvavia.cmp.CMP
import com.obvavia.datoskit.esqui.api.EsquiResortResponse
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import home.HomeItemAnimator
import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.LocalityForecast
import localidad.MeteoID
import androidx.activity.result.ActivityResult
import profile.Profile
import temas.ColorSwatch
import temas.ThemeManager
import utiles.ActivityResultHelper
import utiles.GridSpacingDecoration2
import utiles.Util

/**
 * Acts as the callback target for ActivityResultHelper and for the alert or adapter events that
 * call showFullscreenImage.
 */
class EsquiResortActivity : AppCompatActivity(), ActivityResultHelper.ResultCallback,AlertDialogListener {
    private var localidadIndex: Int = 0

    lateinit var navegacion: ActivityResultHelper

    private var resortLoader: EsquiResortViewModel?=null
    var response: EsquiResortResponse?=null

    private var resourceFlag: Boolean = false
    /**
     * Never reassigned here, so tema gets the same level-0 theme entry that onCreate passes to
     * setTheme.
     */
    private var themeIndex: Int=0
    private lateinit var preferencias: PreferenciasStore
    private lateinit var eventsController:AnalyticsTracker
    lateinit var binding: ScreenBinding


    private var tema: ColorSwatch? = null
    var sessionState: AdManager? = null
    private var localidadData: LocalityForecast? = null

    /**
     * Returns silently when the forecast or loader is still null. Otherwise it builds the section
     * list in a fixed order: cover, snow parts, snow depth, webcams, minimap, then the optional
     * groups, then the footer last.
     */
    private fun buildAdapter(){
    val forecast: LocalityForecast = localidadData ?: return
    val loader: EsquiResortViewModel = resortLoader ?: return
    val viewItems = ArrayList<EsquiResortAdapter.ResortItemType?>().apply {
        add(EsquiResortAdapter.ResortItemType.CoverItemType())
        add(EsquiResortAdapter.ResortItemType.SnowPartsItemType())
        add(EsquiResortAdapter.ResortItemType.SnowDepthItemType())
        add(EsquiResortAdapter.ResortItemType.WebcamsItemType())
        add(EsquiResortAdapter.ResortItemType.MinimapItemType())
        // Resort data is read from loader.resortResponse, not from this activity's response field.
        val remontes = loader.resortResponse?.data?.esquiResort?.resort?.remontes
        // A group earns its section only if at least one listed field is non-null. For example, if
        // remontes is present but every counter is null, the lifts section is left out.
        if (remontes != null &&
            (remontes.totales != null || remontes.sillas_dobles != null
                    || remontes.sillas_cuatro_rapidas != null || remontes.sillas_seis_rapidas != null
                    || remontes.sillas_ocho_rapidas != null || remontes.telesquis != null
                    || remontes.sillas_telecabinas != null || remontes.sillas_triples != null
                    || remontes.sillas_cuadruples != null)) {
            add(EsquiResortAdapter.ResortItemType.LiftsItemType())
        }
        val servicios = loader.resortResponse?.data?.esquiResort?.resort?.servicios
        if (servicios != null &&
            (servicios.esqui_glaciar != null || servicios.esqui_fondo != null
                    || servicios.parque_snowboard != null || servicios.act_verano != null
                    || servicios.esqui_cubierta != null || servicios.km_esqui_nordico != null
                    || servicios.km_nordico_abierto != null || servicios.km_pista_pisada != null
                    || servicios.km_huella != null)) {
            add(EsquiResortAdapter.ResortItemType.ServicesItemType())
        }
        val snowpark = loader.resortResponse?.data?.esquiResort?.resort?.snowpark
        if (snowpark != null &&
            (snowpark.total_snowpark != null || snowpark.esqui_gaciar != null
                    || snowpark.saltos != null || snowpark.halfpipes != null
                    || snowpark.rieles != null || snowpark.parques != null
                    || snowpark.saltos_abiertos != null || snowpark.parques_abiertos != null)) {
            add(EsquiResortAdapter.ResortItemType.SnowparkItemType())
        }
        val pistas = loader.resortResponse?.data?.esquiResort?.resort?.tipos_pistas
        if (pistas != null &&
            (pistas.longitud_verdes != null || pistas.longitud_azules != null
                    || pistas.longitud_rojas != null || pistas.longitud_negras != null
                    || pistas.pista_larga != null || pistas.total_pistas_verdes != null
                    || pistas.total_pistas_azules != null || pistas.total_pistas_rojas != null
                    || pistas.total_pistas_negras != null)) {
            add(EsquiResortAdapter.ResortItemType.SlopesItemType())
        }
        add(EsquiResortAdapter.ResortItemType.FooterItemType())
    }
    // The spacing is R.dimen.listGap converted to whole pixels, with a span count of 1 for this
    // single vertical column.
    binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    binding.recycler.addItemDecoration(
        GridSpacingDecoration2(
            resources.getDimension(R.dimen.listGap).toInt(), 1
        )
    )
    binding.recycler.setHasFixedSize(true)
    binding.recycler.itemAnimator = HomeItemAnimator()
    // The !! holds because localidadData is only assigned inside localidad?.let in onCreate, and
    // localidad is not cleared afterwards.
    binding.recycler.adapter = EsquiResortAdapter(viewItems, forecast, loader, this, localidad!!.url)

}
    private fun finishActivity() {
        finish()
    }

     /**
      * Does nothing when the locality has no esqui value. The id is passed through
      * toInt().toString() so the loader receives plain integer text, together with filesDir.
      */
     fun requestResortData() {
         val esqui = localidad?.esqui ?: return
         resortLoader = EsquiResortViewModel(esqui.toInt().toString(),filesDir)
         resortLoader?.loadResort(object :EsquiResortCallback{
             override fun onResortLoaded(
                 response: EsquiResortResponse,
                 requestId: Int,
                 isRough: Boolean
             ) {
                 // Only deliveries flagged isRough are used. Others are ignored, and the adapter
                 // is built only when the payload actually contains a resort.
                 if (isRough && response != null) {
                     this@EsquiResortActivity.response = response
                     if (response.data.esquiResort.resort!=null){
                         buildAdapter()
                     }

                 }
             }

             // On failure the list stays empty and the title shows the ski error string instead.
             override fun onResortError(requestId: Int) {
                 binding.titleText.text=resources.getString(R.string.error_ski)
                 binding.titleText.visibility=View.VISIBLE
             }

         },this)

    }

  /**
   * Results routed through ActivityResultHelper produce no action on this screen.
   */
  override fun onResult(result: ActivityResult, requestCode: Int) {

  }
   /**
    * The base context is wrapped with the stored locale before super, so every resource this
    * activity loads resolves in that language. Split-compat installation follows once the base
    * context is attached.
    */
   override fun attachBaseContext(newBase: Context) {
       val manager = LocaleManager2.getInstance()
       val pref = PreferenciasStore.getInstance(newBase)

       val updatedContext = manager.wrapContext(newBase, pref)

       super.attachBaseContext(updatedContext)

       manager.installSplitCompatFor(this)
   }

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeManager = ThemeManager.getInstance(this)
        // The theme must be set before super.onCreate and before inflation, or the views would use
        // the manifest theme.
        setTheme(themeManager.currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)
        preferencias = PreferenciasStore.getInstance(this)
        eventsController= AnalyticsTracker.getInstance(this)
        resourceFlag = Util.readBooleanResource(this)
        intent.extras?.let { extras ->

            meteoId = extras.getSerializable("meteo_id") as MeteoID?
        }
        val catalogo = CatalogoLocalidades.getInstance(this)
        // With no localities there is nothing to show. Returning here skips inflation and all
        // later setup.
        if (catalogo.isEmpty){
            finish()
            return
        }
        meteoId?.let { id ->
            localidad = catalogo.getLocalidad(id)
        }
        navegacion = ActivityResultHelper(this)
        // The catalogue has no entry for the given id, or no id arrived, so the first locality is
        // used when the list is non-empty.
        if (localidad == null) {
            localidadIndex = 0
            if (!catalogo.localidades.isNullOrEmpty()) {
                localidad = catalogo.localidades[0]
            }
        }
        binding = ScreenBinding.inflate(this.layoutInflater)
        setContentView(binding.getRoot())
        binding.image.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        tema = themeManager.currentTheme.getEntryForLevel(themeIndex)

     localidad?.let{
           localidadData=catalogo.getLocalidadViewModel(it, this)
        }
        localidadData?.let{
            // The locality may be a list-item wrapper, in which case the display name comes from
            // the wrapped Localidad.
            val nombreMostrar = if (it.locality is TiempoListAdapter.ListItem.LocalidadItem) (it.locality as TiempoListAdapter.ListItem.LocalidadItem).getLocalidad()?.nombreOriginal
            else it.locality.nombreOriginal
            binding.subtitleText.text=nombreMostrar
        }
       // Runs after the binding exists, because the error callback writes to binding.titleText.
       requestResortData()
       onBackPressedDispatcher.addCallback(this, backCallback)
       // Passes the consent manager's ad selection to the feature loader under the "forecast" key.
       SpainFeatureLoader.getInstance()
           .loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(),"forecast")
    }

    /**
     * Runs on every resume, so coming back from another screen logs the view and increments the
     * page count again.
     */
    override fun onResume() {
        super.onResume()
        eventsController.trackSecondaryView("localidad_ski", aLErUPmgNz.QgoCFfxnlb)
        Profile.getInstance(this).increasePageViews(
            "localidad_ski",
            "ski"
        )
    }

    /**
     * These properties are initialised at construction, so onCreate can read and assign them even
     * though they are declared below it.
     */
    private var localidad: Locality? = null
    private var meteoId: MeteoID? = null
    /**
     * Does nothing without a large-image URL. The dialog shows that URL in a WebView rather than
     * the passed bitmap.
     */
    override fun showFullscreenImage(imagen: Bitmap, urlGrande: String?) {
        if (urlGrande != null) {
            val dialog = Dialog(this, R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.image_view)
            val webView = dialog.findViewById<WebView>(R.id.webView)
            val closeButton = dialog.findViewById<ImageView>(R.id.btnClose)
            closeButton.setBackgroundResource(R.drawable.rounded_button)
            val params = closeButton.layoutParams as ViewGroup.MarginLayoutParams
            // setMargins takes raw pixels, so the close button sits 16 px from the top and left
            // edges regardless of screen density.
            params.setMargins(16, 16, 0, 0)
            closeButton.layoutParams = params
            val params2 = closeButton.layoutParams
            closeButton.setOnClickListener { dialog.dismiss() }
            // If the close icon is an animated drawable, it starts only once the dialog is on
            // screen.
            dialog.setOnShowListener {
                val drawable = closeButton.drawable
                if (drawable is Animatable) {
                    drawable.start()
                }
            }
            // La URL se escapa antes de insertarla en el atributo src
            val data = """
                <html>
                <body style="margin:0;padding:0;display:flex;justify-content:center;align-items:center;background-color:black;">
                    <img src="${TextUtils.htmlEncode(urlGrande)}" style="max-width:100vw;max-height:100vh;width:auto;height:auto;" />
                </body>
                </html>
            """.trimIndent()
            // With a null base URL, the page has no origin of its own, and the image is fetched
            // from the encoded src address.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
            // These zoom settings are applied before dialog.show(), so pinch zoom works without
            // on-screen controls and the image fits the viewport at first.
            webView.settings.apply {
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            dialog.show()
        }
    }

    /**
     * Enabled from creation. Property initialisation runs before onCreate, so the instance already
     * exists when it is registered there.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }
}
