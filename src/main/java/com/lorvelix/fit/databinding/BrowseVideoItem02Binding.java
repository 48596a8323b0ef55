/*
 * Binds browse_video_item02, a RelativeLayout holding an image, three text views, an info
 * sub-layout and an RTextView tag. The inflate overloads inflate the layout and pass it to bind,
 * which resolves six children by ID and treats the root as one more field. It throws before
 * construction if any child is absent. Instances only hold references, and nothing here sets text
 * or images.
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
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class BrowseVideoItem02Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RTextView, so the view with this ID must be that class or a subclass; otherwise
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RTextView downloadFinishTag;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final RelativeLayout videoInfoLayout;

  /**
   * Not a child: bind assigns the root here, so it is the same RelativeLayout that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout videoItemSv;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView weekHint;

  private BrowseVideoItem02Binding(@NonNull RelativeLayout rootView,
      @NonNull RTextView downloadFinishTag, @NonNull TextView videoDesc,
      @NonNull RelativeLayout videoInfoLayout, @NonNull RelativeLayout videoItemSv,
      @NonNull ImageView videoIv, @NonNull TextView videoName, @NonNull TextView weekHint) {
    this.rootView = rootView;
    this.downloadFinishTag = downloadFinishTag;
    this.videoDesc = videoDesc;
    this.videoInfoLayout = videoInfoLayout;
    this.videoItemSv = videoItemSv;
    this.videoIv = videoIv;
    this.videoName = videoName;
    this.weekHint = weekHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseVideoItem02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseVideoItem02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still provides layout params, even though attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.browse_video_item02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseVideoItem02Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.download_finish_tag;
      RTextView downloadFinishTag = rootView.findViewById(id);
      if (downloadFinishTag == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = rootView.findViewById(id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_info_layout;
      RelativeLayout videoInfoLayout = rootView.findViewById(id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of the wrong type throws ClassCastException
      // after the first three children are found but before video_iv is checked.
      RelativeLayout videoItemSv = (RelativeLayout) rootView;

      id = R.id.video_iv;
      ImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.week_hint;
      TextView weekHint = rootView.findViewById(id);
      if (weekHint == null) {
        break missingId;
      }

      return new BrowseVideoItem02Binding((RelativeLayout) rootView, downloadFinishTag, videoDesc,
          videoInfoLayout, videoItemSv, videoIv, videoName, weekHint);
    }
    // id holds the last ID tried; with video_name missing, for example, the first four lookups
    // pass and the message names video_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
