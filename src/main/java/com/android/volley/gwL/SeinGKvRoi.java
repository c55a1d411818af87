/*
 * Holds a flat pool of string constants as public static fields with no methods, so callers read
 * them as SeinGKvRoi plus the field name. None is final, so any code can reassign a value and
 * later readers see the change. The values mix message texts, keys, class names, permission names
 * and fragments meant to be joined into larger strings.
 */
package com.android.volley.gwL;

public class SeinGKvRoi {
  public static String AvBU = "contexto"; public static String BFW = "comparator"; public static String CChqfFUIc = "jClass"; public static String CoQFCZfhe = "graph_domain"; public static String DGZuTtRU = "callback"; public static String DiGYG = "";
  public static String DrewHEicwf = "fil";
  /**
   * Starts with a comma and space so it can follow an earlier field in a concatenated description
   * without adding another separator.
   */
  public static String ElbkWNfBlFMIEW = ", idioma=', url='";
  public static String GDqXAPBTVvRumD = "1-313";
  public static String GbeCaoLtEtkD = "copyOfRange(...)"; public static String JUxoAzwHKBAI = ")";
  public static String KUFkh = "version"; public static String KmVWhWIDgRfQ = "com.facebook.react.views.view.ReactViewGroup";
  public static String LDa = "X-Goog-Firebase-Installations-Auth"; public static String MWt = "";
  public static String PbCS = "this$0";
  public static String PrvVkVHSSHlNkPI = "e";
  public static String RxIyxmtPfxuQZH = "GPSSatellites";
  public static String SPT = "Failed to update column (got 0). appId"; public static String SavlYufl = "@Path can only be used with relative url on @%s"; public static String VqQtGYFRHMKjEV = "android.permission.ACCESS_COARSE_LOCATION"; public static String ZVFXNop = "TIMEOUT"; public static String aTreKoDbuCroEc = "duplicate element: ";
  public static String aUuVLDkADc = "Check failed.";
  public static String bENyYoxIIpWB = "fb_iap_subs_auto_renewing"; public static String bPWYvunJqJO = "backend_name";
  public static String dtrrt = "d";
  public static String egJFME = "posRadar";
  public static String fLehrbqsS = "SIMPLE";
  public static String fXfHeyVMEHhsH = "gads:app_open_precache_pool:schema";
  public static String gFIIBUX = "Invalid input length ";
  public static String hUJ = "armv71";
  public static String lSwNrspHtNiQbry = "XT1069";
  public static String lgFFwFdrhnTJt = "context";
  public static String lmgMfTLzvWYCXU = "gads:wire_app_open_listener_after_request:enabled";
  public static String lrvzRBQicpBU = ".";
  public static String maZpOa = "Licensing service process died.";
  /**
   * qZbAwlW stops right after the # of an HTML color attribute. A hex color such as FF0000, the
   * closing quote and > must be appended before the tag is complete.
   */
  public static String qZbAwlW = "<font color=\"#"; public static String rBmkKspyNrFc = "create(...)"; public static String rLPbLBxqhD = "<set-?>";
  public static String rMvCyPlZClu = "key2";
  public static String rUG = "about:blank:";
  public static String rmMQlfBqXp = "localidad_pulsada";
  /**
   * The trailing space in yvessBgzyuMrbN keeps an appended value, such as a delay, from running
   * into the word "after".
   */
  public static String scAZOFljBiDyWTm = "context.getSystemService(Context.APP_OPS_SERVICE) is null"; public static String vXcgx = "binding"; public static String yvessBgzyuMrbN = "scheduled after ";
  public static String yxefHS = "GPSMapDatum";
}
