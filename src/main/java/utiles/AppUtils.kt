/*
 * Stateless helpers exposed to Java that mostly forward to Util. The data layer lookup and the
 * legends check are the two done here, and any orientation other than landscape, square or
 * undefined included, rules the legends panel out.
 */
package utiles

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.google.android.gms.tagmanager.DataLayer
import com.google.android.gms.tagmanager.TagManager

/**
 * Helpers of the older screens. Where the program has the same helper (Util), the call goes there.
 */
object AppUtils {

    @JvmStatic
    fun isTablet(context: Context): Boolean = Util.isTablet(context)

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Float = Util.dpToPixels(dp, context)

    @JvmStatic
    fun isOnline(context: Context): Boolean = Util.isOnline(context)

    /**
     * The Tag Manager data layer the screens push their screen and action events to.
     */
    @JvmStatic
    fun getDataLayer(context: Context): DataLayer = TagManager.getInstance(context).dataLayer

    /**
     * width and height are in dp.
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable?, width: Int, height: Int, resources: Resources): Bitmap =
        Util.drawableToBitmapScaled(drawable, width, height, resources)

    @JvmStatic
    fun rotateDrawable(bitmap: Bitmap, angle: Float, resources: Resources): Drawable =
        Util.createRotatedDrawable(bitmap, angle, resources)

    /**
     * The legends panel fits beside the map only in landscape.
     */
    @JvmStatic
    fun canShowLegendsPanel(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
