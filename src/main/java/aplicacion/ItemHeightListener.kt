package aplicacion

import android.view.ViewTreeObserver

/** Stores the graph section's measured height once it has been laid out. */
class ItemHeightListener(
    private val localidad: AdapterLocalidad,
    private val holder: AdapterLocalidad.GraphHolder,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Stored once, after the first layout, when the graph's measured height is available.
        localidad.heights.put(AdapterLocalidad.SectionType.GraficaSection().code, holder.binding.root.measuredHeight.toFloat())
        localidad.computeTotal()
        // Removed after the first pass so later layouts don't rerun computeTotal.
        holder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
