/*
 * Runnable that, each time it runs, calls MisSitiosActivity.SearchTask.startSearch for the
 * activity captured at construction.
 */
package aplicacion;

public final class MisSitiosSearchRunnable implements Runnable {
    public final MisSitiosActivity activity;

    public MisSitiosSearchRunnable(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void run() {
        MisSitiosActivity.SearchTask.startSearch(this.activity);
    }
}
