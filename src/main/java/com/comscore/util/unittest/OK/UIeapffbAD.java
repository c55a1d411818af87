/*
 * Keeps a third set of shared string constants as public static fields with no methods, so the
 * class needs no instance to be used. The fields are not final, so their values can be replaced at
 * run time. Besides plain messages and keys, the set has format templates with % placeholders, SQL
 * prefixes and separators that are built into longer strings by concatenation.
 */
package com.comscore.util.unittest.OK;

public class UIeapffbAD {
  public static String AQYY = "cloudBridgeURL";
  public static String CPlYvv = "zzm";
  public static String CWlUPvTrvVADzQ = "WebView is null";
  public static String EYHfw = "dense2.weight";
  public static String EncIlaeKnkqi = "APP_HAS_BEEN_LAUNCHED_KEY";
  public static String FCzjIVByzZLuPF = "FIXED32";
  /**
   * Begins with a comma and space, like gBxyiVEzHOXhQ and rCGzncXvJB, so it can follow an earlier
   * field inside a longer description.
   */
  public static String GKNSLHrZq = ", signals=";
  public static String GeuGqtch = "Must only create direct subclasses of TypeToken";
  public static String JsiwDfJDoaA = "result";
  public static String KKadLvttiH = "1";
  public static String LtmxpEhdnqzWa = "activity";
  public static String MHfhdGHHuNPhdLR = "type"; public static String NcktWLyYC = "CMPAdditionalVendors{additionalVendors="; public static String QDrDitu = "AppSet";
  public static String RLJ = "\n";
  /**
   * The SEgYbgVrIS template takes one integer through String.format, so 42 gives <Data: 42>. A
   * non-integer argument makes format throw IllegalFormatConversionException.
   */
  public static String ROw = "next(...)"; public static String SEgYbgVrIS = "<Data: %d>";
  public static String TKYFGybauQYaZC = "success"; public static String TVuiN = "video";
  /**
   * Has one %s slot: formatting with "token" gives "Key token will be removed".
   */
  public static String VJAHdKmayvamZcP = "Key %s will be removed";
  public static String VMh = "Missing Device IDs. Play store kids compliance enabled.";
  public static String WVwI = "Error using the native library: ";
  public static String XKgvmXiwMUsHVkw = "Artist"; public static String XLljXPkwup = "result"; public static String YDxNBlSIaISKpH = "ApplicationId must be set."; public static String ajt = "method "; public static String axKKwswlkRE = "frames";
  public static String cYsYmxC = "paisesControlador";
  public static String eBi = "videoCreatedTime";
  public static String gBxyiVEzHOXhQ = ", state=";
  public static String hGyLncY = "EVENT_NAME"; public static String hmKrOSh = ""; public static String huPAEDqAY = "<set-?>";
  public static String iChYHIEZCjoxr = "_sc";
  public static String imKEyWePtAvb = "granted";
  /**
   * The trailing space in jzadilrkBU separates UPDATE from the table name appended after it.
   * kxRCdloQQdDjpck instead starts with a space so it can follow a preceding value.
   */
  public static String iqOqgfydCzhkD = "LicenseChecker"; public static String jzadilrkBU = "UPDATE "; public static String kxRCdloQQdDjpck = " importance";
  public static String lehBtWHKMe = "input_method";
  public static String lloKWeDEiYxL = "getBaseContext(...)";
  public static String mtGROLWfz = "com.google.android.gms.signin.internal.clientRequestedAccount";
  public static String oWfHhcdflw = "TOO_LATE_TO_CANCEL";
  public static String oeXfS = "zze"; public static String pYSWeiu = "Initiate binding to the service.";
  public static String rCGzncXvJB = ", size: ";
  public static String sLlrcVgWEANc = "More than two path segments: ";
  public static String tYHZPYq = "eventUptimeMs";
  public static String tyv = "Sdk has been configured to not try install referrer";
  public static String uNfXNMatU = "packageName"; public static String vcXCqG = "luna";
  public static String wopqDviBdrInz = "playerView";
  public static String xMck = "recyclerView";
  /**
   * no-store is a Cache-Control directive. The trailing comma and space let another directive be
   * appended, as in "no-store, no-cache".
   */
  public static String xgCegAD = "no-store, ";
  public static String yhzgNDDZVZACRBv = "Q2alXHIIp2vvtZN4ZNw4W3dXvS5FZxkSx8F3noC2XP6gq0/XB0ulYQV32h8ZSW0i";
  public static String zGnMpujYQfJTNi = "contents.toString()"; public static String zQpZ = "ThumbStreamOpener";
  public static String zUqOydASZz = "BYTES"; public static String kPqNAbWrabSOAVA = "request";
}
