/*
 * Wraps one PredHour with its place in the day and the locality's time zone. The symbol id and
 * icon come from the hour's symbol, and its getEsDia flag picks the day or night icon. Times are
 * formatted in the locality's zone, not the device's.
 */
package datos;

import com.obvavia.datoskit.pred.model.PredHour;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import utiles.IconIdTable;
import valdevio.tiempo.R;

/**
 * Una hora de la predicción; index es su posición dentro del día.
 */
public class ForecastHour {
    private final PredHour hour;
    private final int index;
    private final String timeZone;

    ForecastHour(PredHour hour, int index, String timeZone) {
        this.hour = hour;
        this.index = index;
        this.timeZone = timeZone;
    }

    /**
     * Epoch milliseconds; package-private for ForecastDay.getCurrentHour, which compares it with
     * the system clock.
     */
    long getTime() { return hour.getUtime(); }

    public int getIndex() { return index; }

    public boolean isNight(long time) { return !hour.getSimbolo().getEsDia(); }

    public int getSymbol() { return hour.getSimbolo().getId(); }

    /** Icono del símbolo; la niebla tiene los suyos, de día y de noche. */
    public int getSymbolIcon() {
        // Fog is checked first, so it replaces whatever icon the symbol table gives.
        if (hour.isNiebla()) return hour.getSimbolo().getEsDia() ? R.drawable.sol_niebla_lineal : R.drawable.luna_niebla_lineal;
        // Night hours take the alternate table entry for the same symbol id.
        return hour.getSimbolo().getEsDia() ? IconIdTable.getInstance().getPrimaryId(getSymbol()) : IconIdTable.getInstance().getAltPrimaryId(getSymbol());
    }

    public double getTemperature() { return hour.getTemperatura().getValor(); }

    public double getWindSpeed() { return hour.getViento().getVelocidad(); }

    public int getWindDirection() { return hour.getViento().getDireccion(); }

    public double getRain() { return hour.getPrecipitacion().getCantidad(); }

    /** La hora en la zona de la localidad, en 24 horas ("17:00") o en 12 ("5:00 PM"). */
    public String getFormattedHour(boolean twentyFourHours, Locale locale) {
        // "HH" runs 00-23, while "h" runs 1-12 and "a" is the locale's AM/PM text, so 00:30 shows
        // as "00:30" or "12:30 AM".
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(twentyFourHours ? "HH:mm" : "h:mm a", locale);
        // Uses the locality's zone, so a device in another zone still sees the place's local hour.
        return Instant.ofEpochMilli(hour.getUtime()).atZone(ZoneId.of(timeZone)).format(formatter);
    }
}
