/*
 * Binds a LinearLayout-rooted tree holding an image, two LinearLayout panels (one of them the
 * root), a ConstraintLayout, nine ElementoEsqui views, eight plain divider views and a caption
 * text. bind is the only entry point and takes an already inflated tree. It looks up twenty-one
 * child ids in a fixed order, casting the root after the third. The first absent id aborts with a
 * NullPointerException naming it, so every field of a returned binding is non-null. The
 * constructor is private and all fields are final, so the mapping from field to view is fixed once
 * bind returns.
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

public final class SkiElementsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The root itself, not a child panel, so bind gets it by casting rather than by lookup.
     */
    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Nine fields share type ElementoEsqui and are matched by id alone. Swapping two of these ids
     * in the layout silently swaps which field points at which view, with no error.
     */
    @NonNull
    public final ElementoEsqui elementOne;

    /**
     * Eight divider fields are typed as plain View, so any widget under these ids passes. Each one
     * is still required: a missing divider makes bind throw.
     */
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

    @NonNull
    public final ElementoEsqui elementTen;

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
    public final ElementoEsqui elementEight;

    @NonNull
    public final ElementoEsqui elementNine;

    @NonNull
    public final AppCompatTextView caption;

    /**
     * Arguments are positional and many share a type. A reordered pair of ElementoEsqui or View
     * arguments compiles but binds the wrong views, so the order must match the call in bind.
     */
    private SkiElementsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
            @NonNull LinearLayout leftPanel, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout rightPanel, @NonNull ElementoEsqui elementOne,
            @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree,
            @NonNull View dividerFour, @NonNull View dividerFive, @NonNull View dividerSix,
            @NonNull View dividerSeven, @NonNull View dividerEight,
            @NonNull ElementoEsqui elementTen, @NonNull ElementoEsqui elementThree,
            @NonNull ElementoEsqui elementFour, @NonNull ElementoEsqui elementFive,
            @NonNull ElementoEsqui elementSix, @NonNull ElementoEsqui elementSeven,
            @NonNull ElementoEsqui elementEight, @NonNull ElementoEsqui elementNine,
            @NonNull AppCompatTextView caption) {
        this.rootView = rootView;
        this.image = image;
        this.leftPanel = leftPanel;
        this.contentLayout = contentLayout;
        this.rightPanel = rightPanel;
        this.elementOne = elementOne;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
        this.dividerEight = dividerEight;
        this.elementTen = elementTen;
        this.elementThree = elementThree;
        this.elementFour = elementFour;
        this.elementFive = elementFive;
        this.elementSix = elementSix;
        this.elementSeven = elementSeven;
        this.elementEight = elementEight;
        this.elementNine = elementNine;
        this.caption = caption;
    }

    /**
     * Precondition: rootView must be a LinearLayout containing all twenty-one ids among its
     * descendants. A missing id gives a NullPointerException. A root of the wrong type gives a
     * ClassCastException once the first three lookups have passed.
     */
    @NonNull
    public static SkiElementsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id set.
        int id;
        missingId: {
            id = 2131362635;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself. The generic result is cast on assignment, so a view of another type under
            // this id throws a ClassCastException here.
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131362644;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = 2131362793;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Cast after only three lookups. A wrong root type is therefore reported before any of
            // the later ids are checked, while a missing image, leftPanel or contentLayout is
            // reported before the cast.
            LinearLayout rightPanel = (LinearLayout) rootView;

            id = 2131363207;
            ElementoEsqui elementOne = ViewBindings.findChildViewById(rootView, id);
            if (elementOne == null) {
                break missingId;
            }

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

            // The lookup order decides which id the error names when several are missing. Example:
            // if both dividerOne and caption are absent, the loop breaks at dividerOne and the
            // message names that id.
            id = 2131363326;
            ElementoEsqui elementTen = ViewBindings.findChildViewById(rootView, id);
            if (elementTen == null) {
                break missingId;
            }

            id = 2131363327;
            ElementoEsqui elementThree = ViewBindings.findChildViewById(rootView, id);
            if (elementThree == null) {
                break missingId;
            }

            id = 2131363328;
            ElementoEsqui elementFour = ViewBindings.findChildViewById(rootView, id);
            if (elementFour == null) {
                break missingId;
            }

            id = 2131363329;
            ElementoEsqui elementFive = ViewBindings.findChildViewById(rootView, id);
            if (elementFive == null) {
                break missingId;
            }

            id = 2131363330;
            ElementoEsqui elementSix = ViewBindings.findChildViewById(rootView, id);
            if (elementSix == null) {
                break missingId;
            }

            id = 2131363331;
            ElementoEsqui elementSeven = ViewBindings.findChildViewById(rootView, id);
            if (elementSeven == null) {
                break missingId;
            }

            id = 2131363332;
            ElementoEsqui elementEight = ViewBindings.findChildViewById(rootView, id);
            if (elementEight == null) {
                break missingId;
            }

            id = 2131363442;
            ElementoEsqui elementNine = ViewBindings.findChildViewById(rootView, id);
            if (elementNine == null) {
                break missingId;
            }

            id = 2131363541;
            AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // The root is cast again here for rootView, so it and rightPanel end up as the same
            // LinearLayout instance.
            return new SkiElementsBinding((LinearLayout) rootView, image, leftPanel, contentLayout,
                    rightPanel, elementOne, dividerOne, dividerTwo, dividerThree, dividerFour,
                    dividerFive, dividerSix, dividerSeven, dividerEight, elementTen, elementThree,
                    elementFour, elementFive, elementSix, elementSeven, elementEight, elementNine,
                    caption);
        }
        // Reached only by a break, so id holds the first missing id. getResourceName throws its
        // own Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
