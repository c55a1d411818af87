/*
 * Holds typed references to the views of one feed card, so callers avoid repeated lookups. bind is
 * the only way to build it: it finds each child by id under the given root and fails on the first
 * one that is absent. It hands the root itself in as both rootView and content. Instances keep no
 * other state, and the views are never looked up again after bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import utiles.TextoListado;

/**
 * A news or video card of the feed (news_item): image, topic line, title, video icon and arrow.
 * content is the root itself, so it needs no lookup. All views are required.
 */
public final class NewsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextoListado topic;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView videoIcon;

  @NonNull
  public final AppCompatImageView arrow;

  private NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView image, @NonNull TextoListado topic,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView videoIcon,
      @NonNull AppCompatImageView arrow) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.topic = topic;
    this.title = title;
    this.videoIcon = videoIcon;
    this.arrow = arrow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in 'id'.
    int id;
    // Lookups run in this order and stop at the first null, so when several views are absent only
    // the earliest one, starting with news_image, is named.
    missingId: {
      id = R.id.news_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.news_topic;
      TextoListado topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.news_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.news_video_icon;
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.news_arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once for content. A root that is not
      // a ConstraintLayout therefore throws ClassCastException here, after all five children were
      // found.
      return new NewsItemBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, image,
          topic, title, videoIcon, arrow);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id that
    // has no name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
