/*
 * Singleton that forwards lookups and progress updates to the CatalogoLogros instance. There is
 * one per process, built from the application context, and the activity is passed with each
 * updateProgress call instead of being kept.
 */
package temas

import android.app.Activity
import android.content.Context

/**
 * Achievements as the older screens reach them: the program's catalogue, CatalogoLogros.
 */
class AchievementManager private constructor(context: Context) {

    private val catalogo: CatalogoLogros = CatalogoLogros.getInstance(context)

    /**
     * May return null when the catalogue has no entry for the enum.
     */
    fun getAchievement(logro: EnumLogro): Achievement? = catalogo.getByEnum(logro)

    /**
     * Sets the progress; reaching the target unlocks the achievement (its points hold the time).
     */
    fun updateProgress(actividad: Activity, logro: EnumLogro, progress: Int) =
        catalogo.updateProgress(actividad, logro, progress)

    companion object {
        private var instance: AchievementManager? = null

        @JvmStatic
        fun getInstance(context: Context): AchievementManager {
            if (instance == null) {
                // The application context keeps the singleton from holding an activity alive
                // between calls.
                instance = AchievementManager(context.applicationContext)
            }
            return instance!!
        }
    }
}
