/*
 * Stops link taps inside a WebView from loading in place, hands each URL to another installed app
 * instead, and hides a progress bar when a page finishes. Both shouldOverrideUrlLoading variants
 * pass the URL to redirectURL and return true, which tells the WebView not to load it itself.
 * redirectURL lists the apps that can view the URL, leaves this app out, and prefers two known
 * browser packages before falling back to the first match.
 */
package com.obvavia.cmp.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class CMPWebClient extends WebViewClient {

    private Activity activity;

    private ProgressBar loading;

    public CMPWebClient(Activity activity, ProgressBar loading) {
        this.activity = activity;
        this.loading = loading;
    }

    /**
     * The bar may be null, in which case finishing a page changes nothing on screen.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (loading!=null) {
            loading.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing for a null URL or when no other app can handle it, yet the callers still return
     * true, so the tap then opens nothing. For example, if the matches are this app and one other
     * browser, that other browser receives the intent.
     */
    public void redirectURL(String url) {

        PackageManager pm = activity.getPackageManager();

        if (url != null) {
            Uri theUrl = Uri.parse(url);

            Intent sendIntent = new Intent(Intent.ACTION_VIEW, theUrl);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // MATCH_ALL includes handlers that are not defaults, so the list covers every visible
            // app that can view the URL.
            List<ResolveInfo> activities = pm.queryIntentActivities(sendIntent, PackageManager.MATCH_ALL);

            List<String> availableActivities = new ArrayList<>();

            for (ResolveInfo info : activities) {

                String packageName = info.activityInfo.packageName;

                if (!packageName.equals(activity.getPackageName())) {
                    availableActivities.add(packageName);
                }
            }

            if ( !availableActivities.isEmpty() ) {

                if (availableActivities.contains("com.android.chrome")) {
                    sendIntent.setPackage("com.android.chrome");
                } else if (availableActivities.contains("com.android.browser")) {
                    sendIntent.setPackage("com.android.browser");
                }
                else
                    sendIntent.setPackage(availableActivities.get(0));


                // Open it in a external browser
                Intent justActivity = sendIntent;
                // Checks again that the intent, now tied to one package, resolves to an activity
                // before starting it, so startActivity is never called with an intent no activity
                // accepts.
                if (justActivity.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(justActivity);
                }
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        redirectURL(request.getUrl().toString());
        // Returning true cancels the WebView's own load for every URL, whether or not an outside
        // app was started.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        redirectURL(url);
        return true;
    }
}
