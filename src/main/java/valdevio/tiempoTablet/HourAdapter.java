/*
 * Binds a mixed list in which a DayHeaderItem marks a day header and every other item must be a
 * ForecastHour. getItemViewType tells them apart, and onCreateViewHolder inflates tablet_dia or
 * tablet_hora to match. The unit symbols are read once, in the constructor, from the temperature
 * and speed settings, so a change of unit shows only in a new adapter. Temperature and speed
 * values are converted through AjustesApp on every bind.
 */
package valdevio.tiempoTablet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import datos.ForecastDay;
import datos.ForecastHour;
import utiles.AjustesApp;
import utiles.LocaleContextUtil;
import valdevio.tiempo.R;

/**
 * Columnas de la predicción por horas en horizontal: la cabecera de cada día (tipo 1) seguida de
 * sus horas (tipo 0).
 */
public class HourAdapter extends RecyclerView.Adapter<HourAdapter.Holder> {
    private final Context context;
    private final ArrayList<Object> items;
    private final AjustesApp preferences;
    private final String tempSymbol;
    private final String speedSymbol;

    /** Cabecera de un día en la lista. */
    public static class DayHeaderItem {
        public final ForecastDay day;

        public DayHeaderItem(ForecastDay day) {
            this.day = day;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    public HourAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
        this.preferences = AjustesApp.getInstance(context);
        // Each unit setting is used as an index into its string array, so it must stay within the
        // array's length.
        this.tempSymbol = context.getResources().getStringArray(R.array.temperatura_simbolo)[preferences.getTemperatureUnit()];
        this.speedSymbol = context.getResources().getStringArray(R.array.velocidad_simbolo)[preferences.getSpeedUnit()];
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof DayHeaderItem ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.tablet_dia : R.layout.tablet_hora;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View view = holder.itemView;
        // The helper is built on each bind, so day names and the hour format follow the context's
        // current locale.
        LocaleContextUtil localeContextUtil = LocaleContextUtil.getInstance(context);
        // getDayNames puts Sunday at index 0, so getDayOfWeek must return 0 to 6 counted from
        // Sunday.
        if (items.get(position) instanceof DayHeaderItem) {
            ForecastDay day = ((DayHeaderItem) items.get(position)).day;
            ((TextView) view.findViewById(R.id.dia_semana)).setText(localeContextUtil.getDayNames()[day.getDayOfWeek()]);
        } else {
            // Any item that is not a header is cast to ForecastHour. The speed symbol is then used
            // as a format pattern with the speed as its integer argument, and the cast truncates
            // the speed, so 12.7 shows as 12.
            ForecastHour hour = (ForecastHour) items.get(position);
            ((TextView) view.findViewById(R.id.hora)).setText(hour.getFormattedHour(true, localeContextUtil.getLocale()));
            ((ImageView) view.findViewById(R.id.simbolo)).setImageResource(hour.getSymbolIcon());
            ((TextView) view.findViewById(R.id.temperatura)).setText(preferences.convertTemperature(hour.getTemperature()) + tempSymbol);
            ((TextView) view.findViewById(R.id.viento)).setText(String.format(speedSymbol, (int) preferences.convertSpeed(hour.getWindSpeed())));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
