/*
 * Binds the day summary row to its five required children. bind tries each id in order under the
 * given root and returns a binding that holds them. At the first id not found it leaves the
 * labelled block and throws with that id's name. The root must be a LinearLayout, and the caller
 * inflates the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Day summary row at the top of a day's hours: date, weather text, sun times, warnings and the
 * button that reads the text aloud.
 */
public final class ItemDiaHorasBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView sunText;

  @NonNull
  public final AppCompatTextView alertsText;

  @NonNull
  public final MaterialButton speakButton;

  private ItemDiaHorasBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView summaryText, @NonNull AppCompatTextView sunText,
      @NonNull AppCompatTextView alertsText, @NonNull MaterialButton speakButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.sunText = sunText;
    this.alertsText = alertsText;
    this.speakButton = speakButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDiaHorasBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for nested ifs: every failed lookup breaks out to the single
    // throw below, with id still set to the view that was missing. For example, a row without
    // dia_sol reaches the throw with id = R.id.dia_sol.
    missingId: {
      id = R.id.dia_titulo;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.dia_resumen;
      AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }
      id = R.id.dia_sol;
      AppCompatTextView sunText = ViewBindings.findChildViewById(rootView, id);
      if (sunText == null) {
        break missingId;
      }
      id = R.id.dia_avisos;
      AppCompatTextView alertsText = ViewBindings.findChildViewById(rootView, id);
      if (alertsText == null) {
        break missingId;
      }
      id = R.id.speak_button;
      MaterialButton speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }
      // Reached only when all five views were found; the cast assumes the row's root is a
      // LinearLayout.
      return new ItemDiaHorasBinding((LinearLayout) rootView, titleText, summaryText, sunText,
          alertsText, speakButton);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
