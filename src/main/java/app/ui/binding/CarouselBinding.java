/*
 * Binds a carousel row. Starting from an inflated root view, bind looks up seven required children
 * in a fixed order and stops at the first one not found. Otherwise it keeps them in final public
 * fields, so callers use these instead of repeated findViewById calls. The root is cast to
 * ConstraintLayout and stored twice: as the private root returned by getRoot and as the public
 * container field, so both refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.MiniCarruselRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class CarouselBinding {
    @NonNull
    public final MiniCarruselRecyclerView carousel;
    /**
     * This is not a looked-up child: bind passes the root view itself here, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout container2;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView label1;
    @NonNull
    public final AppCompatTextView label2;

    private CarouselBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatTextView label1,
                            @NonNull AppCompatImageView image,
                            @NonNull AppCompatTextView label2,
                            @NonNull ConstraintLayout container,
                            @NonNull MiniCarruselRecyclerView carousel,
                            @NonNull ConstraintLayout container2,
                            @NonNull View divider1,
                            @NonNull View divider2) {
        this.rootView = rootView;
        this.label1 = label1;
        this.image = image;
        this.label2 = label2;
        this.container = container;
        this.carousel = carousel;
        this.container2 = container2;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @NonNull
    public static CarouselBinding bind(@NonNull View view) {
        // i tracks the ID of the lookup in progress. Each step overwrites it before searching, so
        // when a lookup fails it still names that view for the error message.
        int i = 2131361941;
        AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361941);
        if (label1 != null) {
            i = 2131362475;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362475);
            if (image != null) {
                i = 2131362933;
                AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362933);
                if (label2 != null) {
                    // The root cast happens before the remaining lookups, so a root that is not a
                    // ConstraintLayout fails with ClassCastException even if later children are
                    // missing.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = 2131362944;
                    MiniCarruselRecyclerView carousel = (MiniCarruselRecyclerView) ViewBindings.findChildViewById(view, 2131362944);
                    if (carousel != null) {
                        i = 2131363172;
                        ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363172);
                        if (container2 != null) {
                            i = 2131363368;
                            View divider1 = ViewBindings.findChildViewById(view, 2131363368);
                            if (divider1 != null) {
                                i = 2131363369;
                                View divider2 = ViewBindings.findChildViewById(view, 2131363369);
                                if (divider2 != null) {
                                    // The single root reference fills both the rootView and
                                    // container parameters.
                                    return new CarouselBinding(constraintLayout, label1, image, label2, constraintLayout, carousel, container2, divider1, divider2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. If the carousel is missing, for example, i
        // still holds the fourth lookup's ID and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
