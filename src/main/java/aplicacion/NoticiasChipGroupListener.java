/*
 * Reacts to a change in a Material ChipGroup's checked state. It forwards the group and the list
 * of checked chip ids, together with the captured activity, to NoticiasActivity.onChipsChecked.
 */
package aplicacion;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

public final class NoticiasChipGroupListener implements ChipGroup.OnCheckedStateChangeListener {
    public final NoticiasActivity activity;

    public NoticiasChipGroupListener(NoticiasActivity noticiasActivity) {
        this.activity = noticiasActivity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List list) {
        NoticiasActivity.onChipsChecked(this.activity, chipGroup, list);
    }
}
