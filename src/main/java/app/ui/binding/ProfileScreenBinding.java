/*
 * Holds typed references to the identified views of one screen layout: input fields, a switch, a
 * chip group, icon and label views, two progress bars, a toolbar, a recycler view and a nested
 * DetailScreenBinding2. The inflate overloads create the layout from a fixed layout resource and
 * then call bind, and bind can also be applied to a root that is already inflated. bind performs
 * twenty-seven lookups in a fixed order and builds the holder only when all succeed. The first
 * missing child ends the sequence with an exception naming its resource. One child is not stored
 * as a view but handed to DetailScreenBinding2.bind, and its result becomes includedLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText bioInput;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * Not a view but the binding produced for the included child. Its views are reached through that
   * object's own fields.
   */
  @NonNull
  public final DetailScreenBinding2 includedLayout;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final AppCompatImageView footerIcon;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final MaterialSwitch notificationSwitch;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarSecondary;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow lookup order, and many share a type: four icon images, four labels and two
   * progress bars. The call in bind must list them in exactly this order, or views are swapped
   * with no compile error.
   */
  private ProfileScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout nameInput, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView avatarImage, @NonNull View dividerView,
      @NonNull ConstraintLayout statsLayout, @NonNull AppCompatImageView editImage,
      @NonNull MaterialSwitch notificationSwitch, @NonNull CardView cardView,
      @NonNull TextInputEditText bioInput, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatImageView iconFour, @NonNull AppCompatTextView labelFour,
      @NonNull ChipGroup chipGroup, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarSecondary, @NonNull DetailScreenBinding2 includedLayout,
      @NonNull Toolbar toolbar, @NonNull View footerDivider,
      @NonNull AppCompatImageView footerIcon) {
    this.rootView = rootView;
    this.bioInput = bioInput;
    this.cardView = cardView;
    this.chipGroup = chipGroup;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.includedLayout = includedLayout;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.statsLayout = statsLayout;
    this.editImage = editImage;
    this.footerIcon = footerIcon;
    this.footerDivider = footerDivider;
    this.notificationSwitch = notificationSwitch;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.progressBar = progressBar;
    this.progressBarSecondary = progressBarSecondary;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and is not
    // attached. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent without adding the view; the explicit addView below then attaches it once. parent
    // must be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(2131558649, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362021;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362026;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362048;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362054;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362066;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = 2131362096;
      AppCompatImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = 2131362102;
      MaterialSwitch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = 2131362166;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362407;
      TextInputEditText bioInput = ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = 2131362415;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362416;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Lookups run in written order, not id order. iconOne's id is checked before the smaller id
      // of iconTwo, so when both are missing, iconOne is the one reported.
      id = 2131362683;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131362678;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131362739;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131362838;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362859;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131362860;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131362900;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131363036;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131363070;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131363105;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = 2131363157;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363163;
      ProgressBar progressBarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSecondary == null) {
        break missingId;
      }

      id = 2131363212;
      // Only existence is checked here; the child's type is left to DetailScreenBinding2.bind. Any
      // exception from that call propagates straight out of this method instead of reaching the
      // missing-id message below.
      View included_layout = ViewBindings.findChildViewById(rootView, id);
      if (included_layout == null) {
        break missingId;
      }
      // This runs before the last three lookups, so a nested binding is created even when toolbar,
      // footerDivider or footerIcon turns out to be absent and the whole bind then fails.
      DetailScreenBinding2 includedLayout = DetailScreenBinding2.bind(included_layout);

      id = 2131363552;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363619;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131363638;
      AppCompatImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore passes every child check and then fails with ClassCastException.
      return new ProfileScreenBinding((ConstraintLayout) rootView, nameInput, headerLayout,
          avatarImage, dividerView, statsLayout, editImage, notificationSwitch, cardView, bioInput,
          titleText, subtitleText, iconOne, iconTwo, iconThree, recyclerView, labelOne, labelTwo,
          labelThree, iconFour, labelFour, chipGroup, progressBar, progressBarSecondary,
          includedLayout, toolbar, footerDivider, footerIcon);
    }
    // id names the first absent child. For example, if the included child is missing, its resource
    // is reported and DetailScreenBinding2.bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
