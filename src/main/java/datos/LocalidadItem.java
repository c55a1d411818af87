/*
 * Gives a Locality the int id and name the screens use.
 */
package datos;

import localidad.Locality;

/**
 * Localidad guardada tal como la ven las pantallas antiguas: su id numérico es el número de su
 * MeteoID (1-313 es la 313).
 */
public class LocalidadItem {
    private final Locality locality;

    LocalidadItem(Locality locality) {
        this.locality = locality;
    }

    /**
     * Parsed on every call; parseInt throws NumberFormatException if the MeteoID number is not all
     * digits.
     */
    public int getId() { return Integer.parseInt(locality.getMeteoID().getNum()); }

    public String getName() { return locality.getNombreOriginal(); }

    Locality getLocality() { return locality; }
}
