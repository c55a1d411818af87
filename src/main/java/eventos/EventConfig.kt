/*
 * Singleton wrapper around Firebase Remote Config. Defaults are set from an XML resource when the
 * object is built, and typed getters read single keys from the last activated config. Two loaders
 * parse JSON registry strings into rule objects held in eventsMap, userProperties and screenView.
 * Each loader returns early when its string is empty or matches the last one parsed, so repeated
 * calls are cheap. refreshConfig and listenForUpdates start an asynchronous fetch, so a loader
 * called before that fetch completes still sees the older values.
 */
package eventos

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import eventos.RegistryRules.EventRule
import eventos.RegistryRules.PropertyRule
import eventos.RegistryRules.ScreenRule

class EventConfig {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Null until the first non-empty event registry is parsed. Each new registry replaces it with
     * a fresh map, so events that the new JSON disables or leaves out disappear.
     */
    var eventsMap: MutableMap<String, EventRule>? = null
        private set

    var screenView: ScreenRule? = null
        private set

    /**
     * Unlike eventsMap, this map is never cleared: entries are added or overwritten, and keys from
     * earlier registries stay.
     */
    var userProperties: MutableMap<String, PropertyRule> = mutableMapOf()
        private set

    var eventRegistryJson: String = ""
        private set
    /**
     * The last JSON strings that were parsed, compared on each load so an unchanged registry is
     * not parsed again.
     */
    private var lastEventRegistry: String = ""
    private var lastScreenRegistry: String = ""
    private var screenRegistryJson: String = ""

    init {
        remoteConfig.setDefaultsAsync(R.xml.config)
    }

    /**
     * For a key set neither remotely nor in the XML defaults, Remote Config getters return false,
     * 0 or an empty string.
     */
    fun isWayCmp(): Boolean{
        return remoteConfig.getBoolean("WAY_CMP")
    }

    fun loadEventRegistry() {
        eventRegistryJson = remoteConfig.getString("event_registry")
        if (eventRegistryJson.isEmpty()) {
            return
        }

        if (eventRegistryJson == lastEventRegistry) {
            return
        }

        eventsMap = mutableMapOf()
        lastEventRegistry = eventRegistryJson

        val map = parseJson(lastEventRegistry)

        // A missing or non-object section falls back to an empty map. The unchecked cast only
        // checks inner value types when a value is read.
        val events = map["events"] as? Map<String, Map<String, Any?>> ?: emptyMap()
        val userPropertiesRaw = map["user_properties"] as? Map<String, Map<String, Any?>> ?: emptyMap()

        for ((key, rule) in events) {
            // A rule whose enabled is not a boolean counts as disabled and is not stored. For
            // example, {"enabled":true,"dimensions":{"a":["x"]}} gives EventRuleWithParams, and
            // {"enabled":true} gives EventRuleAlways.
            val enabled = rule["enabled"] as? Boolean ?: false
            if (enabled) {
                if (rule["dimensions"] != null) {
                    // Regla con parámetros
                    eventsMap!![key] = EventRule.EventRuleWithParams(
                        enabled = rule["enabled"] as Boolean,
                        dimensions = rule["dimensions"] as Map<String, List<String>>
                    )
                } else {
                    // Regla sin parámetros
                    eventsMap!![key] = EventRule.EventRuleAlways(
                        enabled = rule["enabled"] as Boolean
                    )
                }
            }
        }

        // User properties
        for ((key, rule) in userPropertiesRaw) {
            // Only rules whose enabled is exactly true are stored, and each of them needs values
            // as an array of strings.
            val enabled = rule["enabled"] as? Boolean
            if (enabled == true) {
                userProperties[key] = PropertyRule.PropertyRuleWithValues(
                    enabled = rule["enabled"] as Boolean,
                    values = rule["values"] as List<String>
                )
            }
        }
    }


    fun loadScreenRegistry(name_view:String) {
        screenRegistryJson = remoteConfig.getString("screen_registry")
        if (screenRegistryJson.isEmpty()) {
            return
        }

        if (screenRegistryJson == lastScreenRegistry) {
            return
        }


        // This is saved before the checks below, so a registry that fails them is not parsed again
        // until its JSON changes, and screenView keeps its earlier value.
        lastScreenRegistry = screenRegistryJson

        val map = parseJson(lastScreenRegistry)

        val screenViewMap = map["screen_view"] as? Map<String, Any?>
        val enabled = screenViewMap?.get("enabled") as? Boolean

        // Both lists come from the validate object, and a missing key gives an empty list.
        val contentGroups = (screenViewMap?.get("validate") as? Map<String, Any?>)?.get("content_group") as? List<String> ?: emptyList()
        val nameViews = (screenViewMap?.get("validate") as? Map<String, Any?>)?.get("name_view") as? List<String> ?: emptyList()


        // && binds tighter than ||, so the rule is dropped when enabled is not true or when both
        // lists are empty. A rule with only name_view entries passes.
        if (enabled == null || !enabled || contentGroups.isEmpty() && nameViews.isEmpty()) {
            return
        }

        ScreenRule.ScreenRuleWithGroups(
            enabled = enabled,
            contentGroup = contentGroups,
            nameView = nameViews
        )

        this.screenView = ScreenRule.ScreenRuleWithGroups(
            enabled = enabled,
            contentGroup = contentGroups,
            nameView = nameViews
        )


    }

    // Gson type token for a JSON object read as a map
    class JsonMapType : TypeToken<Map<String, Any?>>()

    fun isAsistenteShow(): Boolean{
        return remoteConfig.getBoolean("ASISTENTE_SHOW")
    }

    fun getDaysIncentivoTbarra(): Long{
        return remoteConfig.getLong("DAYS_INCENTIVO_TBARRA")
    }

    fun getDaysUpdate(): Long{
        return remoteConfig.getLong("DAYS_UPDATE")
    }

    fun isHuaweiWear(): Boolean{
        return remoteConfig.getBoolean("HUAWEI_WEAR")
    }

    fun isNotifAlgorithm(): Boolean{
        return remoteConfig.getBoolean("NOTIF_ALGORITHM")
    }

    fun isRfvAlCerrar(): Boolean{
        return remoteConfig.getBoolean("RFV_AL_CERRAR")
    }

    fun isShowPopUpdate(): Boolean{
        return remoteConfig.getBoolean("SHOW_POP_UPDATE")
    }

    fun isIncentivoTbarra(): Boolean{
        return remoteConfig.getBoolean("INCENTIVO_TBARRA")
    }

    /**
     * Gson reads untyped JSON numbers as Double and arrays as ArrayList. A malformed string makes
     * fromJson throw, and the loaders do not catch it.
     */
    fun parseJson(jsonString: String): Map<String, Any?> {
        val gson = Gson()
        val type = JsonMapType().type
        return gson.fromJson(jsonString, type)
    }

    fun isRegistroRfv(): Boolean{
        return remoteConfig.getBoolean("REGISTRO_RFV")
    }

    /**
     * The returned task is ignored, and new values only apply once the fetch and activation
     * complete.
     */
    fun refreshConfig(){
        remoteConfig.fetchAndActivate()
    }

    /**
     * Behaves like refreshConfig, with an empty completion listener attached.
     */
    fun listenForUpdates(activity: Activity) {
        // The completion result is not used
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { }
    }

    fun getNotificacionesAlertasCortesia(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_ALERTAS_CORTESIA")
    }

    fun getNotificacionesAsistenteCortesia(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_ASISTENTE_CORTESIA")
    }

    fun getNotificacionesProxhorasCortesia(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_PROXHORAS_CORTESIA")
    }

    fun getNotificacionesAlertasFactor(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_ALERTAS_FACTOR")
    }

    fun getNotificacionesAsistenteFactor(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_ASISTENTE_FACTOR")
    }

    fun getNotificacionesProxhorasFactor(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_PROXHORAS_FACTOR")
    }

    fun getFloatingKlara(): String{
        return remoteConfig.getString("FLOATING_KLARA")
    }

    fun getGfkCountry(): String{
        return remoteConfig.getString("GFK_COUNTRY")
    }

    fun getHintVariable(): Long{
        return remoteConfig.getLong("HINT_VARIABLE")
    }

    fun getLocalidadOrderV2(): String{
        return remoteConfig.getString("LOCALIDAD_ORDER_V2")
    }

    fun getNotificacionesAlertasMaximo(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_ALERTAS_MAXIMO")
    }

    fun getNotificacionesAsistenteMaximo(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_ASISTENTE_MAXIMO")
    }

    fun getNotificacionesProxhorasMaximo(): Long{
        return remoteConfig.getLong("NOTIFICACIONES_PROXHORAS_MAXIMO")
    }

    fun getSituacionActual(): Long{
        return remoteConfig.getLong("SITUACION_ACTUAL")
    }

    fun getViaCmp(): String{
        return remoteConfig.getString("VIA_CMP")
    }


    companion object {
        private var instance: EventConfig? = null

        /**
         * The object is created on the first call, and every later call returns that same object,
         * so the parsed registries are shared by all callers.
         */
        fun getInstance(): EventConfig {
            if (instance == null) {
                instance = EventConfig()
            }
            return instance!!
        }

    }
}
