/*
 * Wraps a RelativeLayout root with no child lookups; bind casts the given view and stores it both
 * as the private root and as the public contentView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ContentRelativeBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout contentView;

    private ContentRelativeBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.contentView = relativeLayout2;
    }

    @NonNull
    public static ContentRelativeBinding bind(@NonNull View view) {
        // A null root fails here with the message rootView, before any cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RelativeLayout relativeLayout = (RelativeLayout) view;
        return new ContentRelativeBinding(relativeLayout, relativeLayout);
    }

}
