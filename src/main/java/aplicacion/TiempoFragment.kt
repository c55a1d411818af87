/*
 * Hosts the forecast pages of the saved localities and keeps the pager, its adapter and the stored
 * current locality in step. onCreateView builds the binding and wires the header buttons, then
 * onViewCreated fills the pager through loadLocalidades, which the refresh helpers call again
 * whenever the adapter is missing. The pager position and PreferenciasStore's current locality
 * follow each other both ways: loading scrolls to the stored locality, and updateLocalidadHeader
 * stores the visible one. binding and adapter exist only between onCreateView and onDestroyView,
 * so every method reads them through null checks; the companion functions are static entry points
 * that take the fragment as an argument.
 */
package aplicacion

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Animatable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.overlay.AdManager
import com.google.android.material.progressindicator.LinearProgressIndicator
import config.PopupCycle
import config.PreferenciasStore
import java.util.concurrent.CountDownLatch
import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.MeteoID
import valdevio.tiempo.R

/**
 * Pantalla principal: una página por localidad guardada (ViewPager2 con TiempoListAdapter) dentro
 * del DrawerLayout que lleva el menú de navegación (MenuNavegador).
 */
class TiempoFragment : Fragment() {

    /**
     * Vistas de fragment_tiempo.
     */
    class TiempoBinding(val root: DrawerLayout) {
        /**
         * Every lookup is nullable, so a layout without one of these ids still binds, and the
         * callers' ?. checks just skip that view.
         */
        val drawerLayout: DrawerLayout = root
        val mainLayout: ConstraintLayout? = root.findViewById(R.id.main_layout)
        val contentLayout: ConstraintLayout? = root.findViewById(R.id.content_layout)
        val viewPager: ViewPager2? = root.findViewById(R.id.view_pager)
        val progressBar: LinearProgressIndicator? = root.findViewById(R.id.progress_bar)
        val loadingView: View? = root.findViewById(R.id.loading_view)
        val recyclerView: RecyclerView? = root.findViewById(R.id.recycler_view)
    }

    @JvmField
    var binding: TiempoBinding? = null
    lateinit var hostActivity: TiempoActivity
    lateinit var dataStore: PreferenciasStore
    var localidades: CatalogoLocalidades? = null
    var adapter: TiempoListAdapter? = null
    var latch: CountDownLatch? = null
    // Sin red de anuncios: el gestor no sirve ningún anuncio
    private var adsController: AdManager? = null
    /**
     * Set after the first onResume, so the CREATE popups run once per fragment instance and not on
     * every return to the screen.
     */
    private var popupsLanzados = false

    fun getBinding(): TiempoBinding? = binding

    fun getPagerAdapter(): TiempoListAdapter? = adapter

    fun getAdsController(): AdManager? = adsController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // hostActivity is lateinit and first set here, so onResume, handleDeepLink and the
        // companion actions that read it assume onCreateView has already run.
        hostActivity = requireActivity() as TiempoActivity
        dataStore = PreferenciasStore.getInstance(hostActivity)
        localidades = CatalogoLocalidades.getInstance(hostActivity)
        adsController = AdManager(hostActivity, null, "")
        // The layout root must be a DrawerLayout; the cast throws otherwise.
        val b = TiempoBinding(inflater.inflate(R.layout.fragment_tiempo, container, false) as DrawerLayout)
        binding = b
        b.root.findViewById<View>(R.id.menu_button)?.setOnClickListener(TiempoMenuClickListener(this))
        b.root.findViewById<View>(R.id.floating_klara)?.setOnClickListener(TiempoFragmentIconClickListener(this))
        b.root.findViewById<View>(R.id.mis_sitios_button)?.setOnClickListener(TiempoFragmentMisSitiosClickListener(this))
        b.root.findViewById<View>(R.id.localidad_anterior)?.setOnClickListener(TiempoFragmentPreviousClickListener(this))
        b.root.findViewById<View>(R.id.localidad_siguiente)?.setOnClickListener(TiempoFragmentNextClickListener(this))
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages are built only once the view exists, because loadLocalidades returns early while
        // binding or its pager is null.
        loadLocalidades()
    }

    /**
     * Los avisos emergentes de inicio, la primera vez que se muestra la pantalla (la actividad ya
     * tiene su localidad actual); los de cada vuelta los lanza Util.onAppResumed.
     */
    override fun onResume() {
        super.onResume()
        if (!popupsLanzados) hostActivity.lanzaPopup(PopupCycle.CREATE)
        popupsLanzados = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both releases the old views and their adapter while the fragment object lives
        // on; onActivityResumed and refreshData rebuild when adapter is null.
        binding = null
        adapter = null
    }

    /**
     * Crea el adaptador con las localidades ordenadas y se coloca en la localidad actual.
     */
    fun loadLocalidades() {
        // With no view there is nothing to fill; a later onViewCreated or onActivityResumed loads.
        val pager = binding?.viewPager ?: return
        val lista = localidades?.getLocalidadesOrdered() ?: ArrayList()
        // With an empty catalogue, the loading view replaces the pager and any earlier adapter is
        // left as it was.
        if (lista.isEmpty()) {
            showState(0)
            return
        }
        showState(1)
        // A fresh adapter on every load, so calling this again replaces the pages rather than
        // adding to them.
        val nuevo = TiempoListAdapter(hostActivity, pager)
        adapter = nuevo
        pager.adapter = nuevo
        nuevo.refresh(false, lista)
        // If the stored locality is gone from the catalogue, actual is null and the pager stays on
        // page 0.
        val actual = localidades?.getLocalidad(dataStore.getLocalidadActual())
        val pos = if (actual != null) positionOf(actual.meteoID) else 0
        // Posted so the jump runs after the pager has taken its new adapter; page 0 needs no jump.
        // For example, a stored locality third in the order gives pos 2, and the posted task moves
        // to page 2.
        if (pos > 0) pager.post(ScrollToPageTask(pager, this, pos))
        updatePageIndicator()
    }

    /**
     * 0: sin localidades (solo el aviso de carga), otro valor: las páginas.
     */
    fun showState(state: Int) {
        // Both visibilities come from one state, so the loading view and the pager are never shown
        // together.
        binding?.loadingView?.visibility = if (state == 0) View.VISIBLE else View.GONE
        binding?.viewPager?.visibility = if (state == 0) View.GONE else View.VISIBLE
    }

    fun refresh() {
        // Rebinds the existing pages only; the locality list is not reread.
        adapter?.notifyDataSetChanged()
    }

    fun refreshAll() {
        val lista = localidades?.getLocalidadesOrdered() ?: return
        // When adapter is null, the safe call yields null and the elvis runs loadLocalidades to
        // build one; afterwards the visible page is stored as current.
        adapter?.refresh(true, lista) ?: loadLocalidades()
        updateLocalidadHeader()
    }

    fun refreshData() {
        val lista = localidades?.getLocalidadesOrdered() ?: return
        // Also rebuilds when the pager has lost its adapter while the field is still set. With no
        // view, binding is null, the check is true and loadLocalidades just returns.
        if (adapter == null || binding?.viewPager?.adapter == null) loadLocalidades() else adapter?.refresh(false, lista)
    }

    fun resetTheme() {
        // Clearing both makes the next onActivityResumed or refreshData build a new adapter, and
        // with it new page views.
        adapter = null
        binding?.viewPager?.adapter = null
    }

    fun onActivityResumed() {
        // Rebuilds only when the view exists but its adapter was dropped, as after resetTheme.
        if (binding != null && adapter == null) loadLocalidades()
    }

    /**
     * La localidad de la página visible pasa a ser la actual.
     */
    fun updateLocalidadHeader() {
        val lista = localidades?.getLocalidadesOrdered() ?: return
        val pos = binding?.viewPager?.currentItem ?: return
        // The bounds check covers a pager left on a page past the end of a shorter list.
        if (pos in lista.indices) dataStore.setLocalidadActual(lista[pos].meteoID)
    }

    fun updatePageIndicator() {
        // The progress bar is only ever hidden here.
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Página del pager con la localidad; 0 (la primera) cuando no está.
     */
    fun positionOf(id: MeteoID): Int {
        // Searches the adapter's own elements rather than the catalogue, so the index matches what
        // the pager shows; with no adapter, no elements or no match the result is -1, which
        // becomes 0.
        val pos = adapter?.viewModel?.getElementos()?.indexOfFirst { it.itemLocalidad?.meteoID == id } ?: -1
        return if (pos < 0) 0 else pos
    }

    fun handleDeepLink() {
        // Only a deep link that carries a meteoId moves the screen; otherwise nothing happens.
        hostActivity.deepLink?.meteoId?.let { hostActivity.muestraLocalidad(it) }
    }

    /**
     * El botón flotante del asistente; durante el scroll solo cambia su visibilidad.
     */
    fun setFloatingKlaraVisible(visible: Boolean, scrolled: Boolean) {
        binding?.root?.findViewById<View>(R.id.floating_klara)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideCmpView() {
        // The cmp view belongs to the activity's layout, so it is looked up on hostActivity rather
        // than in binding.
        hostActivity.findViewById<View>(R.id.cmp)?.visibility = View.GONE
    }

    fun refreshMenuNavegador() {
        (childFragmentManager.findFragmentById(R.id.menuNavegador) as? MenuNavegador)?.updateMenuSection()
    }

    /**
     * Moves by delta pages with a smooth scroll and ignores a move past either end. For example,
     * delta 1 on the last of 3 pages gives 3, which is outside 0 until 3, so nothing happens.
     */
    private fun goTo(delta: Int) {
        val pager = binding?.viewPager ?: return
        val n = pager.adapter?.itemCount ?: return
        val pos = pager.currentItem + delta
        if (pos in 0 until n) pager.setCurrentItem(pos, true)
    }

    companion object {
        /**
         * Every next and previous entry point comes down to goTo(1) or goTo(-1); the locality and
         * view arguments do not choose the target page.
         */
        @JvmStatic
        fun goNextLocalidadFrom(fragment: TiempoFragment, localidad: Locality?, view: View?) = fragment.goTo(1)

        @JvmStatic
        fun stepNextLocalidadFrom(fragment: TiempoFragment, localidad: Locality?, view: View?) = fragment.goTo(1)

        @JvmStatic
        fun stepNextLocalidadClick(fragment: TiempoFragment, view: View?) = fragment.goTo(1)

        @JvmStatic
        fun goPreviousLocalidad(fragment: TiempoFragment, view: View?) = fragment.goTo(-1)

        @JvmStatic
        fun moveToPreviousLocalidadFrom(fragment: TiempoFragment, localidad: Locality?, view: View?) = fragment.goTo(-1)

        @JvmStatic
        fun stepPreviousLocalidadFrom(fragment: TiempoFragment, localidad: Locality?, view: View?) = fragment.goTo(-1)

        @JvmStatic
        fun hideAdOverlay(fragment: TiempoFragment, view: View?) {
            // Only the given view changes; a null view is ignored.
            view?.visibility = View.GONE
        }

        @JvmStatic
        fun restoreOverlay(fragment: TiempoFragment, view: View?) {
            view?.visibility = View.VISIBLE
        }

        /**
         * La página de la localidad guardada más cercana a la posición recibida.
         */
        @JvmStatic
        fun lookupNearestLocalidadClick(fragment: TiempoFragment, location: Location?) {
            if (location == null) return
            val lista = fragment.localidades?.getLocalidadesOrdered() ?: return
            // Chooses the saved locality at the smallest distance from the position; an empty
            // catalogue makes minByOrNull return null and stops here.
            val cercana = lista.minByOrNull {
                // distanceBetween writes the distance in metres into r[0], so a one-element array
                // is enough.
                val r = FloatArray(1)
                Location.distanceBetween(location.latitude, location.longitude, it.latitud, it.longitud, r)
                r[0]
            } ?: return
            fragment.hostActivity.muestraLocalidad(cercana.meteoID)
        }

        @JvmStatic
        fun onDismissDialogClick(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun openAsistenteClick(fragment: TiempoFragment, view: View?) {
            fragment.hostActivity.navegacion.launch(Intent(fragment.hostActivity, AsistenteActivity::class.java), 0)
        }

        @JvmStatic
        fun openDrawerMenuClick(fragment: TiempoFragment, view: View?) {
            fragment.binding?.drawerLayout?.openDrawer(GravityCompat.START)
        }

        @JvmStatic
        fun openLocalidadMenuClick(fragment: TiempoFragment, view: View?) {
            // Reloads the pages in place through refreshAll, which also stores the visible
            // locality as current.
            fragment.refreshAll()
        }

        @JvmStatic
        fun openMisSitiosClick(fragment: TiempoFragment, view: View?) {
            fragment.hostActivity.navegacion.launch(Intent(fragment.hostActivity, MisSitiosActivity::class.java), 0)
        }

        @JvmStatic
        fun reloadOrientationClick(fragment: TiempoFragment, view: View?) {
            // Hands the orientation back to the system's choice, then rebuilds the pages.
            fragment.hostActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            fragment.loadLocalidades()
        }

        /**
         * Starts the drawable only if it is Animatable, such as an animated vector; any other
         * drawable is left as it is.
         */
        @JvmStatic
        fun startAnimationOnShow(imageView: ImageView, dialogInterface: DialogInterface?) {
            (imageView.drawable as? Animatable)?.start()
        }

        @JvmStatic
        fun startVectorAnimationClick(image: AppCompatImageView) {
            (image.drawable as? Animatable)?.start()
        }
    }
}
