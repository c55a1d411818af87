package utiles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Espaciado para rejillas que mezclan elementos de ancho completo y de media columna.
 **/
internal class GridSpacingDecoration2(private val spacing: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * This state carries across calls, so the offsets depend on the order in which RecyclerView
     * asks for them. Direction is inferred from the change in position.
     */
    private var lastPosition = 0
    private var startOfRow = true
    private var leftColumn = true
    private var ascending = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // get item position
        val position = parent.getChildAdapterPosition(view)
        // scrolling up =lower position ,otherwise down
        if (position > lastPosition) {
            ascending = true
        } else if (position < lastPosition) {
            ascending = false
        }
        lastPosition = position
        val layoutManager: RecyclerView.LayoutManager? = parent.getLayoutManager()
        // Only a lookup value of 1 counts as a half-width item. The value is 2 without a
        // GridLayoutManager or when the lookup gives null.
        var spanIndex = 2

        if (layoutManager is GridLayoutManager) {
            spanIndex = (layoutManager as GridLayoutManager?)?.spanSizeLookup?.getSpanSize(position) ?: 2
        }
        // no top offset for the first item or hidden views
        if (position != 0 && view.getVisibility() != View.GONE) {
            outRect.top = spacing
            if (spanIndex == 1) {
                if (startOfRow) {
                    // first half-width item after a full-width one: decide which parity is the left column
                    leftColumn = position % 2 == 0
                    // Scrolling up meets the row from its other end, so the parity is flipped.
                    if (!ascending) leftColumn = !leftColumn
                    startOfRow = false
                }
                // The outer edge gets full spacing and the inner edge half. Example: spacing 16
                // gives 8 + 8 between the columns and 16 at the sides.
                if (leftColumn) {
                    if (position % 2 == 0) {
                        outRect.right = spacing / 2
                        outRect.left = spacing
                    } else {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    }
                } else {
                    if (position % 2 != 0) {
                        outRect.right = spacing / 2
                        outRect.left = spacing
                    } else {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    }
                }
            } else {
                // full-width item
                outRect.left = spacing
                outRect.right = spacing
                // reset left column detection
                startOfRow = true
            }
        } else {
            // RecyclerView zeroes outRect before this call, so these views get no offsets, and
            // startOfRow is left unchanged.
            outRect.top = 0
        }
    }

}
