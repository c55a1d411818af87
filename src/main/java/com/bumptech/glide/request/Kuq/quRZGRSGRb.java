/*
 * A second pool of string constants kept as public static, non-final fields with no behaviour of
 * its own. Readers get whatever value a field holds at the time of the read, so an assignment
 * anywhere changes it for every later user. Entries include SQL text, a date pattern, platform
 * action and class names, and separators or prefixes meant for concatenation.
 */
package com.bumptech.glide.request.Kuq;

public class quRZGRSGRb {
  public static String ANBum = "Populate EES config from database on cache miss. appId"; public static String AmyeTah = "(this Map)"; public static String CmQHwM = "==> ["; public static String CovSGEmo = "bind(...)"; public static String EZsyGMlsJAsxsl = "adoff"; public static String ExijIJWCJHUh = "AdjustGlobalCallbackParameters"; public static String IRuz = "protocols"; public static String JltEj = "zzi";
  public static String KUnPehnOdNt = "5";
  public static String NfpAfnIEzcc = "User property has no value, property"; public static String NqMEtaFRXYLsa = "method";
  public static String OAQT = " causes:";
  public static String OGUrSzTyskZnVcr = "user_data";
  public static String QcS = "settings_settings";
  /**
   * A complete SQL statement. The IF EXISTS clause lets it succeed even when the table is absent,
   * so running it twice does not fail.
   */
  public static String QqVrUyq = "DROP TABLE IF EXISTS `WorkName`";
  public static String RVOqMKpjqCBnqXV = "RegisterSourceAsync success"; public static String RwUvxytZ = "applicationContext"; public static String SJfDkcjTAaFnEU = "RESTRICTED_PROFILE";
  /**
   * A pattern in java.text.SimpleDateFormat syntax. A moment of 7 March at 14:05:09 formats as
   * 03-07 14:05:09, where HH gives a 24-hour clock and no year is shown.
   */
  public static String SykEmkgsOi = "MM-dd HH:mm:ss";
  public static String SysmK = "toBinaryString(it)";
  public static String TlS = "runtime.counter"; public static String UHsDVhq = "";
  public static String UXMDyeF = ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
  public static String UssN = "interval_duration"; public static String VpfpTCTKbxuhTy = "ad_id_size"; public static String VvMbRRHKe = ";";
  public static String WaWUiP = "country";
  public static String XQHDbNZUwhCZcUF = " as Animations cannot run alongside Animators."; public static String XSpfhgSteJtCk = "on_primary_container";
  /**
   * XsmGqJxUrgZ is the platform's standard intent action for showing data to the user.
   */
  public static String XsmGqJxUrgZ = "android.intent.action.VIEW"; public static String XzSCErASv = "twi";
  public static String ZDHDudhZ = "key";
  public static String ZWEZwQqsNRroAIb = "Did not expect a name";
  public static String bJnageBncNvhTu = "gads:topics_app_allowlist_comma_separated";
  public static String dvQCdcR = "ASC";
  public static String eDByhLz = "null";
  public static String gcT = "android.widget.Button";
  public static String gvT = "bytes.downloaded";
  public static String ihRMhmKdL = ", esqui_gaciar=";
  public static String jTS = "Google Play services not available";
  /**
   * oNnqTVSqY, like VvMbRRHKe and tmu, is a single character intended to be placed between other
   * pieces of a built string.
   */
  public static String jTYvhUEDOQ = "CodedInputStream encountered an embedded string or message which claimed to have negative size."; public static String njU = "BaseEncoding."; public static String oNnqTVSqY = "}";
  public static String ocv = "TEMP";
  public static String okgRDBd = "gads:leibniz:events:enabled";
  public static String ptAGNgOEUGhE = "mode was UNNECESSARY, but rounding was necessary";
  public static String qVVtVAY = "workManagerImpl";
  public static String qcxY = "backing";
  public static String rHseyNEW = "gads:gass:impression_retry:count";
  public static String tmu = "_";
  public static String tziDeKjZUIEXDf = "sslSocket";
  public static String vAuoEEAR = "Only combinations of spaces and tabs are allowed in indent.";
  /**
   * Begins with & so it can be appended to a query string that already carries at least one
   * parameter.
   */
  public static String woirXtwVySbah = "&plat=and";
  public static String ynKutNYFIVwR = "NOT_SET";
  public static String zVf = "mccMnc";
}
