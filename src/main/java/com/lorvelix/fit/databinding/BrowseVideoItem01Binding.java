/*
 * Binds browse_video_item01, whose root is a HorizontalScrollView wrapping a LinearLayout. bind
 * needs only one lookup, and the scroll view field is the root itself, so the binding holds two
 * references to that one object.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class BrowseVideoItem01Binding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout videoCategoryLinear;

  /**
   * Same instance as rootView; bind casts the root into this field rather than finding it by ID.
   */
  @NonNull
  public final HorizontalScrollView videoCategorySv;

  private BrowseVideoItem01Binding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout videoCategoryLinear,
      @NonNull HorizontalScrollView videoCategorySv) {
    this.rootView = rootView;
    this.videoCategoryLinear = videoCategoryLinear;
    this.videoCategorySv = videoCategorySv;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseVideoItem01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseVideoItem01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation identical whether or not the
    // view is attached; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.browse_video_item01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseVideoItem01Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.video_category_linear;
      LinearLayout videoCategoryLinear = rootView.findViewById(id);
      if (videoCategoryLinear == null) {
        break missingId;
      }

      // Assigned after the LinearLayout lookup, so a missing video_category_linear is reported
      // before a wrong root type could raise ClassCastException.
      HorizontalScrollView videoCategorySv = (HorizontalScrollView) rootView;

      return new BrowseVideoItem01Binding((HorizontalScrollView) rootView, videoCategoryLinear,
          videoCategorySv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
