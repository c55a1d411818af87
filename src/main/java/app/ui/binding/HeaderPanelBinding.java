/*
 * Binds a header panel whose root is a ConstraintLayout. It holds typed references to seven text
 * views, two PreferenceImageView images, an image badge, a frame, an inner layout, six Guideline
 * views and a plain divider View. bind walks nineteen lookups in a fixed order, each nested inside
 * the previous null check. The first id that finds nothing ends the walk with a
 * NullPointerException naming that resource. With no inflate method here, the layout is inflated
 * elsewhere and its root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import utiles.PreferenceImageView;

import androidx.viewbinding.ViewBindings;

public final class HeaderPanelBinding {
    /**
     * Same object as footerLayout, because bind passes the cast root view for both parameters.
     */
    private final ConstraintLayout rootLayout;

    public final FrameLayout frameContainer;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * The six Guideline fields are required like any other child; a layout lacking one fails bind
     * even though guidelines only position other views and draw nothing.
     */
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final Guideline guidelineCenter;
    public final Guideline guidelineInset;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView actionText;
    /**
     * Not a child view: bind fills it with the root, so footerLayout and rootLayout refer to the
     * same ConstraintLayout.
     */
    public final ConstraintLayout footerLayout;
    /**
     * Typed as plain View because bind applies no cast to it; any view class under that id is
     * accepted.
     */
    public final View divider;
    /**
     * PreferenceImageView is a custom type; bind casts the found view to it, so a different class
     * under that id throws ClassCastException instead of the missing-view error.
     */
    public final PreferenceImageView avatarImage;
    public final AppCompatTextView statusText;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView captionText;
    public final PreferenceImageView thumbnailImage;

    /**
     * Only bind calls this. Argument order must match the parameter list exactly, because many
     * neighbours share a type, such as the six Guideline and seven text parameters, and a swap
     * would still compile.
     */
    private HeaderPanelBinding(ConstraintLayout rootLayout, FrameLayout frameContainer,
            ConstraintLayout contentLayout, AppCompatTextView titleText,
            AppCompatTextView subtitleText, Guideline guidelineLeft, Guideline guidelineRight,
            Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineCenter,
            Guideline guidelineInset, AppCompatTextView labelText, AppCompatTextView valueText,
            AppCompatTextView actionText, ConstraintLayout footerLayout, View divider,
            PreferenceImageView avatarImage, AppCompatTextView statusText,
            AppCompatImageView badgeImage, AppCompatTextView captionText,
            PreferenceImageView thumbnailImage) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineCenter = guidelineCenter;
        this.guidelineInset = guidelineInset;
        this.labelText = labelText;
        this.valueText = valueText;
        this.actionText = actionText;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
        this.badgeImage = badgeImage;
        this.captionText = captionText;
        this.thumbnailImage = thumbnailImage;
    }

    public static HeaderPanelBinding bind(View view) {
        // Records the id being looked up, so the final throw can name the first absent view.
        int id;
        id = 2131362171;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131362171);
        if (frameContainer != null) {
            id = 2131362190;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362190);
            if (contentLayout != null) {
                id = 2131362253;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362253);
                if (titleText != null) {
                    id = 2131362377;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362377);
                    if (subtitleText != null) {
                        id = 2131362554;
                        // Six guideline lookups follow in a row; for example, if the first three
                        // are found and the fourth returns null, id holds 2131362558 when the walk
                        // ends and the message names that resource.
                        Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(view, 2131362554);
                        if (guidelineLeft != null) {
                            id = 2131362555;
                            Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(view, 2131362555);
                            if (guidelineRight != null) {
                                id = 2131362556;
                                Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(view, 2131362556);
                                if (guidelineTop != null) {
                                    id = 2131362558;
                                    Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(view, 2131362558);
                                    if (guidelineBottom != null) {
                                        id = 2131362559;
                                        Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(view, 2131362559);
                                        if (guidelineCenter != null) {
                                            id = 2131362560;
                                            Guideline guidelineInset = (Guideline) ViewBindings.findChildViewById(view, 2131362560);
                                            if (guidelineInset != null) {
                                                id = 2131362608;
                                                AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362608);
                                                if (labelText != null) {
                                                    id = 2131363134;
                                                    AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363134);
                                                    if (valueText != null) {
                                                        id = 2131363153;
                                                        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363153);
                                                        if (actionText != null) {
                                                            // The root is cast only after the first thirteen
                                                            // lookups succeed; a root that is not a
                                                            // ConstraintLayout throws ClassCastException here,
                                                            // while a missing earlier view is reported first.
                                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                            id = 2131363285;
                                                            // No cast, matching the plain View field; only the
                                                            // view's presence is checked.
                                                            View divider = ViewBindings.findChildViewById(view, 2131363285);
                                                            if (divider != null) {
                                                                id = 2131363333;
                                                                PreferenceImageView avatarImage = (PreferenceImageView) ViewBindings.findChildViewById(view, 2131363333);
                                                                if (avatarImage != null) {
                                                                    id = 2131363446;
                                                                    AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363446);
                                                                    if (statusText != null) {
                                                                        id = 2131363567;
                                                                        AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363567);
                                                                        if (badgeImage != null) {
                                                                            id = 2131363616;
                                                                            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363616);
                                                                            if (captionText != null) {
                                                                                id = 2131363618;
                                                                                PreferenceImageView thumbnailImage = (PreferenceImageView) ViewBindings.findChildViewById(view, 2131363618);
                                                                                if (thumbnailImage != null) {
                                                                                    // All nineteen lookups succeeded; rootLayout is
                                                                                    // passed both as the root and as footerLayout, so
                                                                                    // the two fields alias one view.
                                                                                    return new HeaderPanelBinding(rootLayout, frameContainer,
                                                                            contentLayout, titleText,
                                                                            subtitleText, guidelineLeft, guidelineRight,
                                                                            guidelineTop, guidelineBottom,
                                                                            guidelineCenter, guidelineInset,
                                                                            labelText, valueText, actionText,
                                                                            rootLayout, divider, avatarImage,
                                                                            statusText, badgeImage, captionText,
                                                                            thumbnailImage);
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
            }
        }
        // Control reaches here only through a failed null check, and id still holds the value set
        // just before that lookup; getResourceName throws Resources.NotFoundException if the
        // view's resources do not know the id.
        String name = view.getResources().getResourceName(id);
        // Signals the missing required view as a NullPointerException carrying a fixed prefix and
        // the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
