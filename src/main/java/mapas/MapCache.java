/*
 * Process-wide store for the frames of the map type on screen and for the tile overlays already
 * added to the map, keyed by frame index. setFrames replaces the frames, first removing the old
 * overlays from the map through clear. select trims the overlays to a window around the current
 * frame, so only a few layers stay on the map at once. The relief overlay is kept apart: clear
 * leaves it alone, and only resetOverlay removes it.
 */
package mapas;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.SparseArray;

import com.google.android.gms.maps.model.TileOverlay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fotogramas del tipo de mapa en pantalla, sus capas ya puestas en el mapa y la capa de relieve
 * del modo mapa.
 */
public class MapCache {

    private static MapCache instance;

    private final ArrayList<MapFrame> frames = new ArrayList<>();
    /**
     * SparseArray keyed by frame index; it holds only frames whose overlay has been put on the
     * map.
     */
    private final SparseArray<TileOverlay> layers = new SparseArray<>();
    private TileOverlay overlay;

    public static MapCache getInstance() {
        if (instance == null) {
            instance = new MapCache();
        }
        return instance;
    }

    void setFrames(ArrayList<MapFrame> frames) {
        // clear removes the previous type's overlays from the map before the new frames arrive, so
        // an index never reaches a layer of the old type.
        clear();
        this.frames.addAll(frames);
    }

    MapFrame getFrame(int index) {
        // Throws for an index outside the frames, unlike getFrameLabel.
        return frames.get(index);
    }

    TileOverlay getLayer(int index) {
        // null when no overlay is stored for that frame.
        return layers.get(index);
    }

    void putLayer(int index, TileOverlay layer) {
        layers.put(index, layer);
    }

    public int getFrameCount() {
        return frames.size();
    }

    /**
     * Hora del fotograma, con el formato horario del dispositivo ("10 a. m." o "10:00").
     */
    public String getFrameLabel(Context context, int index) {
        // An index out of range gives an empty label instead of throwing.
        if (index < 0 || index >= frames.size()) {
            return "";
        }
        // The pattern "h a" has no minutes: a frame at 22:30 reads "22:30" on a 24-hour device and
        // "10 PM" (in the device's language) otherwise.
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h a";
        return new SimpleDateFormat(pattern, context.getResources().getConfiguration().getLocales().get(0))
                .format(new Date(frames.get(index).getTime()));
    }

    /**
     * La capa de relieve (modo mapa), o null si no está puesta.
     */
    public TileOverlay getOverlay() {
        return overlay;
    }

    void setOverlay(TileOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * Quita la capa de relieve; se vuelve a poner al pasar al modo mapa.
     */
    public void resetOverlay() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    /**
     * Deja en el mapa solo la capa del fotograma elegido.
     */
    public void select(int index) {
        select(index, 0);
    }

    /**
     * Deja en el mapa las capas a menos de around fotogramas del elegido y quita las demás.
     */
    public void select(int index, int around) {
        // Walks backwards, so removeAt does not shift the entries still to visit. For example,
        // index 5 with around 1 keeps layers 4, 5 and 6 and removes the rest from both the map and
        // the cache.
        for (int i = layers.size() - 1; i >= 0; i--) {
            int frame = layers.keyAt(i);
            if (Math.abs(frame - index) > around) {
                // Removed from the map before the cache forgets it; otherwise the overlay would
                // stay drawn with no reference left to remove it.
                layers.valueAt(i).remove();
                layers.removeAt(i);
            }
        }
    }

    /**
     * Quita las capas de los fotogramas y olvida los fotogramas.
     */
    public void clear() {
        // Leaves the relief overlay in place.
        for (int i = 0; i < layers.size(); i++) {
            layers.valueAt(i).remove();
        }
        layers.clear();
        frames.clear();
    }
}
