/*
 * Immutable value of title, URL and integer type. Equality and hash cover all three fields, which
 * lets list lookups such as contains match by value.
 */
package cache;

/**
 * Una imagen de satelite de la lista del servidor: la zona que muestra (su titulo), la URL de la
 * imagen y el tipo de capa.
 */
public class SatelliteEntry {

    private final String title;
    private final String url;
    private final int type;

    public SatelliteEntry(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SatelliteEntry))
            return false;
        SatelliteEntry other = (SatelliteEntry) o;
        return type == other.type && title.equals(other.title) && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31. For example, title hash 1, url hash
        // 2 and type 3 give 31 * (31 * 1 + 2) + 3 = 1026.
        return 31 * (31 * title.hashCode() + url.hashCode()) + type;
    }
}
