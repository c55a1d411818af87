/*
 * Passes a click on an icon item to IconPickerAdapter.onItemSelected, along with the item
 * position, adapter and holder stored at construction. The position is captured once and never
 * re-read, so it reflects where the item was when the listener was created.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadOptionClickListener implements View.OnClickListener {
    public final int position;
    public final IconPickerAdapter adapter;
    public final IconPickerAdapter.IconViewHolder holder;

    public AdapterLocalidadOptionClickListener(int i, IconPickerAdapter iconPickerAdapter, IconPickerAdapter.IconViewHolder iconViewHolder) {
        this.position = i;
        this.adapter = iconPickerAdapter;
        this.holder = iconViewHolder;
    }

    @Override
    public final void onClick(View view) {
        IconPickerAdapter.onItemSelected(this.position, this.adapter, this.holder, view);
    }
}
