/*
 * Wraps the browse_article_item02 layout so callers get its root RelativeLayout, one image view
 * and three text views as typed fields. Either inflate overload builds the view tree and hands it
 * to bind, which checks every required child before it calls the private constructor. bind can
 * also be called directly on a view that is already inflated. Once built, a binding does not
 * change, and a missing child stops construction with an exception that names that child.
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

public final class BrowseArticleItem02Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind stores the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout articleItemLayout;

  @NonNull
  public final ImageView articleIv;

  @NonNull
  public final TextView articleLaud;

  @NonNull
  public final TextView articleTime;

  @NonNull
  public final TextView articleTitle;

  private BrowseArticleItem02Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleItemLayout, @NonNull ImageView articleIv,
      @NonNull TextView articleLaud, @NonNull TextView articleTime, @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleItemLayout = articleItemLayout;
    this.articleIv = articleIv;
    this.articleLaud = articleLaud;
    this.articleTime = articleTime;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseArticleItem02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseArticleItem02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added afterwards, so a non-null parent
    // still supplies its layout params; passing true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.browse_article_item02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseArticleItem02Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If the inflated root is not a RelativeLayout, this cast throws ClassCastException before
      // any child is looked up.
      RelativeLayout articleItemLayout = (RelativeLayout) rootView;

      id = R.id.article_iv;
      ImageView articleIv = rootView.findViewById(id);
      if (articleIv == null) {
        break missingId;
      }

      id = R.id.article_laud;
      TextView articleLaud = rootView.findViewById(id);
      if (articleLaud == null) {
        break missingId;
      }

      id = R.id.article_time;
      TextView articleTime = rootView.findViewById(id);
      if (articleTime == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = rootView.findViewById(id);
      if (articleTitle == null) {
        break missingId;
      }

      return new BrowseArticleItem02Binding((RelativeLayout) rootView, articleItemLayout,
          articleIv, articleLaud, articleTime, articleTitle);
    }
    // Only reachable through a break, so id still holds the lookup that returned null; a layout
    // lacking article_time, for example, produces the message with that resource's full name in
    // the package:id/article_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
