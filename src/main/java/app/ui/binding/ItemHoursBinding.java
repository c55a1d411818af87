/*
 * Binding for an hours page whose layout root is the RecyclerView itself. The inflate overloads
 * build the view and bind wraps it, casting the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the hours pager: the root is the hours RecyclerView itself, with no children to look
 * up.
 */
public final class ItemHoursBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemHoursBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  public static ItemHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static ItemHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds to the parent only when asked, so with attachToParent
    // false the caller does the adding.
    View root = inflater.inflate(R.layout.item_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHoursBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemHoursBinding((RecyclerView) rootView);
  }
}
