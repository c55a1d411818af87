/*
 * The URL is built on every getUrl call, so a property set later still takes effect, and "vneg/"
 * is appended to either base.
 */
package utiles;

/**
 * Dirección del formulario de valoración negativa. La propiedad del sistema "datoskit.baseUrl"
 * (una ejecución o un test) la apunta al servidor sustituto.
 */
public class FeedbackUrls {

    public String getUrl() {
        return System.getProperty("datoskit.baseUrl", "https://services.forecast.example/app/") + "vneg/";
    }
}
