/*
 * Reads the first locale of a context's configuration once, at construction, and gives day and
 * month names for it from DateFormatSymbols. getInstance builds a fresh object on each call, so
 * the result reflects the configuration of the context passed.
 */
package utiles;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.Locale;

import config.LocaleManager2;
import config.PreferenciasStore;

/**
 * Idioma de la aplicación: envuelve contextos con él (LocaleManager2) y da sus nombres de días y
 * meses.
 */
public class LocaleContextUtil {
    private final Locale locale;

    private LocaleContextUtil(Context context) {
        this.locale = context.getResources().getConfiguration().getLocales().get(0);
    }

    public static LocaleContextUtil getInstance(Context context) {
        return new LocaleContextUtil(context);
    }

    public static Context wrapContext(Context context) {
        // Does the same wrapping as LocaleHelper.wrap, reached through the companion for Java
        // callers.
        return LocaleManager2.Companion.getInstance().wrapContext(context, PreferenciasStore.getInstance(context));
    }

    public Locale getLocale() { return locale; }

    /** Nombres de los días de 0 (domingo) a 6 (sábado). */
    public String[] getDayNames() {
        String[] weekdays = DateFormatSymbols.getInstance(locale).getWeekdays();
        String[] names = new String[7];
        // getWeekdays returns eight entries, with an empty one at index 0 and Sunday at 1. Copying
        // from 1 puts Sunday at 0 and Saturday at 6.
        System.arraycopy(weekdays, 1, names, 0, 7);
        return names;
    }

    /** Nombres de los meses de 0 (enero) a 11. */
    public String[] getMonthNames() {
        String[] names = new String[12];
        // getMonths has a thirteenth entry, empty in the Gregorian calendar, which this copy of
        // twelve leaves out.
        System.arraycopy(DateFormatSymbols.getInstance(locale).getMonths(), 0, names, 0, 12);
        return names;
    }
}
