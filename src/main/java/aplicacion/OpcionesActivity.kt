/*
 * Builds the settings screen from 29 footer rows, wires each row to a click handler, and keeps
 * every row's switch or detail text in step with PreferenciasStore. The companion holds static
 * handlers that take this activity as an argument. They write the new choice to the store, often
 * reschedule work through NotificationScheduler, and call refreshAll or refreshNotificationRows to
 * redraw. The cambios flag collects changes that need the main screen rebuilt. It becomes
 * RESULT_OK or RESULT_CANCELED only when the screen is left through the back path. The
 * notification rows are re-read on every resume and in onResult, because the system permission can
 * change outside this screen.
 */
package aplicacion

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import app.ui.binding.ToolbarBinding
import app.wear.NotificationPermissionDialog
import com.google.android.material.materialswitch.MaterialSwitch
import config.LocaleManager2
import config.PaisesControlador
import config.PopupController
import config.PreferenciasStore
import eventos.AnalyticsTracker
import kotlinx.coroutines.launch
import localidad.CatalogoLocalidades
import notificaciones.NotificationScheduler
import utiles.ActivityResultHelper
import utiles.ElementoOpciones
import utiles.Share
import kotlin.jvm.internal.Ref

/**
 * Pantalla de ajustes. Filas de footer (ScrollOptionsBinding):
 * 1 país, 2 idioma, 3-8 unidades (temperatura, viento, lluvia, presión, distancia, cota de nieve),
 * 9 notificaciones, 10 avisos, 11 próximas horas, 12 asistente, 13 barra de estado,
 * 14 intervalo de actualización, 15 widgets, 16 opciones avanzadas, 17 FAQ, 18 FAQ de
 * notificaciones, 19 sugerencias, 20 quiénes somos, 21 términos, 22 privacidad, 23 publicidad,
 * 24 localidad de la barra, 25 compartir, 26 ajustes del sistema, 27 ayuda de notificaciones,
 * 28 datos de la barra, 29 localidades de los avisos.
 */
class OpcionesActivity : BaseActivity(), View.OnClickListener, ActivityResultHelper.ResultCallback {
    /**
     * Holds the toolbar, the optional drawer, the progress view and the footer with the 29 option
     * rows; it is inflated in onCreate, and every other method reaches the rows through it.
     */
    lateinit var binding: ToolbarBinding
    private lateinit var dataStore: PreferenciasStore
    private lateinit var tracker: AnalyticsTracker
    /**
     * Created with this activity, which implements ActivityResultHelper.ResultCallback; it is
     * handed to the permission prompt in onNotificationSettingClick.
     */
    private lateinit var navegacion: ActivityResultHelper
    /**
     * One launcher serves both the advanced options and the system notification settings; its
     * results go to OpcionesCallbackListener.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Keeps the most recent dialog opened from this screen; each new dialog replaces the previous
     * reference.
     */
    private var dialog: AlertDialog? = null
    /** Set when a change needs the main screen to rebuild; returned as RESULT_OK. */
    private var cambios = false

    /**
     * Back presses end here, and onMenuClick calls the same method. An open drawer is closed first
     * and the screen stays. Otherwise the result is taken from cambios and the activity finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val drawer = binding.drawer
            // binding.drawer can be null, and then back always sets the result and finishes.
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            } else {
                setResult(if (cambios) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * ResultCallback hook: only the notification rows are redrawn, since those are the rows that
     * the permission flow can change.
     */
    override fun onResult(activityResult: ActivityResult, resultCode: Int) {
        refreshNotificationRows()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataStore = PreferenciasStore.getInstance(this)
        tracker = AnalyticsTracker.getInstance(this)
        navegacion = ActivityResultHelper(this)
        // registerForActivityResult has to be called here in onCreate, before the activity is
        // started; registering later throws.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OpcionesCallbackListener(this))
        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.mainLayout)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_backbutton)
        binding.toolbar.setNavigationOnClickListener(OpcionesClickListener3(this))
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        LocaleManager2.getInstance().attachActivity(this)

        val footer = binding.footer
        footer.option1.setOnClickListener(OpcionesBackClickListener(this))
        footer.option2.setOnClickListener(OpcionesThirdClickListener(this))
        // The six unit rows and option14 share this activity's onClick, which tells them apart by
        // identity.
        for (row in unitRows()) row.setOnClickListener(this)
        footer.option9.setOnClickListener(OpcionesSecondClickListener(this))
        footer.option10.setOnClickListener(OpcionesNClickListener(this))
        footer.option11.setOnClickListener(OpcionesWClickListener(this))
        footer.option12.setOnClickListener(OpcionesMClickListener2(this))
        footer.option13.setOnClickListener(OpcionesJClickListener(this))
        footer.option14.setOnClickListener(this)
        footer.option15.setOnClickListener(OpcionesWidgetsClickListener(this))
        footer.option16.setOnClickListener(OpcionesFirstRunnableClickListener(this))
        footer.option17.setOnClickListener(OpcionesClickListener2(this))
        footer.option18.setOnClickListener(OpcionesFaqClickListener(this))
        footer.option19.setOnClickListener(OpcionesFeedbackClickListener(this))
        footer.option20.setOnClickListener(OpcionesClickListenerW(this))
        footer.option21.setOnClickListener(OpcionesFourthClickListener(this))
        footer.option22.setOnClickListener(OpcionesSecondClickListener2(this))
        footer.option23.setOnClickListener(OpcionesFifthClickListener(this))
        footer.option24.setOnClickListener(OpcionesLanguageClickListener(this))
        footer.option25.setOnClickListener(OpcionesResetClickListener(this))
        footer.option26.setOnClickListener(OpcionesAltClickListener(this))
        footer.option27.setOnClickListener(OpcionesSaveClickListener(this))
        footer.option28.setOnClickListener(OpcionesClickListener(this))
        footer.option29.setOnClickListener(OpcionesBackupClickListener(this))
        // titulos is indexed by row position, so opciones_titulos must hold at least 29 entries in
        // the footer order given in the class description; a shorter array throws when the loop
        // reaches the missing index.
        val titulos = resources.getStringArray(R.array.opciones_titulos)
        allRows().forEachIndexed { i, row -> row.title.text = titulos[i] }
        // A tap on a switch row's switch acts like a tap on the row.
        for (row in listOf(footer.option9, footer.option10, footer.option11, footer.option12, footer.option13, footer.option28)) {
            row.getSwitch().visibility = View.VISIBLE
            row.getSwitch().setOnClickListener(OpcionesSwitchClickListener(row.getSwitch()))
        }
        // Fills every row once from the stored values; later handlers call refreshAll or
        // refreshNotificationRows again after each change.
        refreshAll()
        tracker.trackSecondaryView("settings_settings", "settings")
    }

    override fun onResume() {
        super.onResume()
        // Notifications can be allowed or blocked in system settings while this screen is paused,
        // so the notification rows are re-read on every resume.
        refreshNotificationRows()
    }

    /**
     * The order matches the row numbering in the class description and the order of the
     * opciones_titulos array.
     */
    private fun allRows(): List<ElementoOpciones> = binding.footer.let {
        listOf(it.option1, it.option2, it.option3, it.option4, it.option5, it.option6, it.option7, it.option8, it.option9,
            it.option10, it.option11, it.option12, it.option13, it.option14, it.option15, it.option16, it.option17,
            it.option18, it.option19, it.option20, it.option21, it.option22, it.option23, it.option24, it.option25,
            it.option26, it.option27, it.option28, it.option29)
    }

    /**
     * A position in this list is the unit index used by unitArrays, unitValues and
     * onUnitSelectedStatic. All four must keep the same order: temperature, wind, rain, pressure,
     * distance, snow line.
     */
    private fun unitRows(): List<ElementoOpciones> = binding.footer.let {
        listOf(it.option3, it.option4, it.option5, it.option6, it.option7, it.option8)
    }

    /**
     * Resource ids of the choice lists, one for each position of unitRows.
     */
    private fun unitArrays() = intArrayOf(R.array.opciones_temperatura, R.array.opciones_viento, R.array.opciones_lluvia,
        R.array.opciones_presion, R.array.opciones_distancia, R.array.opciones_cota)

    /**
     * The stored index of each unit, read fresh on every call; each value is a position in the
     * matching array from unitArrays.
     */
    private fun unitValues() = intArrayOf(dataStore.getUnidadTemperatura(), dataStore.getUnidadViento(), dataStore.getUnidadPrecipitacion(),
        dataStore.getUnidadPresion(), dataStore.getUnidadDistancia(), dataStore.getUnidadCotaNieve())

    private fun refreshAll() {
        val footer = binding.footer
        footer.option1.getDetail().text = PaisesControlador.getInstance(this).getPaisActual().countryName
        footer.option2.getDetail().text = LocaleManager2.getInstance().getCurrentLanguageName(this)
        val values = unitValues()
        unitRows().forEachIndexed { i, row ->
            val names = resources.getStringArray(unitArrays()[i])
            // The stored index is clamped into the array, so an out-of-range value still shows an
            // existing name. With four names, a stored 6 shows names[3] and a negative value shows
            // names[0].
            row.getDetail().text = names[values[i].coerceIn(0, names.size - 1)]
        }
        // getTiempoActualizacion is in milliseconds, and dividing by 60000 gives whole minutes:
        // 1800000 shows as 30. Integer division drops any remainder.
        footer.option14.getDetail().text = getString(R.string.opciones_minutos, dataStore.getTiempoActualizacion() / 60000)
        updateAdsDetail()
        refreshNotificationRows()
    }

    private fun refreshNotificationRows() {
        val footer = binding.footer
        // The system-level notification state is queried on every refresh, not cached.
        val enabled = NotificationPermissionDialog(this).areNotificationsEnabled
        // The row shows on only when the system allows notifications and the stored preference is
        // on. Blocking notifications in the system therefore shows the row off without changing
        // the stored value.
        footer.option9.getSwitch().isChecked = enabled && dataStore.isNotificationsEnabled()
        // The row's selected state mirrors its switch; onNotificationSettingClick keeps the same
        // pairing when it toggles.
        footer.option9.isSelected = footer.option9.getSwitch().isChecked
        footer.option10.getSwitch().isChecked = dataStore.isNotificacionAlertas()
        footer.option11.getSwitch().isChecked = dataStore.isAvisoProximasHoras()
        footer.option12.getSwitch().isChecked = dataStore.isAvisoAsistente()
        footer.option13.getSwitch().isChecked = dataStore.isTbarraActivo()
        footer.option28.getSwitch().isChecked = dataStore.isLive()
        // When the stored id matches no saved locality, getLocalidad returns null and the row
        // shows a dash.
        val localidad = CatalogoLocalidades.getInstance(this).getLocalidad(dataStore.getTBarraMeteoId())
        footer.option24.getDetail().text = localidad?.getDisplayName(dataStore.isGeocoder(), dataStore.isVisitaMapa2(), dataStore.getGeocoderAddress()) ?: "-"
    }

    /** Detail of the ads row: whether the consent has been given. */
    fun updateAdsDetail() {
        binding.footer.option23.getDetail().text = getString(if (dataStore.getVisitadoPremium()) R.string.opciones_configurado else R.string.opciones_sin_configurar)
    }

    /** Unit rows and the refresh-interval row. */
    override fun onClick(v: View) {
        // Identity comparison: option14 opens the interval dialog, and any other view is looked up
        // among the unit rows.
        if (v === binding.footer.option14) {
            showRefreshDialog()
            return
        }
        val index = unitRows().indexOf(v)
        // A view that is neither option14 nor a unit row is ignored.
        if (index < 0) return
        val builder = AlertDialog.Builder(this)
        builder.setTitle((v as ElementoOpciones).title.text)
        // The stored unit index preselects the matching item. The listener is built with the row
        // v, so the choice can be matched back to its unit.
        builder.setSingleChoiceItems(unitArrays()[index], unitValues()[index], OpcionesDialogClickListener(this, v))
        builder.setNegativeButton(android.R.string.cancel, OpcionesDialogClickListener3())
        dialog = builder.show()
    }

    private fun showRefreshDialog() {
        // Each entry is a number of minutes and also becomes the id of its radio button, so the
        // checked id read back from the group is the interval in minutes.
        val minutos = resources.getIntArray(R.array.opciones_intervalos)
        val group = RadioGroup(this)
        for (m in minutos) {
            val button = RadioButton(this)
            button.id = m
            button.text = getString(R.string.opciones_minutos, m)
            group.addView(button)
        }
        // The stored milliseconds, converted to minutes, select the button with that id; if the
        // stored interval is not in the array, no button starts checked.
        group.check(dataStore.getTiempoActualizacion() / 60000)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(binding.footer.option14.title.text)
        builder.setView(group)
        val alert = builder.create()
        // The listener is attached after the initial check, so the preselection does not trigger a
        // save. It is given the dialog so that it can dismiss it.
        group.setOnCheckedChangeListener(OpcionesRadioListener(this, alert))
        dialog = alert
        alert.show()
    }

    /**
     * Flips the row's switch and returns the new state; the handlers store the returned value, so
     * the switch and the store agree.
     */
    private fun toggle(row: ElementoOpciones): Boolean {
        row.getSwitch().isChecked = !row.getSwitch().isChecked
        return row.getSwitch().isChecked
    }

    private fun openActivity(clase: Class<*>) {
        startActivity(Intent(this, clase))
    }

    /**
     * These static handlers take the activity as an argument. Because they sit in the companion,
     * they can reach its private members such as dataStore, dialog, cambios and toggle.
     */
    companion object {
        @JvmStatic
        fun dismissDialog(dialog: AlertDialog, v: View) {
            // v is ignored; only the dialog is closed.
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissDialogStatic(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }

        @JvmStatic
        fun onActivityResultStatic(activity: OpcionesActivity, result: ActivityResult?) {
            // Advanced options answer RESULT_OK when a module of the main screen changed.
            if (result?.resultCode == Activity.RESULT_OK) activity.cambios = true
            // The notification rows are refreshed whatever the result code, including when result
            // is null.
            activity.refreshNotificationRows()
        }

        /** Localities whose warnings are notified: every saved locality, checked ones are on. */
        @JvmStatic
        fun onAlertClick(activity: OpcionesActivity, v: View) {
            val localidades = CatalogoLocalidades.getInstance(activity).localidades
            val names = localidades.map { it.getDisplayName(activity.dataStore.isGeocoder(), activity.dataStore.isVisitaMapa2(), activity.dataStore.getGeocoderAddress()) }.toTypedArray()
            val checked = BooleanArray(localidades.size) { localidades[it].notificar }
            // selected starts with the positions of the localities whose notificar flag is already
            // on; the OK button reads it.
            val selected = ArrayList<Int>()
            checked.forEachIndexed { i, c -> if (c) selected.add(i) }
            val builder = AlertDialog.Builder(activity)
            builder.setTitle((v as ElementoOpciones).title.text)
            builder.setMultiChoiceItems(names, checked, OpcionesMultiChoiceListener(selected, activity))
            // Nothing is saved until OK. Then every locality is written, on or off depending on
            // whether its index is in selected. Cancel leaves all flags as they were.
            builder.setPositiveButton(android.R.string.ok) { d, _ ->
                localidades.forEachIndexed { i, l -> l.setNotificarAndSave(activity, selected.contains(i)) }
                d.dismiss()
            }
            builder.setNegativeButton(android.R.string.cancel, OpcionesDialogClickListener3())
            activity.dialog = builder.show()
        }

        @JvmStatic
        fun onAlertSwitchClick(activity: OpcionesActivity, view: View) {
            // The new state of option10's switch becomes the stored value, and then the
            // notification work is rescheduled.
            activity.dataStore.setAvisosActivos(activity.toggle(activity.binding.footer.option10))
            NotificationScheduler.schedule(activity, false)
        }

        @JvmStatic
        fun onCountrySelected(dialog: AlertDialog, adapter: CountryAdapter, activity: OpcionesActivity, adapterView: AdapterView<*>, view: View, i: Int, j: Long) {
            // A null item leaves the dialog open and changes nothing.
            val pais = adapter.getItem(i) ?: return
            dialog.dismiss()
            // Picking the current country only closes the dialog; no flag is set.
            if (pais.countryId == activity.dataStore.getIdPaisPerfil()) return
            activity.dataStore.setIdPaisPerfil(pais.countryId)
            PaisesControlador.getInstance(activity).updateCountry(pais.countryId)
            // setRecrear and cambios both mark that the main screen must rebuild for the new
            // country; refreshAll then redraws the country row and every other row.
            activity.dataStore.setRecrear(true)
            activity.cambios = true
            activity.refreshAll()
        }

        @JvmStatic
        fun onDataSwitch(activity: OpcionesActivity, view: View) {
            activity.dataStore.setLive(activity.toggle(activity.binding.footer.option28))
            NotificationScheduler.schedule(activity, false)
        }

        @JvmStatic
        fun onDestacadoClick(activity: OpcionesActivity, v: View) {
            val localidades = CatalogoLocalidades.getInstance(activity).localidades
            // With no saved localities, no dialog is shown.
            if (localidades.isEmpty()) return
            val names = localidades.map { it.getDisplayName(activity.dataStore.isGeocoder(), activity.dataStore.isVisitaMapa2(), activity.dataStore.getGeocoderAddress()) }.toTypedArray()
            val builder = AlertDialog.Builder(activity)
            builder.setTitle((v as ElementoOpciones).title.text)
            builder.setItems(names) { d, which ->
                activity.dataStore.setTBarraMeteoId(localidades[which].meteoID)
                activity.refreshNotificationRows()
                NotificationScheduler.schedule(activity, false)
                d.dismiss()
            }
            activity.dialog = builder.show()
        }

        @JvmStatic
        fun onDestacadoSwitch(activity: OpcionesActivity, view: View) {
            val on = activity.toggle(activity.binding.footer.option12)
            activity.dataStore.setAvisoAsistente(on)
            // The assistant has its own schedule, which is started or cancelled here instead of
            // going through schedule.
            if (on) NotificationScheduler.scheduleAssistant(activity) else NotificationScheduler.cancelAssistant(activity)
        }

        @JvmStatic
        fun onLanguageSelected(activity: OpcionesActivity, items: Array<String>, selection: Ref.ObjectRef<*>, dialog: DialogInterface, which: Int) {
            // The dialog closes on any choice, including the language already in use.
            dialog.dismiss()
            val values = activity.resources.getStringArray(R.array.idiomas_values)
            // which indexes idiomas_values, so that array must list the same languages in the same
            // order as the idiomas array shown in the dialog.
            val idioma = values[which]
            if (idioma == activity.dataStore.getLanguage()) return
            activity.dataStore.setIdiomaId(idioma)
            activity.cambios = true
            val localeManager = LocaleManager2.getInstance()
            localeManager.reset()
            localeManager.selectedLanguage = idioma
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first. It is
            // launched without being awaited, so checkAndInstall below starts at once.
            activity.lifecycleScope.launch { clearAlertLanguageData(activity) }
            localeManager.checkAndInstall(activity, activity.dataStore, activity.binding.progress, true)
        }

        @JvmStatic
        fun onLocationItemChecked(selected: ArrayList<Int>, activity: OpcionesActivity, dialogInterface: DialogInterface, i: Int, z: Boolean) {
            // On a list of Int, remove(i) removes the value i, not the element at position i, so
            // the index leaves selected wherever it sits.
            if (z) selected.add(i) else selected.remove(i)
        }

        @JvmStatic
        fun onMenuClick(activity: OpcionesActivity, view: View) {
            // Same path as a back press: an open drawer is closed, otherwise the activity finishes
            // with the result derived from cambios.
            activity.backPressedCallback.handleOnBackPressed()
        }

        /** Turning notifications on asks for the permission first when the system has them off. */
        @JvmStatic
        fun onNotificationSettingClick(activity: OpcionesActivity, view: View) {
            val footer = activity.binding.footer
            val permiso = NotificationPermissionDialog(activity)
            // Only turning the switch on while system notifications are disabled goes to the
            // prompt. Turning it off, or turning it on while notifications are allowed, toggles
            // directly below.
            if (!footer.option9.getSwitch().isChecked && !permiso.areNotificationsEnabled) {
                // The prompt needs a locality; with none saved, the tap does nothing.
                val localidad = CatalogoLocalidades.getInstance(activity).localidades.firstOrNull() ?: return
                // The switch and the stored preference are left unchanged here; the rows are
                // re-read later in onResult or on resume.
                permiso.showNotificationPrompt(footer.option9, activity, activity.dataStore, footer, localidad, activity.navegacion)
                return
            }
            val on = activity.toggle(footer.option9)
            footer.option9.isSelected = on
            activity.dataStore.setNotificacionesActivas(on)
            NotificationScheduler.schedule(activity, false)
        }

        @JvmStatic
        fun onPrivacyClick(activity: OpcionesActivity, view: View) {
            activity.openActivity(PrivacyActivity::class.java)
        }

        @JvmStatic
        fun onProxHourClick(activity: OpcionesActivity, view: View) {
            activity.dataStore.setProxHorasVisible(activity.toggle(activity.binding.footer.option11))
            NotificationScheduler.schedule(activity, false)
        }

        @JvmStatic
        fun onRefreshIntervalSelected(activity: OpcionesActivity, dialog: AlertDialog, group: RadioGroup, i: Int) {
            // RadioGroup reports -1 when the check is cleared; that case is ignored and the dialog
            // stays open.
            if (i == -1) return
            // The checked id is the interval in minutes, as set up in showRefreshDialog; for
            // example, 15 is stored as 900000 ms.
            activity.dataStore.setTiempoActualizacion(i * 60000)
            // UPDATE is the WorkManager policy that updates existing unique periodic work in place
            // rather than replacing it.
            NotificationScheduler.scheduleRefresh(activity, ExistingPeriodicWorkPolicy.UPDATE)
            activity.refreshAll()
            dialog.dismiss()
        }

        @JvmStatic
        fun onStatusBarClick(activity: OpcionesActivity, view: View) {
            val on = activity.toggle(activity.binding.footer.option13)
            activity.dataStore.setTBarraActivo(on)
            val maintenance = AppMaintenance(activity)
            // Turning the bar on redraws its notification at once through AppMaintenance; turning
            // it off removes it.
            if (on) maintenance.refresh() else maintenance.cancelNotification()
            NotificationScheduler.schedule(activity, false)
        }

        /** Stores the unit chosen in the dialog opened from the row [view]. */
        @JvmStatic
        fun onUnitSelectedStatic(activity: OpcionesActivity, view: View, di: DialogInterface, i: Int) {
            val ds = activity.dataStore
            // A row's position in unitRows picks the setter. A view that is not in the list
            // matches no branch, but the flags below are still set.
            when (activity.unitRows().indexOf(view)) {
                0 -> ds.setUnidadTemperatura(i)
                1 -> ds.setUnidadViento(i)
                2 -> ds.setUnidadPrecipitacion(i)
                3 -> ds.setUnidadPresion(i)
                4 -> ds.setUnidadDistancia(i)
                5 -> ds.setUnidadCotaNieveVisibilidad(i)
            }
            // setCambioUnidades and cambios are set even when the same unit is chosen again.
            ds.setCambioUnidades(true)
            activity.cambios = true
            activity.refreshAll()
            di.dismiss()
        }

        @JvmStatic
        fun openAboutUs(activity: OpcionesActivity, v: View) {
            activity.openActivity(AboutUsActivity::class.java)
        }

        @JvmStatic
        fun openAdvancedOptions(activity: OpcionesActivity, view: View) {
            // Launched through the result launcher, because that screen answers RESULT_OK when a
            // main-screen module changed.
            activity.activityResultLauncher.launch(Intent(activity, OpcionesAvanzadasActivity::class.java))
        }

        @JvmStatic
        fun openAppSettings(activity: OpcionesActivity, view: View) {
            // Before Android O, this opens the app details page with a package Uri. From O on, the
            // intent is changed to the app's notification settings, which take the package as
            // EXTRA_APP_PACKAGE and no data Uri.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.data = null
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            // resolveActivity returns null when no activity handles the intent, and then nothing
            // is opened.
            if (intent.resolveActivity(activity.packageManager) != null) activity.activityResultLauncher.launch(intent)
        }

        @JvmStatic
        fun openFaq(activity: OpcionesActivity, v: View) {
            activity.openActivity(FAQActivity::class.java)
        }

        @JvmStatic
        fun openFeedback(activity: OpcionesActivity, view: View) {
            activity.openActivity(FeedbackActivity::class.java)
        }

        @JvmStatic
        fun openNotificationFaq(activity: OpcionesActivity, view: View) {
            activity.openActivity(NotificationFaqActivity::class.java)
        }

        @JvmStatic
        fun openNotificationFaqActivity(activity: OpcionesActivity, v: View) {
            val intent = Intent(activity, FAQActivity::class.java)
            // Opens the same FAQActivity as openFaq, with the notificaciones extra set to true.
            intent.putExtra("notificaciones", true)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun openPublicidad(activity: OpcionesActivity, view: View) {
            activity.openActivity(PublicidadConfiguracionActivity::class.java)
        }

        @JvmStatic
        fun openTerms(activity: OpcionesActivity, view: View) {
            activity.openActivity(TerminosUsoActivity::class.java)
        }

        @JvmStatic
        fun performSwitchClick(toggle: MaterialSwitch, view: View) {
            // The switch already flipped itself; undo it so the row's handler decides.
            toggle.isChecked = !toggle.isChecked
            (toggle.parent as? View)?.let { var p: View? = it; while (p != null && p !is ElementoOpciones) p = p.parent as? View; p?.performClick() }
        }

        @JvmStatic
        fun shareAppView(activity: OpcionesActivity, v: View) {
            Share(activity).shareApp()
        }

        @JvmStatic
        fun showCountryDialog(activity: OpcionesActivity, view: View) {
            val paises = PaisesControlador.getInstance(activity).getPaises(activity)
            val adapter = CountryAdapter(activity, 0, paises)
            // The current country id marks the selected entry in the list.
            adapter.setSelectedCode(activity.dataStore.getIdPaisPerfil())
            val list = ListView(activity)
            list.adapter = adapter
            val builder = AlertDialog.Builder(activity)
            builder.setTitle((view as ElementoOpciones).title.text)
            builder.setView(list)
            builder.setNegativeButton(android.R.string.cancel, OpcionesDialogClickListener3())
            val alert = builder.create()
            // The listener is given the dialog and the adapter, the same values onCountrySelected
            // takes to read the picked item and close the dialog.
            list.onItemClickListener = OpcionesItemClickListener(alert, adapter, activity)
            activity.dialog = alert
            alert.show()
        }

        @JvmStatic
        fun showLanguageDialog(activity: OpcionesActivity, view: View) {
            val items = activity.resources.getStringArray(R.array.idiomas)
            val values = activity.resources.getStringArray(R.array.idiomas_values)
            val actual = activity.dataStore.getLanguage()
            val selection = Ref.ObjectRef<String>()
            selection.element = actual
            // Matches the stored code exactly or by its first two characters, so a stored code
            // such as pt_BR still checks a plain pt entry; -1 means no item starts checked.
            val checked = values.indexOfFirst { it == actual || it == actual.take(2) }
            val builder = AlertDialog.Builder(activity)
            builder.setTitle((view as ElementoOpciones).title.text)
            builder.setSingleChoiceItems(items, checked, OptionClickListener(activity, items, selection))
            builder.setNegativeButton(android.R.string.cancel, OpcionesDialogClickListener3())
            activity.dialog = builder.show()
        }

        @JvmStatic
        fun showWidgetsDialog(activity: OpcionesActivity, view: View) {
            PopupController.showWidgetDialog(activity, activity.dataStore, activity.tracker)
        }
    }
}
