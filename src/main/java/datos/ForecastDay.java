/*
 * Wraps one PredDay with the response's time zone. The constructor works out a ZonedDateTime for
 * the day and its symbol text once, and builds one ForecastHour per hour carrying its index.
 * Temperature, wind, sun and moon getters read straight through to the PredDay. Calendar fields
 * come out 0-based, as in Calendar. position starts at 0 and is set from outside through
 * setPosition, then read back as getDayOffset.
 */
package datos;

import android.content.Context;

import com.obvavia.datoskit.pred.api.PredResponse;
import com.obvavia.datoskit.pred.model.PredDay;
import com.obvavia.datoskit.pred.model.PredHour;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import prediccion.DayForecast;
import utiles.IconIdTable;

/**
 * Un día de la predicción con sus horas.
 */
public class ForecastDay {
    private final PredDay day;
    private final String timeZone;
    private final ZonedDateTime date;
    private final String description;
    private final ArrayList<ForecastHour> hours = new ArrayList<>();
    private int position;

    ForecastDay(PredDay day, PredResponse pred, Context context) {
        this.day = day;
        this.timeZone = pred.getTimezone();
        // Takes the midpoint of the day's start and end times so the date lands inside the day
        // even if an edge sits on a zone boundary; start 1,000 and end 3,000 give 2,000. ZoneId.of
        // throws for an unknown zone id.
        this.date = Instant.ofEpochMilli((day.getUtime().getStart() + day.getUtime().getEnd()) / 2).atZone(ZoneId.of(timeZone));
        // Computed once here, so getDescription returns the same text whatever context it is
        // given.
        this.description = new DayForecast(day, pred, context).getSymbolDescription(context);
        for (PredHour hour : day.getHoras()) {
            // hours.size() before the add is the new hour's index: 0, 1, 2 and so on.
            hours.add(new ForecastHour(hour, hours.size(), timeZone));
        }
    }

    /** La hora en curso: la última que ya ha empezado, o la primera del día. */
    public ForecastHour getCurrentHour() {
        long now = System.currentTimeMillis();
        // An empty hour list gives null; otherwise the first hour is the fallback when no hour has
        // started yet, as on a future day.
        ForecastHour current = hours.isEmpty() ? null : hours.get(0);
        for (ForecastHour hour : hours) {
            // Keeps overwriting, so the result is the last hour in list order whose time is not
            // after now.
            if (hour.getTime() <= now) current = hour;
        }
        return current;
    }

    public ArrayList<ForecastHour> getHours() { return hours; }

    public int getHourCount() { return hours.size(); }

    public int getSymbol() { return day.getSimbolo(); }

    public int getSymbolIcon() { return IconIdTable.getInstance().getPrimaryId(day.getSimbolo()); }

    public String getDescription(Context context) { return description; }

    public double getMaxTemperature() { return day.getTemperatura().getMaxima(); }

    public double getMinTemperature() { return day.getTemperatura().getValor(); }

    public double getWindSpeed() { return day.getViento().getVelocidad(); }

    public int getWindDirection() { return day.getViento().getDireccion(); }

    /** Día de la semana de 0 (domingo) a 6 (sábado), como Calendar menos uno. */
    public int getDayOfWeek() { return date.getDayOfWeek().getValue() % 7; }

    public int getDayOfMonth() { return date.getDayOfMonth(); }

    /** Mes de 0 (enero) a 11. */
    public int getMonth() { return date.getMonthValue() - 1; }

    public String getTimeZone() { return timeZone; }

    public void setPosition(int position) { this.position = position; }

    /** Días desde hoy (la posición del día en la predicción). */
    public int getDayOffset() { return position; }

    /** Negativo cuando el sol no sale ni se pone (día o noche polar). */
    public int getSunState() { return day.getSol().polarState(); }

    public long getSunrise() { return day.getSol().sunrise(); }

    public long getSunset() { return day.getSol().sunset(); }

    public long getMoonrise() { return day.getLuna().getSalida(); }

    public long getMoonset() { return day.getLuna().getPuesta(); }

    /**
     * Rounds to the nearest whole percent, half up: 49.5 gives 50, 49.4 gives 49.
     */
    public int getMoonIllumination() { return (int) Math.round(day.getLuna().getIluminacion()); }

    public int getMoonPhase() { return day.getLuna().getFase(); }
}
