/*
 * Binds the find_special_detail_layout resource: a FrameLayout screen with a title container, a
 * back image, a title label, a divider, a RecyclerView, a skeleton container and a Lottie loading
 * animation. inflate creates the view detached, optionally adds it to parent, and calls bind. bind
 * resolves the children by id in a fixed order and reuses the root as rootLayout. It then either
 * builds the binding or throws with the resource name of the first missing id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;

/**
 * A view binding for the {@code find_special_detail_layout.xml} layout file.
 */
public final class FindSpecialDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loaderIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same FrameLayout object as rootView; there is no separate lookup for it.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout skeletonRelative;

  @NonNull
  public final ImageView specialBack;

  @NonNull
  public final FrameLayout specialDetailTitle;

  @NonNull
  public final View specialSplitLine;

  @NonNull
  public final TextView specialTitleName;

  private FindSpecialDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loaderIcon, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout skeletonRelative,
      @NonNull ImageView specialBack, @NonNull FrameLayout specialDetailTitle,
      @NonNull View specialSplitLine, @NonNull TextView specialTitleName) {
    this.rootView = rootView;
    this.loaderIcon = loaderIcon;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.skeletonRelative = skeletonRelative;
    this.specialBack = specialBack;
    this.specialDetailTitle = specialDetailTitle;
    this.specialSplitLine = specialSplitLine;
    this.specialTitleName = specialTitleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindSpecialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller receives a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindSpecialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated FrameLayout. addView then attaches it only if
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_special_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindSpecialDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks start with loader_icon and recycler_View. The first null breaks out with its id
      // recorded.
      LottieAnimationView loaderIcon = rootView.findViewById(R.id.loader_icon);
      if (loaderIcon == null) {
        id = R.id.loader_icon;
        break missingId;
      }

      // findViewById is generic, so a recycler_View of another class throws ClassCastException on
      // this assignment.
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_View);
      if (recyclerView == null) {
        id = R.id.recycler_View;
        break missingId;
      }

      // The root view itself is the root_layout frame.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The root cast just above runs between lookups. So a root that is not a FrameLayout throws
      // ClassCastException before skeleton_relative and the later ids are checked, even when
      // loader_icon and recycler_View were found.
      FrameLayout skeletonRelative = rootView.findViewById(R.id.skeleton_relative);
      if (skeletonRelative == null) {
        id = R.id.skeleton_relative;
        break missingId;
      }

      ImageView specialBack = rootView.findViewById(R.id.special_back);
      if (specialBack == null) {
        id = R.id.special_back;
        break missingId;
      }

      FrameLayout specialDetailTitle = rootView.findViewById(R.id.special_detail_title);
      if (specialDetailTitle == null) {
        id = R.id.special_detail_title;
        break missingId;
      }

      View specialSplitLine = rootView.findViewById(R.id.special_split_line);
      if (specialSplitLine == null) {
        id = R.id.special_split_line;
        break missingId;
      }

      TextView specialTitleName = rootView.findViewById(R.id.special_title_name);
      if (specialTitleName == null) {
        id = R.id.special_title_name;
        break missingId;
      }

      // The first and fourth arguments pass the same FrameLayout, once as rootView and once as
      // rootLayout.
      return new FindSpecialDetailLayoutBinding((FrameLayout) rootView, loaderIcon, recyclerView,
          rootLayout, skeletonRelative, specialBack, specialDetailTitle, specialSplitLine,
          specialTitleName);
    }
    // Example: with every view present except special_title_name, all earlier checks pass and the
    // message names special_title_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
