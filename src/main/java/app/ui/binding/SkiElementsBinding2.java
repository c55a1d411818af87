/*
 * Binds a LinearLayout-rooted layout made of an image, a content LinearLayout, a ConstraintLayout,
 * seven ElementoEsqui views, six separator views and a caption text view. bind() performs
 * seventeen child lookups in a fixed nested order and builds the binding only when each returns
 * non-null; the root itself is reused for two fields. The first lookup that fails decides the
 * exception message. Instances come only from bind() on an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBindings;
import utiles.ElementoEsqui;

public final class SkiElementsBinding2 {
    /**
     * Holds the root after the cast; the same object is also exposed as footerLayout.
     */
    private final LinearLayout rootView;
    public final AppCompatImageView imageView;
    public final LinearLayout contentLayout;
    public final ElementoEsqui firstElement;
    /**
     * titleText holds the ElementoEsqui with ID mi_elemento2, so it is second in the mi_elemento1
     * to mi_elemento7 sequence, between firstElement and thirdElement.
     */
    public final ElementoEsqui titleText;
    public final ConstraintLayout mainLayout;
    public final ElementoEsqui thirdElement;
    public final ElementoEsqui fourthElement;
    public final ElementoEsqui fifthElement;
    public final ElementoEsqui sixthElement;
    /**
     * The six separators are typed as plain View, so any view class carrying each v_separador ID
     * is accepted; they map one to one, from separatorOne to v_separador1 through separatorSix to
     * v_separador6.
     */
    public final View separatorOne, separatorTwo, separatorThree, separatorFour, separatorFive, separatorSix;
    /**
     * Not a child: bind() assigns the cast root here, so footerLayout and rootView are the same
     * object.
     */
    public final LinearLayout footerLayout;
    public final ElementoEsqui seventhElement;
    public final AppCompatTextView captionText;

    /**
     * Stores the nineteen arguments unchanged; the constructor is private and bind() is its only
     * caller, so every looked-up field is non-null once an instance exists.
     */
    private SkiElementsBinding2(LinearLayout rootView, AppCompatImageView imageView, LinearLayout contentLayout,
                                 ElementoEsqui firstElement, ElementoEsqui titleText, ConstraintLayout mainLayout,
                                 ElementoEsqui thirdElement, ElementoEsqui fourthElement, ElementoEsqui fifthElement,
                                 ElementoEsqui sixthElement, View separatorOne, View separatorTwo, View separatorThree,
                                 View separatorFour, View separatorFive, View separatorSix, LinearLayout footerLayout,
                                 ElementoEsqui seventhElement, AppCompatTextView captionText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.firstElement = firstElement;
        this.titleText = titleText;
        this.mainLayout = mainLayout;
        this.thirdElement = thirdElement;
        this.fourthElement = fourthElement;
        this.fifthElement = fifthElement;
        this.sixthElement = sixthElement;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.separatorFour = separatorFour;
        this.separatorFive = separatorFive;
        this.separatorSix = separatorSix;
        this.footerLayout = footerLayout;
        this.seventhElement = seventhElement;
        this.captionText = captionText;
    }

    @NonNull
    public static SkiElementsBinding2 bind(@NonNull View rootView) {
        // The last ID attempted; on failure, the message after the nested block names this ID, so
        // it must be assigned before each lookup.
        int id;

        id = R.id.image_view;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.layout_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                // Elements are looked up as mi_elemento1 and mi_elemento2, then the main layout,
                // then mi_elemento3 to mi_elemento6; mi_elemento7 is checked only after all six
                // separators.
                id = R.id.mi_elemento1;
                ElementoEsqui firstElement = ViewBindings.findChildViewById(rootView, id);
                if (firstElement != null) {
                    id = R.id.mi_elemento2;
                    ElementoEsqui titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.main;
                        ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                        if (mainLayout != null) {
                            id = R.id.mi_elemento3;
                            ElementoEsqui thirdElement = ViewBindings.findChildViewById(rootView, id);
                            if (thirdElement != null) {
                                id = R.id.mi_elemento4;
                                ElementoEsqui fourthElement = ViewBindings.findChildViewById(rootView, id);
                                if (fourthElement != null) {
                                    id = R.id.mi_elemento5;
                                    ElementoEsqui fifthElement = ViewBindings.findChildViewById(rootView, id);
                                    if (fifthElement != null) {
                                        id = R.id.mi_elemento6;
                                        ElementoEsqui sixthElement = ViewBindings.findChildViewById(rootView, id);
                                        if (sixthElement != null) {
                                            // Separators follow the first six elements; e.g. a
                                            // layout lacking v_separador4 passes twelve lookups,
                                            // fails on the thirteenth, and reports v_separador4
                                            // without ever checking mi_elemento7 or text_view.
                                            id = R.id.v_separador1;
                                            View separatorOne = ViewBindings.findChildViewById(rootView, id);
                                            if (separatorOne != null) {
                                                id = R.id.v_separador2;
                                                View separatorTwo = ViewBindings.findChildViewById(rootView, id);
                                                if (separatorTwo != null) {
                                                    id = R.id.v_separador3;
                                                    View separatorThree = ViewBindings.findChildViewById(rootView, id);
                                                    if (separatorThree != null) {
                                                        id = R.id.v_separador4;
                                                        View separatorFour = ViewBindings.findChildViewById(rootView, id);
                                                        if (separatorFour != null) {
                                                            id = R.id.v_separador5;
                                                            View separatorFive = ViewBindings.findChildViewById(rootView, id);
                                                            if (separatorFive != null) {
                                                                id = R.id.v_separador6;
                                                                View separatorSix = ViewBindings.findChildViewById(rootView, id);
                                                                if (separatorSix != null) {
                                                                    // The root is cast after the separators and before
                                                                    // mi_elemento7; a root that is not a LinearLayout
                                                                    // throws ClassCastException here only if all fifteen
                                                                    // earlier lookups succeeded, otherwise the
                                                                    // missing-view error is raised first.
                                                                    LinearLayout footerLayout = (LinearLayout) rootView;
                                                                    id = R.id.mi_elemento7;
                                                                    ElementoEsqui seventhElement = ViewBindings.findChildViewById(rootView, id);
                                                                    if (seventhElement != null) {
                                                                        id = R.id.text_view;
                                                                        AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (captionText != null) {
                                                                            // Passes the root twice, as rootView and as
                                                                            // footerLayout, matching the constructor's first and
                                                                            // seventeenth parameters.
                                                                            return new SkiElementsBinding2(footerLayout, imageView, contentLayout, firstElement,
                                                                                    titleText, mainLayout, thirdElement, fourthElement, fifthElement,
                                                                                    sixthElement, separatorOne, separatorTwo, separatorThree,
                                                                                    separatorFour, separatorFive, separatorSix, footerLayout, seventhElement,
                                                                                    captionText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:id/name form; if the id is unknown
        // to these resources, it throws Resources.NotFoundException instead of reaching the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
