/*
 * Binds the find_function_layout resource: a RelativeLayout root with an image, a name label and a
 * tag image. Both inflate overloads inflate without attaching and then hand the new root to bind.
 * bind finds the three children by id, casts the root and builds the binding, or throws naming the
 * first missing id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

/**
 * A view binding for the {@code find_function_layout.xml} layout file.
 */
public final class FindFunctionLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView specialImg;

  @NonNull
  public final TextView specialName;

  @NonNull
  public final ImageView specialTag;

  private FindFunctionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView specialImg, @NonNull TextView specialName,
      @NonNull ImageView specialTag) {
    this.rootView = rootView;
    this.specialImg = specialImg;
    this.specialName = specialName;
    this.specialTag = specialTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching. If attachToParent is
    // true the view is added afterwards, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.find_function_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFunctionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order and stop at the first null. So if special_img and special_tag
    // are both absent, only special_img is reported.
    missingId: {
      ImageView specialImg = rootView.findViewById(R.id.special_img);
      if (specialImg == null) {
        id = R.id.special_img;
        break missingId;
      }

      TextView specialName = rootView.findViewById(R.id.special_name);
      if (specialName == null) {
        id = R.id.special_name;
        break missingId;
      }

      ImageView specialTag = rootView.findViewById(R.id.special_tag);
      if (specialTag == null) {
        id = R.id.special_tag;
        break missingId;
      }

      // The RelativeLayout cast runs only once every child is found, so a wrong root type surfaces
      // as ClassCastException rather than as a missing-id error.
      return new FindFunctionLayoutBinding((RelativeLayout) rootView, specialImg, specialName,
          specialTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
