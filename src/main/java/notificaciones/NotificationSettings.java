/*
 * Reads and writes the alert settings in the SharedPreferences it is given: condition ids as one
 * comma-joined string under "wconditions" and the lead hours under "wconditions_horas". load and
 * save are inverses, so the list [3, 7] is stored as "3,7" and read back as the same list.
 */
package notificaciones;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Condiciones meteorológicas que avisan y con cuántas horas de antelación (2 es la primera
 * opción de horas_wconditions).
 */
public class NotificationSettings {
    private final ArrayList<Integer> selectedConditions = new ArrayList<>();
    private int hour;

    public static NotificationSettings load(SharedPreferences preferences) {
        NotificationSettings settings = new NotificationSettings();
        // An unset key gives "", whose split yields one empty piece, skipped below, so the list
        // starts empty. A non-numeric piece makes Integer.valueOf throw.
        for (String id : preferences.getString("wconditions", "").split(",")) {
            if (!id.isEmpty()) settings.selectedConditions.add(Integer.valueOf(id));
        }
        settings.hour = preferences.getInt("wconditions_horas", 2);
        return settings;
    }

    public void save(SharedPreferences preferences) {
        StringBuilder ids = new StringBuilder();
        for (Integer id : selectedConditions) {
            // Commas go only between ids, never at either end.
            if (ids.length() > 0) ids.append(',');
            ids.append(id);
        }
        // apply writes to disk in the background, and the in-memory preferences change at once.
        preferences.edit().putString("wconditions", ids.toString()).putInt("wconditions_horas", hour).apply();
    }

    /**
     * Returns the live list, so changes made through it are what save writes.
     */
    public ArrayList<Integer> getSelectedConditions() { return selectedConditions; }

    public void setSelectedConditions(ArrayList<Integer> selectedConditions) {
        // Passing this same list back would otherwise clear it before copying from it, leaving it
        // empty.
        if (selectedConditions != this.selectedConditions) {
            this.selectedConditions.clear();
            this.selectedConditions.addAll(selectedConditions);
        }
    }

    public int getHour() { return hour; }

    public void setHour(int hour) { this.hour = hour; }
}
