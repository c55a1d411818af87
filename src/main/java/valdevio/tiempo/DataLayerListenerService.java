/*
 * Links the phone and a paired wearable over the Wearable Data Layer. A "/mensajes" message resets
 * the shared parallel lists and builds one weather entry per saved locality. Each entry is built
 * right away from a cached forecast, or later through update() when the forecast cache reports
 * that a pending one has loaded. Once the entry count matches the locality count,
 * publishWeatherData() sends everything as one urgent data item. "/start" opens a locality on the
 * phone, and "/sincro" sends the locality ids back as a data item.
 */
package valdevio.tiempo;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import datos.Forecast;
import datos.ForecastCache;
import datos.ForecastDay;
import datos.ForecastHour;
import datos.LocalidadItem;
import datos.LocalidadesRepo;
import utiles.AjustesApp;
import utiles.ForecastChangeEvent;
import utiles.LocaleContextUtil;
import utiles.WeatherIcons;

public class DataLayerListenerService extends com.google.android.gms.wearable.WearableListenerService implements Observer {
    /**
     * One DataMap per processed locality with its daily forecast; its size is the completion
     * counter checked at the end of processLocality().
     */
    private ArrayList<com.google.android.gms.wearable.DataMap> dataMaps;
    /**
     * Short weekday names at indexes 0 to 6, rebuilt on each "/mensajes" message;
     * processLocality() reads them, so they must be filled first.
     */
    private String[] dayNames;
    private utiles.AjustesApp preferences;
    private com.google.android.gms.common.api.GoogleApiClient apiClient;
    /**
     * Parallel lists sent to the watch: processLocality() appends one entry per locality to each
     * list it fills, so index i in each describes the same locality, matching localityIds. All are
     * cleared at the start of each "/mensajes" request.
     */
    final ArrayList<Integer> symbols= new ArrayList<>();
    final ArrayList<Integer> liveFlags= new ArrayList<>();
    final ArrayList<String> temperatures= new ArrayList<>();
    final ArrayList<String> maxTemperatures= new ArrayList<>();
    final ArrayList<String> minTemperatures= new ArrayList<>();
    final ArrayList<String> windSpeeds= new ArrayList<>();
    final ArrayList<Integer> windSymbols= new ArrayList<>();
    final ArrayList<String> localityNames= new ArrayList<>();
    final ArrayList<Integer> localityIds= new ArrayList<>();
    final ArrayList<String> rainAmounts= new ArrayList<>();
    final ArrayList<String> nextRainTimes= new ArrayList<>();
    final ArrayList<Integer> rainSymbols= new ArrayList<>();
    final ArrayList<Integer> fogFlags= new ArrayList<>();
    /**
     * Chosen in onMessageReceived() from the unit settings; speedSymbol is used as a String.format
     * pattern with the speed as its argument.
     */
    private String rainSymbol, temperatureSymbol, speedSymbol;



    @Override
    public void onCreate() {
        super.onCreate();
        apiClient= new com.google.android.gms.common.api.GoogleApiClient.Builder(this)
                .addApi(com.google.android.gms.wearable.Wearable.API)
                .build();

        // connect() is asynchronous; the client is kept for the putDataItem calls made later while
        // handling messages.
        apiClient.connect();

        preferences= utiles.AjustesApp.getInstance(this);
    }

    @Override
    public void onMessageReceived(com.google.android.gms.wearable.MessageEvent messageEvent) {

        if (messageEvent.getPath().equals("/mensajes") ) {
            LocalidadesRepo localidadesRepo = LocalidadesRepo.getInstance(this);
            ForecastCache forecastCache= ForecastCache.getInstance(this);

            AjustesApp ajustes = AjustesApp.getInstance(this);
            Resources res = getResources();

            //símbolos de temperatura, lluvia y viento
            temperatureSymbol= res.getStringArray(R.array.temperatura_simbolo)[ajustes.getTemperatureUnit()];
            rainSymbol = res.getStringArray(R.array.lluvia_simbolo)[ajustes.getRainUnit()];
            speedSymbol = res.getStringArray(R.array.velocidad_simbolo)[ajustes.getSpeedUnit()];

            // Reset all accumulated state so a new request does not mix with a previous one's
            // entries.
            dataMaps = new ArrayList<>();
            symbols.clear(); liveFlags.clear(); temperatures.clear(); maxTemperatures.clear();
            minTemperatures.clear(); windSpeeds.clear(); windSymbols.clear(); localityNames.clear();
            localityIds.clear(); rainAmounts.clear(); nextRainTimes.clear(); rainSymbols.clear(); fogFlags.clear();
            dayNames= new String[7];

            //nombre de los días
            Locale locale;
            // Before API 24 the configuration exposes a single locale; from API 24 the first entry
            // of the locale list is the primary one.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                locale=res.getConfiguration().locale;
            }
            else {
                locale=res.getConfiguration().getLocales().get(0);
            }

            java.util.Calendar calendar=  java.util.Calendar.getInstance();
            Map<String, Integer> dayNamesCalendar= calendar.getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);

            for(    Map.Entry entry : dayNamesCalendar.entrySet()){
                // Calendar.DAY_OF_WEEK values run from 1 (SUNDAY) to 7 (SATURDAY), so subtracting
                // 1 gives index 0 for Sunday up to 6 for Saturday.
                dayNames[((Integer)entry.getValue())-1]= (String) entry.getKey();
            }

            // Registered before the loop so that forecasts still pending can reach update() once
            // they load.
            forecastCache.addObserver(this);
            boolean cacheInitialized = false;


            for (LocalidadItem localidadItem : localidadesRepo.getLocalidades()) {
                // Loaded forecasts are processed immediately; a pending one only sets
                // cacheInitialized, which here means at least one locality is still waiting.
                if (!forecastCache.isPending(localidadItem.getId())) {
                    final Forecast forecast = forecastCache.getForecast(localidadItem.getId());

                    processLocality(localidadItem, forecast);

                } else {
                    //si alguna de las localidades no tiene forecast cargado, se procesará cuando el cache avise
                    cacheInitialized = true;
                }
            }//for

            // When nothing is pending, every locality was processed synchronously and the observer
            // is dropped; with no localities at all, processLocality() never runs and nothing is
            // published.
            if(!cacheInitialized){
                forecastCache.deleteObserver(this);
            }
        }

        else if(messageEvent.getPath().equals("/start")){   //se ha pedido abrir en el móvil la predicción de una localidad
            // The payload bytes are decoded with the platform default charset and parsed as an
            // integer id; Integer.valueOf throws NumberFormatException if the text is not a
            // number.
            String localidadID= new String(messageEvent.getData());

            Intent intent = new Intent(this, InicialActivity.class);
            intent.putExtra("id_localidad", Integer.valueOf(localidadID));

            // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        }

        else if(messageEvent.getPath().equals("/sincro")){  //se ha solicitado sincronizar localidades del móvil con las del reloj.
            LocalidadesRepo localidadesRepo = LocalidadesRepo.getInstance(this);

            ArrayList<Integer>  localityIds= new ArrayList<>();

            for (LocalidadItem localidadItem : localidadesRepo.getLocalidades()) {
                localityIds.add(localidadItem.getId());
            }

            com.google.android.gms.wearable.PutDataMapRequest putDataMapReq = com.google.android.gms.wearable.PutDataMapRequest.create("/movil_sincro");
            putDataMapReq.getDataMap().putIntegerArrayList("localidades_sincro", localityIds);

            // A changing timestamp makes each request a different data item, so the Data Layer
            // reports it even when the ids are unchanged.
            putDataMapReq.getDataMap().putLong("count", System.currentTimeMillis());
            com.google.android.gms.wearable.PutDataRequest putDataReq = putDataMapReq.asPutDataRequest();

            // Urgent requests are sent to the wearable right away instead of being batched.
            putDataReq.setUrgent();

            com.google.android.gms.wearable.Wearable.DataApi.putDataItem(apiClient, putDataReq)
                    .setResultCallback(new com.google.android.gms.common.api.ResultCallback<com.google.android.gms.wearable.DataApi.DataItemResult>() {
                        @Override
                        public void onResult(com.google.android.gms.wearable.DataApi.DataItemResult dataItemResult) {
                            // A failed write is only logged here.
                            if (!dataItemResult.getStatus().isSuccess()) {
                                Log.e("DataLayerService", "ERROR: failed to putDataItem, status code: " + dataItemResult.getStatus().getStatusCode());
                            }
                        }
                    });
        }
    }

    @Override
    public void onDataChanged(com.google.android.gms.wearable.DataEventBuffer dataEvents) {}

    /**
     * update() se llama cuando se ha cargado el forecast de la ciudad que busca.
     * Después se mandan todos los forecasts mediante un DataMap.
     * @param data objeto ForecastChangeEvent recibido del ForecastCache
     */
    @Override
    public void update(Observable o, Object data) {
        // The cast expects every notification from the observed cache to carry a
        // ForecastChangeEvent; the class check below ignores events from other sources.
        ForecastChangeEvent forecastChangeEvent= (ForecastChangeEvent) data;


        if(forecastChangeEvent.getSource().equals(ForecastCache.class)){
            LocalidadesRepo localidadesRepo= LocalidadesRepo.getInstance(this);
            ForecastCache forecastCache = ForecastCache.getInstance(this);

            LocalidadItem locItem=localidadesRepo.getLocalidad(forecastChangeEvent.getLocalidadId());
            Forecast forecast= forecastCache.getForecast(forecastChangeEvent.getLocalidadId());

            // An id missing from the repository or a forecast missing from the cache is skipped,
            // so it adds no entry toward the count checked in processLocality().
            if(locItem!=null && forecast!=null) {
                processLocality(locItem, forecast);
            }
        }
    }

    /**
     * Sends every parallel list, the language setting and the per-locality DataMaps as one data
     * item at "/actual2"; the count timestamp makes each publish a change even when the weather is
     * identical.
     */
    private void publishWeatherData() {

        com.google.android.gms.wearable.PutDataMapRequest putDMReq = com.google.android.gms.wearable.PutDataMapRequest.create("/actual2");
        putDMReq.getDataMap().putIntegerArrayList("simbolos", symbols);
        putDMReq.getDataMap().putStringArrayList("localidades",localityNames);
        putDMReq.getDataMap().putStringArrayList("temperatura",temperatures);
        putDMReq.getDataMap().putStringArrayList("viento",windSpeeds);
        putDMReq.getDataMap().putIntegerArrayList("viento_simbolo", windSymbols);
        putDMReq.getDataMap().putStringArrayList("temperaturamax",maxTemperatures);
        putDMReq.getDataMap().putStringArrayList("temperaturamin",minTemperatures);
        putDMReq.getDataMap().putStringArrayList("lluvia",rainAmounts);
        putDMReq.getDataMap().putIntegerArrayList("live",liveFlags);
        putDMReq.getDataMap().putStringArrayList("prox_lluvia",nextRainTimes);
        putDMReq.getDataMap().putIntegerArrayList("simb_lluvia",rainSymbols);
        putDMReq.getDataMap().putIntegerArrayList("localidadesID",localityIds);
        putDMReq.getDataMap().putIntegerArrayList("niebla",fogFlags);
        putDMReq.getDataMap().putString("idioma",this.preferences.getLanguage());
        putDMReq.getDataMap().putDataMapArrayList("data_map",dataMaps);
        putDMReq.getDataMap().putLong("count", System.currentTimeMillis());
        com.google.android.gms.wearable.PutDataRequest putDataReq = putDMReq.asPutDataRequest();

        putDataReq.setUrgent();

        com.google.android.gms.wearable.Wearable.DataApi.putDataItem(apiClient, putDataReq)
                .setResultCallback(new com.google.android.gms.common.api.ResultCallback<com.google.android.gms.wearable.DataApi.DataItemResult>() {
                    @Override
                    public void onResult(com.google.android.gms.wearable.DataApi.DataItemResult dataItemResult) {
                        if (!dataItemResult.getStatus().isSuccess()) {
                            Log.e("DataLayerService", "ERROR: failed to putDataItem, status code: " + dataItemResult.getStatus().getStatusCode());
                        }
                    }
                });

    }
    /**
     * Appends one locality's current conditions to the parallel lists and its daily forecast to
     * dataMaps, then publishes once every locality has an entry. Entries follow processing order,
     * so localities loaded later through update() come after those read from the cache directly;
     * localityIds records which locality each position holds.
     */
    private void processLocality(LocalidadItem localidadItem, Forecast forecast) {
        final ForecastDay today= forecast.getDay(0);

        final ForecastHour forecastHour =today.getCurrentHour();

        // Night is decided for the current hour against the current time; at night the symbol is
        // shifted by the size of the WeatherIcons symbol list, so with 30 symbols code 3 is sent
        // as 33.
        boolean isNight= forecastHour.isNight(System.currentTimeMillis());

        int symbol= forecastHour.getSymbol();

        //si es de noche, el símbolo se desplaza según el tamaño de la lista de símbolos
        if(isNight)
            symbol+= WeatherIcons.getInstance().symbols.size();

        symbols.add(symbol);

        // Fog is detected from the drawable the hour maps to, not from the symbol code: 1 for
        // either fog drawable, otherwise 0.
        int fog= forecastHour.getSymbolIcon();
        if(fog== R.drawable.sol_niebla_lineal || fog== R.drawable.luna_niebla_lineal)
            fogFlags.add(1);
        else
            fogFlags.add(0);

        localityNames.add(localidadItem.getName());
        localityIds.add(localidadItem.getId());

        //temperatura
        int temperature= preferences.convertTemperature(forecastHour.getTemperature());
        temperatures.add(temperature + temperatureSymbol);


        int maxTemperature= preferences.convertTemperature(today.getMaxTemperature());
        int minTemperature= preferences.convertTemperature(today.getMinTemperature());
        maxTemperatures.add(maxTemperature + temperatureSymbol);
        minTemperatures.add(minTemperature + temperatureSymbol);

        //viento
        int windSpeed= (int) preferences.convertSpeed(forecastHour.getWindSpeed());
        windSpeeds.add(String.format(speedSymbol, windSpeed));
        windSymbols.add(forecastHour.getWindDirection());

        //lluvia
        double rainAmount= preferences.convertRain(forecastHour.getRain());
        // Amounts below 10 keep their decimal part (2.5 gives "2.5 " plus the suffix); larger ones
        // are truncated (12.7 gives "12 " plus the suffix).
        if(rainAmount<10)
            rainAmounts.add(rainAmount + " " + rainSymbol);
        else{
            int intRainAmount= (int) rainAmount;
            rainAmounts.add(intRainAmount + " " + rainSymbol);
        }

        // The search starts at the hour after the current one and stays within today's hours; the
        // first hour with non-zero rain wins.
        int nextRainIndex= forecastHour.getIndex() + 1;

        //utilidad de idioma para formatear las horas
        LocaleContextUtil localeContextUtil = LocaleContextUtil.getInstance(this);


        boolean rainFound= false;
        while(nextRainIndex< today.getHourCount() && !rainFound ){
            ForecastHour nextForecastHour= today.getHours().get(nextRainIndex);

            if(nextForecastHour.getRain()!=0.0f) {
                nextRainTimes.add(nextForecastHour.getFormattedHour(true, localeContextUtil.getLocale()));

                int rainImage= nextForecastHour.getSymbol();
                // Some symbol codes are mapped onto others before sending: 2 and 3 become 5, 4 and
                // 27 become 7, and 25 and 26 become 28; other codes pass through.
                if(rainImage==2 || rainImage==3) rainImage=5;
                if(rainImage==4 || rainImage== 27) rainImage= 7;
                if(rainImage==25 || rainImage== 26) rainImage= 28;

                rainSymbols.add(rainImage);

                rainFound=true;
            }
            nextRainIndex++;
        }//while

        // With no rain in the rest of today, a "-" and symbol 0 are still added, keeping both
        // lists aligned with the other per-locality lists.
        if(!rainFound){
            nextRainTimes.add("-");
            rainSymbols.add(0);
        }

        com.google.android.gms.wearable.DataMap dataMap= new com.google.android.gms.wearable.DataMap();

        // These locals shadow the maxTemperatures and minTemperatures fields; they hold daily
        // values for this locality's DataMap only.
        ArrayList<Integer> weekDaysSymbols= new ArrayList<>();
        ArrayList<String> maxTemperatures= new ArrayList<>();
        ArrayList<String> minTemperatures= new ArrayList<>();
        ArrayList<String> weekDays= new ArrayList<>();

        //first days of the forecast, up to 5 items, only if available.
        for( int i=0; i < 5 && i<forecast.getDayCount(); i++){
            // At most the first five days are included, fewer when the forecast has fewer; each
            // list gets one entry per day, so positions line up.
            weekDaysSymbols.add(forecast.getDay(i).getSymbol());
            maxTemperatures.add(Integer.toString(preferences.convertTemperature(forecast.getDay(i).getMaxTemperature())));
            minTemperatures.add(Integer.toString(preferences.convertTemperature(forecast.getDay(i).getMinTemperature())));
            // getDayOfWeek() is used directly as an index into dayNames, whose indexes run 0 to 6
            // starting from Sunday.
            weekDays.add(dayNames[forecast.getDay(i).getDayOfWeek()].toUpperCase());
        }

        dataMap.putStringArrayList("dia_semana", weekDays);
        dataMap.putStringArrayList("temperatura_maxima", maxTemperatures);
        dataMap.putStringArrayList("temperatura_minima",minTemperatures);
        dataMap.putIntegerArrayList("simbolo_dia", weekDaysSymbols);

        dataMaps.add(dataMap);

        //cuando se añade cada localidad se comprueba si han terminado todas
        //si es asi, se manda el DataMap a /actual2
        if(dataMaps.size()==LocalidadesRepo.getInstance(this).getLocalidades().size()) {
            // Once dataMaps holds one map per repository locality, the observer is removed before
            // publishing, so later cache events no longer call update().
            ForecastCache.getInstance(this).deleteObserver(this);
            publishWeatherData();
        }
    }

}
