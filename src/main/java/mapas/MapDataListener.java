package mapas;

/**
 * Pantalla de mapas: recibe los datos de los mapas y el fin de la carga de las capas.
 */
public interface MapDataListener {

    /**
     * Los datos de los mapas han llegado (success) o la petición ha fallado.
     */
    void onMapDataReady(boolean success);

    /**
     * Las capas del tipo de mapa están cargadas en la caché y en el mapa.
     */
    void onLoadingFinished();
}
