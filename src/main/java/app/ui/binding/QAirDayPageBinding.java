/*
 * Inflates or wraps the day page, whose root is itself the list. inflate always inflates with
 * attachToParent false and adds the view afterwards if asked, so a non-null parent still supplies
 * layout parameters. Both routes end in bind, which casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for qair_day_page: the page is a single RecyclerView with the hours of one day.
 */
public final class QAirDayPageBinding {
    @NonNull
    private final RecyclerView rootView;

    private QAirDayPageBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static QAirDayPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QAirDayPageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qair_day_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QAirDayPageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class fails with ClassCastException rather than with the
        // missing-view message that the other bindings here use.
        return new QAirDayPageBinding((RecyclerView) rootView);
    }
}
