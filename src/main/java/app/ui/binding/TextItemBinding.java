/*
 * Wraps a layout made of a single AppCompatTextView that is both root and text view; bind rejects
 * null with a NullPointerException and casts the view, so any other type throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextItemBinding {
    private final AppCompatTextView rootView;

    public final AppCompatTextView textView;

    private TextItemBinding(AppCompatTextView rootView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TextItemBinding bind(View view) {
        if (view == null) throw new NullPointerException("rootView");
        AppCompatTextView textView = (AppCompatTextView) view;
        return new TextItemBinding(textView, textView);
    }

    public AppCompatTextView getRoot() {
        return rootView;
    }
}
