/*
 * Holds compile-time string constants in one object: short key-like names, message and formatting
 * fragments, class and exception names, a permission name and a header name. Each is a const val,
 * so its value is inlined into calling code at compile time, and changing one means rebuilding
 * callers.
 */
package com.google.android.material.behavior.constants

internal object StringConstants {
    const val FORMAT_PLACEHOLDER = "format(...)"
    const val VIEW_UTILS_BASE = "ViewUtilsBase"
    const val WORKER_WRAPPER = "WorkerWrapper"
    const val VERSION = "version"

    const val COLLECTION = "collection"
    const val SETTINGS = "settings"
    const val SESSION_USER_ENGAGEMENT = "session_user_engagement"
    const val DAY_30_SESSION = "day_30_session"
    const val EVENT_TOKEN = "event_token"
    const val BRAND_KEY = "obvavia"
    const val APP_NAMESPACE = "appNamespace"
    const val LOCALE = "locale"
    const val PLATFORM = "platform"
    const val MNC = "mnc"
    const val BLOCK = "block"
    const val NAME = "name"
    const val COLORES_LEYENDA = "colores_leyenda_texto_polen"
    /**
     * A date-format skeleton for year plus full month name, not a literal pattern.
     */
    const val MONTH_PATTERN = "yMMMM"
    const val ZZD = "zzd"
    const val SESSION_NOT_FOUND = "Requested session is not found."
    /**
     * The two null spellings differ only in case, so a case-sensitive check against one will not
     * match the other.
     */
    const val NULL_LOWER = "null"
    const val NULL_UPPER = "NULL"

    const val DATA = "data"
    const val GIRO = "giro"

    /**
     * IT_1 and IT_2 hold the same text.
     */
    const val IT_1 = "it"
    const val IT_2 = "it"
    const val MESSAGE = "MESSAGE"
    const val INACCESSIBLE_OBJECT_EXCEPTION = "java.lang.reflect.InaccessibleObjectException"
    const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"
    const val CANCELED = "canceled"

    /**
     * Begins with a space, so it can be appended straight after a preceding word.
     */
    const val SETUP_TIMEOUT_COUNT = " setup reached: timeOutCount="
    const val EMPTY_BRACES = "{}"

    /**
     * These separators begin with a comma and space, so they go after an earlier value.
     */
    const val SIZE_SEPARATOR = ", size="
    const val ID_SEPARATOR = ", id="
    const val COMMA_SEPARATOR = ", "
    const val CLOSE_BRACE = "}"
    const val PARAMETER_KEY = "parameterKey"
    const val CONTEXT_ID = "contextIdi"
    /**
     * Ends with an opening single quote, so the caller must append the key and the closing quote.
     */
    const val FIELD_MAP_NULL_VALUE_PREFIX = "Field map contained null value for key '"
    const val CONNECTIVITY_MANAGER_CAST_ERROR = "null cannot be cast to non-null type android.net.ConnectivityManager"

    const val FATAL = "fatal"

    const val NPA_SUFFIX = "_npa"

    const val LENGTH_TOO_LARGE = "Length too large: "
    const val IS_OF_TYPE = "> is of type "

    const val FINE_LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION"
    /**
     * Takes two %s arguments, filled in order.
     */
    const val INSTALL_REFERRER_NOT_INTEGRATED = "InstallReferrer not integrated in project (%s) thrown by (%s)"
    const val GET_INSTANT_PARAM = "getGooglePlayInstantParam"

    const val GCM_TASK_SERVICE_NULL = "GcmTaskService must not be null."

    const val IMA_NOTIFY_CONTENT_COMPLETED = "imaAction: notifyImaOnContentCompleted"

    const val UTF_8 = "UTF-8"

    const val TOKEN_REQUESTER_TYPE_HEADER = "x-afma-token-requester-type"
    const val AMPERSAND = "&"
}
