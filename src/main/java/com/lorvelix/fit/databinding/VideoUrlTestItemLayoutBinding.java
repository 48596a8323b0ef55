/*
 * Binds video_url_test_item_layout: bind finds the single TextView view_url inside a
 * RelativeLayout root and keeps it as a final field, and both inflate overloads end in that bind
 * call.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

/**
 * 视频地址检测
 */
public final class VideoUrlTestItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView viewUrl;

  private VideoUrlTestItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView viewUrl) {
    this.rootView = rootView;
    this.viewUrl = viewUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUrlTestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUrlTestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_url_test_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one id, the labeled block can break only at view_url, so the exception message can
   * only name that id.
   */
  @NonNull
  public static VideoUrlTestItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_url;
      TextView viewUrl = rootView.findViewById(id);
      if (viewUrl == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the view_url
      // lookup has already succeeded.
      return new VideoUrlTestItemLayoutBinding((RelativeLayout) rootView, viewUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
