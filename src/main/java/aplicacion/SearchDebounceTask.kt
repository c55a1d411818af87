/*
 * Applies a debounced search-box update: run executes on the timer's thread and moves to the UI
 * thread only while the fragment is still added. The static update starts a text search once the
 * input reaches the fragment's searchLimit, hiding the idle views, and restores the idle views for
 * shorter input.
 */
package aplicacion

import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import java.util.TimerTask

class SearchDebounceTask(
    private val fragment: BuscadorFragment,
    private val editable: Editable
) : TimerTask() {
    override fun run() {
        // Detached fragments are skipped, but hostActivity is still asserted non-null here.
        if (fragment.isAdded) {
            fragment.hostActivity!!.runOnUiThread { updateSearchState(fragment, editable) }
        }
    }

    companion object {
        @JvmStatic
        fun updateSearchState(fragment: BuscadorFragment, editable: Editable) {
            val binding = fragment.binding
            binding.tbookmark.smoothScrollToPosition(0)
            // For example, with searchLimit 3, "mad" triggers a search while "ma" shows the idle
            // layout.
            if (editable.length >= fragment.searchLimit) {
                binding.teams.visibility = View.GONE
                binding.textView6.visibility = View.VISIBLE
                // The cast throws if there is no start icon; alpha 0 hides the icon but keeps its
                // space in the layout.
                val drawable = binding.edittext1.startIconDrawable as Drawable
                drawable.alpha = 0
                binding.settingsfrm.root.visibility = View.GONE
                fragment.searchByText(editable.toString())
            } else {
                // Show the idle layout when the included panel is hidden or the input has focus
                if (binding.settingsfrm.root.visibility == View.GONE || binding.pw2.hasFocus()) {
                    binding.teams.visibility = View.VISIBLE
                    binding.settingsfrm.root.visibility = View.GONE
                    binding.textView94.visibility = View.VISIBLE
                }
                binding.tbsheari.visibility = View.GONE
                binding.tbookmark.visibility = View.GONE
                binding.textView94.visibility = View.VISIBLE
            }
        }
    }
}
