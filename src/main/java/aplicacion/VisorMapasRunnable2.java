/*
 * Runnable that, when run, calls VisorMapasActivity.setFabVisibilityN with the stored map URL
 * first and the activity second.
 */
package aplicacion;

public final class VisorMapasRunnable2 implements Runnable {
    public final String mapUrl;
    public final VisorMapasActivity mapActivity;

    public VisorMapasRunnable2(String mapUrl, VisorMapasActivity mapActivity) {
        this.mapUrl = mapUrl;
        this.mapActivity = mapActivity;
    }

    @Override
    public final void run() {
        VisorMapasActivity.setFabVisibilityN(this.mapUrl, this.mapActivity);
    }
}
