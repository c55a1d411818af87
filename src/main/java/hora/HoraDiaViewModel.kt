/*
 * Per-day ViewModel holding a HorasViewProvider built at construction; its constructor arguments
 * are not stored.
 */
package hora

import androidx.lifecycle.ViewModel
import aplicacion.HorasActivity
import prediccion.DayForecast
import app.views.HorasViewProvider

class HoraDiaViewModel(context: HorasActivity, diaViewModel: DayForecast): ViewModel() {

    var horas: HorasViewProvider = HorasViewProvider()
        private set
}
