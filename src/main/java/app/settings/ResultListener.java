package app.settings;

/**
 * Adapts callback a to Utility.a, adding the callbackHolder and key captured at construction.
 */
public final class ResultListener implements com.facebook.GraphRequest.Callback {
    public final com.facebook.internal.Utility.GraphMeRequestWithCacheCallback callbackHolder;
    public final String key;

    public ResultListener(com.facebook.internal.Utility.GraphMeRequestWithCacheCallback callbackHolder, String key) {
        this.callbackHolder = callbackHolder;
        this.key = key;
    }

    @Override
    public final void onCompleted(com.facebook.GraphResponse result) {
        com.facebook.internal.Utility.a(this.callbackHolder, this.key, result);
    }
}
