/*
 * Extends the base application so startup also schedules delayed work on its own background thread
 * and registers a listener for activity lifecycle events.
 */
package com.elrinex.speedremoveads;

import OooO00o.OooO00o_2;

import OooO0OO.OooO0OO_2;

import OooO0o0.OooO;

import android.os.Handler;
import android.os.HandlerThread;

import aplicacion.Aplicacion;

public class RMApplication extends Aplicacion {

    @Override
    public final void onCreate() {

        super.onCreate();

        HandlerThread handlerThread = new HandlerThread(OooO00o_2.OooO0O0("", ""));
        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        // The task runs once, one second later, on the background thread rather than the main
        // thread.
        handler.postDelayed(new OooO0OO_2(this, 1), 1000L);
        registerActivityLifecycleCallbacks(new OooO());
    }
}
