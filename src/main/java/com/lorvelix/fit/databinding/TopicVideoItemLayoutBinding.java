/*
 * Wraps the topic video item layout, rooted in a RelativeLayout, and exposes typed references to
 * its seven children: a FrameLayout, an RImageView, an RTextView and four TextViews for date,
 * introduction, like count and time. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves every child once and builds a holder whose fields are all final. It either
 * finds all seven children and returns a binding, or throws, so a returned binding never has a
 * null view.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class TopicVideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout topicVideo;

  @NonNull
  public final TextView topicVideoDate;

  @NonNull
  public final RTextView topicVideoDownloadTag;

  @NonNull
  public final RImageView topicVideoImg;

  @NonNull
  public final TextView topicVideoIntroduce;

  @NonNull
  public final TextView topicVideoLikeNum;

  @NonNull
  public final TextView topicVideoTime;

  private TopicVideoItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout topicVideo, @NonNull TextView topicVideoDate,
      @NonNull RTextView topicVideoDownloadTag, @NonNull RImageView topicVideoImg,
      @NonNull TextView topicVideoIntroduce, @NonNull TextView topicVideoLikeNum,
      @NonNull TextView topicVideoTime) {
    this.rootView = rootView;
    this.topicVideo = topicVideo;
    this.topicVideoDate = topicVideoDate;
    this.topicVideoDownloadTag = topicVideoDownloadTag;
    this.topicVideoImg = topicVideoImg;
    this.topicVideoIntroduce = topicVideoIntroduce;
    this.topicVideoLikeNum = topicVideoLikeNum;
    this.topicVideoTime = topicVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself even when a parent is
    // given, which is what bind needs. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.topic_video_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicVideoItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookups run in a fixed order from topic_video to topic_video_time, and only the first
    // missing ID is reported. If both topic_video_img and topic_video_time are absent, the error
    // names topic_video_img. A matching ID anywhere in the root's tree passes the check.
    missingId: {
      id = R.id.topic_video;
      FrameLayout topicVideo = rootView.findViewById(id);
      if (topicVideo == null) {
        break missingId;
      }

      id = R.id.topic_video_date;
      TextView topicVideoDate = rootView.findViewById(id);
      if (topicVideoDate == null) {
        break missingId;
      }

      id = R.id.topic_video_download_tag;
      RTextView topicVideoDownloadTag = rootView.findViewById(id);
      if (topicVideoDownloadTag == null) {
        break missingId;
      }

      id = R.id.topic_video_img;
      RImageView topicVideoImg = rootView.findViewById(id);
      if (topicVideoImg == null) {
        break missingId;
      }

      id = R.id.topic_video_introduce;
      TextView topicVideoIntroduce = rootView.findViewById(id);
      if (topicVideoIntroduce == null) {
        break missingId;
      }

      id = R.id.topic_video_like_num;
      TextView topicVideoLikeNum = rootView.findViewById(id);
      if (topicVideoLikeNum == null) {
        break missingId;
      }

      id = R.id.topic_video_time;
      TextView topicVideoTime = rootView.findViewById(id);
      if (topicVideoTime == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown, even though every child was found.
      return new TopicVideoItemLayoutBinding((RelativeLayout) rootView, topicVideo,
          topicVideoDate, topicVideoDownloadTag, topicVideoImg, topicVideoIntroduce,
          topicVideoLikeNum, topicVideoTime);
    }
    // Reached only through a break, with id still holding the failing lookup. getResourceName
    // turns that number into the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
