/*
 * Keeps one HoraDiaViewModel per forecast day in a concurrent map, creating and storing it on
 * first request.
 */
package hora

import android.content.Context
import androidx.lifecycle.ViewModel
import aplicacion.HorasActivity
import java.util.concurrent.ConcurrentHashMap
import prediccion.DayForecast

class HoraDiaViewModelCache : ViewModel() {
    private var viewModels = ConcurrentHashMap<Any, HoraDiaViewModel>()
    /**
     * Looks up by diaViewModel.day. On a miss, it casts context to HorasActivity, which throws
     * ClassCastException otherwise, builds a new instance, stores it and returns it.
     */
    fun getOrCreate(diaViewModel: DayForecast, context: Context): HoraDiaViewModel {
        return viewModels[diaViewModel.day] ?: run {
            HoraDiaViewModel(
                context as HorasActivity,
                diaViewModel
            )
                .apply {
                    try {
                        viewModels[diaViewModel.day] = this
                    } catch (e: Exception) {
                        // TODO - warning log
                    }
                }
        }
    }
}
