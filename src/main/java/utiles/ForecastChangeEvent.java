/*
 * Immutable event: both fields are set once in the constructor, so one posted instance can go to
 * every receiver unchanged.
 */
package utiles;

/**
 * Aviso de que la predicción de una localidad ha cambiado; source es la clase que avisa.
 */
public class ForecastChangeEvent {
    private final Class<?> source;
    private final int localidadId;

    public ForecastChangeEvent(Class<?> source, int localidadId) {
        this.source = source;
        this.localidadId = localidadId;
    }

    public Class<?> getSource() { return source; }

    public int getLocalidadId() { return localidadId; }
}
