/*
 * Runnable that, when run, calls VisorMapasActivity.refreshMenu for the captured activity.
 */
package aplicacion;

public final class VisorMapasRunnable implements Runnable {
    public final VisorMapasActivity activity;

    public VisorMapasRunnable(VisorMapasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VisorMapasActivity.refreshMenu(activity);
    }
}
