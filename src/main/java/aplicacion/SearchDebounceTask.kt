package aplicacion

import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import java.util.TimerTask

class SearchDebounceTask(
    private val fragment: BuscadorFragment,
    private val editable: Editable
) : TimerTask() {
    /**
     * Runs on the Timer thread. View work is posted to the UI thread and skipped once the fragment
     * is no longer added.
     */
    override fun run() {
        if (fragment.isAdded) {
            fragment.hostActivity!!.runOnUiThread { updateSearchState(fragment, editable) }
        }
    }

    companion object {
        private fun updateSearchState(fragment: BuscadorFragment, editable: Editable) {
            val binding = fragment.binding
            binding.listView.smoothScrollToPosition(0)
            // With searchLimit 3, "Mad" starts a name search, while "Ma" shows the idle layouts.
            if (editable.length >= fragment.searchLimit) {
                binding.layout5.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                // The cast throws if the input layout has no start icon. Alpha 0 hides the icon
                // while the progress bar shows.
                val drawable = binding.inputLayout.startIconDrawable as Drawable
                drawable.alpha = 0
                binding.includedLayout.root.visibility = View.GONE
                fragment.onSearchByName(editable.toString())
            } else {
                // Show the idle layout when the included panel is hidden or the input has focus
                if (binding.includedLayout.root.visibility == View.GONE || binding.inputText.hasFocus()) {
                    binding.layout5.visibility = View.VISIBLE
                    binding.includedLayout.root.visibility = View.GONE
                    binding.layout6.visibility = View.VISIBLE
                }
                // These run whatever the condition above decided, so layout6 always ends up
                // visible.
                binding.cardView.visibility = View.GONE
                binding.listView.visibility = View.GONE
                binding.layout6.visibility = View.VISIBLE
            }
        }
    }
}
