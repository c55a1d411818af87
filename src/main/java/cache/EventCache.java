/*
 * Process-wide list of SatelliteEntry objects kept in insertion order. getInstance creates the
 * single instance on its first call and returns that same one afterwards. Lookups walk the list
 * from the start, so getEntry gives the first entry of a type and getNames follows insertion
 * order.
 */
package cache;

import android.content.Context;

import java.util.ArrayList;

/**
 * Imagenes de satelite recibidas del servidor, en el orden de la lista. Una sola estructura para
 * toda la aplicacion.
 */
public class EventCache {

    private static EventCache instance;

    private final ArrayList<SatelliteEntry> entries = new ArrayList<>();

    private EventCache() {
    }

    public static EventCache getInstance(Context context) {
        if (instance == null)
            instance = new EventCache();
        return instance;
    }

    public void add(SatelliteEntry entry) {
        entries.add(entry);
    }

    /**
     * Uses SatelliteEntry.equals, so a separately built entry with the same title, URL and type
     * counts as present; add itself does not reject duplicates.
     */
    public boolean contains(SatelliteEntry entry) {
        return entries.contains(entry);
    }

    /**
     * The entry of the layer type, or null when the list has none of that type.
     */
    public SatelliteEntry getEntry(int type) {
        for (SatelliteEntry entry : entries) {
            if (entry.getType() == type)
                return entry;
        }
        return null;
    }

    /**
     * The titles of the entries, in list order, for the layer picker.
     */
    public ArrayList<String> getNames() {
        ArrayList<String> names = new ArrayList<>();
        for (SatelliteEntry entry : entries)
            names.add(entry.getTitle());
        return names;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public void clear() {
        entries.clear();
    }
}
