/*
 * Runnable that, when run, calls QAirActivity.boldSelectedTab with the activity captured at
 * construction.
 */
package aplicacion;

public final class QAirRunnable implements Runnable {

    public final QAirActivity activity;

    public QAirRunnable(QAirActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        QAirActivity.boldSelectedTab(activity);
    }
}
