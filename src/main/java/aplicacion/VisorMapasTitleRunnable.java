/*
 * Runnable capturing a URL and a VisorMapasActivity; when run, it passes both to
 * VisorMapasActivity.setFabVisibilityM, using the URL fixed at construction.
 */
package aplicacion;

public final class VisorMapasTitleRunnable implements Runnable {
    public final String url;
    public final VisorMapasActivity activity;

    public VisorMapasTitleRunnable(String url, VisorMapasActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VisorMapasActivity.setFabVisibilityM(url, activity);
    }
}
