package aplicacion

import android.view.ViewTreeObserver

/** Stores the share section's measured height once it has been laid out. */
class ShareLayoutListener(
    private val localidad: AdapterLocalidad,
    private val holder: AdapterLocalidad.ViewHolderShare,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs once after layout, since the measured height is zero until then.
     */
    override fun onGlobalLayout() {
        localidad.heights.put(AdapterLocalidad.SectionType.ShareSection().code, holder.binding.root.measuredHeight.toFloat())
        localidad.computeTotal()
        // Removed after the first pass so the height is stored once and later layouts don't
        // recompute the total.
        holder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
