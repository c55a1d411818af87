/*
 * Keeps one process-wide manager that loads the palette for the stored color and builds the list
 * of achievement-linked theme colors. The first getInstance(context) call creates the manager, and
 * getInstance() returns null until then. setThemeColor saves the choice, rebuilds currentTheme
 * through loadTheme and then redraws all widgets. applyNightMode sets day or night mode from a
 * preference, but only below API 29.
 */
package temas

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import config.PreferenciasStore
import widgets.WidgetsProvider

class ThemeManager(context: Context) {
    companion object {
        private var instance: ThemeManager? = null

        fun getInstance(): ThemeManager? {
            return instance
        }

        fun setInstance(i: ThemeManager?) {
            instance = i
        }

        @JvmStatic
        fun getInstance(context: Context?): ThemeManager {
            // The context is used only when no instance exists yet, so null is accepted afterwards
            // but throws at the !! on the first call.
            if (getInstance() == null) {
                setInstance(ThemeManager(context!!))
            }
            return getInstance() as ThemeManager
        }
    }

    lateinit var currentTheme: ThemePalette
        private set
    private var preferences: PreferenciasStore
    val achievements: ArrayList<ThemeAchievement> = ArrayList()

    init {
        // preferences must be set before loadTheme runs, because loadTheme reads the stored color
        // from it.
        preferences = PreferenciasStore.getInstance(context)
        loadTheme(context)

        val titles = intArrayOf(
            2131952784, 2131952785, 2131952786, 2131952787,
            2131952788, 2131952789, 2131952790, 2131952791,
            2131952792,
        )

        val list = CatalogoLogros.getInstance(context).logros
        val cols = ThemeColor.values()
        val len = cols.size
        val arr = arrayOfNulls<ThemeAchievement>(len)

        // Color i takes the achievement with id i-1. Color 0 and any index past the list end fall
        // back to id 0. For example, with 3 achievements, color 5 uses id 0. An empty list adds
        // nothing.
        for (i in cols.indices) {
            var ix = i - 1
            if (ix < 0 || ix >= list.size) {
                ix = 0
            }
            if (list.isEmpty() || ix >= list.size) {
                continue
            }
            val highlighted = i == 8
            try {
                // Each entry is placed by the color's orden, not by its position in values().
                // titles holds nine ids, so any color past index 8 throws, is caught and is left
                // out. A failed findById lookup is dropped the same way, and if two colors share
                // an orden the later one wins.
                val ta = ThemeAchievement(titles[i], CatalogoLogros.getInstance(context).findById(ix)!!.type, cols[i], highlighted)
                arr[cols[i].orden] = ta
            } catch (e: Exception) {
                // ignore
            }
        }

        // Copies the filled slots in orden order and skips empty ones, so achievements ends up
        // sorted by orden.
        for (i in 0 until len) {
            val item = arr[i]
            if (item != null) {
                achievements.add(item)
            }
        }
    }

    fun loadTheme(contexto: Context) {
        val colorVal = preferences.getColorTheme()
        preferences.isVisitaRegistrada()
        currentTheme = ThemePalette(contexto, ThemeColor.getEnum(colorVal))
    }

    fun setThemeColor(contexto: Context, theme: ThemeColor) {
        preferences.setColorTheme(theme.value)
        loadTheme(contexto)
        // The widgets are redrawn only after the new palette has been loaded.
        val wp = WidgetsProvider(contexto)
        wp.updateAllWidgets()
    }

    fun applyNightMode(activity: AppCompatActivity) {
        // Reloads preferences from the activity before reading the custom night flag.
        this.preferences = PreferenciasStore.getInstance(activity)
        // On API 29 and above this method changes nothing.
        if (Build.VERSION.SDK_INT < 29) { // Build.VERSION_CODES.Q
            if (preferences.getCustomNightMode()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                activity.delegate.applyDayNight()
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                activity.delegate.applyDayNight()
            }
        }
    }
}
