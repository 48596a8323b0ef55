/*
 * Inflates R.layout.whole_search_title, or wraps an existing view, and holds its ConstraintLayout
 * root and three required children: a TextView cancelText, an ImageView clearSearchIcon and an
 * EditText wholeEditText. inflate delegates to bind. bind checks the three IDs in order and either
 * returns a complete binding or throws.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class WholeSearchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final EditText wholeEditText;

  private WholeSearchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull ImageView clearSearchIcon,
      @NonNull EditText wholeEditText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.clearSearchIcon = clearSearchIcon;
    this.wholeEditText = wholeEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. When attachToParent is
    // true, the view is added manually, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.whole_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If cancel_text and clear_search_icon resolve but whole_edit_text does not, the block is left
    // with id equal to R.id.whole_edit_text. The NullPointerException thrown below then carries
    // that entry's full resource name.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clear_search_icon;
      ImageView clearSearchIcon = rootView.findViewById(id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.whole_edit_text;
      // A view under whole_edit_text that is not an EditText throws ClassCastException at this
      // generic assignment instead of reaching the missing-view path.
      EditText wholeEditText = rootView.findViewById(id);
      if (wholeEditText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new WholeSearchTitleBinding((ConstraintLayout) rootView, cancelText, clearSearchIcon,
          wholeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
