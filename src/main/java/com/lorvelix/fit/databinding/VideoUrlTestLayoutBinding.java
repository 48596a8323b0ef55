/*
 * Wraps the views of the video_url_test_layout resource in one object, so callers reach the hint
 * text, the SurfaceView and the inner LinearLayout through typed fields instead of repeated id
 * lookups. Either inflate method builds the view tree and passes its root to bind. bind resolves
 * the three children by id and returns a binding only when all three are found; otherwise it
 * throws a NullPointerException that names the missing id. The root must be a LinearLayout, since
 * bind casts it.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class VideoUrlTestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadHint;

  @NonNull
  public final SurfaceView videoTestView;

  @NonNull
  public final LinearLayout videoUrlLayout;

  private VideoUrlTestLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView downloadHint,
      @NonNull SurfaceView videoTestView, @NonNull LinearLayout videoUrlLayout) {
    this.rootView = rootView;
    this.downloadHint = downloadHint;
    this.videoTestView = videoTestView;
    this.videoUrlLayout = videoUrlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUrlTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUrlTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed to false, so the parent only supplies layout params and the
    // returned view is the layout's own root, not the parent; the child is attached by hand below
    // instead.
    View root = inflater.inflate(R.layout.video_url_test_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, even though parent is declared
      // nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoUrlTestLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.download_hint;
      TextView downloadHint = rootView.findViewById(id);
      if (downloadHint == null) {
        break missingId;
      }

      id = R.id.video_test_view;
      SurfaceView videoTestView = rootView.findViewById(id);
      if (videoTestView == null) {
        break missingId;
      }

      id = R.id.video_url_layout;
      LinearLayout videoUrlLayout = rootView.findViewById(id);
      if (videoUrlLayout == null) {
        break missingId;
      }

      return new VideoUrlTestLayoutBinding((LinearLayout) rootView, downloadHint, videoTestView,
          videoUrlLayout);
    }
    // id is set before each lookup and is not changed after a break, so it holds the id of the
    // view whose lookup failed. getResourceName turns that int into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
