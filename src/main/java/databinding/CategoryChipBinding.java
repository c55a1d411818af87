/*
 * Inflates or wraps the category_chip layout, whose root view is a Chip. Both inflate overloads
 * inflate without attaching. They add the view to the parent themselves when asked, then go
 * through bind, which casts the root to Chip.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;

import valdevio.tiempo.R;

/**
 * One news category chip (category_chip). The layout is a single Chip, so the root is the chip.
 */
public final class CategoryChipBinding {
  @NonNull
  private final Chip rootView;

  private CategoryChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the chip itself rather than the parent, while a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.category_chip, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a Chip.
    return new CategoryChipBinding((Chip) rootView);
  }
}
