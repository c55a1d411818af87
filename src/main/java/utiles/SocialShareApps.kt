/*
 * A singleton list of the apps that can receive an ACTION_SEND of an image, built once in the
 * constructor as the parallel lists packageNames and icons. Apps whose package appears in
 * keyValuesPackageName come first, in that list's order. Every other matching activity follows in
 * query order.
 */
package utiles

import B3.aJfL.CczNMb
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

class SocialShareApps private constructor(context: Context) {
    companion object{
        /**
         * Created on the first getInstance call; later calls return the same instance and ignore
         * their context, so the list is built only once.
         */
        private var instance: SocialShareApps? = null
        fun getInstance(context: Context?): SocialShareApps {
            if (instance == null) {
                // The context must be non-null on the first call, otherwise !! throws
                // NullPointerException.
                instance = SocialShareApps(context!!)
            }
            return instance as SocialShareApps
        }
    }

    /**
     * packageNames[i] and icons[i] describe the same entry; labels are kept only during
     * construction.
     */
    var packageNames = ArrayList<String>()
    var icons = ArrayList<Drawable>()
    val keyValuesPackageName: ArrayList<String> = arrayListOf(
        "com.twitter.android",
        "com.instagram.android",
        CczNMb.QpGRfTpXxNJqLsh,
        "com.facebook.lite",
        "com.snapchat.android",
        "com.vkontakte.android",
        "ru.ok.android",
        "com.tumblr",
        "com.whatsapp",
        "org.telegram.messenger",
        "jp.naver.line.android",
        "com.tencent.mm",
        "com.viber.voip",
        "com.facebook.orca",
        "com.google.android.talk",
        "com.android.mms",
        "com.yahoo.mobile.client.android.flickr",
        "com.google.android.gm",
        "com.android.email",
        "com.google.android.apps.maps",
        "com.google.android.apps.photos",
        "com.android.bluetooth"
    )

    init {
        val queryIntentActivities = context.packageManager.queryIntentActivities(
            Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
            },
            PackageManager.MATCH_ALL)
        // Labels already added. The second pass dedupes by label rather than package, so
        // activities sharing a label keep only the first, and one package can appear twice under
        // different labels.
        val arrayList: ArrayList<String> = ArrayList()
        for (pn in keyValuesPackageName) {
            for (i in 0 until queryIntentActivities.size) {
                // Only the first activity found for each preferred package is taken, because of
                // the break.
                if (queryIntentActivities[i].activityInfo.packageName == pn) {
                    arrayList.add(queryIntentActivities[i].loadLabel(context.packageManager).toString())
                    packageNames.add(queryIntentActivities[i].activityInfo.packageName)
                    icons.add(queryIntentActivities[i].loadIcon(context.packageManager))
                    break
                }
            }
        }
        for (i2 in queryIntentActivities.indices) {
            if (!arrayList.contains(queryIntentActivities[i2].loadLabel(context.packageManager).toString())) {
                arrayList.add(queryIntentActivities[i2].loadLabel(context.packageManager).toString())
                packageNames.add(queryIntentActivities[i2].activityInfo.packageName)
                icons.add(queryIntentActivities[i2].loadIcon(context.packageManager))
            }
        }
    }
}
