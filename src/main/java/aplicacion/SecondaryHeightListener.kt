package aplicacion

import android.view.ViewTreeObserver

/** Stores the maps section's measured height once it has been laid out. */
class SecondaryHeightListener(
    private val localidad: AdapterLocalidad,
    private val holder: AdapterLocalidad.MapHolder,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Stored once, after the first layout, when the maps' measured height is available.
        localidad.heights.put(AdapterLocalidad.SectionType.MapasSection().code, holder.mapBinding.root.measuredHeight.toFloat())
        localidad.computeTotal()
        // Removed after the first pass so later layouts don't rerun computeTotal.
        holder.mapBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
