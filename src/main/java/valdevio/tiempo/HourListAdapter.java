/*
 * Adapts a string array to single-choice rows and marks the row at selectedPosition. The start
 * value of -1 marks no row.
 */
package valdevio.tiempo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/**
 * Lista de opciones de una sola elección (las horas de antelación) con la elegida marcada; con
 * boldSelected además va en negrita.
 */
public class HourListAdapter extends ArrayAdapter<String> {
    private final boolean boldSelected;
    private int selectedPosition = -1;

    public HourListAdapter(Context context, int resource, String[] items, boolean boldSelected) {
        // A resource of 0 falls back to the platform single-choice row. Any layout passed must
        // have a CheckedTextView as its root, since getView casts to it.
        super(context, resource != 0 ? resource : android.R.layout.simple_list_item_single_choice, items);
        this.boldSelected = boldSelected;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        // Both the check and the typeface are set on every bind, so a recycled row never keeps the
        // marking of the row it showed before.
        view.setChecked(position == selectedPosition);
        view.setTypeface(null, boldSelected && position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
