/*
 * Inflates or binds a ConstraintLayout-rooted tree containing an image, a list, two text views, an
 * overlay frame and an included header. inflate builds the tree from a fixed layout resource,
 * attaches it if asked, and calls bind. bind looks up the required children in order, hands the
 * header view to ContentRelativeBinding.bind for its own children, and then constructs the holder.
 * A null lookup exits the labeled block, and the throw names the id recorded last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout container;

  /**
   * When built by bind, this is the same object as the root.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * A nested binding rather than a view, built from the header view that bind found.
   */
  @NonNull
  public final ContentRelativeBinding header;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final FrameLayout overlay;

  private ScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull LinearLayout container, @NonNull ConstraintLayout content,
      @NonNull ContentRelativeBinding header, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.content = content;
    this.header = header;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlay = overlay;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by the check below. A non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(2131558560, parent, false);
    // parent must be non-null here, or addView cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361993;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361993);
      if (image == null) {
        break missingId;
      }

      id = 2131362220;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362220);
      if (container == null) {
        break missingId;
      }

      // Cast rather than looked up, so it records no id. A root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = 2131362504;
      // Fetched as a plain View. It is passed on for nested binding only after the null check
      // succeeds.
      View header = ViewBindings.findChildViewById(rootView, 2131362504);
      if (header == null) {
        break missingId;
      }
      // Delegates the header's children to ContentRelativeBinding. This runs before the remaining
      // lookups of this tree.
      ContentRelativeBinding headerBinding = ContentRelativeBinding.bind(header);

      id = 2131362837;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362837);
      if (recycler == null) {
        break missingId;
      }

      id = 2131362934;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362934);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363541;
      // If this view is absent, id is 2131363541 at the break, and the message names that
      // resource.
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363541);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363552;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363552);
      if (overlay == null) {
        break missingId;
      }

      return new ScreenBinding((ConstraintLayout) rootView, image, container, content,
          headerBinding, recycler, titleText, subtitleText, overlay);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
