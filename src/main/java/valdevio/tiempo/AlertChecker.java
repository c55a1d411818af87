/*
 * Runs one daily alert check over the saved localities, with a new AlertasControlador each time.
 * The empty onDone gives the caller no signal of when the check finishes.
 */
package valdevio.tiempo;

import android.content.Context;

import alertas.AlertCallback;
import alertas.AlertasControlador;
import localidad.CatalogoLocalidades;

/**
 * Comprueba los avisos meteorológicos de las localidades guardadas (AlertasControlador) y
 * muestra la notificación si toca.
 */
public class AlertChecker {
    private final Context context;

    public AlertChecker(Context context) {
        this.context = context;
    }

    public void check() {
        new AlertasControlador(context).checkDailyAlerts(CatalogoLocalidades.Factory.getInstance(context), new AlertCallback() {
            @Override
            public void onDone() {
            }
        });
    }
}
