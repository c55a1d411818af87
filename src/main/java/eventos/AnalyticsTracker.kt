/*
 * Sends Firebase Analytics events, screen views and user properties, but only those the registry
 * held by EventConfig allows. Each public logging method first asks isEventAllowed,
 * isScreenAllowed or isPropertyAllowed, which reload the registry on every call, and it drops the
 * call when the answer is false. On construction it fixes the analytics user ID, reusing one
 * stored in PreferenciasStore or obtaining and storing a new one. Screen views also raise the
 * page-view count in Profile, and a single lazily created instance is shared through getInstance.
 */
package eventos

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.google.android.material.behavior.Cxn.CvCegtcVOvsHh
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import config.PreferenciasStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eventos.RegistryRules.EventRule
import profile.Profile
import q2.kmS.QSExdG
import java.util.UUID

/**
 * There is one shared instance, obtained through getInstance, because the constructor is private.
 */
class AnalyticsTracker private constructor(context: Context) {

    private val analytics: FirebaseAnalytics
    private val preferences: PreferenciasStore
    private val appContext: Context
    private val profile: Profile
    /**
     * All fields are assigned before initInstallationId runs, because that method reads
     * preferences and analytics.
     */
    init {appContext = context
        analytics = FirebaseAnalytics.getInstance(context)
        preferences = PreferenciasStore.getInstance(context)
        profile = Profile.getInstance(context)
        initInstallationId()
    }
    fun initInstallationId() {
        // An empty stored ID counts as none. A non-empty one is reused without contacting Firebase
        // Installations.
        val stored = preferences.getFirebaseTokenId()
        if (stored.isNotEmpty()) {
            analytics.setUserId(stored)
        } else {
            // If the Installations task does not succeed, a random UUID is stored and used
            // instead, so later launches reuse it.
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val id = task.result
                    preferences.setFirebaseTokenID(id)
                    analytics.setUserId(id)
                } else {
                    val id = UUID.randomUUID().toString()
                    preferences.setFirebaseTokenID(id)
                    analytics.setUserId(id)
                }
            }.addOnFailureListener { e ->
                val id = UUID.randomUUID().toString()
                preferences.setFirebaseTokenID(id)
                analytics.setUserId(id)
            }
        }

    }



    /**
     * Nothing is sent unless the registry allows this name with these params. Only String, Int,
     * Long, Double and Boolean values are accepted. Any other type, e.g. a Float, throws
     * IllegalArgumentException after the check passes and before anything is logged.
     */
    fun logEvent(eventName: String, params: Map<String, Any>) {
        if (isEventAllowed(eventName, params)) {
            val bundle = Bundle()
            for ((key, value) in params) {
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    else -> throw IllegalArgumentException("Unsupported parameter type for key: $key")
                }
            }
            analytics.logEvent(eventName, bundle)
        }
    }

    fun logAlertsNotification() {
        logNamedEvent("alerts_notification")
    }

    fun logAssistantNotification() {
        logNamedEvent("assistant_notification")
    }

    fun logDaysSinceInstall(context: Context) {
        val timeFA = preferences.getCustomSessionFa()
        val timeNow = System.currentTimeMillis()
        // Runs at most once an hour: 3,600,000 ms must have passed since the time saved by the
        // previous run.
        if (timeNow - timeFA > 3600000) {
            try {
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                val firstInstallTime = packageInfo.firstInstallTime
                val timeInstall = System.currentTimeMillis() - firstInstallTime
                // Counts whole days by integer division at 86,400,000 ms per day, so 47.9 hours
                // counts as 1 day.
                val daysSinceInstall = timeInstall / (1000 * 60 * 60 * 24)
                // The first matching threshold wins, so 100 days maps to day_90_session and 20
                // days to day_15_session. Under one day, nothing is logged.
                val daysSession = when {
                    daysSinceInstall >= 365 -> "day_365_session"
                    daysSinceInstall >= 180 -> "day_180_session"
                    daysSinceInstall >= 90 -> "day_90_session"
                    daysSinceInstall >= 60 -> "day_60_session"
                    daysSinceInstall >= 30 -> CvCegtcVOvsHh.LywVw
                    daysSinceInstall >= 15 -> "day_15_session"
                    daysSinceInstall >= 7 -> "day_7_session"
                    daysSinceInstall >= 6 -> "day_6_session"
                    daysSinceInstall >= 5 -> "day_5_session"
                    daysSinceInstall >= 4 -> "day_4_session"
                    daysSinceInstall >= 3 -> "day_3_session"
                    daysSinceInstall >= 2 -> "day_2_session"
                    daysSinceInstall >= 1 -> "day_1_session"
                    else -> null
                }
                if (daysSession != null) {
                    logNamedEvent(daysSession)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Si el paquete no se encuentra, no se registra ningún evento
            }
            // The time is saved even when no bucket matched or the package lookup failed, so the
            // next attempt waits another hour.
            preferences.setCustomSessionFA(System.currentTimeMillis())
        }
    }

    /**
     * Sends the event with no parameters. An event whose rule requires parameters is refused here,
     * because isEventAllowed receives null params.
     */
    fun logNamedEvent(nameEvent: String) {
        if (isEventAllowed(nameEvent)) {
            analytics.logEvent(nameEvent, null)
        }
    }


    fun logNextHoursNotification() {
        logNamedEvent("next_hours_notification")
    }

    fun logShareEvent() {
        logNamedEvent("share")
    }

    fun setConsent(consentMap: Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>) {
        analytics.setConsent(consentMap)
    }

        @JvmOverloads
        fun trackScreenView(content_group: String,
                            name_view: String,
                            content_id: String=QSExdG.jdFP) {
            if (isScreenAllowed(content_group,name_view)) {
               profile.increasePageViews(content_group,name_view)
                val bundle = Bundle()

                bundle.putString("content_group", content_group)
                bundle.putString("name_view", name_view)

                if (content_id.isNotEmpty()) bundle.putString("content_id", content_id)
                bundle.putString("screen_name", name_view)

                 analytics.logEvent("screen_view", bundle)
        }
        }
    fun trackSecondaryView(content_group: String,
                        name_view: String,
                        content_id: String="")
    {
            if (isScreenAllowed(content_group,name_view)) {
                val bundle = Bundle()

                bundle.putString("content_group", content_group)
                bundle.putString("name_view", name_view)
                bundle.putString("screen_name", name_view)
                if (content_id.isNotEmpty()) bundle.putString("content_id", content_id)

                 analytics.logEvent("secondary_view", bundle)

            }
        }


    fun setUserProperty(propiedad: String, value: String) {
        if (isPropertyAllowed(propiedad,value)) {
            analytics.setUserProperty(propiedad, value)
        }
    }

    /**
     * Analytics and Crashlytics collection are switched together.
     */
    fun enableAnalytics() {
        analytics.setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    fun disableAnalytics() {
        analytics.setAnalyticsCollectionEnabled(false)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
    }
    /**
     * Reloads the registry on each call. When the registry JSON is empty, every property is
     * refused. A property that is not listed is cleared by setting it to null and then refused, so
     * even a refused call changes analytics state. A listed property passes only when value is
     * among its allowed values.
     */
    fun isPropertyAllowed(propertyName: String,value: String): Boolean {
        val eventConfig = EventConfig.getInstance()
        eventConfig.loadEventRegistry()
        val property = eventConfig.userProperties[propertyName]
        if (eventConfig.eventRegistryJson!="") {
            if (property != null) {
                return if (property.values.contains(value)) {
                    true
                } else {
                    false
                }

            } else {
                analytics.setUserProperty(propertyName,null)
               return false
            }
        }
    return false
    }
    /**
     * Refused when no events map is loaded or the name is missing. EventRuleAlways passes whatever
     * params are given. EventRuleWithParams needs non-null params, and an empty map passes.
     */
    fun isEventAllowed(eventName: String, params: Map<String, Any>? = null): Boolean {
        val eventConfig = EventConfig.getInstance()
        eventConfig.loadEventRegistry()
        if (eventConfig.eventsMap == null) return false
        val event = eventConfig.eventsMap!![eventName] ?: return false

        return when (event) {
            is EventRule.EventRuleAlways -> true
            is EventRule.EventRuleWithParams -> {
                if (params != null) {
                    // When dimensions is present, each key must be listed, and where a key has a
                    // value list its value must be in it. For example, {type: [a, b]} accepts
                    // type=a but refuses type=c or color=a. When dimensions is null, any params
                    // pass.
                    for ((key,value) in params) {
                        // evento con dimensiones
                        if (event.dimensions!=null) {
                            if (!event.dimensions.containsKey(key)) return false
                        }
                        // evento con filtros por dimensión
                        if (event.dimensions != null) {
                            event.dimensions[key]?.let {
                                // evento con filtros por valor
                                if (!it.contains(value)) return false
                            }
                        }
                    }
                    true
                } else false
            }

        }
    }


    fun isScreenAllowed(content_group: String, name_view: String): Boolean {
        val eventConfig = EventConfig.getInstance()
        eventConfig.loadScreenRegistry(name_view)
        val screenView = eventConfig.screenView ?: return false

        // A null contentGroups or nameViews list places no limit on that field.
        if (screenView.contentGroups != null &&
            !screenView.contentGroups.contains(content_group)) {
            return false
        }
        if (screenView.nameViews != null &&
            !screenView.nameViews.contains(name_view)) {
            return false
        }
          return true
        }

    companion object {
        private var instance: AnalyticsTracker? = null

        /**
         * Created on the first call. The context passed then is kept for the object's lifetime,
         * and later contexts are ignored.
         */
        fun getInstance(context: Context): AnalyticsTracker {
            if (instance==null) {
                instance = AnalyticsTracker(context)
            }
            return instance!!
        }
    }
}
