/*
 * A singleton over CatalogoLocalidades. Each getLocalidades call wraps the catalogue's ordered
 * localities in new LocalidadItem objects, so the list matches the catalogue at call time.
 * getLocalidad scans that list for the id.
 */
package datos;

import android.content.Context;

import java.util.ArrayList;

import localidad.CatalogoLocalidades;
import localidad.Locality;

/**
 * Las localidades guardadas, leídas del CatalogoLocalidades en su orden.
 */
public class LocalidadesRepo {
    private static LocalidadesRepo instance;
    private final CatalogoLocalidades catalogo;

    private LocalidadesRepo(Context context) {
        // Uses the application context, so no Activity is held by the singleton.
        catalogo = CatalogoLocalidades.Factory.getInstance(context.getApplicationContext());
    }

    public static synchronized LocalidadesRepo getInstance(Context context) {
        if (instance == null) instance = new LocalidadesRepo(context);
        return instance;
    }

    public ArrayList<LocalidadItem> getLocalidades() {
        ArrayList<LocalidadItem> items = new ArrayList<>();
        for (Locality locality : catalogo.getLocalidadesOrdered()) {
            items.add(new LocalidadItem(locality));
        }
        return items;
    }

    /** La localidad con ese id, o null si no está guardada. */
    public LocalidadItem getLocalidad(int id) {
        // Builds the whole list on every lookup and returns the first match if ids repeat.
        for (LocalidadItem item : getLocalidades()) {
            if (item.getId() == id) return item;
        }
        return null;
    }
}
