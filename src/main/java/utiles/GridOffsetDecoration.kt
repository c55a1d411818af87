package utiles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Márgenes uniformes para una rejilla de spanCount columnas.
 **/
internal class GridOffsetDecoration(private val spacing: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item adds right and bottom spacing, and only the first row and column add top and
        // left. Every gap is then one spacing wide, provided each item fills one span in order.
        // Example: with spanCount 3, positions 0 to 2 get a top margin and 0, 3 and 6 get a left
        // margin.
        val position: Int = parent.getChildAdapterPosition(view)
        outRect.right = spacing
        outRect.bottom = spacing

        // add top margin only for the first row
        if (position < spanCount) {
            outRect.top = spacing
        }

        //add left margin only for the first column
        if (position % spanCount == 0) {
            outRect.left = spacing
        }
    }

}
