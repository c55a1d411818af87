/*
 * Runnable that stores a gatekeepers manager callback and, when run, passes it to the manager's
 * static method b.
 */
package app.settings;

public final class SessionReportTask implements Runnable {
    public final com.facebook.internal.FetchedAppGateKeepersManager.Callback request;

    public SessionReportTask(com.facebook.internal.FetchedAppGateKeepersManager.Callback request) {
        this.request = request;
    }

    @Override
    public final void run() {
        com.facebook.internal.FetchedAppGateKeepersManager.b(this.request);
    }
}
