/*
 * Builds the side drawer menu. It inflates twelve rows, gives each one a title from a parallel
 * string array and a click listener, and shows or hides rows according to the country. Navigation
 * goes through abre, which closes the enclosing DrawerLayout, drops intents that no activity can
 * handle and, when hosted by TiempoActivity, launches through its navegacion with a request code.
 * The map entries first store the chosen layer with OverlaySaver and pass the locality of the
 * visible page. The live-location row chains a permission request, a settings check and a location
 * lookup that ends in TiempoFragment.lookupNearestLocalidadClick.
 */
package aplicacion

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.ui.binding.ImageTextBinding2
import app.ui.binding.MenuItemsBinding
import app.ui.binding.PreferenceItemBinding
import config.PaisesControlador
import config.PreferenciasStore
import kotlin.jvm.internal.Ref
import utiles.LocationFetcher
import valdevio.tiempo.R

/**
 * Menú lateral (drawer) de la aplicación: inicio, avisos, radar, mapas, satélites, asistente,
 * vídeos, noticias, mis sitios, opciones y suscripción.
 */
class MenuNavegador : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; the methods that read it skip their work
     * while it is null.
     */
    private var binding: MenuItemsBinding? = null
    /**
     * Assigned in onCreateView, so any companion handler that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actividad: AppCompatActivity
    private lateinit var dataStore: PreferenciasStore

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    @Suppress("UNCHECKED_CAST")
    private val permisos = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        MenuNavegadorMapCallback(this) as ActivityResultCallback<Map<String, Boolean>>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        actividad = requireActivity() as AppCompatActivity
        dataStore = PreferenciasStore.getInstance(actividad)
        val b = MenuItemsBinding.inflate(inflater, container, false)
        binding = b
        b.menuTop.setOnClickListener(MenuNavegadorSettingsClickListener(this))
        b.menuSecond.setOnClickListener(MenuNavegadorFirstClickListener(this))
        b.menuThird.setOnClickListener(MenuNavegadorSecondClickListener(this))
        b.menuFourth.setOnClickListener(MenuNavegadorThirdClickListener(this))
        b.menuFifth.setOnClickListener(MenuNavegadorFifthClickListener(this))
        b.menuSixth.setOnClickListener(MenuNavegadorFourthClickListener(this))
        b.menuSeventh.setOnClickListener(MenuNavegadorVideosClickListener(this))
        b.menuEighth.setOnClickListener(MenuNavegadorNoticiasClickListener(this, b))
        b.menuNinth.setOnClickListener(MenuNavegadorMisSitiosClickListener(this))
        b.menuTenth.setOnClickListener(MenuNavegadorOpcionesClickListener(this))
        b.menuEleventh.setOnClickListener(MenuNavegadorSuscritoClickListener(this))
        b.menuTwelfth.setOnClickListener(MenuNavegadorToggleClickListener(b, this))
        // onPermissionsResult binds this row again by the same id, which gives a fresh binding
        // over the same views.
        val live = PreferenceItemBinding.bind(b.root.findViewById(R.id.live_row))
        live.root.setOnClickListener(MenuNavegadorSixthClickListener(this, live))
        live.switchEnabled.setOnClickListener(MenuNavegadorLocalidadClickListener(this, live))
        // This array is parallel to the row list below: index 0 gives menuTop menu_inicio and
        // index 11 gives menuTwelfth menu_mas. Adding a row means growing both lists, or
        // titulos[i] goes out of bounds.
        val titulos = intArrayOf(R.string.menu_inicio, R.string.menu_avisos, R.string.menu_radar, R.string.menu_mapas,
            R.string.menu_satelites, R.string.menu_asistente, R.string.menu_videos, R.string.menu_noticias,
            R.string.menu_mis_sitios, R.string.menu_opciones, R.string.menu_suscripcion, R.string.menu_mas)
        listOf(b.menuTop, b.menuSecond, b.menuThird, b.menuFourth, b.menuFifth, b.menuSixth, b.menuSeventh,
            b.menuEighth, b.menuNinth, b.menuTenth, b.menuEleventh, b.menuTwelfth).forEachIndexed { i, item ->
            item.texto.setText(titulos[i])
            item.texto.visibility = View.VISIBLE
        }
        // This call must come after binding is assigned, since updateMenuSection returns early
        // while it is null.
        updateMenuSection()
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Las secciones dependen del país (avisos) y de la suscripción.
     */
    fun updateMenuSection() {
        val b = binding ?: return
        val pais = PaisesControlador.getInstance(actividad).paisActual
        // The alerts row is shown only when the current country has alerts.
        b.menuSecond.visibility = if (pais.alerts) View.VISIBLE else View.GONE
        // The subscription row is always visible; only its destination depends on premium status,
        // and that choice is made in onSuscritoClick.
        b.menuEleventh.visibility = View.VISIBLE
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // The request code is ignored; an empty result, as after a cancelled request, changes
        // nothing.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) updateMenuSection()
    }

    /**
     * 5454: resultado de la actualización de la aplicación.
     */
    fun onNavigatorResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored.
        if (requestCode == 5454) updateMenuSection()
    }

    private fun cierraMenu() {
        // Walks up the parent chain until parent is null and closes the first DrawerLayout it
        // finds; with no view or no drawer ancestor, nothing closes.
        generateSequence(view?.parent) { it.parent }.filterIsInstance<DrawerLayout>().firstOrNull()?.closeDrawer(GravityCompat.START)
    }

    private fun abre(intent: Intent, codigo: Int) {
        cierraMenu()
        val act = actividad
        // The drawer has already closed, so an intent that no activity can handle just does
        // nothing.
        if (intent.resolveActivity(act.packageManager) == null) return
        // Other hosts start the activity plainly, so the request code is dropped and no result
        // comes back.
        if (act is TiempoActivity) act.navegacion.launch(intent, codigo) else act.startActivity(intent)
    }

    /**
     * El visor de mapas con su capa (OverlaySaver) sobre la localidad de la página visible.
     */
    private fun abreVisor(capa: String, codigo: Int) {
        // The layer is saved to the store before the intent is built.
        OverlaySaver().saveOverlay(capa, dataStore)
        val intent = Intent(actividad, VisorMapasActivity::class.java)
        val fragment = (actividad as? TiempoActivity)?.tiempoFragment
        // meteo_id is added only when the host is TiempoActivity and its fragment, binding, pager
        // and adapter all exist; otherwise the viewer gets no locality extra.
        fragment?.getBinding()?.viewPager?.let { fragment.getPagerAdapter()?.getMeteoID(it.currentItem) }?.let { intent.putExtra("meteo_id", it) }
        abre(intent, codigo)
    }

    companion object {
        @JvmStatic
        fun onHomeClick(menu: MenuNavegador, view: View?) {
            val act = menu.actividad
            menu.cierraMenu()
            // Outside TiempoActivity, CLEAR_TOP with SINGLE_TOP finishes the activities above an
            // existing TiempoActivity and hands this intent, with home=1, to it instead of
            // creating a new one.
            if (act is TiempoActivity) act.irAInicio()
            else act.startActivity(Intent(act, TiempoActivity::class.java).putExtra("home", 1)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        @JvmStatic
        fun onWarningsClick(menu: MenuNavegador, view: View?) = menu.abreVisor("warnings", 16)

        @JvmStatic
        fun onRadarButtonClick(menu: MenuNavegador, view: View?) = menu.abreVisor("radar", 14)

        @JvmStatic
        fun onMapasClick(menu: MenuNavegador, view: View?) = menu.abreVisor("mapas", 13)

        @JvmStatic
        fun onSateliteClick(menu: MenuNavegador, view: View?) = menu.abreVisor("satelite", 15)

        @JvmStatic
        fun onAsistenteClick(menu: MenuNavegador, view: View?) = menu.abre(Intent(menu.actividad, AsistenteActivity::class.java), 0)

        @JvmStatic
        fun onVideosClick(menu: MenuNavegador, view: View?) = menu.abre(Intent(menu.actividad, VideosActivity::class.java), 32)

        @JvmStatic
        fun onNoticiasClick(menu: MenuNavegador, binding: MenuItemsBinding?, view: View?) = menu.abre(Intent(menu.actividad, NoticiasActivity::class.java), 26)

        @JvmStatic
        fun onMisSitiosClick(menu: MenuNavegador, view: View?) = menu.abre(Intent(menu.actividad, MisSitiosActivity::class.java), 0)

        @JvmStatic
        fun onOpcionesClick(menu: MenuNavegador, view: View?) = menu.abre(Intent(menu.actividad, OpcionesActivity::class.java), 0)

        @JvmStatic
        fun onSuscritoClick(menu: MenuNavegador, view: View?) {
            // Premium status is read at click time, so a change in subscription takes effect on
            // the next tap.
            val destino = if (menu.dataStore.isPremium()) SuscritoActivity::class.java else PremiumActivity::class.java
            menu.abre(Intent(menu.actividad, destino), 0)
        }

        /**
         * Muestra u oculta la sección de tarjetas del menú.
         */
        @JvmStatic
        fun onMenuToggleClick(binding: MenuItemsBinding, menu: MenuNavegador, view: View?) {
            val area = binding.sectionArea.root
            // VISIBLE becomes GONE; GONE or INVISIBLE becomes VISIBLE.
            area.visibility = if (area.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun onExpandRowClick(holder: ImageTextBinding2, menu: MenuNavegador, position: Int, view: View?) {
            // Any value other than 1 collapses to one line; for example, 3 becomes 1 and 1 becomes
            // unlimited.
            holder.label.maxLines = if (holder.label.maxLines == 1) Int.MAX_VALUE else 1
        }

        @JvmStatic
        fun onRowClick(menu: MenuNavegador, ref: Ref.ObjectRef<TextView>, view: View?) {
            // Nothing happens while ref holds no view.
            ref.element?.let { it.isSelected = !it.isSelected }
        }

        /**
         * Localización en vivo: con permiso se pide la posición, sin él se pide el permiso.
         */
        @JvmStatic
        fun onLiveSwitchClick(menu: MenuNavegador, item: PreferenceItemBinding, view: View?) {
            // Unchecking only hides the progress indicator.
            if (!item.switchEnabled.isChecked) {
                item.progressIndicator.visibility = View.GONE
                return
            }
            val act = menu.actividad
            // Only the coarse permission is checked, while the request asks for fine and coarse;
            // onPermissionsResult comes back here if the switch is still checked.
            if (act.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                onRequestPermissionClick(menu, view)
                return
            }
            // The indicator stays visible until onLocationReceived hides it.
            item.progressIndicator.visibility = View.VISIBLE
            LocationFetcher().checkSettingsAndGetLocation(act, MenuNavegadorLocationListener(menu, item), true)
        }

        @JvmStatic
        fun onFirstLocalidadClick(menu: MenuNavegador, item: PreferenceItemBinding, view: View?) {
            // The row click toggles the switch first, so it then follows the same path as tapping
            // the switch itself.
            item.switchEnabled.toggle()
            onLiveSwitchClick(menu, item, view)
        }

        /**
         * La posición recibida lleva a la página de la localidad guardada más cercana.
         */
        @JvmStatic
        fun onLocationReceived(menu: MenuNavegador, item: PreferenceItemBinding, location: Location?) {
            item.progressIndicator.visibility = View.GONE
            // A null location turns the switch off so that it doesn't show live location as
            // active.
            if (location == null) {
                item.switchEnabled.isChecked = false
                return
            }
            // Outside TiempoActivity the received position is dropped.
            val fragment = (menu.actividad as? TiempoActivity)?.tiempoFragment ?: return
            TiempoFragment.lookupNearestLocalidadClick(fragment, location)
        }

        @JvmStatic
        fun onLocationRetryClick(menu: MenuNavegador, view: View?) {
            LocationFetcher().requestLocationSettings(menu.actividad)
        }

        @JvmStatic
        fun onLocationSettingsClick(menu: MenuNavegador, view: View?) {
            menu.abre(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0)
        }

        @JvmStatic
        fun onRequestPermissionClick(menu: MenuNavegador, view: View?) {
            menu.permisos.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }

        /**
         * La localización en segundo plano solo se concede desde los ajustes de la aplicación.
         */
        @JvmStatic
        fun onBackgroundPermissionClick(menu: MenuNavegador, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The package: URI opens this app's own details screen; the dialog is dismissed first.
            menu.abre(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + menu.actividad.packageName)), 0)
        }

        @JvmStatic
        fun onDialogDismissClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onPermissionsResult(menu: MenuNavegador, result: Map<String, Boolean>) {
            // Null once the view is destroyed; the switch is then left alone.
            val live = menu.binding?.let { PreferenceItemBinding.bind(it.root.findViewById(R.id.live_row)) }
            // Any single grant counts; for example, {fine=false, coarse=true} refreshes the menu
            // and retries the location, while an all-false or empty map unchecks the switch.
            if (result.values.any { it }) {
                menu.updateMenuSection()
                if (live != null && live.switchEnabled.isChecked) onLiveSwitchClick(menu, live, null)
            } else {
                live?.switchEnabled?.isChecked = false
            }
        }
    }
}
