/*
 * Gives typed access to the views of the browse_article_item01 resource: description, image, laud,
 * time and title views inside a root LinearLayout that is also exposed as articleItemLayout. Both
 * inflate overloads build the tree and pass the root to bind, which looks up the five children by
 * ID and throws with the first missing ID's name.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class BrowseArticleItem01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleDesc;

  /**
   * Same object as getRoot(); bind assigns it from the root, not by lookup.
   */
  @NonNull
  public final LinearLayout articleItemLayout;

  @NonNull
  public final ImageView articleIv;

  @NonNull
  public final TextView articleLaud;

  @NonNull
  public final TextView articleTime;

  @NonNull
  public final TextView articleTitle;

  private BrowseArticleItem01Binding(@NonNull LinearLayout rootView,
      @NonNull TextView articleDesc, @NonNull LinearLayout articleItemLayout,
      @NonNull ImageView articleIv, @NonNull TextView articleLaud, @NonNull TextView articleTime,
      @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleDesc = articleDesc;
    this.articleItemLayout = articleItemLayout;
    this.articleIv = articleIv;
    this.articleLaud = articleLaud;
    this.articleTime = articleTime;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseArticleItem01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseArticleItem01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets this layout's root; parent, when passed, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.browse_article_item01, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseArticleItem01Binding bind(@NonNull View rootView) {
    // Tracks the ID in progress. For example, if article_desc, article_iv and article_laud are
    // found but article_time is not, the exception names article_time.
    int id;
    missingId: {
      id = R.id.article_desc;
      TextView articleDesc = (TextView) rootView.findViewById(id);
      if (articleDesc == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id still holds article_desc here. A root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout articleItemLayout = (LinearLayout) rootView;

      id = R.id.article_iv;
      ImageView articleIv = (ImageView) rootView.findViewById(id);
      if (articleIv == null) {
        break missingId;
      }

      id = R.id.article_laud;
      TextView articleLaud = (TextView) rootView.findViewById(id);
      if (articleLaud == null) {
        break missingId;
      }

      id = R.id.article_time;
      TextView articleTime = (TextView) rootView.findViewById(id);
      if (articleTime == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = (TextView) rootView.findViewById(id);
      if (articleTitle == null) {
        break missingId;
      }

      return new BrowseArticleItem01Binding((LinearLayout) rootView, articleDesc, articleItemLayout,
          articleIv, articleLaud, articleTime, articleTitle);
    }
    // Reached only through a break; getResourceName gives the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
