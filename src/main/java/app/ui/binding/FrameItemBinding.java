/*
 * Binds a ConstraintLayout item containing an icon, two frames and a label, all required and
 * looked up by view ID in a fixed order. inflate builds the layout from a fixed layout ID and
 * calls bind, which either returns a holder with every reference or throws naming the first
 * missing view. The root is published both as getRoot and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class FrameItemBinding {
    /**
     * Unlike in the other holders, no field here is nullable, because bind null-checks every
     * lookup before constructing.
     */
    public final AppCompatImageView icon;

    public final ConstraintLayout container;

    public final FrameLayout frameFirst;

    public final AppCompatTextView label;

    public final FrameLayout frameSecond;

    private final ConstraintLayout root;

    private FrameItemBinding(ConstraintLayout root, AppCompatImageView icon, ConstraintLayout container, FrameLayout frameFirst, AppCompatTextView label, FrameLayout frameSecond) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.frameFirst = frameFirst;
        this.label = label;
        this.frameSecond = frameSecond;
    }

    public ConstraintLayout getRoot(){
        return this.root;
    }

    /**
     * The lookups run in order: icon, first frame, label, second frame. The first null result
     * stops the chain; for example, a missing label leaves i at the label's ID and the second
     * frame is never searched.
     */
    public static FrameItemBinding bind(View rootView){
        int i;
        String name;
        i = 2131361993;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (icon != null) {
            // Casting after the icon check means a wrong root type is reported as
            // ClassCastException only once the icon exists.
            ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;
            i = 2131362212;
            FrameLayout frameFirst = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameFirst != null) {
                i = 2131363541;
                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (label != null) {
                    i = 2131363552;
                    FrameLayout frameSecond = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (frameSecond != null) {
                        return new FrameItemBinding(ConstraintLayout, icon, ConstraintLayout, frameFirst, label, frameSecond);
                    }
                }
            }
        }
        // The resource name of the last ID in i is appended to the message, so the error points at
        // the view that was not found.
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates with no parent and no attach, and then binds the result.
     */
    public static FrameItemBinding inflate(LayoutInflater inflater){
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * A true attach needs a non-null root, because addView is called on it unconditionally in that
     * branch. The inflater is still given attachToRoot false, so the returned view is the item
     * layout itself.
     */
    public static FrameItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach){
        int i = 2131558785;
        View view = inflater.inflate(i, root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }
}
