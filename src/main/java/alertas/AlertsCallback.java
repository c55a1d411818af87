/*
 * Called once per fetch with a non-null list, also when the body cannot be parsed.
 */
package alertas;

import com.obvavia.datoskit.warn.model.WarnDetailObject;

import java.util.ArrayList;

/**
 * Recibe las alertas pedidas por AlertsFetchTask (una lista vacía si no hay o si falla la
 * petición).
 */
public interface AlertsCallback {
    void onAlertsLoaded(ArrayList<WarnDetailObject> alerts);
}
