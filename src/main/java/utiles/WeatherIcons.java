/*
 * Builds, once, a list of day icon ids for symbols 1 to count - 1 from IconIdTable, and forwards
 * wind and moon lookups to it. getInstance is synchronized so two threads cannot build two lists.
 */
package utiles;

import java.util.ArrayList;

/**
 * Iconos de los símbolos (1 a 41, los de día; los de noche van detrás), del viento y de la luna,
 * tomados de IconIdTable.
 */
public class WeatherIcons {
    private static WeatherIcons instance;
    public final ArrayList<Integer> symbols = new ArrayList<>();

    private WeatherIcons() {
        // Symbol s lands at index s - 1, so symbols.get(0) is symbol 1, and with count 42 the list
        // holds 41 ids.
        for (int symbol = 1; symbol < IconIdTable.getInstance().getCount(); symbol++) {
            symbols.add(IconIdTable.getInstance().getPrimaryId(symbol));
        }
    }

    public static synchronized WeatherIcons getInstance() {
        if (instance == null) instance = new WeatherIcons();
        return instance;
    }

    public int getWindIcon(int direction) { return IconIdTable.getInstance().getGroupIconId(direction); }

    public int getMoonIcon(int phase) { return IconIdTable.getInstance().getMoonMonoIconId(phase); }
}
