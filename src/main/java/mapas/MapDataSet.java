/*
 * Parses the maps response in one pass in the constructor; a missing key or a wrong type throws
 * JSONException, and no object is made. Types keep the order of the "tipos" array, and each type
 * lists its frames in array order, with a time and a tile URL. Legend scales are keyed by whatever
 * keys "leyendas" contains. The getters return the internal collections, not copies.
 */
package mapas;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Datos de los mapas: el zoom máximo de las teselas, los fotogramas de cada tipo (en el orden de
 * TipoMapa) y las escalas de las leyendas por clave ("lluvia", "nieve", "viento"...).
 */
public class MapDataSet {

    private final int maxZoom;
    private final ArrayList<MapLayer> types = new ArrayList<>();
    private final HashMap<String, LegendScale> legendScales = new HashMap<>();

    public MapDataSet(JSONObject json) throws JSONException {
        // A missing or non-numeric "zoom" throws here, before anything else is read.
        maxZoom = json.getInt("zoom");

        JSONArray tipos = json.getJSONArray("tipos");
        for (int i = 0; i < tipos.length(); i++) {
            // Each type object must have a "frames" array; an empty array gives a type with no
            // frames.
            JSONArray frames = tipos.getJSONObject(i).getJSONArray("frames");
            MapLayer layer = new MapLayer();
            for (int j = 0; j < frames.length(); j++) {
                JSONObject frame = frames.getJSONObject(j);
                layer.frames.add(new MapFrame(frame.getLong("utime"), frame.getString("url")));
            }
            types.add(layer);
        }

        JSONObject leyendas = json.getJSONObject("leyendas");
        // HashMap storage means the legends keep no order.
        Iterator<String> keys = leyendas.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            legendScales.put(key, new LegendScale(leyendas.getJSONObject(key)));
        }
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public ArrayList<MapLayer> getTypes() {
        return types;
    }

    public HashMap<String, LegendScale> getLegendScales() {
        return legendScales;
    }

    /**
     * Fotogramas de un tipo de mapa.
     */
    public static class MapLayer {
        private final ArrayList<MapFrame> frames = new ArrayList<>();

        public ArrayList<MapFrame> getFrames() {
            return frames;
        }
    }

    /**
     * Escala de una leyenda: un color por tramo y el valor con que empieza cada tramo.
     */
    public static class LegendScale {
        private final int[] colors;
        private final String[] values;

        LegendScale(JSONObject json) throws JSONException {
            JSONArray colores = json.getJSONArray("colores");
            JSONArray valores = json.getJSONArray("valores");
            // Each array is sized from its own JSON array, so colors and values may differ in
            // length.
            colors = new int[colores.length()];
            values = new String[valores.length()];
            for (int i = 0; i < colores.length(); i++) {
                // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on a bad string; for example, "#FF0000" gives
                // 0xFFFF0000.
                colors[i] = android.graphics.Color.parseColor(colores.getString(i));
            }
            for (int i = 0; i < valores.length(); i++) {
                // Values stay strings as sent; they are not parsed as numbers.
                values[i] = valores.getString(i);
            }
        }

        public int[] getColors() {
            return colors;
        }

        public String[] getValues() {
            return values;
        }
    }
}
