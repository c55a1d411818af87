/*
 * Holds named text constants in one Kotlin object: map keys, header names, message fragments,
 * regex patterns and class names. Each field is a @JvmField var. Java therefore reads it as a
 * public static field with no getter, and any caller may reassign it at runtime, so later readers
 * see the new value. All fields are set together when the object first initialises, so no call
 * order is needed.
 */
package app.labels

object KeyStrings {
    @JvmField var positiveRulesKey = "positiveRules"
    @JvmField var aqSuffix = "_aq"
    @JvmField var secondaryKeyValue = "zzbk"
    /**
     * The escaped dollar stores the JVM binary name of a nested class, the form Class.forName
     * accepts. Without the backslash, Kotlin would try to interpolate a variable into the string.
     */
    @JvmField var workChainClassName = "android.os.WorkSource\$WorkChain"
    @JvmField var nsApAisKey = "ns_ap_ais"
    @JvmField var factoryTypeHierarchyPrefix = "Factory[typeHierarchy="
    @JvmField var emptyLiteral = ""
    @JvmField var code93Message = "Can only encode CODE_93, but got "
    @JvmField var ranOffEndMessage = "Ran off end of other: "
    @JvmField var backgroundValue = "background"
    @JvmField var additionalVendorsSuffix = ", additionalVendors="
    @JvmField var invalidAccountState = "INVALID_ACCOUNT"
    @JvmField var birchValue = "birch"
    @JvmField var dataKey = "data"
    @JvmField var uint32ListType = "UINT32_LIST"
    @JvmField var maxRatingValueKey = "MAX_RATING_VALUE"
    @JvmField var containerQuotePrefix = "Container '"
    @JvmField var contextKey = "context"
    @JvmField var autoEventMappingKey = "auto_event_mapping_android"
    @JvmField var colonSpace = ": "
    @JvmField var methodPrefix = "method "
    @JvmField var idKey = "id"
    @JvmField var unmodifiableParametersText = "unmodifiableList(parameters)"
    @JvmField var suggestText1Key = "suggest_text_1"
    @JvmField var invalidContentTypeMessage = "The content type of the response is not a valid content-type:"
    @JvmField var thisPlaceholder = "<this>"
    @JvmField var fotSuffix = "_fot"
    @JvmField var ifNoneMatchHeader = "If-None-Match"
    @JvmField var dateLastDiscardAlertKey = "dateLastDiscardAlerta"
    /**
     * Each piece ends in a space so the joined sentence keeps its word breaks. The pieces are
     * joined once, when the object initialises.
     */
    @JvmField var actionBarWindowMessage =
        "This Activity already has an action bar supplied by the window decor. Do not request " +
            "Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use " +
            "a Toolbar instead."
    @JvmField var questionMark = "?"
    @JvmField var bufferedPositionSuffix = ", buffered position="
    @JvmField var emptyTextValue = ""
    @JvmField var graphDomainKey = "graph_domain"
    @JvmField var toLowerCaseExpression = "(this as java.lang.String).toLowerCase()"
    @JvmField var doubleBackslash = "\\\\"
    @JvmField var valueCurrencyPattern = "value|currency"
    @JvmField var getTemperatureUnitCall = "getTemperatureUnit(...)"
    /**
     * This is a negated character class. It matches any single character other than an ASCII
     * letter, digit, space, underscore or hyphen, so replacing matches with an underscore turns
     * "a.b/c" into "a_b_c".
     */
    @JvmField var allowedCharsRegex = "[^0-9a-zA-Z _-]"
    @JvmField var cachePathKey = "cache-path"
    @JvmField var parameterValueKey = "parameterValue"
    @JvmField var unexpectedStateMessage = "unexpected state: "
    @JvmField var paramsSeparator = ",params="
    /**
     * The pattern is anchored at both ends and has three groups. For "news/magazin/123" the third
     * group captures "123"; a trailing slash or a non-digit id makes the match fail.
     */
    @JvmField var newsPathRegex =
        "^(noticias|nachrichten|notizie|actualites|news)/" +
            "(divulgacion|divulgation|magazin|divulgazione|divulgation|divulgacao)/" +
            "([0-9]+)$"
    @JvmField var spaceBraceSuffix = " {"
    @JvmField var firebaseAuthTokenKey = "firebaseAuthenticationToken"
    @JvmField var findTrustAnchorMethodName = "findTrustAnchorByIssuerAndSignature"
    @JvmField var reusedNotSafeMessage = " being reused. This is not safe."
    @JvmField var locationManagerCastMessage =
        "null cannot be cast to non-null type android.location.LocationManager"
    @JvmField var emptyStringValue = ""
    @JvmField var proxHorasKey = "PROX_HORAS"
    @JvmField var emojiFontProviderMessage =
        "Package manager required to locate emoji font provider"
    @JvmField var audienceFilterValuesKey = "audience_filter_values"
    @JvmField var adKeyValue = "zzad"
    @JvmField var predResponseDataPrefix = "PredResponseData(listado="
}
