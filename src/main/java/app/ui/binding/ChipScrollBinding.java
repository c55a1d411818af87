/*
 * Binds a HorizontalScrollView root containing one chip and one chip group. Both are required, are
 * looked up by view ID in that order, and are exposed as public final fields beside getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class ChipScrollBinding {
    private final HorizontalScrollView root;

    public final Chip chip;

    public final ChipGroup chipGroup;

    private ChipScrollBinding(HorizontalScrollView root, Chip chip, ChipGroup chipGroup) {
        this.root = root;
        this.chip = chip;
        this.chipGroup = chipGroup;
    }

    public HorizontalScrollView getRoot(){
        return this.root;
    }

    public static ChipScrollBinding bind(View rootView){
        int i;
        String name;
        // The chip is searched first. If it is absent, the chip group lookup is skipped and the
        // error names the chip's ID.
        i = 2131361898;
        Chip chip = (Chip) ViewBindings.findChildViewById(rootView, i);
        if (chip != null) {
            i = 2131362535;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, i);
            if (chipGroup != null) {
                return new ChipScrollBinding((HorizontalScrollView) rootView, chip, chipGroup);
            }
        }
        // i identifies the first required view that was null, so the exception names the view the
        // layout lacks.
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
