/*
 * Holds uoktx, a static string that names the warnings notification source.
 */
package config.constants;

/**
 * String holder. uoktx is the source name of the warnings notification, beside
 * "notificacion_asistente" and "notificacion_proximas_horas".
 */
public class iIStxBwlQe {
    public static String uoktx = "notificacion_alertas";
}
