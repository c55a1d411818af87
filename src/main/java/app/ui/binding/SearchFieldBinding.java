/*
 * Binds four children, a CustomEditText, a TextInputLayout, a ListView and an
 * AppCompatImageButton, under a LinearLayout root into one holder. The inflate overloads create
 * the layout from a fixed resource and delegate to bind. bind looks the children up in order and
 * throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import utiles.CustomEditText;

public final class SearchFieldBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final ListView resultList;

  /**
   * clearButton is declared first among the fields but taken last here, matching the lookup order
   * in bind; the call must keep this positional order.
   */
  private SearchFieldBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText searchInput,
      @NonNull TextInputLayout inputLayout, @NonNull ListView resultList,
      @NonNull AppCompatImageButton clearButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.inputLayout = inputLayout;
    this.searchInput = searchInput;
    this.resultList = resultList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361971;
      CustomEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362747;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362840;
      ListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131363637;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails with ClassCastException after all four
      // lookups succeed.
      return new SearchFieldBinding((LinearLayout) rootView, searchInput, inputLayout, resultList,
          clearButton);
    }
    // id holds the last value assigned before the break. For example, if resultList is missing,
    // clearButton is never looked up and resultList's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the root no parent-derived layout params and attaches it
    // nowhere, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that addView below attaches the view exactly once. parent
    // must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
