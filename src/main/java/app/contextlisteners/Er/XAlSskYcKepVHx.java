/*
 * Static string fields shared as constant values. They are not final, so the compiler does not
 * inline them and every use reads the field's current value.
 */
package app.contextlisteners.Er;

/**
 * Holds only string constants. Ian is the empty address a summary view model starts with before
 * its init builds the real one.
 */
public class XAlSskYcKepVHx {
    public static String Ian = "";
    // cmp_status user property when ads consent is given (the other value is "false")
    public static String aUJdVSSE = "true";
    /** Separator between the warnings popup's title and the locality name. */
    public static String KnpNDPmyIpJBKCi = " · ";
    /** Layer key of the US air quality index map (TipoMapa.AQI_USA), as the enum declares it. */
    public static String GxxSDtjyTdJLNJG = "aqiusa";
}
