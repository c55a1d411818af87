/*
 * Turns a PredResponse into ForecastDay objects, one for each entry of getFutureDays, in that
 * order. Only ForecastCache builds it, since the constructor is package-private.
 */
package datos;

import android.content.Context;

import com.obvavia.datoskit.pred.api.PredResponse;
import com.obvavia.datoskit.pred.model.PredDay;

import java.util.ArrayList;

/**
 * Predicción de una localidad por días, desde hoy.
 */
public class Forecast {
    private final ArrayList<ForecastDay> days = new ArrayList<>();

    Forecast(PredResponse pred, Context context) {
        for (PredDay day : pred.getFutureDays()) {
            days.add(new ForecastDay(day, pred, context));
        }
    }

    public ArrayList<ForecastDay> getDays() { return days; }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..getDayCount()-1.
     */
    public ForecastDay getDay(int index) { return days.get(index); }

    public int getDayCount() { return days.size(); }
}
