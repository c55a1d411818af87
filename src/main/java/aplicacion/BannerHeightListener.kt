package aplicacion

import android.view.ViewTreeObserver
import app.ui.binding.CarouselBinding

/** Stores the mini carousel section's measured height once it has been laid out. */
class BannerHeightListener(
    private val localidad: AdapterLocalidad,
    private val binding: CarouselBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Stored once, after the first layout, when the carousel's measured height is known.
        localidad.heights.put(AdapterLocalidad.SectionType.MinicarruselSection().code, binding.root.measuredHeight.toFloat())
        localidad.computeTotal()
        // Removed after the first pass so later layouts don't rerun computeTotal.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
