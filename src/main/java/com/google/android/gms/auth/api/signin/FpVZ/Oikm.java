/*
 * Groups string values as public static fields with no methods, read directly by class name.
 * Several are printf-style templates whose %d markers String.format fills in order. Others are
 * message prefixes that end in a space or a colon, so text can be appended to them. None of the
 * fields is final, so a value assigned at run time is seen by every later reader.
 */
package com.google.android.gms.auth.api.signin.FpVZ;

public class Oikm {
    public static String AFrQuCjK = "iat";
    public static String BaXSzBLYndDNzbB = "context";
    public static String DUXLm = "source";
    public static String DVrWInurdg = "required_network_type";
    public static String DZoLpJTzqlblu = ": invalid animated-selector tag ";
    public static String ElNgrRsbWUf = "attach: ";
    public static String FQNEoiSXeNresT = "databaseConfiguration";
    public static String JCZ = "Failed to call observer method";
    public static String KnKwtmtcjdwrsd = " does not have a Dialog.";
    public static String NBRDLVvuuomtHkI = "USAGE_NOTIFICATION_COMMUNICATION_REQUEST";
    public static String QjtWhRmiGY = "item";
    /**
     * Takes three %d arguments in order, so String.format(QzHWeNMjZEj, 120, 95, 100) reports 120
     * jobs counted, 95 tracked and a limit of 100. Passing fewer than three arguments makes
     * String.format throw MissingFormatArgumentException.
     */
    public static String QzHWeNMjZEj = "JobScheduler 100 job limit exceeded.  We count %d WorkManager jobs in JobScheduler; we have %d tracked jobs in our DB; our Configuration limit is %d.";
    public static String RmfoliO = "renderLambdaToString(...)";
    public static String SZhEtFDm = ")";
    public static String UFGemSsVjHfFe = "olive";
    public static String WlnPKaECpD = "INTERNAL_ERROR";
    public static String XkXJirTAhDvaw = "Animations may only be started on the main thread";
    public static String ZUvQahoUeU = "it";
    public static String bTGZyjtxVZZtwf = "hide: ";
    public static String dnpIFnpt = "inflate(...)";
    public static String dqAoxjKdS = "interval_duration";
    public static String fCc = "x509TrustManager == null";
    public static String gkRNdwG = "scale";
    public static String izKSuwwnYyVasXG = "$permisoFine";
    public static String kHEBSEUBip = "requiredNetworkType";
    public static String lDFQF = "ref count is 0 or lower but we're supposed to decrement";
    public static String mORRocPVshQo = "_";
    public static String mVjMcazgpgUEf = " rolloutAssignments";
    public static String ohcGAzuSz = "DEVELOPER";
    public static String pcYIvH = "dataStore";
    public static String pqJhgBpr = "%d";
    /**
     * String.format(pxQTrAdxKBtN, 3, 7) gives "3:7". Both arguments must be integral, because %d
     * with a string argument throws IllegalFormatConversionException.
     */
    public static String pxQTrAdxKBtN = "%d:%d";
    public static String skmnWx = "lifetime_user_engagement";
    public static String tOFjDVMh = "auto_log_app_events_enabled";
    public static String tePyRr = "GET";
    public static String vLyECDYM = "this$0";
    public static String vXTeeDx = "SATELITE";
    public static String vcHzPfTu = "app";
    public static String wpeHdzLbXIIFrC = "suffix";
    public static String wtesON = "dev_cert_hash";
    public static String zQqDvKde = "observer";
}
