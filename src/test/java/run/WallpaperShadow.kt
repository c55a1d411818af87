/*
 * Replaces WallpaperManager.getDrawable under Robolectric so that every call returns null; this
 * class shadows no other wallpaper call.
 */
package run

import android.app.WallpaperManager
import android.graphics.drawable.Drawable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class
 * (android.app.wallpaper.WallpaperDescription) and cannot load on SDK 35, so any screen that reads
 * the wallpaper (the widget configuration screens) fails. This shadow replaces it
 * (robolectric.properties): the device has no wallpaper set.
 */
@Implements(WallpaperManager::class)
class WallpaperShadow {
    @Implementation
    protected fun getDrawable(): Drawable? = null
}
