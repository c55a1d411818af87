/*
 * Background task that turns the inherited value d into a string and, back on the main thread,
 * passes it with e to the state publisher (method a) of each registered ad session whose id is in
 * c, then runs the base completion logic.
 */
package com.iab.omid.library.dailymotion3.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public class e_2 extends a_2 {

    public e_2(
        b_2.b_3 stateStore,
        HashSet<String> adSessionIds,
        JSONObject sessionJson,
        long timestamp
    ) {
        super(stateStore, adSessionIds, sessionJson, timestamp);
    }

    @Override
    protected String doInBackground(Object[] params) {
        // No comparison with earlier output happens here, so every run forwards d even when it has
        // not changed.
        return d.toString();
    }

    @Override
    protected void onPostExecute(String str) {
        b(str);
        super.onPostExecute(str);
    }

    // Hands the state to every registered ad session whose id is in this task's set.
    private void b(String str) {
        com.iab.omid.library.dailymotion3.internal.c_2 registry = com.iab.omid.library.dailymotion3.internal.c_2.c();
        if (registry != null) {
            for (com.iab.omid.library.dailymotion3.adsession.a_2 adSession : registry.b()) {
                if (c.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(str, e);
                }
            }
        }
    }
}
