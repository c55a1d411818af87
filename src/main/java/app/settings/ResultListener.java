package app.settings;

/**
 * Adapts callback a to d_2.a, adding the callbackHolder and key captured at construction.
 */
public final class ResultListener implements com.facebook.g_2.b_2 {
    public final com.facebook.internal.d_2.a_2 callbackHolder;
    public final String key;

    public ResultListener(com.facebook.internal.d_2.a_2 callbackHolder, String key) {
        this.callbackHolder = callbackHolder;
        this.key = key;
    }

    @Override
    public final void a(com.facebook.j_2 result) {
        com.facebook.internal.d_2.a(this.callbackHolder, this.key, result);
    }
}
