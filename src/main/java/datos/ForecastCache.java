/*
 * A process-wide observable front for forecasts, keyed by the numeric id of a LocalidadItem.
 * getForecast builds a new Forecast on every call from the locality's prediction. isPending starts
 * at most one fetch per id at a time and tracks it in pending. When the fetch callback runs, it
 * removes the id and notifies observers with a ForecastChangeEvent carrying that id, after which
 * they can call getForecast again.
 */
package datos;

import android.content.Context;

import com.obvavia.datoskit.pred.api.PredResponse;

import java.util.HashSet;
import java.util.Observable;

import prediccion.ForecastController;
import utiles.ForecastChangeEvent;

/**
 * Predicciones de las localidades guardadas, las del ForecastController. Una localidad sin
 * predicción queda pendiente mientras se pide, y al llegar se avisa a los observadores con un
 * ForecastChangeEvent.
 */
public class ForecastCache extends Observable {
    private static ForecastCache instance;
    /**
     * The application context, so the singleton holds no Activity.
     */
    private final Context context;
    /**
     * Ids with a request in flight; add returns false for an id already present, so repeated
     * isPending calls while loading start no second fetch.
     */
    private final HashSet<Integer> pending = new HashSet<>();

    private ForecastCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ForecastCache getInstance(Context context) {
        if (instance == null) instance = new ForecastCache(context);
        return instance;
    }

    /** true mientras la predicción de la localidad se está cargando; la pide si aún no la tiene. */
    public synchronized boolean isPending(final int id) {
        // A forecast with days already at hand means there is nothing to wait for.
        if (getForecast(id) != null) return false;
        LocalidadItem item = LocalidadesRepo.getInstance(context).getLocalidad(id);
        // An id of no saved locality gives false and sends no request.
        if (item == null) return false;
        if (pending.add(id)) {
            ForecastController.Companion.getInstance(context).fetchForecast(context, item.getLocality(), (response, updated) -> {
                // Removal takes the same lock isPending holds while it reads and adds to the set.
                synchronized (ForecastCache.this) {
                    // The id is removed whatever the callback received, so a later isPending can
                    // ask again.
                    pending.remove(id);
                }
                // Observable ignores notifyObservers unless setChanged was called first.
                setChanged();
                notifyObservers(new ForecastChangeEvent(ForecastCache.class, id));
            });
        }
        // Also true when a fetch for this id was already running.
        return true;
    }

    /** La predicción de la localidad (la cargada o la guardada en disco), o null. */
    public Forecast getForecast(int id) {
        LocalidadItem item = LocalidadesRepo.getInstance(context).getLocalidad(id);
        if (item == null) return null;
        PredResponse pred = item.getLocality().getPred();
        // ForecastController is asked only when the locality holds no prediction of its own.
        if (pred == null) pred = ForecastController.Companion.getInstance(context).loadForecast(context, item.getLocality());
        // A prediction without days counts as missing, so isPending fetches again for it.
        if (pred == null || !pred.hasDays()) return null;
        return new Forecast(pred, context);
    }
}
