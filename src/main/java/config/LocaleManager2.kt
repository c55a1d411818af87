/*
 * Downloads language splits on demand through Play Core's SplitInstallManager and applies the
 * chosen locale to contexts. A caller runs checkAndInstall with the current activity. If the
 * language is missing, the code first reads the existing sessions, cancels any that are
 * downloading, registers one state listener and starts the install. The listener then reacts to
 * the session whose id was returned. Progress is shown either in a passed LinearProgressIndicator
 * or, when none is given, in a bottom dialog built by this class. Because the class is a lazily
 * created singleton, the attached activity, session id, pending languages and dialog are shared
 * across activities, and wrapContext reads the same selectedLanguage and autoLocale flags that the
 * install flow sets.
 */
package config

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import aplicacion.TiempoActivity
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import app.ui.binding.ProgressBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

class LocaleManager2 private constructor() {

    /**
     * Set by hasInstalledLanguages and checkAndInstall; until one of them runs it stays null, and
     * cancelPendingInstall then does nothing.
     */
    var installManager: SplitInstallManager? = null
        private set

    /**
     * Filled from selectedLanguage when an install finishes; if a later startInstall fails with
     * error code -1, this value is saved through setIdiomaId and becomes the selection again.
     */
    private var pendingLanguage: String? = null
    /**
     * When set, its first two characters pick the split to install, and wrapContext prefers it
     * over the stored language.
     */
    var selectedLanguage: String? = null
    private var currentLocale: Locale? = null

    /**
     * Id de la sesión de instalación en curso; 0 si no hay ninguna
     */
    var requestId = 0
        private set
    private var progressDialog: AlertDialog? = null
    private var dialogBinding: ProgressBinding? = null

    /**
     * While true, checkAndInstall skips all install work; reset clears it, and it turns true again
     * once the language is found installed or an install completes.
     */
    private var autoLocale = true

    /**
     * A language is added when startInstall returns a session id, and removed on failure, cancel,
     * completion or the 8-second timeout.
     */
    var pendingLanguages: MutableList<String> = mutableListOf()
        private set

    private var activeListener: SplitInstallStateUpdatedListener? = null

    /**
     * Timeout handlers keyed by session id; cancelTimeouts sets the map to null, and
     * checkAndInstall creates a new one before the next install.
     */
    private var timeoutHandlers: MutableMap<Int, Handler>? = mutableMapOf()

    var activity: AppCompatActivity? = null
        private set

    /**
     * Set by attachActivity so that the next showProgress dismisses any dialog built on an earlier
     * activity and builds a new one on the attached activity.
     */
    private var dialogPending = false

    val isDialogPending: Boolean
        get() = this.dialogPending

    /**
     * Below API 33, or with no explicit selection, the installed language is applied by recreating
     * the activity; otherwise wrapContext is run on the activity's base context.
     */
    val shouldRecreateActivity: Boolean
        get() = android.os.Build.VERSION.SDK_INT < 33 || selectedLanguage == null

    fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        this.dialogPending = true
    }

    /**
     * Keeps the created manager in installManager so later calls reuse it.
     */
    fun hasInstalledLanguages(activity: AppCompatActivity): Boolean {
        installManager = SplitInstallManagerFactory.create(activity)
        return installManager!!.installedLanguages.isNotEmpty()
    }

    fun isLanguageInstalled(activity: AppCompatActivity, idioma: String): Boolean {
        val manager = SplitInstallManagerFactory.create(activity)
        return manager.installedLanguages.contains(idioma)
    }

    fun reset() {
        autoLocale = false
        selectedLanguage = null
    }

    fun hasPendingLanguages() = this.pendingLanguages.isNotEmpty()

    /**
     * Checks only the in-memory pending list, not the languages the manager reports as installed.
     */
    fun isLanguagePending(activity: AppCompatActivity, idioma: String): Boolean {
        return this.pendingLanguages.contains(idioma)
    }

    fun checkAndInstall(
        activity: AppCompatActivity,
        dataStore: PreferenciasStore,
        progressBar: LinearProgressIndicator?,
        recreateActivity: Boolean
    ) {

        // Attached first so the listener, the timeout and showProgress all target this activity.
        attachActivity(activity)

        if(this.autoLocale) {

            hideProgress(progressBar)

            progressDialog = null

            (this.activity as? TiempoActivity)?.muestraTiempo()

            return

        }

            installManager = SplitInstallManagerFactory.create(activity)

            // cancelTimeouts may have left the map null; without this, the new session's timeout
            // would not be stored.
            if (timeoutHandlers == null)
                this.timeoutHandlers = mutableMapOf()

            // For example, a selectedLanguage of "pt_BR" becomes "pt"; substring needs at least
            // two characters.
            val language = if(selectedLanguage != null) selectedLanguage!!.substring(0, 2) else dataStore.getLanguageCode()

            if (!installManager!!.installedLanguages.contains(language)) {

                showProgress(progressBar, activity)

                // Cleared so the listener ignores every session until startInstall supplies the
                // new id.
                requestId = 0

                val listener = object : SplitInstallStateUpdatedListener {
                    override fun onStateUpdate(state: SplitInstallSessionState) {
                    // requestId is read when each update arrives, so only the session started last
                    // is handled.
                    when (state.sessionId()) {
                        requestId -> {
                            when (state.status()) {
                                SplitInstallSessionStatus.FAILED -> {
                                    hideProgress(progressBar)
                                    progressDialog = null
                                    (this@LocaleManager2.activity as? TiempoActivity)?.muestraTiempo()
                                    installManager!!.unregisterListener(this)
                                    pendingLanguages.remove(language)
                                }

                                SplitInstallSessionStatus.CANCELED -> {
                                    hideProgress(progressBar)
                                    progressDialog = null
                                    (this@LocaleManager2.activity as? TiempoActivity)?.muestraTiempo()
                                    installManager!!.unregisterListener(this)
                                    pendingLanguages.remove(language)
                                }

                                SplitInstallSessionStatus.INSTALLED -> {

                                    // Marks the locale as handled so the next checkAndInstall
                                    // returns early and wrapContext may apply per-app locales.
                                    autoLocale = true
                                    pendingLanguages.remove(language)

                                    hideProgress(progressBar)

                                    (this@LocaleManager2.activity as? TiempoActivity)?.muestraTiempo()

                                    if (shouldRecreateActivity)
                                         this@LocaleManager2.activity!!.recreate()
                                    else {
                                        val finalactivity = this@LocaleManager2.activity!!.baseContext
                                        // The context returned by wrapContext is not kept here;
                                        // the call still sets the default locale and, on API 33+,
                                        // the application locales.
                                        wrapContext(finalactivity, dataStore)
                                    }

                                    if(this@LocaleManager2.activity !is TiempoActivity) dataStore.setVisitadoPremium(true)

                                    /**
                                     *  Se guarda el idioma seleccionado como pendiente antes de borrarlo.
                                     */
                                    pendingLanguage = this@LocaleManager2.selectedLanguage
                                    this@LocaleManager2.selectedLanguage = null

                                    installManager!!.unregisterListener(this)

                                    // Resets the bar to 0 so the next download starts from empty.
                                    setProgress(progressBar, 0)
                                    progressDialog = null
                                }

                                SplitInstallSessionStatus.DOWNLOADING -> {
                                    // After attachActivity on a new activity, this rebuilds the
                                    // dialog there before progress updates continue.
                                    if(dialogPending)
                                        showProgress(progressBar, this@LocaleManager2.activity!!)

                                    val totalBytes = state.totalBytesToDownload()
                                    val progress = state.bytesDownloaded()

                                    // The check avoids dividing by zero before the size is known;
                                    // for 3,000,000 of 12,000,000 bytes, the Long arithmetic gives
                                    // 300,000,000 / 12,000,000 = 25.
                                    if (totalBytes > 0) {
                                        val progressRate = progress * 100 / totalBytes
                                        setProgress(progressBar, progressRate.toInt())
                                    }
                                }

                            }
                        }
                    }
                    }
                }

                // Existing sessions are read first so downloads still running can be cancelled
                // before the new request; the install itself starts in onSplitInstallTask.
                installManager!!.sessionStates
                    .addOnCompleteListener { task ->
                        onSplitInstallTask(progressBar, listener, language, activity, dataStore, task)
                    }
                    .addOnFailureListener {
                        onUpdateFailed(progressBar, it)
                    }
            } else {


                // The language is already installed, so only the UI is restored and the flag set.
                this.autoLocale = true

                hideProgress(progressBar)

                (this.activity as? TiempoActivity)?.muestraTiempo()

                if (recreateActivity) {
                    activity.recreate()
                }
            }
    }

    /**
     * With a progress bar, it is only made visible; otherwise one dialog is built and then reused
     * on later calls until something nulls progressDialog.
     */
    fun showProgress(progressBar: LinearProgressIndicator?, activity: AppCompatActivity) {
        progressBar?.let {
            it.visibility = View.VISIBLE
        } ?: run {
            if(this.dialogPending) {
                this.progressDialog?.dismiss()
                this.progressDialog = null
                this.dialogPending = false
            }

            val started = this.progressDialog

            if (started == null) {
                this.dialogBinding = ProgressBinding.inflate(activity.layoutInflater)
                val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogLoading)
                builder.setView(dialogBinding?.root)
                this.progressDialog = builder.create()

                progressDialog?.run {
                    // The dialog cannot be dismissed by the user, sits at the bottom, and its
                    // window does not take key input focus.
                    setCancelable(false)
                    window?.attributes?.gravity = Gravity.BOTTOM
                    window?.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    )
                }

                // Shows the readable name of the stored language, as found by
                // getCurrentLanguageName.
                dialogBinding?.content?.text = getCurrentLanguageName(activity)
                progressDialog?.show()
            } else {
                started.show()
            }
        }
    }

    /**
     * Animates either the passed bar or, when it is null, the loading indicator inside the dialog.
     */
    fun setProgress(progressBar: LinearProgressIndicator?, progress: Int) {
        progressBar?.setProgress(progress, true)
            ?: run {
                this.dialogBinding?.loading?.setProgress(progress, true)
            }
    }

    /**
     * Builds a Locale from the selected or stored language plus the current country's ISO code.
     * For example, "es_ES" is cut at its last underscore to "es" and then paired with the country,
     * while a value without an underscore is used as it is. It installs SplitCompat and sets the
     * process default locale. It returns a new context whose configuration carries that locale.
     */
    fun wrapContext(context: Context, dataStore: PreferenciasStore): Context {

        // On API 33+ it starts from an empty Configuration; earlier versions start from the
        // context's current configuration.
        val configuration = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                Configuration()
            } else {
                context.resources.configuration
            }

        var pais = PaisesControlador.getInstance(context).getPaisActual().isoCode

        this.currentLocale =  (selectedLanguage ?: dataStore.getLanguage()).let {
            val localeTag = if(!it.contains("_")) it else it.substring(0, it.lastIndexOf("_"))
            Locale(localeTag, pais)
        }

        // Per-app locales are set only for an explicit selection that has been handled, on API
        // 33+; any exception is ignored so the configuration below is still applied.
        if (this.autoLocale && selectedLanguage != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

            try {
                val list = LocaleListCompat.create(currentLocale!!)
                AppCompatDelegate.setApplicationLocales(list)
            } catch (e: Exception) {

            }
        }

        (context as? AppCompatActivity)?.run { installSplitCompatFor(this) } ?: installSplitCompat(context)

        // Changes the default Locale for the whole process, not only for the returned context.
        Locale.setDefault(currentLocale!!)

        configuration.setLocale(currentLocale!!)

        // The returned context carries the locale; callers must use it instead of the one passed
        // in.
        return context.createConfigurationContext(configuration)

    }

    fun installSplitCompat(context: Context) {
        SplitCompat.install(context)
    }

    fun installSplitCompatFor(activity: AppCompatActivity) {
        SplitCompat.installActivity(activity)
    }

     @Suppress("KDocUnresolvedReference", "KDocUnresolvedReferenceSection")
     /**
      * Método que te permite cancelar el install request de los languages
      */
    fun cancelPendingInstall(){

        // A value of zero or less means no session id has been recorded, so there is nothing to
        // cancel.
        if(requestId <= 0) return

        installManager?.let { manager ->
            manager.cancelInstall(requestId)

            // This also drops the timeout map, so no later timeout can be stored until
            // checkAndInstall creates a new map.
            cancelTimeouts()

            activeListener?.let {
                installManager!!.unregisterListener(it)
            }
        }

        requestId = 0

    }

    fun cancelTimeouts() {
        this.timeoutHandlers?.forEach {
            it.value.removeCallbacksAndMessages(null)
        }

        this.timeoutHandlers = null
    }


    /**
     * Método estatico que te permite inicializar únicamente una vez la invocación/instancia de la clase, aunque la invoques multiples veces
     */
    companion object {

        /**
         * Kotlin's default lazy is synchronized, so every caller receives the same instance.
         */
        private val instanceHolder = lazy { LocaleManager2() }

        fun getInstance(): LocaleManager2 = instanceHolder.value

    }

    /**
     * Cancela las sesiones que se están descargando e inicia la instalación del idioma
     */
    private fun onSplitInstallTask(progressBar: LinearProgressIndicator?, listener: SplitInstallStateUpdatedListener, language: String, activity: AppCompatActivity, dataStore: PreferenciasStore, task: Task<List<SplitInstallSessionState>>) {

        // An unsuccessful task is left to the failure listener added in checkAndInstall.
        if(task.isSuccessful) {
            task.result.forEach {
                // Sessions that are still downloading are cancelled so that only the new language
                // downloads.
                if(it.status() == SplitInstallSessionStatus.DOWNLOADING) {
                    this.installManager!!.cancelInstall(it.sessionId())
                    timeoutHandlers!![requestId]?.removeCallbacksAndMessages(null)
                }
            }

            hideProgress(progressBar)

            // Unregisters the previous listener first so that only one listener receives updates.
            activeListener?.let { previous ->
                installManager!!.unregisterListener(previous)
            }
            activeListener = listener
            installManager!!.registerListener(listener)

            val request =
                SplitInstallRequest.newBuilder().addLanguage(Locale.forLanguageTag(language)).build()
            // The id is stored only after success; updates for this session are ignored until
            // then.
            installManager!!.startInstall(request).addOnSuccessListener { id ->
                pendingLanguages.add(language)
                this.showProgress(progressBar, activity)
                requestId = id
                // After 8 seconds on the main looper, progress that is still visible is hidden and
                // the language is dropped from the pending list; the session itself is not
                // cancelled.
                timeoutHandlers?.set(requestId, Handler(Looper.getMainLooper()).also {
                    it.postDelayed({
                        if(progressBar?.visibility == View.VISIBLE || progressDialog?.isShowing == true) {
                            hideProgress(progressBar)
                            pendingLanguages.remove(language)
                            (this.activity as? TiempoActivity)?.muestraTiempo()
                        }
                    }, TimeUnit.SECONDS.toMillis(8))
                })
            }

                .addOnFailureListener {

                    if(it is SplitInstallException) {
                        // Only this code restores pendingLanguage; every other failure simply
                        // cleans up below.
                        if (it.errorCode == -1) {
                            pendingLanguage?.let { idioma ->
                                dataStore.setIdiomaId(idioma)
                                autoLocale = true
                                selectedLanguage = pendingLanguage
                            }
                        }
                    }

                    pendingLanguages.remove(language)

                    activeListener?.let { registered ->
                        installManager!!.unregisterListener(registered)
                    }

                    hideProgress(progressBar)

                    progressDialog = null
                    (this.activity as? TiempoActivity)?.muestraTiempo()
                    // Every failure ends by recreating the attached activity.
                    this.activity!!.recreate()
                }

        }
    }

    /**
     * Method to handle UI updates when an exception for updating state occurs.
     */
    private fun onUpdateFailed(progressBar: LinearProgressIndicator?, exception: Exception) {
        // Ends with a recreate, like a failed startInstall; the exception is not inspected.
        hideProgress(progressBar)
        progressDialog = null
        (activity as? TiempoActivity)?.muestraTiempo()
        activity!!.recreate()
    }

    /**
     * Method to hide the progress bar.
     */
    fun hideProgress(progressBar: LinearProgressIndicator?) {
        // With a bar, it is only hidden; otherwise the dialog is dismissed but still referenced,
        // and errors from dismissing a dialog whose view is no longer attached are ignored.
        progressBar?.let {
            it.visibility = View.GONE
        } ?: run {
            try {
                this.progressDialog?.run { dismiss() }
            } catch (e: IllegalArgumentException) {
                // Handle the case where the view was not attached to the window manager
            } catch (e: Exception) {
                // Handle any other exceptions
            }
        }
    }

    /**
     * Matches the stored language against idiomas_values either exactly or by its two-letter
     * prefix, and returns the entry at the same index of idiomas. The first match wins and index 0
     * is returned when nothing matches. For example, "es_ES" matches a value of "es".
     */
    fun getCurrentLanguageName(activity: AppCompatActivity) : String {
        val array = activity.resources.getStringArray(R.array.idiomas)
        val arrayvalues = activity.resources.getStringArray(R.array.idiomas_values)
        val actualLang = PreferenciasStore.getInstance(activity).getLanguage()
        var encontrado = false
        var indice = 0

        for (i in arrayvalues.indices) if(!encontrado) {
            if (arrayvalues[i] == actualLang || arrayvalues[i] == actualLang.substring(0, 2)) {
                indice = i
                encontrado = true
            }
        }

        return array[indice]
    }


    /**
     * Lets callers replace or clear the shared dialog; showProgress builds a new one when this is
     * null.
     */
    fun setProgressDialog(progressDialog: AlertDialog?) {
        this.progressDialog = progressDialog
    }

    fun setPendingLanguage(pendingLanguage: String?) {
        this.pendingLanguage = pendingLanguage
    }

    fun setAutoLocale(autoLocale: Boolean) {
        this.autoLocale = autoLocale
    }
}
