/*
 * Adds Google Maps tile overlays for a map type's frames and keeps them in the shared MapCache
 * singleton, so a layer added once is reused by any later loader. load(frames) stores the list,
 * adds the relief layer at zIndex 0, adds the frames within two of the current one at zIndex 1,
 * then makes only the current frame visible and tells the listener. showFrame switches visibility
 * instead of adding or removing overlays. Tiles builds each tile URL from a {z}/{x}/{y} template.
 */
package mapas;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Pone en el mapa las capas de teselas de un tipo de mapa, un fotograma cada una, y la capa de
 * relieve cuando el fondo no es el satélite.
 */
public class MapOverlayLoader {

    private final MapDataListener listener;
    private final GoogleMap map;
    private final int frameIndex;
    private final boolean satellite;
    private final int maxZoom;
    /**
     * Process-wide instance, so the relief overlay and frame layers outlive this loader and are
     * shared with other loaders.
     */
    private final MapCache cache = MapCache.getInstance();

    public MapOverlayLoader(Context context, MapDataListener listener, GoogleMap map, int typeIndex,
                            int frameIndex, boolean satellite, int maxZoom) {
        this.listener = listener;
        this.map = map;
        this.frameIndex = frameIndex;
        this.satellite = satellite;
        this.maxZoom = maxZoom;
    }

    /**
     * Pone la capa de relieve si el fondo es el mapa y aún no está.
     */
    public void start() {
        // The cache check keeps the relief layer from being added twice when start runs again, for
        // example from each load.
        if (!satellite && map != null && cache.getOverlay() == null) {
            // zIndex 0 keeps the relief under the frame layers at zIndex 1, whatever order they
            // were added in.
            cache.setOverlay(map.addTileOverlay(new TileOverlayOptions().zIndex(0)
                    .tileProvider(new Tiles(MapDataRepository.getBaseUrl() + "maps/v1/relieve/{z}/{x}/{y}.png"))));
        }
    }

    /**
     * Guarda los fotogramas del tipo, pone las capas alrededor del fotograma actual y avisa al
     * listener.
     */
    public void load(ArrayList<MapFrame> frames) {
        cache.setFrames(frames);
        start();
        // Two frames each side: with 10 frames and frameIndex 0 this adds frames 8, 9, 0, 1 and 2.
        load(frameIndex, 2);
        // Needed because layers already in the cache keep whatever visibility they had; this hides
        // them all and shows frameIndex.
        showFrame(frameIndex);
        listener.onLoadingFinished();
    }

    /**
     * Pone las capas de los fotogramas a menos de around del dado (dando la vuelta al final).
     */
    public void load(int index, int around) {
        int count = cache.getFrameCount();
        // count > 0 ends the loop at once when there are no frames, which also avoids a modulo by
        // zero below.
        for (int i = index - around; i <= index + around && count > 0; i++) {
            // Adding count before the modulo wraps indices down to -count: i = -2 with count 10
            // gives 8.
            int frame = (i + count) % count;
            // An existing layer is left untouched, including its visibility; showFrame sets that.
            if (cache.getLayer(frame) == null && map != null) {
                cache.putLayer(frame, map.addTileOverlay(new TileOverlayOptions().zIndex(1).visible(frame == index)
                        .tileProvider(new Tiles(MapDataRepository.getBaseUrl() + cache.getFrame(frame).getUrl()))));
            }
        }
    }

    /**
     * Muestra la capa del fotograma dado y oculta las demás.
     */
    public void showFrame(int index) {
        // Every index is visited, and frames never loaded are skipped as null.
        for (int i = 0; i < cache.getFrameCount(); i++) {
            if (cache.getLayer(i) != null) {
                cache.getLayer(i).setVisible(i == index);
            }
        }
    }

    /**
     * Teselas de 256 px hasta el zoom máximo de los datos.
     */
    private class Tiles extends UrlTileProvider {
        private final String template;

        Tiles(String template) {
            super(256, 256);
            this.template = template;
        }

        @Override
        public URL getTileUrl(int x, int y, int zoom) {
            // maxZoom of 0 or less means no limit; above the limit null is returned, so the map
            // draws no tile there.
            if (maxZoom > 0 && zoom > maxZoom) {
                return null;
            }
            try {
                // Example: ".../{z}/{x}/{y}.png" at zoom 5, x 16, y 11 gives ".../5/16/11.png".
                return new URL(template.replace("{z}", String.valueOf(zoom))
                        .replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y)));
            } catch (MalformedURLException e) {
                // A malformed URL also yields no tile instead of an exception.
                return null;
            }
        }
    }
}
