/*
 * Holds string values in public static fields of one class with no methods, so callers read them
 * by class name and nothing has to be created or called first. The fields are not final, so each
 * read gets the current value at run time, and an assignment from any class changes what every
 * later reader sees. The values mix message fragments meant for concatenation, key and field
 * names, and plain labels.
 */
package com.facebook.gamingservices.Hgh;

public class Ergkdbb {
    public static String AcguPXRfj = "Got unexpected exception while persisting events: ";
    public static String AdW = ", iluminada=";
    public static String AqkbNmt = "ga_session_id";
    /**
     * Holds the same text as Oikm.vLyECDYM and both outerInstanceKey fields, but each is a
     * separate field, so reassigning one leaves the others unchanged.
     */
    public static String ArErT = "this$0";
    public static String BJy = "Calling default methods on API 24 and 25 is not supported";
    /**
     * Ends right after the equals sign, so appending a value "a" gives "GateKeeper(name=a", and
     * nothing in this class supplies the closing parenthesis.
     */
    public static String BPipV = "GateKeeper(name=";
    public static String BUZOlRbmKuLi = "SERVICE_WORKER_CONTENT_ACCESS";
    public static String BhbLAmAj = "warnResponse";
    public static String CNOKZFVg = "UINT32";
    public static String COAJnMmRlnilZKy = "/dialog/";
    public static String DdfXyLPkl = "file";
    public static String EHStuhvzF = "context";
    public static String EZdITtVm = "code";
    public static String FzYjkqQcTdsf = " ";
    public static String ICsWFB = "MAXICODE";
    public static String IpxzlH = "compartir";
    public static String NfvPnIZEtoWuO = "0E0";
    public static String PQFz = "The max pool size must be > 0";
    public static String QLHwgU = "EditText added is not a TextInputEditText. Please switch to using that class instead.";
    public static String VmwYjQIqennq = "com.google.android.gms.measurement";
    public static String YybavMAxbnu = "timed_out_event";
    public static String aOMcjxo = "<this>";
    public static String dMzu = "permiso_localizacion";
    public static String fRPay = "audio";
    public static String iQJKizRot = "paramsClass";
    public static String ktd = "longitud";
    public static String lySWCbO = "newsCallback";
    public static String nVQu = "trustRootIndex";
    public static String pTMFimOXrvCtS = ",name=";
    public static String sfpuWseAt = "Name is required and can't be null. Type";
    public static String tIFMnFt = "okhttp.TaskRunner";
    public static String tbnKHv = "zzh";
    public static String vfqwMmFPhHVUzt = "zonaHoraria";
    public static String wFrYNrhmGK = "name";
    public static String wlAqGpUyqrGlQS = "$eventsController";
    public static String xjZaSAEiLYeJNiG = "ISO8859_8";
    public static String ybbpsWtTkdXopbC = "mugwort";
    public static String ziQqZROelBFQu = ":memory:";
}
