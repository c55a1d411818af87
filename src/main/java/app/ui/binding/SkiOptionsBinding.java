/*
 * Binds a LinearLayout-rooted tree into typed final fields. The tree holds nine ElementoEsqui
 * views, an image, a nested LinearLayout, a ConstraintLayout, eight plain divider views and a
 * caption text. bind is the only entry point and works on an already inflated tree. It runs
 * twenty-one child lookups in a fixed order and casts the root after the eighteenth. The first
 * absent id stops it with a NullPointerException naming that id. Only when every lookup succeeds
 * does it call the private constructor, so no binding is ever returned with a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import utiles.ElementoEsqui;

public final class SkiOptionsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ElementoEsqui elementOne;

    @NonNull
    public final ElementoEsqui elementTwo;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * A LinearLayout found below the root, distinct from linear, which is the root itself.
     */
    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final ElementoEsqui elementThree;

    @NonNull
    public final ElementoEsqui elementFour;

    @NonNull
    public final ElementoEsqui elementFive;

    @NonNull
    public final ElementoEsqui elementSix;

    @NonNull
    public final ElementoEsqui elementSeven;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final View dividerFive;

    @NonNull
    public final View dividerSix;

    @NonNull
    public final View dividerSeven;

    @NonNull
    public final View dividerEight;

    /**
     * The root view: bind obtains it by cast, because child lookups never return the root.
     */
    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final ElementoEsqui elementEight;

    @NonNull
    public final ElementoEsqui elementNine;

    @NonNull
    public final AppCompatTextView caption;

    /**
     * Positional arguments with many repeated types; rootView and linear both receive the root.
     * Keep the order in step with the call in bind, or same-typed views land in the wrong fields
     * without a compile error.
     */
    private SkiOptionsBinding(@NonNull LinearLayout rootView, @NonNull ElementoEsqui elementOne,
            @NonNull ElementoEsqui elementTwo, @NonNull AppCompatImageView icon,
            @NonNull LinearLayout layoutA, @NonNull ElementoEsqui elementThree,
            @NonNull ElementoEsqui elementFour, @NonNull ElementoEsqui elementFive,
            @NonNull ElementoEsqui elementSix, @NonNull ElementoEsqui elementSeven,
            @NonNull ConstraintLayout constraint, @NonNull View dividerOne,
            @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour,
            @NonNull View dividerFive, @NonNull View dividerSix, @NonNull View dividerSeven,
            @NonNull View dividerEight, @NonNull LinearLayout linear,
            @NonNull ElementoEsqui elementEight, @NonNull ElementoEsqui elementNine,
            @NonNull AppCompatTextView caption) {
        this.rootView = rootView;
        this.elementOne = elementOne;
        this.elementTwo = elementTwo;
        this.icon = icon;
        this.layoutA = layoutA;
        this.elementThree = elementThree;
        this.elementFour = elementFour;
        this.elementFive = elementFive;
        this.elementSix = elementSix;
        this.elementSeven = elementSeven;
        this.constraint = constraint;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
        this.dividerEight = dividerEight;
        this.linear = linear;
        this.elementEight = elementEight;
        this.elementNine = elementNine;
        this.caption = caption;
    }

    /**
     * Precondition: rootView must be a LinearLayout containing all twenty-one ids below it.
     * Lookups run before the cast, so a missing child among the first eighteen is reported ahead
     * of a wrong root type.
     */
    @NonNull
    public static SkiOptionsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id set.
        int id;
        missingId: {
            id = 2131362485;
            // findChildViewById searches the root's children and their subtrees and returns the
            // first match. A view of another type under this id fails with a ClassCastException at
            // this assignment.
            ElementoEsqui elementOne = ViewBindings.findChildViewById(rootView, id);
            if (elementOne == null) {
                break missingId;
            }

            id = 2131362517;
            ElementoEsqui elementTwo = ViewBindings.findChildViewById(rootView, id);
            if (elementTwo == null) {
                break missingId;
            }

            id = 2131362635;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362644;
            LinearLayout layoutA = ViewBindings.findChildViewById(rootView, id);
            if (layoutA == null) {
                break missingId;
            }

            id = 2131362734;
            ElementoEsqui elementThree = ViewBindings.findChildViewById(rootView, id);
            if (elementThree == null) {
                break missingId;
            }

            id = 2131362763;
            ElementoEsqui elementFour = ViewBindings.findChildViewById(rootView, id);
            if (elementFour == null) {
                break missingId;
            }

            id = 2131362764;
            ElementoEsqui elementFive = ViewBindings.findChildViewById(rootView, id);
            if (elementFive == null) {
                break missingId;
            }

            id = 2131362765;
            ElementoEsqui elementSix = ViewBindings.findChildViewById(rootView, id);
            if (elementSix == null) {
                break missingId;
            }

            id = 2131362766;
            ElementoEsqui elementSeven = ViewBindings.findChildViewById(rootView, id);
            if (elementSeven == null) {
                break missingId;
            }

            id = 2131362793;
            ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
            if (constraint == null) {
                break missingId;
            }

            // Eight consecutive divider lookups typed as plain View: any widget under these ids is
            // accepted, but each must be present.
            id = 2131363286;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = 2131363287;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = 2131363288;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            id = 2131363289;
            View dividerFour = ViewBindings.findChildViewById(rootView, id);
            if (dividerFour == null) {
                break missingId;
            }

            id = 2131363290;
            View dividerFive = ViewBindings.findChildViewById(rootView, id);
            if (dividerFive == null) {
                break missingId;
            }

            id = 2131363291;
            View dividerSix = ViewBindings.findChildViewById(rootView, id);
            if (dividerSix == null) {
                break missingId;
            }

            id = 2131363292;
            View dividerSeven = ViewBindings.findChildViewById(rootView, id);
            if (dividerSeven == null) {
                break missingId;
            }

            id = 2131363293;
            View dividerEight = ViewBindings.findChildViewById(rootView, id);
            if (dividerEight == null) {
                break missingId;
            }

            // Cast after eighteen lookups. A tree with all of those present but a non-LinearLayout
            // root fails here with a ClassCastException, before elementEight, elementNine and
            // caption are checked.
            LinearLayout linear = (LinearLayout) rootView;

            id = 2131363362;
            ElementoEsqui elementEight = ViewBindings.findChildViewById(rootView, id);
            if (elementEight == null) {
                break missingId;
            }

            id = 2131363408;
            ElementoEsqui elementNine = ViewBindings.findChildViewById(rootView, id);
            if (elementNine == null) {
                break missingId;
            }

            id = 2131363541;
            AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // linear is passed twice, once as rootView and once as the public field, so both refer
            // to the same instance and no second cast is needed.
            return new SkiOptionsBinding(linear, elementOne, elementTwo, icon, layoutA, elementThree,
                    elementFour, elementFive, elementSix, elementSeven, constraint, dividerOne,
                    dividerTwo, dividerThree, dividerFour, dividerFive, dividerSix, dividerSeven,
                    dividerEight, linear, elementEight, elementNine, caption);
        }
        // Example: if elementEight is absent, id still holds its id and the message names that
        // resource. getResourceName throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
