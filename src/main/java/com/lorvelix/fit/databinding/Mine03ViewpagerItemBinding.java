/*
 * Binds the R.layout.mine03_viewpager_item tree, a RelativeLayout root holding a ProgressBar and a
 * PhotoView, both required. inflate creates the tree and defers to bind, which finds loader_icon
 * first and mine03_photo second. bind returns a binding only when both exist; otherwise it throws
 * a NullPointerException with the resource name of the absent id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorvelix.fit.R;

public final class Mine03ViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loaderIcon;

  @NonNull
  public final PhotoView mine03Photo;

  private Mine03ViewpagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loaderIcon, @NonNull PhotoView mine03Photo) {
    this.rootView = rootView;
    this.loaderIcon = loaderIcon;
    this.mine03Photo = mine03Photo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mine03ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine03ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new RelativeLayout; attaching here would hand bind the
    // parent instead.
    View root = inflater.inflate(R.layout.mine03_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine03ViewpagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run loader_icon, then mine03_photo. If both are missing, only loader_icon is
    // reported, because the first null breaks out of the block.
    missingId: {
      id = R.id.loader_icon;
      ProgressBar loaderIcon = (ProgressBar) rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.mine03_photo;
      PhotoView mine03Photo = (PhotoView) rootView.findViewById(id);
      if (mine03Photo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // both children are found.
      return new Mine03ViewpagerItemBinding((RelativeLayout) rootView, loaderIcon, mine03Photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
