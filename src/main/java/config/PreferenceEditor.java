/*
 * Reads and removes individual keys in the app's private "tiempo.com" preferences file, the same
 * file AppPreferences opens. Only one getter exists; every other method removes a single key.
 * Removal uses apply(), so the in-memory value is gone at once while the disk write happens later
 * in the background.
 */
package config;

import strings.prefs.PrefStrings;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.gwL.SeinGKvRoi;

import config.strings.ConfigStrings;

public class PreferenceEditor {

    /**
     * Keeps the preferences handle fetched once in the constructor, reused by every method.
     */
    private SharedPreferences prefs;

    public PreferenceEditor(Context context) {
        prefs = context.getSharedPreferences("tiempo.com", Context.MODE_PRIVATE);
    }


    /**
     * Returns 0 when no value is stored, including right after clearUnidadLongitud.
     */
    public int getUnidadLongitud() {
        return prefs.getInt("unidad_longitud", 0);
    }

    /**
     * Each clear call opens its own editor for one removal, so clearing many keys queues one write
     * per key; removing an absent key does nothing.
     */
    public void clearZonaMapa() {
        prefs.edit().remove("zonaMapa").apply();
    }

    public void clearDestacadoBuscador() {
        prefs.edit().remove("destacadoBuscador").apply();
    }

    public void clearDestacadoCompartir() {
        prefs.edit().remove("destacadoCompartir").apply();
    }

    public void clearDestacadoMapa() {
        prefs.edit().remove("destacadoMapa").apply();
    }

    public void clearFirstAlert() {
        prefs.edit().remove("firstAlert").apply();
    }

    public void clearFirstTile() {
        prefs.edit().remove("firstTile").apply();
    }

    public void clearHintMapa() {
        prefs.edit().remove("hintMapa").apply();
    }

    public void clearHintRadar() {
        prefs.edit().remove("hintRadar").apply();
    }

    public void clearHintSatelite() {
        prefs.edit().remove("hintSatelite").apply();
    }

    public void clearMenuPosAlerta() {
        prefs.edit().remove("menuPosAlerta").apply();
    }

    public void clearMenuPosMapa() {
        prefs.edit().remove("menuPosMapa").apply();
    }

    public void clearMostrarBadge() {
        prefs.edit().remove("mostrarBadge").apply();
    }

    public void clearMostrarMapaProbabilidad() {
        prefs.edit().remove("mostrarMapaProbabilidad").apply();
    }

    public void clearNumRun() {
        prefs.edit().remove("numRun").apply();
    }

    public void clearOpinionUsuario() {
        prefs.edit().remove("opinion_usuario").apply();
    }

    public void clearPosAlerta() {
        prefs.edit().remove("posAlerta").apply();
    }

    public void clearPosMapa() {
        prefs.edit().remove("posMapa").apply();
    }

    // Removes the preference whose key is held in a shared string holder.
    public void clearVolleyStringKey() {
        // The key string lives in another class's static field, so that value decides which entry
        // is removed.
        prefs.edit().remove(SeinGKvRoi.egJFME).apply();
    }

    public void clearPrefStringKey() {
        // Removes whatever key PrefStrings.REMOVABLE_KEY holds at call time.
        prefs.edit().remove(PrefStrings.REMOVABLE_KEY).apply();
    }

    public void clearRadarMapa() {
        prefs.edit().remove("radarMapa").apply();
    }

    public void clearShowMenuAlert() {
        prefs.edit().remove("showMenuAlert").apply();
    }

    public void clearTieMapa() {
        prefs.edit().remove("tieMapa").apply();
    }

    public void clearTieRadar() {
        prefs.edit().remove("tieRadar").apply();
    }

    /**
     * Afterwards getUnidadLongitud falls back to its default of 0.
     */
    public void clearUnidadLongitud() {
        prefs.edit().remove("unidad_longitud").apply();
    }

    public void clearUnidadVisibilidad() {
        prefs.edit().remove("unidad_visibilidad").apply();
    }

    public void clearValorada() {
        prefs.edit().remove("valorada").apply();
    }

    public void clearConfigStringKey() {
        // Removes whatever key ConfigStrings.REMOVABLE_KEY holds at call time.
        prefs.edit().remove(ConfigStrings.REMOVABLE_KEY).apply();
    }
}
