/*
 * Binds the find_news_item_layout resource: a ConstraintLayout news item with title, content and
 * info labels, an image, a cover view, a video icon and a constraint Group. The inflate overloads
 * create the view without attaching, optionally add it to parent, and call bind. bind resolves the
 * seven children in order and throws with the resource name of the first missing id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RView;

/**
 * A view binding for the {@code find_news_item_layout.xml} layout file.
 */
public final class FindNewsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a View and is found by id like the others. Setting its
   * visibility applies to the views it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView newsContent;

  @NonNull
  public final RView newsCoverView;

  @NonNull
  public final ImageView newsImg;

  @NonNull
  public final TextView newsInfo;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView newsVideoIcon;

  private FindNewsItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull TextView newsContent, @NonNull RView newsCoverView, @NonNull ImageView newsImg,
      @NonNull TextView newsInfo, @NonNull TextView newsTitle, @NonNull ImageView newsVideoIcon) {
    this.rootView = rootView;
    this.group = group;
    this.newsContent = newsContent;
    this.newsCoverView = newsCoverView;
    this.newsImg = newsImg;
    this.newsInfo = newsInfo;
    this.newsTitle = newsTitle;
    this.newsVideoIcon = newsVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent, if given, only contributes layout
    // parameters. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_news_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindNewsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Group is checked first. Because each null lookup breaks out at once, a layout missing
      // both group and news_title reports only group.
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        id = R.id.group;
        break missingId;
      }

      TextView newsContent = rootView.findViewById(R.id.news_content);
      if (newsContent == null) {
        id = R.id.news_content;
        break missingId;
      }

      RView newsCoverView = rootView.findViewById(R.id.news_cover_view);
      if (newsCoverView == null) {
        id = R.id.news_cover_view;
        break missingId;
      }

      ImageView newsImg = rootView.findViewById(R.id.news_img);
      if (newsImg == null) {
        id = R.id.news_img;
        break missingId;
      }

      TextView newsInfo = rootView.findViewById(R.id.news_info);
      if (newsInfo == null) {
        id = R.id.news_info;
        break missingId;
      }

      TextView newsTitle = rootView.findViewById(R.id.news_title);
      if (newsTitle == null) {
        id = R.id.news_title;
        break missingId;
      }

      ImageView newsVideoIcon = rootView.findViewById(R.id.news_video_icon);
      if (newsVideoIcon == null) {
        id = R.id.news_video_icon;
        break missingId;
      }

      // The ConstraintLayout cast follows all lookups, so a root of another type throws
      // ClassCastException only after every id was found.
      return new FindNewsItemLayoutBinding((ConstraintLayout) rootView, group, newsContent,
          newsCoverView, newsImg, newsInfo, newsTitle, newsVideoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
