/*
 * Binds a large detail layout by filling forty public fields by resource id: thirty-nine views
 * plus one nested PollenTemporalBinding built from a child view. bind does the lookups in field
 * order and hands the results to a private constructor that only copies them. Seven of the lookups
 * are optional and may leave their fields null. The other thirty-three are required, and the first
 * required miss ends binding with a NullPointerException naming that view's resource. The root is
 * kept as a plain View, so any root type is accepted, and getRoot returns it unchanged.
 */
package app.ui.binding;

import messages.errors.ErrorMessages;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import utiles.Line;
import utiles.TextVerMasView;

public final class DetailScreenBinding3 {
    /**
     * Kept as the untyped View passed to bind. Every other binding here casts its root, but this
     * one does not, so any kind of root works.
     */
    private final View rootView;

    /**
     * May be null. bind looks this up without a check, as it does for icon2, layoutPrimary,
     * layoutSecondary, guidelineEnd, labelFirst and labelSecond, so callers must null-check all
     * seven before use.
     */
    public final AppCompatImageView icon1;

    /**
     * Optional like icon1; may be null.
     */
    public final AppCompatImageView icon2;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public final ConstraintLayout headerLayout;

    public final Group group;

    /**
     * Optional; may be null when the layout lacks this id.
     */
    public final ConstraintLayout layoutPrimary;

    /**
     * Optional; may be null when the layout lacks this id.
     */
    public final ConstraintLayout layoutSecondary;

    public final AppCompatImageView imageThumb;

    public final ConstraintLayout layoutDetails;

    public final LinearLayout rowTop;

    public final LinearLayout rowBottom;

    public final AppCompatImageView imageBadge;

    public final Guideline guidelineStart;

    public final Guideline guidelineMiddle;

    /**
     * Optional and may be null, even though guidelineStart, guidelineMiddle and guidelineTop are
     * all required.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineTop;

    public final AppCompatImageView imageIcon;

    public final ShapeableImageView imagePhoto;

    /**
     * Optional; may be null, as may labelSecond.
     */
    public final AppCompatTextView labelFirst;

    public final AppCompatTextView labelSecond;

    public final ConstraintLayout layoutLeft;

    public final ConstraintLayout layoutRight;

    public final Line lineTop;

    public final Line lineBottom;

    public final AppCompatImageView imageArrow;

    public final View divider;

    public final ConstraintLayout layoutFooter;

    public final ConstraintLayout layoutHeader;

    /**
     * This is a second binding rather than a view, built by PollenTemporalBinding.bind over the
     * child found at its id. Once this object exists, the six panels of that binding are
     * guaranteed non-null.
     */
    public final PollenTemporalBinding pollenSection;

    public final AppCompatTextView textNote;

    public final AppCompatTextView textDetail;

    public final AppCompatTextView textSummary;

    public final TextVerMasView verticalTextFirst;

    public final TextVerMasView verticalTextSecond;

    public final AppCompatTextView textValue1;

    public final AppCompatTextView textValue2;

    public final AppCompatTextView textValue3;

    public final AppCompatTextView textValue4;

    public final AppCompatTextView textValue5;

    /**
     * Private; instances come only from bind, which has already validated every required argument.
     */
    private DetailScreenBinding3(View rootView, AppCompatImageView icon1,
            AppCompatImageView icon2, AppCompatTextView title,
            AppCompatTextView subtitle, ConstraintLayout headerLayout,
            Group group, ConstraintLayout layoutPrimary,
            ConstraintLayout layoutSecondary, AppCompatImageView imageThumb,
            ConstraintLayout layoutDetails, LinearLayout rowTop,
            LinearLayout rowBottom, AppCompatImageView imageBadge,
            Guideline guidelineStart, Guideline guidelineMiddle,
            Guideline guidelineEnd, Guideline guidelineTop,
            AppCompatImageView imageIcon, ShapeableImageView imagePhoto,
            AppCompatTextView labelFirst, AppCompatTextView labelSecond,
            ConstraintLayout layoutLeft, ConstraintLayout layoutRight,
            Line lineTop, Line lineBottom, AppCompatImageView imageArrow,
            View divider, ConstraintLayout layoutFooter,
            ConstraintLayout layoutHeader, PollenTemporalBinding pollenSection,
            AppCompatTextView textNote, AppCompatTextView textDetail,
            AppCompatTextView textSummary, TextVerMasView verticalTextFirst,
            TextVerMasView verticalTextSecond, AppCompatTextView textValue1,
            AppCompatTextView textValue2, AppCompatTextView textValue3,
            AppCompatTextView textValue4, AppCompatTextView textValue5) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.title = title;
        this.subtitle = subtitle;
        this.headerLayout = headerLayout;
        this.group = group;
        this.layoutPrimary = layoutPrimary;
        this.layoutSecondary = layoutSecondary;
        this.imageThumb = imageThumb;
        this.layoutDetails = layoutDetails;
        this.rowTop = rowTop;
        this.rowBottom = rowBottom;
        this.imageBadge = imageBadge;
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.imageIcon = imageIcon;
        this.imagePhoto = imagePhoto;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
        this.imageArrow = imageArrow;
        this.divider = divider;
        this.layoutFooter = layoutFooter;
        this.layoutHeader = layoutHeader;
        this.pollenSection = pollenSection;
        this.textNote = textNote;
        this.textDetail = textDetail;
        this.textSummary = textSummary;
        this.verticalTextFirst = verticalTextFirst;
        this.verticalTextSecond = verticalTextSecond;
        this.textValue1 = textValue1;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
        this.textValue4 = textValue4;
        this.textValue5 = textValue5;
    }

    /**
     * Returns the root exactly as it was passed to bind, with no cast, so callers must check its
     * type before treating it as a specific layout class.
     */
    public View getRoot() {
        return rootView;
    }

    public static DetailScreenBinding3 bind(View rootView) {
        // Views looked up without a null check are optional and may be null;
        // the block is left with the id of the first missing required view.
        int id;
        // Required and optional lookups are interleaved in the same order as the fields, and the
        // whole sequence is abandoned at the first required miss.
        missingId: {
            // Optional lookups assign no id. They never break, so id only needs to hold the value
            // of the most recent required lookup when the block exits. Every break is preceded by
            // an assignment, which satisfies Java's definite-assignment rule for the throw below.
            AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, 2131361959);

            AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, 2131361960);

            // The first required lookup. Each required step stores its id before searching so that
            // a break reports that view; for example, a missing subtitle leaves id at 2131362033.
            id = 2131362024;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362033;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131362043;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362076;
            // Types are checked at assignment: a view found under this id but of another class
            // throws ClassCastException instead of counting as missing.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            // The two layout lookups here are optional; if absent they leave id at the group's
            // value and binding continues.
            ConstraintLayout layoutPrimary = ViewBindings.findChildViewById(rootView, 2131362157);

            ConstraintLayout layoutSecondary = ViewBindings.findChildViewById(rootView, 2131362158);

            id = 2131362170;
            AppCompatImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
            if (imageThumb == null) {
                break missingId;
            }

            id = 2131362196;
            ConstraintLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetails == null) {
                break missingId;
            }

            id = 2131362248;
            LinearLayout rowTop = ViewBindings.findChildViewById(rootView, id);
            if (rowTop == null) {
                break missingId;
            }

            id = 2131362252;
            LinearLayout rowBottom = ViewBindings.findChildViewById(rootView, id);
            if (rowBottom == null) {
                break missingId;
            }

            id = 2131362477;
            AppCompatImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = 2131362548;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = 2131362551;
            Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddle == null) {
                break missingId;
            }

            // Sits between two required guideline lookups but is optional, so when absent it
            // neither changes id nor stops binding.
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, 2131362567);

            id = 2131362568;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = 2131362639;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = 2131362648;
            ShapeableImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) {
                break missingId;
            }

            // Both label lookups are optional, so layoutLeft is the next step that can end
            // binding.
            AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, 2131362742);

            AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, 2131362743);

            id = 2131362752;
            ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = 2131362753;
            ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = 2131362815;
            Line lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            id = 2131362818;
            Line lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = 2131363013;
            AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = 2131363162;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131363225;
            ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = 2131363226;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = 2131363453;
            // Looked up as a plain View because only its presence is checked here; its contents
            // are resolved by the nested bind below.
            View pollenSection = ViewBindings.findChildViewById(rootView, id);
            if (pollenSection == null) {
                break missingId;
            }
            // If the nested section lacks any of its own panels, PollenTemporalBinding.bind throws
            // its own NullPointerException with a literal prefix and the inner panel's resource
            // name. That exception propagates out of this method unchanged, so the reported id is
            // the panel's, not pollenSection's. The nested bind also requires this child to be a
            // LinearLayout.
            PollenTemporalBinding binding_pollenSection = PollenTemporalBinding.bind(pollenSection);

            id = 2131363510;
            AppCompatTextView textNote = ViewBindings.findChildViewById(rootView, id);
            if (textNote == null) {
                break missingId;
            }

            id = 2131363572;
            AppCompatTextView textDetail = ViewBindings.findChildViewById(rootView, id);
            if (textDetail == null) {
                break missingId;
            }

            id = 2131363573;
            AppCompatTextView textSummary = ViewBindings.findChildViewById(rootView, id);
            if (textSummary == null) {
                break missingId;
            }

            id = 2131363574;
            TextVerMasView verticalTextFirst = ViewBindings.findChildViewById(rootView, id);
            if (verticalTextFirst == null) {
                break missingId;
            }

            id = 2131363575;
            TextVerMasView verticalTextSecond = ViewBindings.findChildViewById(rootView, id);
            if (verticalTextSecond == null) {
                break missingId;
            }

            id = 2131363591;
            // textValue1 through textValue5 are all required. Their ids are not consecutive
            // (2131363591, then 2131363594 through 2131363597), so each keeps its own literal.
            AppCompatTextView textValue1 = ViewBindings.findChildViewById(rootView, id);
            if (textValue1 == null) {
                break missingId;
            }

            id = 2131363594;
            AppCompatTextView textValue2 = ViewBindings.findChildViewById(rootView, id);
            if (textValue2 == null) {
                break missingId;
            }

            id = 2131363595;
            AppCompatTextView textValue3 = ViewBindings.findChildViewById(rootView, id);
            if (textValue3 == null) {
                break missingId;
            }

            id = 2131363596;
            AppCompatTextView textValue4 = ViewBindings.findChildViewById(rootView, id);
            if (textValue4 == null) {
                break missingId;
            }

            id = 2131363597;
            AppCompatTextView textValue5 = ViewBindings.findChildViewById(rootView, id);
            if (textValue5 == null) {
                break missingId;
            }

            // Reachable only after all thirty-three required steps pass. The argument order must
            // match the constructor's parameter list exactly: many neighbouring parameters share a
            // type, so a swap would still compile but would bind views to the wrong fields.
            return new DetailScreenBinding3(rootView, icon1, icon2, title, subtitle, headerLayout,
                    group, layoutPrimary, layoutSecondary, imageThumb, layoutDetails, rowTop,
                    rowBottom, imageBadge, guidelineStart, guidelineMiddle, guidelineEnd,
                    guidelineTop, imageIcon, imagePhoto, labelFirst, labelSecond, layoutLeft,
                    layoutRight, lineTop, lineBottom, imageArrow, divider, layoutFooter,
                    layoutHeader, binding_pollenSection, textNote, textDetail, textSummary,
                    verticalTextFirst, verticalTextSecond, textValue1, textValue2, textValue3,
                    textValue4, textValue5);
        }
        // Reached only through a break, when id holds the failing lookup's id; getResourceName
        // turns it into the resource's name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix is read from ErrorMessages.missingViewPrefix rather than a
        // literal, so the text depends on that field.
        throw new NullPointerException(ErrorMessages.missingViewPrefix.concat(missingId));
    }
}
