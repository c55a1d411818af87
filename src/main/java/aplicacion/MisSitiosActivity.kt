/*
 * Lists the saved places in their stored order, with a separate live row for the device position.
 * Location permission, location settings, notification settings and speech recognition all report
 * back through launchers registered in onCreate. The live row follows a chain: the switch or a
 * granted permission starts LocationFetcher, and a position handed to onLocationAvailableStatic or
 * onLocationFound is reverse geocoded by LocationResolver into one of the two LocationCallback
 * classes. Each of those either fills the row or calls resetNotificationState. The searchPending
 * flag decides whether a permission result goes to the search panel or to the live row, and
 * reordering saves every listed place's posicion before the list is rebuilt.
 */
package aplicacion

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationResolver
import app.ui.binding.ProfileScreenBinding
import com.google.android.material.materialswitch.MaterialSwitch
import config.PreferenciasStore
import eventos.AnalyticsTracker
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import localidad.CatalogoLocalidades
import localidad.Locality
import utiles.LocationFetcher
import utiles.LocationPermissionHelper
import utiles.ShareBubbleLayout

/**
 * "Mis sitios": the saved places in their order, with the search panel (SearchFragment) to add
 * one, the "follow my location" switch and, per place, open / rename-free edit mode (move up,
 * delete, make main) and the notification bell. Leaving with a chosen place returns it to the
 * caller as "meteo_id".
 *
 * Both location callbacks below share the same refresh sequence and select the locality; only
 * LocationFoundListener also shows the hint icon.
 */
class MisSitiosActivity : BaseActivity() {
    /**
     * Assigned in onCreate; like the other lateinit fields here, reading it before onCreate has
     * run throws.
     */
    lateinit var binding: ProfileScreenBinding
    lateinit var dataStore: PreferenciasStore
    lateinit var eventsController: AnalyticsTracker
    lateinit var localidadesAdapter: LocalidadesAdapter
    /**
     * Search panel helper; besides searching, it receives location permission and settings
     * outcomes while searchPending is set.
     */
    lateinit var buscador: SearchFragment
    lateinit var catalogo: CatalogoLocalidades
    /**
     * The live locality from the latest successful reverse geocoding. The bell handlers of the
     * live row dereference it with !!, so it must be set before iconFour gets its click listener,
     * which both callbacks do in that order.
     */
    var selectedLocalidad: Locality? = null
    private var pendingPermissionAction = false
    /**
     * When true, the next location permission result feeds the search panel instead of the live
     * row; set by onLocationPickerClick and cleared by onLocationPermissionRefresh.
     */
    private var searchPending = false
    /**
     * Edit mode: the adapter reads it on every bind to choose which row controls show, and
     * onEditToggle flips it.
     */
    private var editando = false
    /**
     * Created lazily by getTextToSpeech and released in onDestroy.
     */
    private var textToSpeech: TextToSpeech? = null
    private var locationLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var notificationLauncher: ActivityResultLauncher<Intent>
    lateinit var speechLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataStore = PreferenciasStore.getInstance(this)
        eventsController = AnalyticsTracker.getInstance(this)
        catalogo = CatalogoLocalidades.getInstance(this)
        eventsController.trackScreenView("localidades", "mis_sitios")

        // All launchers are registered here because the Activity Result API only allows
        // registration before the activity reaches STARTED; registering later throws
        // IllegalStateException.
        locationLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { MisSitiosResultObserver(this).onActivityResult(it) }
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { MisSitiosBooleanResultListener(this).onActivityResult(it) }
        permissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { MisSitiosMapResultListener(this).onActivityResult(it) }
        notificationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { MisSitiosResultListener(this).onActivityResult(it) }
        speechLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { MisSitiosCallbackListener(this).onActivityResult(it) }
        // While this callback is enabled every back press comes here, and onBackCallbackStatic
        // chooses between closing the search and finishing.
        onBackPressedDispatcher.addCallback(this) { onBackCallbackStatic(this@MisSitiosActivity, this) }

        // The toolbar arrow goes through the dispatcher, so it behaves exactly like the system
        // back.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The adapter must exist before refreshLocalidades and the location callbacks run, because
        // they fill it.
        localidadesAdapter = LocalidadesAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = localidadesAdapter

        buscador = SearchFragment(this)
        buscador.initialize(binding)
        binding.bioInput.onFocusChangeListener = MisSitiosFocusListener(this)
        binding.avatarImage.setOnClickListener(MisSitiosSecondClickListener(this))
        binding.footerIcon.setOnClickListener(MisSitiosClickListener2(this))
        binding.editImage.setOnClickListener(MisSitiosSearchClickListener(this))
        binding.labelFour.setOnClickListener(MisSitiosClickListener(this))
        binding.notificationSwitch.setOnClickListener(MisSitiosThirdClickListener(this))
        binding.labelOne.setOnClickListener(MisSitiosClickListenerI(this))
        binding.iconTwo.setOnClickListener(MisSitiosDialogClickListener(this))

        // The switch mirrors the stored live flag before updateStatusChipsStatic reads it at the
        // end of onCreate.
        binding.notificationSwitch.isChecked = dataStore.isLive
        // The list is filled first because updateEmptyStateStatic decides from the adapter's item
        // count.
        refreshLocalidades(this)
        updateEmptyStateStatic(this)
        // Live mode is resumed only while fine location is still granted; otherwise
        // resetNotificationState also stores live as false, so a revoked permission leaves the
        // switch off.
        if (dataStore.isLive &&
            LocationPermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            startLiveLocation()
        } else {
            resetNotificationState(this)
        }
        updateStatusChipsStatic(this)
    }

    override fun onDestroy() {
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    fun getLocationLauncher(): ActivityResultLauncher<IntentSenderRequest>? = locationLauncher

    fun setPendingPermissionAction(pending: Boolean) {
        pendingPermissionAction = pending
    }

    fun setSearchPending(pending: Boolean) {
        searchPending = pending
    }

    /** Finds the device position and resolves it to the live locality. */
    private fun startLiveLocation() {
        // The spinner replaces the bell until a callback either fills the live row or calls
        // resetNotificationState, and both paths hide the spinner again.
        binding.progressBar.visibility = View.VISIBLE
        binding.iconFour.visibility = View.GONE
        LocationFetcher().checkSettingsAndGetLocation(this, MisSitiosLocationListener(this), false)
    }

    /**
     * Turns the notification of a place on or off; the bell shows the new state. Turning it on
     * without the notification permission asks for it first.
     */
    fun toggleLocalidadNotification(localidad: Locality, icono: View, view: View) {
        // The dialog is needed only when switching on (notificar still false), only on API 33+
        // where POST_NOTIFICATIONS is a runtime permission, and only while it is missing;
        // switching off never asks.
        if (!localidad.notificar && Build.VERSION.SDK_INT >= 33 &&
            !LocationPermissionHelper.isPermissionGranted(this, Manifest.permission.POST_NOTIFICATIONS)
        ) {
            AlertDialog.Builder(this)
                .setMessage(R.string.notificaciones_desactivadas)
                .setPositiveButton(R.string.activar, MisSitiosConfirmListener(eventsController, this))
                .setNegativeButton(R.string.cancelar, SiteDialogClickListener(eventsController, view))
                .show()
            // Returns without changing notificar, so the place is toggled only by a later tap.
            return
        }
        // The flag is flipped and saved first, so the event name and the icon below read the new
        // value: notificar false becomes true and logs notificacion_on.
        localidad.setNotificarAndSave(this, !localidad.notificar)
        eventsController.logNamedEvent(if (localidad.notificar) "notificacion_on" else "notificacion_off")
        updateNotificationIconFor(this, localidad, icono)
        // Rebinds every row so each bell reflects the saved flags.
        localidadesAdapter.notifyDataSetChanged()
    }

    /**
     * The saved places, each with its name; in edit mode the row shows delete, move-up and the
     * "make main" star instead of the notification bell.
     */
    class LocalidadesAdapter(private val activity: MisSitiosActivity) :
        RecyclerView.Adapter<LocalidadesAdapter.ItemViewHolder>() {
        /**
         * Replaced, not copied, by setItems; refreshLocalidades hands it a fresh list each time.
         */
        private var items: ArrayList<Locality> = ArrayList()
        /**
         * The place whose row stays highlighted while its delete dialog is open; cleared after
         * deletion.
         */
        private var seleccion: Locality? = null

        fun setItems(localidades: ArrayList<Locality>) {
            items = localidades
            notifyDataSetChanged()
        }

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nombre: TextView = view.findViewById(R.id.sitio_nombre)
            val notificar: View = view.findViewById(R.id.sitio_notificar)
            val borrar: View = view.findViewById(R.id.sitio_borrar)
            val subir: View = view.findViewById(R.id.sitio_subir)
            val principal: View = view.findViewById(R.id.sitio_principal)

            companion object {
                /** The bell of a row: its place's notification on or off. */
                @JvmStatic
                fun onNotifyClickStatic(activity: MisSitiosActivity, localidad: Locality, holder: ItemViewHolder, v: View) {
                    activity.toggleLocalidadNotification(localidad, holder.notificar, v)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mis_sitios, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Every listener and visibility is set again on each bind because holders are recycled
            // between positions.
            val localidad = items[position]
            holder.nombre.text = localidad.nombreOriginal
            holder.itemView.isSelected = localidad == seleccion
            holder.itemView.setOnClickListener(MisSitiosLocalidadClickListener(this, localidad))
            holder.notificar.setOnClickListener(MisSitiosDeleteClickListener(activity, localidad, holder))
            updateNotificationIconFor(activity, localidad, holder.notificar)
            holder.borrar.setOnClickListener(MisSitiosEditClickListener(this, localidad))
            holder.subir.setOnTouchListener(MisSitiosTouchListener(this, holder))
            holder.principal.setOnClickListener(MisSitiosFavoriteClickListener(activity, this))
            // The star reads its place back from this tag in onSelectFavoriteClick.
            holder.principal.tag = localidad
            // The first row is the main place, so only its star shows as selected.
            holder.principal.isSelected = position == 0
            holder.notificar.visibility = if (activity.editando) View.GONE else View.VISIBLE
            holder.borrar.visibility = if (activity.editando) View.VISIBLE else View.GONE
            // The up arrow is hidden on the first row, which cannot move higher; onTouchItem also
            // ignores position 0.
            holder.subir.visibility = if (activity.editando && position > 0) View.VISIBLE else View.GONE
            holder.principal.visibility = if (activity.editando) View.VISIBLE else View.GONE
        }

        companion object {
            /** Opening a place returns it to the caller, which shows its forecast. */
            @JvmStatic
            fun onItemClick(adapter: LocalidadesAdapter, localidad: Locality, v: View) {
                // In edit mode a row tap does nothing, so only the row's controls act.
                if (adapter.activity.editando) return
                adapter.activity.buscador.onLocalidadSelected(localidad.meteoID)
            }

            /** Delete asks first; the place goes only on confirmation. */
            @JvmStatic
            fun onSelectClick(adapter: LocalidadesAdapter, localidad: Locality, v: View) {
                val activity = adapter.activity
                // Both the adapter field and the view mark the row while the dialog is up, so a
                // rebind during that time keeps the highlight.
                adapter.seleccion = localidad
                v.isSelected = true
                AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.borrar_localidad, localidad.nombreOriginal))
                    .setPositiveButton(R.string.borrar, MisSitiosConfirmClickListener(activity, localidad, adapter))
                    .setNegativeButton(R.string.cancelar, MisSitiosDialogConfirmListener())
                    .setOnDismissListener(MisSitiosDismissListener(v))
                    .show()
            }

            @JvmStatic
            fun onDeleteConfirmedStatic(
                activity: MisSitiosActivity,
                localidad: Locality,
                adapter: LocalidadesAdapter,
                dialog: DialogInterface,
                which: Int,
            ) {
                // The place leaves the catalog first so that refreshLocalidades rebuilds the list
                // without it; the empty state is then computed from the new count.
                activity.catalogo.removeLocalidad(activity, localidad.meteoID)
                activity.eventsController.logNamedEvent("mis_sitios_borrar")
                adapter.seleccion = null
                refreshLocalidades(activity)
                updateEmptyStateStatic(activity)
                dialog.dismiss()
            }

            @JvmStatic
            fun onDialogCancelClick(dialog: DialogInterface, which: Int) {
                dialog.cancel()
            }

            /** The star makes its place the main one: it moves to the top of the list. */
            @JvmStatic
            fun onSelectFavoriteClick(activity: MisSitiosActivity, adapter: LocalidadesAdapter, v: View) {
                // A star without a Locality tag is ignored.
                val localidad = v.tag as? Locality ?: return
                // Example: rows [A, B, C], star on C: C is removed and inserted at 0, giving [C,
                // A, B], which saveOrder stores as positions 0, 1, 2. The place also becomes the
                // last one seen.
                val orden = ArrayList(adapter.items)
                orden.remove(localidad)
                orden.add(0, localidad)
                saveOrder(activity, orden)
                activity.dataStore.setUltimoIdVisto(localidad.meteoID)
            }

            /** A touch on the arrow moves its place one up. */
            @JvmStatic
            fun onTouchItem(adapter: LocalidadesAdapter, holder: ItemViewHolder, v: View, event: MotionEvent): Boolean {
                // Every event is consumed, and only the finger lifting moves the row, so one tap
                // moves it exactly once.
                if (event.action != MotionEvent.ACTION_UP) return true
                // bindingAdapterPosition is NO_POSITION (-1) while the holder is not bound, which
                // the check below rejects along with the top row.
                val posicion = holder.bindingAdapterPosition
                if (posicion <= 0) return true
                val orden = ArrayList(adapter.items)
                // Example: [A, B, C] with the arrow on position 2: removeAt(2) takes C and add(1,
                // C) gives [A, C, B].
                orden.add(posicion - 1, orden.removeAt(posicion))
                saveOrder(adapter.activity, orden)
                return true
            }

            private fun saveOrder(activity: MisSitiosActivity, orden: ArrayList<Locality>) {
                // Every listed place gets its index as posicion and is saved; the catalog list is
                // then sorted by posicion so refreshLocalidades, which reads it, shows the new
                // order.
                orden.forEachIndexed { i, localidad -> localidad.setPosicionAndSave(activity, i) }
                // Live places are not in orden, so their posicion stays as it was.
                activity.catalogo.localidades.sortBy { it.posicion }
                refreshLocalidades(activity)
            }
        }
    }

    /**
     * Callback for positions coming from onLocationAvailableStatic. On a resolved locality it
     * stores live mode, fills the live row and attaches the bell handler; a null locality resets
     * the live row. Unlike LocationFoundListener, it leaves the hint icon, the status chips and
     * the bell's look unchanged.
     */
    class LocationListener(
        private val activity: MisSitiosActivity,
    ) : app.location.LocationCallback {
        override fun onLocationResolved(
            localidad: localidad.Locality?,
            esDispositivo: Boolean,
        ) {
            if (localidad != null) {
                activity.dataStore.setLive(true)
                // This callback marks the geocoder as unavailable.
                activity.dataStore.setGeocoderAvailable(false)
                // Set before the click listener on iconFour is attached, because that handler
                // dereferences selectedLocalidad with !!.
                setSelectedLocalidad(activity, localidad)
                // The shown name depends on the stored geocoder flag written just above and on the
                // stored map and address values.
                activity.binding.labelTwo.text =
                    localidad.getDisplayName(
                        activity.dataStore.isGeocoder,
                        activity.dataStore.isVisitaMapa2,
                        activity.dataStore.geocoderAddress,
                    )
                // Recorded as the last place seen.
                activity.dataStore.setUltimoIdVisto(localidad.meteoID)
                refreshLocalidades(activity)
                updateEmptyStateStatic(activity)
                activity.localidadesAdapter.notifyDataSetChanged()
                activity.binding.notificationSwitch.visibility = android.view.View.VISIBLE
                activity.binding.progressBar.visibility = android.view.View.GONE
                activity.binding.iconFour.visibility = android.view.View.VISIBLE
                activity.binding.iconFour.setOnClickListener { view -> onLocationClick(activity, view) }
            } else {
                resetNotificationState(activity)
            }
        }

        companion object {
            @JvmStatic
            fun handleClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                // handleClick and onLocationClick do the same thing.
                handleMyLocationClick(activity, view)
            }

            @JvmStatic
            fun onLocationClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                handleMyLocationClick(activity, view)
            }

            /**
             * Logs the campaign event, then toggles the live locality's notification with iconFour
             * as the bell to redraw.
             */
            private fun handleMyLocationClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                activity.eventsController.logNamedEvent("click_campaing_mylocation")
                activity.toggleLocalidadNotification(
                    activity.selectedLocalidad!!,
                    activity.binding.iconFour,
                    view,
                )
            }
        }
    }

    /**
     * Callback for positions coming from onLocationFound. It runs the same sequence as
     * LocationListener but records the geocoder as available, shows the hint icon, refreshes the
     * status chips and sets the bell's look from the live locality's notificar flag.
     */
    class LocationFoundListener(
        private val activity: MisSitiosActivity,
    ) : app.location.LocationCallback {
        override fun onLocationResolved(
            localidad: localidad.Locality?,
            esDispositivo: Boolean,
        ) {
            if (localidad != null) {
                activity.dataStore.setLive(true)
                activity.dataStore.setGeocoderAvailable(true)
                setSelectedLocalidad(activity, localidad)
                activity.binding.labelTwo.text =
                    localidad.getDisplayName(
                        activity.dataStore.isGeocoder,
                        activity.dataStore.isVisitaMapa2,
                        activity.dataStore.geocoderAddress,
                    )

                // The hint icon appears only here; resetNotificationState hides it again.
                activity.binding.iconThree.visibility = android.view.View.VISIBLE
                activity.binding.iconThree.setOnClickListener { view -> onHintClick(activity, view) }
                updateStatusChipsStatic(activity)

                activity.dataStore.setUltimoIdVisto(localidad.meteoID)
                refreshLocalidades(activity)
                updateEmptyStateStatic(activity)
                activity.localidadesAdapter.notifyDataSetChanged()
                activity.binding.notificationSwitch.visibility = android.view.View.VISIBLE
                activity.binding.progressBar.visibility = android.view.View.GONE
                // Drawn from selectedLocalidad, which was set to this locality a few lines above.
                updateNotificationIconFor(
                    activity,
                    activity.selectedLocalidad,
                    activity.binding.iconFour,
                )
                activity.binding.iconFour.visibility = android.view.View.VISIBLE
                activity.binding.iconFour.setOnClickListener { view -> onLocationClick(activity, view) }
            } else {
                resetNotificationState(activity)
            }
        }

        companion object {
            @JvmStatic
            fun onHintClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                showHint(activity, view)
            }

            @JvmStatic
            fun onLocationClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                handleMyLocationClick(activity, view)
            }

            private fun showHint(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                // Shows one bubble anchored on the tapped hint icon, inside the screen's root
                // layout.
                ShareBubbleLayout(activity).showAnchoredTo(
                    anchors =
                        arrayOf(
                            ShareBubbleLayout.AnchorItem(
                                view,
                                activity.getString(R.string.sitios_no_lista),
                            ),
                        ),
                    viewGroup = activity.binding.root,
                )
            }

            private fun handleMyLocationClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                activity.eventsController.logNamedEvent("click_campaing_mylocation")
                activity.toggleLocalidadNotification(
                    activity.selectedLocalidad!!,
                    activity.binding.iconFour,
                    view,
                )
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so it moves to the main thread before touching the
     * search panel.
     */
    class SearchTask(
        private val activity: MisSitiosActivity,
    ) : TimerTask() {
        override fun run() {
            activity.runOnUiThread { startSearch(activity) }
        }

        companion object {
            @JvmStatic
            fun startSearch(activity: MisSitiosActivity) {
                runSearch(activity)
            }

            private fun runSearch(activity: MisSitiosActivity) {
                activity.buscador.handlePermissionResult(true)
            }
        }
    }

    companion object {
        /** The saved places, without the live one (it has its own row). */
        fun refreshLocalidades(activity: MisSitiosActivity) {
            // The filtered copy becomes the adapter's own list, so later catalog changes reach it
            // only on the next refresh.
            activity.localidadesAdapter.setItems(ArrayList(activity.catalogo.localidades.filter { !it.live }))
        }

        fun updateEmptyStateStatic(activity: MisSitiosActivity) {
            // With no rows the empty card shows and the label that onEditToggle relabels is
            // hidden.
            val vacio = activity.localidadesAdapter.itemCount == 0
            activity.binding.cardView.visibility = if (vacio) View.VISIBLE else View.GONE
            activity.binding.labelFour.visibility = if (vacio) View.GONE else View.VISIBLE
        }

        /** No live locality: the switch off, the row's name and bell hidden. */
        fun resetNotificationState(activity: MisSitiosActivity) {
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.iconFour.visibility = View.GONE
            activity.binding.iconThree.visibility = View.GONE
            activity.binding.notificationSwitch.isChecked = false
            activity.binding.labelTwo.text = ""
            // Also persists live as false, so the next onCreate starts with the switch off.
            activity.dataStore.setLive(false)
        }

        fun setSelectedLocalidad(activity: MisSitiosActivity, localidad: Locality?) {
            activity.selectedLocalidad = localidad
        }

        /** The chip that asks for background location shows while that permission is missing. */
        fun updateStatusChipsStatic(activity: MisSitiosActivity) {
            // Background location is a separate permission from API 29. Example: API 30, switch
            // on, background denied gives a visible chip; with the switch off it is hidden
            // whatever the permission.
            val falta = Build.VERSION.SDK_INT >= 29 && activity.binding.notificationSwitch.isChecked &&
                !LocationPermissionHelper.isPermissionGranted(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            activity.binding.chipGroup.visibility = if (falta) View.VISIBLE else View.GONE
            activity.binding.chipGroup.setOnClickListener(MisSitiosBackgroundPermissionClickListener(activity))
        }

        fun updateNotificationIconFor(activity: MisSitiosActivity, localidad: Locality?, icono: View) {
            // A null locality counts as off: not selected and drawn at 40% opacity.
            icono.isSelected = localidad?.notificar == true
            icono.alpha = if (icono.isSelected) 1f else 0.4f
        }

        @JvmStatic
        fun clearSearchAndClose(activity: MisSitiosActivity, view: View) {
            // Clearing focus matters because onBackCallbackStatic checks both focus and text, so
            // both must be gone for the next back to finish the screen.
            activity.binding.bioInput.setText("")
            activity.binding.bioInput.clearFocus()
            activity.binding.includedLayout.getRoot().visibility = View.GONE
            activity.binding.editImage.visibility = View.GONE
        }

        @JvmStatic
        fun clearSearchTextStatic(activity: MisSitiosActivity, view: View) {
            activity.binding.bioInput.setText("")
        }

        @JvmStatic
        fun clearSelectedState(view: View, dialog: DialogInterface) {
            view.isSelected = false
        }

        @JvmStatic
        fun clickNotificationSwitchStatic(activity: MisSitiosActivity, view: View) {
            // Delegates to the switch's own click, so its state flips and its click listener runs
            // as for a real tap.
            activity.binding.notificationSwitch.performClick()
        }

        @JvmStatic
        fun dismissAppDialogAndDeselect(dialog: AlertDialog, view: View, clicked: View) {
            view.isSelected = false
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissAppDialogButton(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun getTextToSpeech(activity: MisSitiosActivity): TextToSpeech {
            // Created on first use and cached. Its init callback arrives asynchronously, so the
            // language is set later in onTtsInitStatic.
            return activity.textToSpeech ?: TextToSpeech(activity, MisSitiosInitListener(activity)).also {
                activity.textToSpeech = it
            }
        }

        @JvmStatic
        fun markDialogConfirmedStatic(flag: Ref.BooleanRef, dialog: DialogInterface, which: Int) {
            flag.element = true
        }

        /** Back closes an open search first; otherwise the screen ends without a choice. */
        @JvmStatic
        fun onBackCallbackStatic(activity: MisSitiosActivity, callback: OnBackPressedCallback) {
            // Example: an unfocused field that still holds text closes the search; only an
            // unfocused empty field lets back finish with RESULT_CANCELED.
            if (activity.binding.bioInput.hasFocus() || activity.binding.bioInput.length() > 0) {
                clearSearchAndClose(activity, activity.binding.bioInput)
                return
            }
            activity.setResult(RESULT_CANCELED)
            activity.finish()
        }

        @JvmStatic
        fun onCancelNotificationDialog(tracker: AnalyticsTracker, view: View, dialog: DialogInterface, which: Int) {
            tracker.logNamedEvent("notificacion_permiso_cancelado")
            view.isSelected = false
            dialog.dismiss()
        }

        @JvmStatic
        fun onEditToggle(activity: MisSitiosActivity, v: View) {
            activity.editando = !activity.editando
            activity.binding.labelFour.setText(if (activity.editando) R.string.hecho else R.string.editar)
            // Rebinds every row so the visibility rules in onBindViewHolder pick up the new mode.
            activity.localidadesAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onLocationAvailableStatic(activity: MisSitiosActivity, location: Location?) {
            // No position means no live row.
            if (location == null) {
                resetNotificationState(activity)
                return
            }
            // Reverse geocoding reports back through LocationListener.
            LocationResolver(activity, location, LocationListener(activity)).reverseGeocode()
        }

        @JvmStatic
        fun onLocationFound(activity: MisSitiosActivity, location: Location?) {
            if (location == null) {
                resetNotificationState(activity)
                return
            }
            // Same as onLocationAvailableStatic, but it reports through LocationFoundListener.
            LocationResolver(activity, location, LocationFoundListener(activity)).reverseGeocode()
        }

        @JvmStatic
        fun onLocationPermissionRefresh(activity: MisSitiosActivity, granted: Boolean?) {
            // granted is nullable, and null counts as denied.
            if (granted == true) {
                activity.dataStore.setLive(true)
                activity.binding.notificationSwitch.isChecked = true
                // searchPending tells which side asked: the search panel resumes its own flow,
                // otherwise the live row starts locating.
                if (activity.searchPending) activity.buscador.showPermissionRequest() else activity.startLiveLocation()
            } else {
                resetNotificationState(activity)
                if (activity.searchPending) activity.buscador.resetLocationState()
            }
            // Cleared on both paths, so a later permission result goes to the live row by default.
            activity.searchPending = false
        }

        /** The location row: search by GPS in the search panel. */
        @JvmStatic
        fun onLocationPickerClick(activity: MisSitiosActivity, view: View) {
            // Set before the delayed task so that a permission result during the search reaches
            // the search panel.
            activity.searchPending = true
            // The search starts 100 ms later on a Timer thread; SearchTask moves it back to the
            // main thread.
            Timer().schedule(SearchTask(activity), 100)
        }

        @JvmStatic
        fun onLocationSettingsResult(activity: MisSitiosActivity, result: ActivityResult) {
            // A RESULT_OK return reads the last known position; any other code drops the location
            // state of both the live row and the search panel.
            if (result.resultCode == RESULT_OK) {
                LocationFetcher().getLastLocation(activity, MisSitiosLocationAvailableListener(activity), false)
            } else {
                resetNotificationState(activity)
                activity.buscador.resetLocationState()
            }
        }

        @JvmStatic
        fun onMyLocationClickStatic(activity: MisSitiosActivity, view: View) {
            LocationListener.onLocationClick(activity, view)
        }

        @JvmStatic
        fun onNotificationResult(activity: MisSitiosActivity, result: ActivityResult) {
            // Returning from notification settings only redraws the live bell and the list from
            // the saved notificar flags.
            updateNotificationIconFor(activity, activity.selectedLocalidad, activity.binding.iconFour)
            activity.localidadesAdapter.notifyDataSetChanged()
        }

        /** The "follow my location" switch. */
        @JvmStatic
        fun onNotificationsSwitch(activity: MisSitiosActivity, view: View) {
            // The switch has already flipped when the click arrives, so isChecked is the new
            // state.
            val activo = (view as MaterialSwitch).isChecked
            activity.eventsController.logNamedEvent(if (activo) "mis_sitios_live_on" else "mis_sitios_live_off")
            if (!activo) {
                // Turning off resets the live row; the chips then hide because the switch is now
                // off.
                resetNotificationState(activity)
                updateStatusChipsStatic(activity)
                return
            }
            if (LocationPermissionHelper.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                activity.dataStore.setLive(true)
                activity.startLiveLocation()
            } else {
                // Fine and coarse are asked for together, and onPermissionsResult accepts either
                // one.
                activity.permissionsLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                )
            }
            updateStatusChipsStatic(activity)
        }

        @JvmStatic
        fun onPermissionsResult(activity: MisSitiosActivity, result: Map<String, Boolean>?) {
            // Either grant counts, and a null map counts as denied. Example: only coarse granted
            // gives concedido true.
            val concedido = result?.get(Manifest.permission.ACCESS_FINE_LOCATION) == true ||
                result?.get(Manifest.permission.ACCESS_COARSE_LOCATION) == true
            // No grant and no rationale to show is treated as needing the system settings, so this
            // dialog offers to open them.
            if (!concedido && !activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder(activity)
                    .setMessage(R.string.permiso_ubicacion_ajustes)
                    .setPositiveButton(R.string.ajustes, MisSitiosDialogClickListener2(activity))
                    .setNegativeButton(R.string.cancelar, MisSitiosDismissDialogListener(activity))
                    .show()
            }
            // Runs whether or not the settings dialog was shown.
            onLocationPermissionRefresh(activity, concedido)
        }

        @JvmStatic
        fun onSearchDialogDismissed(activity: MisSitiosActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Dismissing this dialog also resets the live row.
            resetNotificationState(activity)
        }

        /** Focus on the search field opens the search panel. */
        @JvmStatic
        fun onSearchFocusChanged(activity: MisSitiosActivity, view: View, hasFocus: Boolean) {
            // Losing focus leaves the panel open; clearSearchAndClose is what hides it.
            if (hasFocus) {
                activity.eventsController.logNamedEvent("mis_sitios_buscar")
                activity.binding.includedLayout.getRoot().visibility = View.VISIBLE
                activity.binding.editImage.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun onSpeechClickStatic(activity: MisSitiosActivity, view: View) {
            // Builds the text-to-speech engine before recognition starts if it does not exist yet.
            getTextToSpeech(activity)
            try {
                activity.speechLauncher.launch(Intent("android.speech.action.RECOGNIZE_SPEECH"))
            } catch (e: android.content.ActivityNotFoundException) {
                // no speech recognizer on this device
            }
        }

        @JvmStatic
        fun onSpeechResultStatic(activity: MisSitiosActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                // Only the first hypothesis is used. If none comes back, the text is null and the
                // field ends up empty.
                val texto = result.data?.getStringArrayListExtra("android.speech.extra.RESULTS")?.firstOrNull()
                activity.binding.bioInput.setText(texto)
                // Opens the panel and logs the search event as if the field had gained focus.
                onSearchFocusChanged(activity, activity.binding.bioInput, true)
            }
        }

        @JvmStatic
        fun onTtsInitStatic(activity: MisSitiosActivity, status: Int) {
            // Initialisation may finish after the screen is destroyed, so the language is set only
            // on success and while the activity is alive.
            if (status == TextToSpeech.SUCCESS && !activity.isDestroyed) {
                activity.textToSpeech?.language = Locale.getDefault()
            }
        }

        @JvmStatic
        fun openAppSettingsStatic(activity: MisSitiosActivity, dialog: DialogInterface, which: Int) {
            // The URI has the form package:<package name>, which opens this app's details page.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
            )
            dialog.dismiss()
        }

        @JvmStatic
        fun openNotificationSettings(tracker: AnalyticsTracker, activity: MisSitiosActivity, dialog: DialogInterface, which: Int) {
            tracker.logNamedEvent("notificacion_permiso_ajustes")
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            // Launched through notificationLauncher rather than startActivity, so the return is
            // reported to that launcher's callback.
            activity.notificationLauncher.launch(intent)
            dialog.dismiss()
        }

        @JvmStatic
        fun requestBackgroundPermissionDialog(activity: MisSitiosActivity, dialog: DialogInterface, which: Int) {
            // The first dialog closes before the second opens, so the two never stack.
            dialog.dismiss()
            AlertDialog.Builder(activity)
                .setMessage(R.string.permiso_segundo_plano)
                .setPositiveButton(R.string.activar, MisSitiosDialogListener(activity))
                .setNegativeButton(R.string.cancelar, FlagClickListener(Ref.BooleanRef()))
                .show()
        }

        @JvmStatic
        fun requestBackgroundPermissionFromDialog(activity: MisSitiosActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // ACCESS_BACKGROUND_LOCATION is a separate runtime permission only from API 29; on
            // older versions nothing is requested.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.permissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }

        @JvmStatic
        fun showBackgroundPermissionDialogStatic(activity: MisSitiosActivity, view: View) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.permiso_segundo_plano_titulo)
                .setMessage(R.string.permiso_segundo_plano_explicacion)
                .setPositiveButton(R.string.continuar, MisSitiosDialogClickListener3(activity))
                .setNegativeButton(R.string.cancelar, null)
                .show()
        }

        /**
         * Function objects that supply the activity's view-model factory, store and creation
         * extras, each read from the activity at call time.
         */
        class DefaultViewModelFactoryProvider(
            private val activity: androidx.activity.ComponentActivity,
        ) : () -> androidx.lifecycle.ViewModelProvider.Factory {
            override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
        }

        class ViewModelStoreProvider(
            private val activity: androidx.activity.ComponentActivity,
        ) : () -> androidx.lifecycle.ViewModelStore {
            override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
        }

        class CreationExtrasProvider(
            private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
            private val activity: androidx.activity.ComponentActivity,
        ) : () -> androidx.lifecycle.viewmodel.CreationExtras {
            /**
             * The producer's extras take precedence; the activity's defaults are used only when no
             * producer was given.
             */
            override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras =
                extrasProducer?.invoke()
                    ?: activity.defaultViewModelCreationExtras
        }
    }
}
