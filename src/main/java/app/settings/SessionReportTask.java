package app.settings;

/**
 * When run, passes the captured request to b.
 */
public final class SessionReportTask implements Runnable {
    public final com.facebook.internal.b_2.a_2 request;

    public SessionReportTask(com.facebook.internal.b_2.a_2 request) {
        this.request = request;
    }

    @Override
    public final void run() {
        com.facebook.internal.b_2.b(this.request);
    }
}
