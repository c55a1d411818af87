/*
 * Binds a ChipGroup root that must contain two specific chips, looked up by view ID. bind returns
 * the holder, and getRoot exposes the group itself.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import messages.errors.ErrorMessages;
import androidx.viewbinding.ViewBindings;

public final class ChipGroupBinding {
    private final ChipGroup root;

    public final Chip firstChip;

    public final Chip secondChip;

    private ChipGroupBinding(ChipGroup root, Chip firstChip, Chip secondChip) {
        this.root = root;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
    }

    public ChipGroup getRoot(){
        return this.root;
    }

    public static ChipGroupBinding bind(View rootView){
        int i;
        String name;
        i = 2131362493;
        Chip firstChip = (Chip) ViewBindings.findChildViewById(rootView, i);
        if (firstChip != null) {
            i = 2131363564;
            Chip secondChip = (Chip) ViewBindings.findChildViewById(rootView, i);
            if (secondChip != null) {
                // The cast requires the root view to be a ChipGroup; any other type throws
                // ClassCastException.
                return new ChipGroupBinding((ChipGroup) rootView, firstChip, secondChip);
            }
        }
        // i holds the ID of whichever chip was missing. The message is
        // ErrorMessages.missingViewPrefix followed by that resource's name.
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException(ErrorMessages.missingViewPrefix.concat(name));
    }
}
