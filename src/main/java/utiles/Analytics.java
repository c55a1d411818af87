/*
 * Static helpers for the older screens: access to the Tag Manager data layer, plus two display
 * helpers for the status bar height and the time of day.
 */
package utiles;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

/**
 * La capa de datos de Tag Manager donde las pantallas antiguas anotan pantallas y acciones, y
 * utilidades de presentación que comparten.
 */
public class Analytics {

    public static DataLayer get(Context context) {
        return TagManager.getInstance(context).getDataLayer();
    }

    /** Alto de la barra de estado en píxeles, 0 si el sistema no lo da. */
    public static int getStatusBarHeight(Resources resources) {
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is not found.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Una hora "HH:mm" en el formato del sistema: igual en 24 horas, "h:mm AM/PM" en 12. */
    public static String formatHour(String hour, Context context) {
        if (DateFormat.is24HourFormat(context)) return hour;
        // Expects a zero-padded "HH:mm": "07:30" gives "7:30 AM", "00:15" gives "12:15 AM" and
        // "13:05" gives "1:05 PM".
        int h = Integer.parseInt(hour.substring(0, 2));
        // h % 12 == 0 turns both hour 0 and hour 12 into 12.
        return (h % 12 == 0 ? 12 : h % 12) + hour.substring(2) + (h < 12 ? " AM" : " PM");
    }
}
