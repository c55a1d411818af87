/*
 * Sets RecyclerView item offsets for a grid that mixes single-span and full-width items. Each call
 * records the position and scroll direction, gives most tagged views top spacing, and gives
 * single-span items full outer and half inner spacing. The parity-to-column rule is kept in fields
 * and reset by full-width items, so results depend on layout order.
 */
package utiles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    private var isLeftColumn: Boolean = true
    private var needsRecalc: Boolean = true
    private var lastPosition = 0
    private var ascending = true
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        // Direction comes from the previous call; an equal position keeps the last direction.
        if (pos > lastPosition) {
            ascending = true
        } else if (pos < lastPosition) {
            ascending = false
        }
        lastPosition = pos

        val gridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanSize = gridLayoutManager.spanSizeLookup.getSpanSize(pos)

        if (view.visibility == View.GONE) {
            outRect.top = 0
            return
        }
        if (view.tag != null) {
            if (view.tag != "home_card_video" && view.tag != "home_card_noticia_principal" && view.tag != "home_minimapa" && view.tag != "primera_notica_alt") {
                outRect.top = spacing
            }
        }

        if (spanSize == 1) {
            if (needsRecalc) {
                // Chosen only at the first single-span item after a full-width one, and inverted
                // while positions fall.
                isLeftColumn = pos % 2 == 0
                if (!ascending) {
                    isLeftColumn = !isLeftColumn
                }
                needsRecalc = false
            }

            if (isLeftColumn) {
                if (pos % 2 == 0) {
                    // With spacing 16, a left item gets left 16 and right 8, so two neighbours
                    // leave a 16 gap.
                    outRect.right = spacing / 2
                    outRect.left = spacing
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                }
            } else {
                if (pos % 2 != 0) {
                    outRect.right = spacing / 2
                    outRect.left = spacing
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                }
            }
        } else {
            needsRecalc = true
            // A footer gets no side offsets.
            if (view.tag != null && view.tag == "footer") return

            outRect.right = spacing
            outRect.left = spacing
        }
    }

}
