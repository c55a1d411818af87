/*
 * Stand-in for com.google.android.gms.tagmanager.TagManager of Google Tag Manager
 * (play-services-tagmanager), which no registry here serves. Only the members the code calls.
 * Tag Manager's servers cannot be reached, so a container load settles on the default container
 * the app bundles (what the real load falls back to); the data layer keeps what is pushed.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public class TagManager {

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /** Loads the container; here it is the bundled default container (a raw resource). */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        // containerId is ignored and the result settles at once on the bundled default, whereas
        // Tag Manager's load first tries a saved or network container before falling back to it.
        Status found;
        try {
            context.getResources().openRawResource(defaultContainerResourceId).close();
            found = Status.RESULT_SUCCESS;
        } catch (Exception e) {
            found = Status.RESULT_INTERNAL_ERROR;
        }
        final Status status = found;
        ContainerHolder holder = () -> status;
        return PendingResults.immediatePendingResult(holder);
    }
}
