/*
 * Immutable value pairing a frame's time with its tile URL template, which MapOverlayLoader
 * appends to the repository base URL.
 */
package mapas;

/**
 * Un fotograma de un tipo de mapa: su hora (ms) y la plantilla de sus teselas ({z}/{x}/{y}).
 */
public class MapFrame {

    private final long time;
    private final String url;

    public MapFrame(long time, String url) {
        this.time = time;
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
