/*
 * Holds string literals as public static fields read through the class name. They are not final,
 * so any class can reassign them and later reads see the new value. Several values are fragments
 * that carry a leading separator or a trailing equals sign or colon, so they can be joined
 * directly with the text around them.
 */
package app.settings;

/**
 * Contiene contantes de tipo String de la red de la aplicacion
 *
 */
public class NetworkStrings {

    public static String fromPackage = "com.google.android.gsf";
    public static String ecdhCipherSuite = "TLS_ECDH_ECDSA_WITH_AES_128_GCM_SHA256";
    /**
     * Ends with a colon and a space so a number can be appended straight after it, for example
     * "endIndex > string.length: 12".
     */
    public static String endIndexDemasiadoGrande = "endIndex > string.length: ";
    public static String OnAds = "out";
    public static String zzgOnAds = "zzg";
    public static String parcel = "parcel";
    public static String memoryLocation = ":memory:";
    public static String glideGenerated = "com.bumptech.glide.GeneratedAppGlideModuleImpl";
    /**
     * Starts with a comma and a space so it can follow an earlier field: "a=1" + timeOfSkip + 5
     * gives "a=1, skipTimeOffset=5".
     */
    public static String timeOfSkip = ", skipTimeOffset=";
    public static String noNullType = "type must not be null";
    public static String writeTexValue = "write text value";
    public static String onlyRemoveAndUpdateOpShouldBeDispatchedInFirstStep = "only remove and update ops can be dispatched in first pass";
    public static String valCadenaVacia = "";
    public static String setupReahcedTimeoutcount = " setup reached: timeOutCount=";
    public static String adOff = "adoff";
    public static String adMd5 = "a4b7452e2ed8f5f191058ca7bbfd26b0d3214bfc";
    public static String fadeOnAdContent = "contentFade";
    public static String advertisingService = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public static String installationUid = "installationUuid";
    public static String dotSeparate =".";
    /**
     * Lists seventeen punctuation characters in one string, so indexOf(c) >= 0 on it tells whether
     * a character c is one of them.
     */
    public static String stringPortTextValues = "-_.!~*'()@:$&,;=+";
    /**
     * The single %s slot takes the parameter type when the text is passed to String.format.
     */
    public static String typeCannotTypeVariableOrWildcard = "Parameter type must not include a type variable or wildcard: %s";
    /**
     * Ends with a newline followed by "See ", so anything appended lands on the second line right
     * after that word.
     */
    public static String typeTokenCannotCode = "TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.\nSee ";
    public static String ayudanteAdaptador = "adCompanionRequired";
    public static String httpsString = "https://";
    public static String uiTreeErrorServer = "Error sending UI component tree to Facebook: ";
    public static String timezoneLocalidad = "timezoneLocalidades";
    public static String netType = "net-type";
    public static String esquiSummaryResponse = "EsquiSummaryResponse";
    public static String UINT64_LIST_PACKED = "UINT64_LIST_PACKED";
    public static String claveArchivoPropiedades = "propiedad";
    public static String amosTentamos = "Map";
    public static String peerCertificates = " peerCertificates=";
    public static String cadenadeDialogo = "sslSocket";
    public static String cabeceraBaseurl = "Q2";
    public static String itemChangeConsumed = "durationChange";
    public static String separatorOneItem = ", ";
    public static String cantConditionalRequest = "Invalid time querying triggered conditional properties";
    /**
     * Holds the text of a call expression, not a call, so nothing runs when it is read; the same
     * holds for the other values ending in (...) or written as a call.
     */
    public static String parantesisOf = "of(...)";
    public static String artemisaWifi = "ARTEMISA";
    public static String charsetNumbre = "charset";
    public static String headDaysDataOutOfStadk = "ad_personalization";
    public static String getFiles_dir = "getFilesDir(...)";
    public static String v = "v";
    public static String removing = ", removing";
    public static String bitmapLru = "LruBitmapPool";
    public static String copyNew =   "copyOf(this, newSize)";
}
