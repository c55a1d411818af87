package aplicacion

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs once before the pager draws and selects an hour on the visible page. A position of 0 clicks
 * the first hour holder found. Any other position scrolls the hour whose prediction index equals
 * position to 200 px from the top and clicks it.
 */
class ScrollToTabRunnable(
    private val view: View,
    private val pager: AdapterViewPager,
    private val position: Int
) : Runnable {

    /**
     * bindHolder tags each page with its position, so the current item's tag finds its list. If no
     * view carries that tag, nothing happens.
     */
    override fun run() {
        // Obtener la posición actual del ViewPager
        val currentPosition = pager.activity.getBinding()!!.viewPager.currentItem
        // Buscar el RecyclerView con la posición etiquetada actual
        val recyclerView = pager.activity.getBinding()!!.viewPager.findViewWithTag<View>(currentPosition) as? RecyclerView

        // Verificar si el RecyclerView y su adaptador no son nulos
        recyclerView?.adapter?.let { adapter ->
            // Cast del adaptador al tipo AdapterHora
            val adapter = adapter as AdapterHora

            // Iterar sobre todos los ítems en el adaptador
            for (i in 0 until adapter.itemCount) {
                // Verificar si el tipo de vista del ítem es un ítem de hora
                if (adapter.getItemViewType(i) == 2) {
                    // Encontrar el ViewHolder correspondiente a la posición actual
                    val viewHolderHora = recyclerView.findViewHolderForAdapterPosition(i) as? AdapterHora.ViewHolderHora

                    // Verificar si el ViewHolder no es nulo
                    if (viewHolderHora != null) {
                        // scroll también a la primera
                        if (position == 0) {
                            // findViewHolderForAdapterPosition returns null for items not laid
                            // out, so only hours already on screen are candidates. For position 0
                            // the click happens without scrolling.
                            viewHolderHora.itemView.performClick()
                            break // Salir del bucle después de encontrar la posición
                        }

                        // Obtener los datos de predicción en la hora
                        val predictionHour = viewHolderHora.getPrediccionHora()
                        // Verificar si el índice de predicción coincide con la posición deseada
                        if (predictionHour != null && predictionHour.index == position) {
                            // Usar try-catch para manejar excepciones al hacer scroll
                            try {
                                // Desplazarse a la posición deseada
                                (recyclerView.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(i, 200)
                                // Hacer clic en el ítem si es necesario
                                viewHolderHora.itemView.performClick()
                                // The loop stops after the first match that scrolls and clicks. If
                                // scrolling throws, the loop goes on to later items.
                                break // Salir del bucle después de encontrar la posición
                            } catch (e: Exception) {
                                // Manejar cualquier excepción que ocurra
                            }
                        }
                    }
                }
            }
        }
    }
}
