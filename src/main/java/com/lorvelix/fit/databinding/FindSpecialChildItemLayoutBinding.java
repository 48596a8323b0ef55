/*
 * Wraps the find_special_child_item_layout resource, whose root is the app's FindTrainItemView,
 * exposed both as root and as itemLayout. inflate creates the view detached, adds it to parent
 * only when asked, and passes it to bind.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.FindTrainItemView;

/**
 * A view binding for the {@code find_special_child_item_layout.xml} layout file.
 */
public final class FindSpecialChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FindTrainItemView rootView;

  @NonNull
  public final FindTrainItemView itemLayout;

  private FindSpecialChildItemLayoutBinding(@NonNull FindTrainItemView rootView,
      @NonNull FindTrainItemView itemLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public FindTrainItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindSpecialChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindSpecialChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new view itself. Attaching with
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.find_special_child_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindSpecialChildItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens because the root is the item view, so both fields hold the same object. A
    // root of any other type throws ClassCastException here.
    FindTrainItemView itemLayout = (FindTrainItemView) rootView;

    return new FindSpecialChildItemLayoutBinding((FindTrainItemView) rootView, itemLayout);
  }
}
