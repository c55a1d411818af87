/*
 * Watches device rotation through an OrientationEventListener and keeps two orientation values
 * that the fullscreen fragment seeds. The listener is built on the application context while the
 * activity is held weakly, so callbacks do nothing once the activity is gone. Each callback reads
 * the activity's requested orientation. For a fixed portrait or landscape request it records that
 * orientation once the device's degrees reach the matching range, then stops listening. For any
 * other request except unspecified it copies unlockOrientation into currentOrientation and moves
 * unlockOrientation on.
 */
package com.dailymotion.player.android.sdk.webview.fullscreen

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

import androidx.fragment.app.FragmentActivity

import java.lang.ref.WeakReference

internal class FullscreenOrientationHelper(activity: FragmentActivity) {
    private val listener: OrientationListener
    private val activityRef: WeakReference<FragmentActivity>
    /**
     * Gates every callback; it starts true, is cleared by disable() and by each branch that
     * records a locked orientation, and only code outside this class sets it true again.
     */
    var listening: Boolean

    /**
     * Orientation the helper believes is in effect.
     */
    var currentOrientation: ScreenOrientation
    /**
     * Value copied into currentOrientation when the request is none of the four fixed
     * orientations.
     */
    var unlockOrientation: ScreenOrientation

    init {
        listener = OrientationListener(activity.applicationContext)
        activityRef = WeakReference(activity)
        listening = true
        currentOrientation = ScreenOrientation.LANDSCAPE
        unlockOrientation = currentOrientation
    }

    fun enable() { listener.enable() }
    /**
     * Also clears listening, so calling enable() afterwards restarts sensor callbacks but they
     * return at once until listening is set true elsewhere.
     */
    fun disable() { listener.disable(); listening = false }

    private inner class OrientationListener(context: Context?) : OrientationEventListener(context) {

        override fun onOrientationChanged(orientation: Int) {
            if (!listening) return

            // Null when the activity has been collected, and then the callback returns.
            val lockedOrientation = activityRef.get()?.requestedOrientation ?: return

            // With no requested orientation nothing is tracked.
            if (lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                return
            }

            // Example: request LANDSCAPE, currentOrientation PORTRAIT, device at 180 degrees; 180
            // is in 90..270, so both values become LANDSCAPE and listening is cleared.
            if (lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && currentOrientation != ScreenOrientation.LANDSCAPE && orientation in 90..270) {
                currentOrientation = ScreenOrientation.LANDSCAPE
                unlockOrientation = currentOrientation
                listening = false
            }

            if (lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && currentOrientation != ScreenOrientation.REVERSE_LANDSCAPE &&
                (orientation >= 270 || orientation <= 90)
            ) {
                currentOrientation = ScreenOrientation.REVERSE_LANDSCAPE
                unlockOrientation = currentOrientation
                listening = false
            }

            if (lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && currentOrientation != ScreenOrientation.PORTRAIT &&
                (orientation < 10 || orientation > 350)
            ) {
                currentOrientation = ScreenOrientation.PORTRAIT
                unlockOrientation = currentOrientation
                listening = false
            }
            if (lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT && currentOrientation != ScreenOrientation.REVERSE_PORTRAIT &&
                orientation in 170..190
            ) {
                currentOrientation = ScreenOrientation.REVERSE_PORTRAIT
                unlockOrientation = currentOrientation
                listening = false
            }

            // Reached for any requested value other than the four fixed ones, such as a
            // sensor-driven one.
            if (lockedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && lockedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE &&
                lockedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT && lockedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ) {
                // Example: currentOrientation PORTRAIT, unlockOrientation LANDSCAPE, device at 180
                // degrees: currentOrientation becomes LANDSCAPE and unlockOrientation becomes
                // REVERSE_LANDSCAPE.
                if (orientation in 91..269) {
                    if (currentOrientation != ScreenOrientation.LANDSCAPE && currentOrientation != ScreenOrientation.REVERSE_LANDSCAPE) {
                        currentOrientation = unlockOrientation
                    }
                    unlockOrientation = ScreenOrientation.REVERSE_LANDSCAPE
                } else {
                    // Example: unlockOrientation PORTRAIT, currentOrientation LANDSCAPE, device at
                    // 5 degrees: currentOrientation becomes PORTRAIT, the next check sets
                    // unlockOrientation to LANDSCAPE, and the block below turns it back to
                    // PORTRAIT because 5 is under 10.
                    if ((unlockOrientation == ScreenOrientation.PORTRAIT && (orientation >= 350 || orientation < 10)) ||
                        (unlockOrientation == ScreenOrientation.REVERSE_PORTRAIT && orientation in 170..190)
                    ) {
                        if (currentOrientation != ScreenOrientation.PORTRAIT && currentOrientation != ScreenOrientation.REVERSE_PORTRAIT) {
                            currentOrientation = unlockOrientation
                        }
                        if (!(currentOrientation == ScreenOrientation.PORTRAIT && orientation in 190..350 || currentOrientation == ScreenOrientation.REVERSE_PORTRAIT && (orientation <= 170 || orientation >= 350))
                        ) {
                            unlockOrientation = ScreenOrientation.LANDSCAPE
                        }
                    }
                    if (unlockOrientation == ScreenOrientation.LANDSCAPE || unlockOrientation == ScreenOrientation.REVERSE_LANDSCAPE) {
                        if ((unlockOrientation == ScreenOrientation.LANDSCAPE && (orientation >= 350 || orientation < 10)) ||
                            (unlockOrientation == ScreenOrientation.REVERSE_LANDSCAPE && orientation in 170..190)
                        ) {
                            unlockOrientation = ScreenOrientation.PORTRAIT
                        }
                    }
                }
            }
        }
    }
}
