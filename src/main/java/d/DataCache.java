/*
 * Keeps radar frames in one list shared by the whole process. Frames are added while a response
 * arrives, and contains finds repeats through RadarFrame's value equality. finishLoading sorts the
 * list by time, and prepare runs before display to drop the cached hour format. getFormattedDate
 * then formats each frame's time, creating that format lazily from the context.
 */
package d;

import android.content.Context;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Frames del radar recibidos del servidor, ordenados del mas antiguo al mas reciente (el ultimo
 * es el frame actual). Una sola estructura para toda la aplicacion.
 */
public class DataCache {

    /**
     * Created on the first call to get and kept in a static field after that.
     */
    private static DataCache instance;

    /**
     * Holds frames in insertion order until finishLoading sorts them by date, oldest first.
     */
    private final ArrayList<RadarFrame> frames = new ArrayList<>();
    /**
     * Null until the first getFormattedDate call, and null again after prepare; caching it means
     * labels don't each read the system setting again.
     */
    private DateFormat hourFormat; //formato de la hora de cada frame

    private DataCache() {
    }

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static DataCache get(Context context) {
        if (instance == null)
            instance = new DataCache();
        return instance;
    }

    /**
     * Appends with no duplicate check, so call contains first to keep a repeated frame out.
     */
    public void add(RadarFrame frame) {
        frames.add(frame);
    }

    /**
     * Scans the list with RadarFrame.equals, so a different object with the same time and URL
     * counts as present.
     */
    public boolean contains(RadarFrame frame) {
        return frames.contains(frame);
    }

    /**
     * The frame at the index, or null when there is none.
     */
    public RadarFrame get(int index) {
        // An index outside 0..size()-1 gives null instead of an exception, e.g. get(-1),
        // get(size()), or any index on an empty cache.
        if (index < 0 || index >= frames.size())
            return null;
        return frames.get(index);
    }

    public int size() {
        return frames.size();
    }

    public boolean isEmpty() {
        return frames.isEmpty();
    }

    public void clear() {
        frames.clear();
    }

    /**
     * Called once every frame of a response is in: the frames are put in time order, so the
     * newest one is the last.
     */
    public void finishLoading() {
        // Collections.sort is stable, so frames with equal dates keep their insertion order; dates
        // 300, 100, 200 become 100, 200, 300, and get(size()-1) returns the 300 frame.
        Collections.sort(frames, new Comparator<RadarFrame>() {
            @Override
            public int compare(RadarFrame a, RadarFrame b) {
                // Long.compare cannot overflow, unlike subtracting two long times and casting the
                // result to int.
                return Long.compare(a.getDate(), b.getDate());
            }
        });
    }

    /**
     * Called before the frames are shown: the hour format is taken again, so a change of language
     * or of the 12/24 hour setting shows in the labels.
     */
    public void prepare() {
        hourFormat = null;
    }

    /**
     * The hour of the frame at the index in the device's time zone, e.g. "10:20" or "10:20 a. m.".
     */
    public String getFormattedDate(Context context, int index) {
        RadarFrame frame = get(index);
        // An index out of range yields an empty label, not null.
        if (frame == null)
            return "";
        if (hourFormat == null)
            hourFormat = android.text.format.DateFormat.getTimeFormat(context);
        // The frame time is UTC milliseconds, and DateFormat renders it in the default time zone.
        return hourFormat.format(new Date(frame.getDate()));
    }
}
