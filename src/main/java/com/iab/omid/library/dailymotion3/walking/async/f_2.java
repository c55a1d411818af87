/*
 * Change-aware counterpart of e_2: off the main thread it compares d with b.a() through c_2.h and
 * returns null on a match, otherwise passes d to b.a and returns its string; the main-thread step
 * forwards a non-empty result with e to each matching session publisher's method b.
 */
package com.iab.omid.library.dailymotion3.walking.async;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f_2 extends a_2 {

    public f_2(
        b_2.b_3 stateStore,
        HashSet<String> adSessionIds,
        JSONObject sessionJson,
        long timestamp
    ) {
        super(stateStore, adSessionIds, sessionJson, timestamp);
    }

    @Override
    protected String doInBackground(Object[] params) {
        // Nothing to publish when the state has not changed
        if (com.iab.omid.library.dailymotion3.utils.c_2.h(d, b.a()))
            return null;
        b.a(d);
        return d.toString();
    }

    @Override
    protected void onPostExecute(String str) {
        // TextUtils.isEmpty is true both for the null from the match case and for an empty string,
        // so neither is delivered, while super.onPostExecute still runs.
        if (!TextUtils.isEmpty(str))
            b(str);
        super.onPostExecute(str);
    }

    // Hands the state to every registered ad session whose id is in this task's set.
    private void b(String str) {
        com.iab.omid.library.dailymotion3.internal.c_2 registry = com.iab.omid.library.dailymotion3.internal.c_2.c();
        if (registry != null) {
            for (com.iab.omid.library.dailymotion3.adsession.a_2 adSession : registry.b()) {
                if (c.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().b(str, e);
                }
            }
        }
    }
}
