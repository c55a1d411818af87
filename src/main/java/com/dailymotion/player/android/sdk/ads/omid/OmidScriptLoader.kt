/*
 * Reads the bundled OMID JavaScript raw resource into a string and turns any IOException into
 * UnsupportedOperationException.
 */
package com.dailymotion.player.android.sdk.ads.omid

import com.dailymotion.player.android.sdk.ads.R

import android.content.Context

import java.io.IOException

/**
 * Utility class for loading OMID JavaScript content from resources.
 */
internal object OmidScriptLoader {
    
    fun loadOmidScript(context: Context): String = try {
        // String(bytes) decodes with the platform default charset, which is UTF-8 on Android.
        context.resources.openRawResource(R.raw.omsdk_v1).use { stream ->
            String(stream.readBytes())
        }
    } catch (e: IOException) {
        throw UnsupportedOperationException("Hum, omid resource not found", e)
    }
}
