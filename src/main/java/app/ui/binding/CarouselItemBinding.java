/*
 * Wraps a carousel item layout whose root is a MaskableFrameLayout, giving typed references to its
 * image and its two text views. bind() looks up each child by ID in a fixed order. It either
 * returns a fully populated binding or throws, naming the first view it could not find. getRoot()
 * returns the same root that bind() received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.carousel.MaskableFrameLayout;

import app.R;
import androidx.viewbinding.ViewBindings;

public final class CarouselItemBinding {
    /**
     * rootView and carouselItem always reference the same object, because bind() passes the cast
     * root for both.
     */
    private final MaskableFrameLayout rootView;
    public final MaskableFrameLayout carouselItem;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    private CarouselItemBinding(MaskableFrameLayout rootView, MaskableFrameLayout carouselItem,
                                ImageView imageView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.carouselItem = carouselItem;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CarouselItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so that when a lookup fails, the message after the nested
        // checks names that view.
        int id;
        // The root itself is the item; a root of any other view type throws ClassCastException
        // here, before any child lookup.
        MaskableFrameLayout carouselItem = (MaskableFrameLayout) rootView;
        id = R.id.carousel_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.item_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.item_subtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new CarouselItemBinding(carouselItem, carouselItem, imageView, titleText, subtitleText);
                }
            }
        }
        // Reached only when a lookup returned null; e.g. if item_title is absent, id still holds
        // R.id.item_title and the message ends with its resource name in package:id/item_title
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public MaskableFrameLayout getRoot() {
        return rootView;
    }
}
