/*
 * Immutable marker data for the map clustering library: the constructor fixes every value and
 * builds the LatLng once from the two coordinates. The cluster manager places items by
 * getPosition. Title, snippet and z-index all return null, so the item itself supplies no
 * info-window text and no z order.
 */
package alertas;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * Marcador de una alerta en el mapa de alertas: su identificador, cuántas alertas agrupa, su
 * nivel de severidad y su posición.
 */
public class AlertItem implements ClusterItem {

    private final int id;
    private final int count;
    private final int severity;
    private final LatLng position;

    public AlertItem(int id, int count, int severity, double latitude, double longitude) {
        this.id = id;
        this.count = count;
        this.severity = severity;
        this.position = new LatLng(latitude, longitude);
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getSeverity() {
        return severity;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
