package run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import aplicacion.TiempoActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program under Robolectric as a user opening it, with the stand-in API server, and
 * saves what each screen shows (its texts and a PNG) under target/run/. Not part of the suite:
 *
 *   mvn -o test -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false \
 *       [-Drun.localities=1-313,1-4120] [-Drun.extras=lanza_principal=fragment,meteo_id=1-313]
 *
 * run.localities are saved first; run.extras go on the intent
 * (none: the launcher start). The device is set up in Spanish, for Spain, as the app's texts are, with the screen of the PNGs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "es-rES-w1080dp-h1920dp-mdpi")
class ProgramRun {
    private val out = File("target/run").apply { mkdirs() }

    @Test
    fun run() = StandInApi().use { api ->
        Host.start()
        val app = RuntimeEnvironment.getApplication()
        // The spread operator passes the property's uids as the varargs of save; with the property
        // unset the list is empty and nothing is saved.
        api.save(*prop("run.localities").toTypedArray())
        val intent = Intent(app, TiempoActivity::class.java)
        val extras = prop("run.extras")
        // Without extras the intent is the launcher one. Each extra is split at its first '=' into
        // a key and a string value, so meteo_id=1-313 becomes the string extra meteo_id with the
        // value 1-313.
        if (extras.isEmpty()) intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for (pair in extras) intent.putExtra(pair.substringBefore('='), pair.substringAfter('='))
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        api.settle()
        save(activity, "1-start")
        val pager = activity.tiempoFragment?.getBinding()?.viewPager
        // The swipe happens only when the adapter has a page after the current one. With one
        // locality saved (itemCount 1, currentItem 0), 1 > 1 is false and no 2-swiped capture is
        // made.
        if (pager != null && (pager.adapter?.itemCount ?: 0) > pager.currentItem + 1) {
            pager.setCurrentItem(pager.currentItem + 1, false)
            api.settle()
            save(activity, "2-swiped")
        }
        val fragment = activity.tiempoFragment
        if (fragment != null) {
            aplicacion.TiempoFragment.openDrawerMenuClick(fragment, null)
            api.settle()
            save(activity, "3-drawer")
        }
    }

    /**
     * Splits a comma-separated system property; an unset or empty property gives an empty list,
     * and blank entries are dropped.
     */
    private fun prop(name: String) = System.getProperty(name, "").split(',').filter { it.isNotBlank() }


    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView.rootView
        // Measuring and laying out at exactly 1080×1920 before drawing gives the view tree the
        // same size as the bitmap, whether or not the window has already been laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = StringBuilder()
        // walk skips a view that is not VISIBLE together with all of its children, so hidden
        // panels add no text.
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        File(out, "$name.txt").writeText(texts.toString())
        println("== $name (${activity.javaClass.simpleName})\n$texts")
    }
}
