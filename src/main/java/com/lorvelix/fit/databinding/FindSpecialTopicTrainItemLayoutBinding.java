/*
 * Binds the find_special_topic_train_item_layout tree: an image, an intro TextView, an RTextView
 * name and a split-line View under a RelativeLayout root. The inflate overloads create the root
 * detached, optionally add it to a parent, and then call bind, which resolves the children by id.
 * The root is exposed twice, through getRoot and through topicTrainRootLayout, and both refer to
 * the same object.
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

public final class FindSpecialTopicTrainItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topicTrainImg;

  @NonNull
  public final TextView topicTrainIntro;

  @NonNull
  public final RTextView topicTrainName;

  /**
   * Same object as rootView. It is never looked up by id.
   */
  @NonNull
  public final RelativeLayout topicTrainRootLayout;

  @NonNull
  public final View topicTrainSplitLine;

  private FindSpecialTopicTrainItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView topicTrainImg, @NonNull TextView topicTrainIntro,
      @NonNull RTextView topicTrainName, @NonNull RelativeLayout topicTrainRootLayout,
      @NonNull View topicTrainSplitLine) {
    this.rootView = rootView;
    this.topicTrainImg = topicTrainImg;
    this.topicTrainIntro = topicTrainIntro;
    this.topicTrainName = topicTrainName;
    this.topicTrainRootLayout = topicTrainRootLayout;
    this.topicTrainSplitLine = topicTrainSplitLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindSpecialTopicTrainItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindSpecialTopicTrainItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params and the adding happens below. Passing
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.find_special_topic_train_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindSpecialTopicTrainItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order decides which id is reported when several views are missing. topic_train_img is
    // checked first.
    missingId: {
      id = R.id.topic_train_img;
      ImageView topicTrainImg = rootView.findViewById(id);
      if (topicTrainImg == null) {
        break missingId;
      }

      id = R.id.topic_train_intro;
      TextView topicTrainIntro = rootView.findViewById(id);
      if (topicTrainIntro == null) {
        break missingId;
      }

      id = R.id.topic_train_name;
      RTextView topicTrainName = rootView.findViewById(id);
      if (topicTrainName == null) {
        break missingId;
      }

      // Casts the root itself with no lookup, so this step never triggers a break. A root of
      // another type fails here with ClassCastException, before the split line is checked.
      RelativeLayout topicTrainRootLayout = (RelativeLayout) rootView;

      id = R.id.topic_train_split_line;
      View topicTrainSplitLine = rootView.findViewById(id);
      if (topicTrainSplitLine == null) {
        break missingId;
      }

      return new FindSpecialTopicTrainItemLayoutBinding((RelativeLayout) rootView, topicTrainImg,
          topicTrainIntro, topicTrainName, topicTrainRootLayout, topicTrainSplitLine);
    }
    // Reached only by a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
