/*
 * Wraps a view tree whose root is a ContenedorConstraint and gives typed access to its required
 * children: a LinearLayout, seven AppCompatTextViews, a Chip and three nested ListItemBinding
 * objects. The only way in is bind, which takes a tree that is already inflated and finds each
 * child by resource id. If any id is absent, bind throws a NullPointerException naming the first
 * missing id, so a half-filled binding is never built. All fields are final and set once in the
 * private constructor, so a binding keeps pointing at the same views for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import utiles.ContenedorConstraint;

public final class ChipItemBinding {
    @NonNull
    private final ContenedorConstraint rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatTextView caption;

    @NonNull
    public final AppCompatTextView value;

    @NonNull
    public final Chip chip;

    @NonNull
    public final AppCompatTextView badge;

    @NonNull
    public final AppCompatTextView footer;

    /**
     * Each of these three nested bindings is built from the child view found under its own id, not
     * from the root, so it only sees that child's subtree.
     */
    @NonNull
    public final ListItemBinding itemOne;

    @NonNull
    public final ListItemBinding itemTwo;

    @NonNull
    public final ListItemBinding itemThree;

    @NonNull
    public final ContenedorConstraint rootConstraint;

    /**
     * Private, so every instance comes through bind, which has already null-checked every
     * argument. Arguments are positional, and several share a type, so swapping two of them still
     * compiles but binds the wrong views.
     */
    private ChipItemBinding(@NonNull ContenedorConstraint rootView,
            @NonNull LinearLayout container, @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView label,
            @NonNull AppCompatTextView caption, @NonNull AppCompatTextView value,
            @NonNull Chip chip, @NonNull AppCompatTextView badge, @NonNull AppCompatTextView footer,
            @NonNull ListItemBinding itemOne, @NonNull ListItemBinding itemTwo,
            @NonNull ListItemBinding itemThree, @NonNull ContenedorConstraint rootConstraint) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.caption = caption;
        this.value = value;
        this.chip = chip;
        this.badge = badge;
        this.footer = footer;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.rootConstraint = rootConstraint;
    }

    /**
     * Precondition: rootView must be a ContenedorConstraint with all twelve ids present below it.
     * A missing child ends in a NullPointerException. A root of another type passes every lookup
     * and then fails with a ClassCastException at the cast.
     */
    @NonNull
    public static ChipItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id set.
        int id;
        missingId: {
            id = 2131361925;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself. That is why the root is taken by a cast instead. If a view with this id is
            // of another widget type, the assignment throws a ClassCastException.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131361926;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131361927;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131361928;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = 2131362109;
            AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = 2131362110;
            AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = 2131362438;
            Chip chip = ViewBindings.findChildViewById(rootView, id);
            if (chip == null) {
                break missingId;
            }

            id = 2131363019;
            AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = 2131363135;
            AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = 2131363136;
            View itemOne = ViewBindings.findChildViewById(rootView, id);
            if (itemOne == null) {
                break missingId;
            }
            // The nested binding is built right after its host view is found. Any exception from
            // ListItemBinding.bind therefore surfaces before itemTwo and itemThree are even looked
            // up.
            ListItemBinding itemOneBinding = ListItemBinding.bind(itemOne);

            id = 2131363137;
            View itemTwo = ViewBindings.findChildViewById(rootView, id);
            if (itemTwo == null) {
                break missingId;
            }
            ListItemBinding itemTwoBinding = ListItemBinding.bind(itemTwo);

            id = 2131363138;
            View itemThree = ViewBindings.findChildViewById(rootView, id);
            if (itemThree == null) {
                break missingId;
            }
            ListItemBinding itemThreeBinding = ListItemBinding.bind(itemThree);

            // Runs only after all twelve lookups succeed, so a tree that lacks a child reports the
            // missing id rather than a cast error.
            ContenedorConstraint rootConstraint = (ContenedorConstraint) rootView;

            return new ChipItemBinding((ContenedorConstraint) rootView, container, title, subtitle,
                    label, caption, value, chip, badge, footer, itemOneBinding, itemTwoBinding,
                    itemThreeBinding, rootConstraint);
        }
        // Example: if the title lookup fails, id still holds the title id. getResourceName turns
        // it into a package:type/entry name for the message, and throws
        // Resources.NotFoundException itself if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
