/*
 * Runnable that, when executed, calls VisorMapasActivity.onPremiumClicked with its stored
 * activity.
 */
package aplicacion;

public final class VisorMapasSecondRunnable implements Runnable {
    public final VisorMapasActivity mapActivity;

    public VisorMapasSecondRunnable(VisorMapasActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public final void run() {
        VisorMapasActivity.onPremiumClicked(this.mapActivity);
    }
}
