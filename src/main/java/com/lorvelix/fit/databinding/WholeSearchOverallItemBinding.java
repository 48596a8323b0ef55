/*
 * Inflates R.layout.whole_search_overall_item, or wraps a view that is already inflated, and
 * exposes its LinearLayout root and two required children, typeLinear and typeName, as typed
 * fields. Both inflate overloads end in bind. bind is the only place that calls the private
 * constructor, so an instance never exists with a child missing.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class WholeSearchOverallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout typeLinear;

  @NonNull
  public final TextView typeName;

  private WholeSearchOverallItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout typeLinear, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.typeLinear = typeLinear;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchOverallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchOverallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, because attachToRoot is forced to
    // false. Attaching is done by hand below, so attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.whole_search_overall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchOverallItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null check, so after a break id names the first
    // missing view. For example, if type_linear is found but type_name is not, the message ends
    // with the resource name of type_name.
    missingId: {
      id = R.id.type_linear;
      LinearLayout typeLinear = rootView.findViewById(id);
      if (typeLinear == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      // If the given root is not a LinearLayout, this cast throws ClassCastException rather than
      // the missing-view exception.
      return new WholeSearchOverallItemBinding((LinearLayout) rootView, typeLinear, typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
