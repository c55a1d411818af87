/*
 * Shows one CheckBox per name and reports taps to WConditionsActivity. Marking counts positions
 * from 0, while the activity is told condition numbers from 1. For example, the box at position 3
 * is checked when selected holds 3, and tapping it enables or disables condition 4.
 */
package valdevio.tiempo;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lista de condiciones meteorológicas con una casilla cada una; marcarla o desmarcarla activa o
 * desactiva su aviso (la fila n es la condición n, empezando en 1).
 */
public class SymbolAdapter extends RecyclerView.Adapter<SymbolAdapter.Holder> {
    private final WConditionsActivity activity;
    private final String[] names;
    private ArrayList<Integer> selected = new ArrayList<>();

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        Holder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    public SymbolAdapter(WConditionsActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    /** Filas marcadas, desde 0. */
    public void setSelected(ArrayList<Integer> selected) {
        // Copies the list, so later changes to the caller's list do not reach the rows.
        this.selected = new ArrayList<>(selected);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        // Converts 16 dp to pixels. At density 2 this gives 32 px at the sides and 16 px at the
        // top and bottom.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        checkBox.setPadding(padding, padding / 2, padding, padding / 2);
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(checkBox);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.checkBox.setText(names[position]);
        holder.checkBox.setChecked(selected.contains(position));
        // The listener is set again on each bind, so a recycled box reports on its current row.
        holder.checkBox.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, so the row number stays
            // correct if items have moved since binding.
            int row = holder.getAdapterPosition() + 1;
            // A CheckBox toggles before its click listener runs, so isChecked is already the new
            // state.
            if (holder.checkBox.isChecked()) activity.enableCondition(row);
            else activity.disableCondition(row);
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
