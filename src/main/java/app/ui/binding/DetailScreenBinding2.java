/*
 * Binds a screen layout rooted at a ConstraintLayout, giving typed access to a button, a list, a
 * scroll view, a map card, a preloader and several text and image views. bind looks up eighteen
 * children by ID in ascending order and breaks to the error path at the first null. It then throws
 * a NullPointerException carrying that ID's resource name. getRoot returns the view passed to
 * bind, which is also stored as camera; the field named root is a separate child found by ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once a caller holds a binding.
 */
public final class DetailScreenBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final AppCompatTextView actionBarImage;

  @NonNull
  public final AppCompatTextView actionBarTitle;

  /**
   * The same object as rootView, so changes made through camera also affect the view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout camera;

  @NonNull
  public final AppCompatTextView entityType;

  @NonNull
  public final AppCompatImageView entityTypeIcon;

  @NonNull
  public final AppCompatTextView entityTypeText;

  @NonNull
  public final RelativeLayout fullscreen;

  @NonNull
  public final ListView list;

  @NonNull
  public final CardView mapCard;

  @NonNull
  public final RelativeLayout preloader;

  @NonNull
  public final AppCompatTextView preloaderText;

  /**
   * Not the layout root: this is a ConstraintLayout found by ID beneath rootView, not the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final AppCompatTextView text5;

  /**
   * The argument order must match the call in bind. Many neighbouring parameters share
   * AppCompatTextView or ConstraintLayout, so a swap would compile without error and wire the
   * wrong views.
   */
  private DetailScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialButton action,
      @NonNull AppCompatTextView actionBarImage, @NonNull AppCompatTextView actionBarTitle,
      @NonNull ConstraintLayout camera, @NonNull AppCompatTextView entityType,
      @NonNull AppCompatImageView entityTypeIcon, @NonNull AppCompatTextView entityTypeText,
      @NonNull RelativeLayout fullscreen, @NonNull ListView list, @NonNull CardView mapCard,
      @NonNull RelativeLayout preloader, @NonNull AppCompatTextView preloaderText,
      @NonNull ConstraintLayout root, @NonNull ScrollView scroll,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
      @NonNull AppCompatTextView text5) {
    this.rootView = rootView;
    this.action = action;
    this.actionBarImage = actionBarImage;
    this.actionBarTitle = actionBarTitle;
    this.camera = camera;
    this.entityType = entityType;
    this.entityTypeIcon = entityTypeIcon;
    this.entityTypeText = entityTypeText;
    this.fullscreen = fullscreen;
    this.list = list;
    this.mapCard = mapCard;
    this.preloader = preloader;
    this.preloaderText = preloaderText;
    this.root = root;
    this.scroll = scroll;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  /**
   * Returns the view given to bind, narrowed to ConstraintLayout; it is the same object as the
   * camera field.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs the lookups in sequence, each setting id first, and returns a binding only when all
   * eighteen are non-null. For example, if the view for 2131362828 is absent, the break leaves id
   * at that value and the exception names its resource.
   */
  @NonNull
  public static DetailScreenBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any lookup jump to the shared error path without a flag or nested
    // ifs.
    missingId: {
      id = 2131361995;
      MaterialButton action = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = 2131362092;
      AppCompatTextView actionBarImage = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionBarImage == null) {
        break missingId;
      }

      id = 2131362115;
      AppCompatTextView actionBarTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      // The root layout is itself one of the bound views.
      ConstraintLayout camera = (ConstraintLayout) rootView;

      id = 2131362440;
      AppCompatTextView entityType = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (entityType == null) {
        break missingId;
      }

      id = 2131362475;
      AppCompatImageView entityTypeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (entityTypeIcon == null) {
        break missingId;
      }

      id = 2131362602;
      AppCompatTextView entityTypeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (entityTypeText == null) {
        break missingId;
      }

      id = 2131362790;
      RelativeLayout fullscreen = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = 2131362828;
      ListView list = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362857;
      CardView mapCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapCard == null) {
        break missingId;
      }

      id = 2131362898;
      RelativeLayout preloader = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = 2131363213;
      AppCompatTextView preloaderText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preloaderText == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, so this returns a descendant, not rootView
      // itself.
      id = 2131363243;
      ConstraintLayout root = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = 2131363257;
      ScrollView scroll = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = 2131363275;
      AppCompatTextView text1 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131363516;
      AppCompatTextView text2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131363518;
      AppCompatTextView text3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131363545;
      AppCompatTextView text4 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131363717;
      AppCompatTextView text5 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout again and passed alongside camera, so the private
      // rootView and camera end up as the same object.
      return new DetailScreenBinding2((ConstraintLayout) rootView, action, actionBarImage,
          actionBarTitle, camera, entityType, entityTypeIcon, entityTypeText, fullscreen, list,
          mapCard, preloader, preloaderText, root, scroll, text1, text2, text3, text4, text5);
    }
    // Only a break reaches this point, and id then holds the ID of the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
