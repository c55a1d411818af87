/*
 * Binds a large ConstraintLayout-rooted screen: two buttons, a text input layout and an edit
 * field, a list, a scroll view, a progress bar, a card, several nested layouts and many text and
 * image views. It also holds an included section bound by SettingsFormBinding. inflate builds the
 * view tree from a layout resource and passes it to bind. bind resolves thirty child IDs in
 * ascending order and stores them in public final fields. Every one is required, so the first
 * missing ID stops binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding {
  /**
   * This is the root passed to bind; the constraintLayout field refers to the same object.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton button1;

  public final MaterialButton button2;

  /**
   * This is not a looked-up child: bind assigns the cast root here.
   */
  public final ConstraintLayout constraintLayout;

  public final TextInputLayout edittext1;

  public final ConstraintLayout function1;

  public final AppCompatImageView icloud1;

  public final AppCompatTextView icloudupload;

  public final AppCompatImageView ivMessage;

  public final AppCompatTextView labelInput;

  public final TextInputEditText pw2;

  public final AppCompatTextView s11;

  /**
   * This field holds a binding object rather than a view, wrapping the included section found
   * under its own ID.
   */
  public final SettingsFormBinding settingsfrm;

  public final AppCompatImageView sheariconn;

  public final AppCompatTextView stitle;

  public final AppCompatImageView tbforia;

  public final RelativeLayout tbmenu;

  public final ListView tbookmark;

  public final CardView tbsheari;

  public final RelativeLayout teams;

  public final AppCompatTextView textView11;

  /**
   * bind casts the view under this ID to ProgressBar, so a view of any other class there makes
   * bind fail with ClassCastException.
   */
  public final ProgressBar textView6;

  public final ConstraintLayout textView9;

  public final ScrollView textView94;

  public final AppCompatTextView texttitle;

  public final AppCompatTextView titletext;

  public final AppCompatTextView titleview;

  public final AppCompatTextView tview;

  public final AppCompatTextView tvenglish;

  public final AppCompatImageButton txt1;

  public final AppCompatImageView txt2;

  public final AppCompatTextView whoruallowsome;

  /**
   * Only bind calls this, with each child argument already null-checked. It stores the arguments
   * unchanged, so the fields mirror one successful lookup pass.
   */
  private FormScreenBinding(ConstraintLayout rootView, MaterialButton button1,
      MaterialButton button2, ConstraintLayout constraintLayout,
      TextInputLayout edittext1, ConstraintLayout function1,
      AppCompatImageView icloud1, AppCompatTextView icloudupload,
      AppCompatImageView ivMessage, AppCompatTextView labelInput,
      TextInputEditText pw2, AppCompatTextView s11,
      SettingsFormBinding settingsfrm, AppCompatImageView sheariconn,
      AppCompatTextView stitle, AppCompatImageView tbforia,
      RelativeLayout tbmenu, ListView tbookmark, CardView tbsheari,
      RelativeLayout teams, AppCompatTextView textView11, ProgressBar textView6,
      ConstraintLayout textView9, ScrollView textView94,
      AppCompatTextView texttitle, AppCompatTextView titletext,
      AppCompatTextView titleview, AppCompatTextView tview,
      AppCompatTextView tvenglish,
      AppCompatImageButton txt1, AppCompatImageView txt2,
      AppCompatTextView whoruallowsome) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.constraintLayout = constraintLayout;
    this.edittext1 = edittext1;
    this.function1 = function1;
    this.icloud1 = icloud1;
    this.icloudupload = icloudupload;
    this.ivMessage = ivMessage;
    this.labelInput = labelInput;
    this.pw2 = pw2;
    this.s11 = s11;
    this.settingsfrm = settingsfrm;
    this.sheariconn = sheariconn;
    this.stitle = stitle;
    this.tbforia = tbforia;
    this.tbmenu = tbmenu;
    this.tbookmark = tbookmark;
    this.tbsheari = tbsheari;
    this.teams = teams;
    this.textView11 = textView11;
    this.textView6 = textView6;
    this.textView9 = textView9;
    this.textView94 = textView94;
    this.texttitle = texttitle;
    this.titletext = titletext;
    this.titleview = titleview;
    this.tview = tview;
    this.tvenglish = tvenglish;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.whoruallowsome = whoruallowsome;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  public static FormScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately still applies the parent's layout params to the
    // root but defers attaching it. A null parent combined with attachToParent true reaches
    // addView on null.
    View root = inflater.inflate(2131558459, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormScreenBinding bind(View rootView) {
    int id;
    // Each null check breaks to the throw after this block, with id still set to the ID just
    // searched. The lookup order therefore decides which view is reported when several are absent.
    // For example, if both button1 and pw2 are missing, only button1's ID is named.
    missingId: {
      id = 2131361995;
      MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131362001;
      MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The root is cast at this point, after button1 and button2 were found. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of reaching the later lookups.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = 2131362021;
      // edittext1 holds the TextInputLayout container. pw2 below holds a TextInputEditText that is
      // found separately by its own ID.
      TextInputLayout edittext1 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (edittext1 == null) {
        break missingId;
      }

      id = 2131362026;
      ConstraintLayout function1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (function1 == null) {
        break missingId;
      }

      id = 2131362048;
      AppCompatImageView icloud1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icloud1 == null) {
        break missingId;
      }

      id = 2131362092;
      AppCompatTextView icloudupload = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (icloudupload == null) {
        break missingId;
      }

      id = 2131362096;
      AppCompatImageView ivMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = 2131362115;
      AppCompatTextView labelInput = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }

      id = 2131362407;
      TextInputEditText pw2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pw2 == null) {
        break missingId;
      }

      id = 2131362440;
      AppCompatTextView s11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s11 == null) {
        break missingId;
      }

      id = 2131362457;
      // This lookup is fetched as a plain View because it serves only as the root handed to
      // SettingsFormBinding.bind.
      View settingsfrm = ViewBindings.findChildViewById(rootView, id);
      if (settingsfrm == null) {
        break missingId;
      }
      // The included section is bound in the middle of the sequence, so any failure inside
      // SettingsFormBinding.bind surfaces before sheariconn and the later views are looked up.
      SettingsFormBinding binding_settingsfrm = SettingsFormBinding.bind(settingsfrm);

      id = 2131362475;
      AppCompatImageView sheariconn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sheariconn == null) {
        break missingId;
      }

      id = 2131362602;
      AppCompatTextView stitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stitle == null) {
        break missingId;
      }

      id = 2131362683;
      AppCompatImageView tbforia = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tbforia == null) {
        break missingId;
      }

      id = 2131362790;
      RelativeLayout tbmenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tbmenu == null) {
        break missingId;
      }

      id = 2131362828;
      // Only the ListView reference is captured here; bind attaches no adapter.
      ListView tbookmark = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (tbookmark == null) {
        break missingId;
      }

      id = 2131362857;
      CardView tbsheari = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tbsheari == null) {
        break missingId;
      }

      id = 2131362898;
      RelativeLayout teams = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (teams == null) {
        break missingId;
      }

      id = 2131363069;
      AppCompatTextView textView11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131363163;
      ProgressBar textView6 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131363243;
      ConstraintLayout textView9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131363257;
      ScrollView textView94 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (textView94 == null) {
        break missingId;
      }

      id = 2131363275;
      AppCompatTextView texttitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (texttitle == null) {
        break missingId;
      }

      id = 2131363512;
      AppCompatTextView titletext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      id = 2131363516;
      AppCompatTextView titleview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      id = 2131363518;
      AppCompatTextView tview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tview == null) {
        break missingId;
      }

      id = 2131363545;
      AppCompatTextView tvenglish = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvenglish == null) {
        break missingId;
      }

      id = 2131363637;
      // This lookup is cast to AppCompatImageButton, unlike txt2 below, which must be an
      // AppCompatImageView.
      AppCompatImageButton txt1 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = 2131363638;
      AppCompatImageView txt2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = 2131363717;
      AppCompatTextView whoruallowsome = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (whoruallowsome == null) {
        // whoruallowsome has the highest ID and is checked last, so it is reported missing only
        // when every other view is present.
        break missingId;
      }

      // This is reached only when all thirty lookups and the nested binding succeeded. The
      // argument order must match the constructor's parameter list, because many neighbouring
      // parameters share a type and a swap would still compile.
      return new FormScreenBinding((ConstraintLayout) rootView, button1, button2, constraintLayout,
          edittext1, function1, icloud1, icloudupload, ivMessage, labelInput, pw2, s11,
          binding_settingsfrm, sheariconn, stitle, tbforia, tbmenu, tbookmark, tbsheari, teams,
          textView11, textView6, textView9, textView94, texttitle, titletext, titleview, tview,
          tvenglish, txt1, txt2, whoruallowsome);
    }
    // The message carries the resource name of id. For example, it names the entry for 2131362407
    // if pw2 was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
