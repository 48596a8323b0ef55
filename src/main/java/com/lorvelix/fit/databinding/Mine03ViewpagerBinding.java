/*
 * Binds the R.layout.mine03_viewpager tree, a RelativeLayout root with nine required children.
 * Besides a ViewPager, these are the same check button, info texts, weight layout, and title and
 * toolbar views that Mine03PhotoInfoBinding resolves. inflate builds the tree without attaching it
 * unless asked, then bind looks up each id in declaration order and constructs the binding only
 * when every one is found. Fields are final and public, so callers read the views directly, and
 * binding a different tree needs a fresh bind call.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class Mine03ViewpagerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RTextView mine03CheckButton;

  public final TextView mine03PhotoInfo;

  public final RelativeLayout mine03PhotoInfoL;

  public final TextView mine03PhotoTrain;

  public final LinearLayout minePhotoWeight;

  /**
   * A ViewPager from androidx. bind fails with ClassCastException if the view under mine_viewpager
   * is of another class.
   */
  public final ViewPager mineViewpager;

  /**
   * titleLayout and toolbarLayout are plain View fields, so bind checks only that the views under
   * title_layout and toolbar_layout exist, not their class.
   */
  public final View titleLayout;

  public final View toolbarLayout;

  public final TextView weightInfo;

  private Mine03ViewpagerBinding(RelativeLayout rootView, RTextView mine03CheckButton,
      TextView mine03PhotoInfo, RelativeLayout mine03PhotoInfoL, TextView mine03PhotoTrain,
      LinearLayout minePhotoWeight, ViewPager mineViewpager, View titleLayout, View toolbarLayout,
      TextView weightInfo) {
    this.rootView = rootView;
    this.mine03CheckButton = mine03CheckButton;
    this.mine03PhotoInfo = mine03PhotoInfo;
    this.mine03PhotoInfoL = mine03PhotoInfoL;
    this.mine03PhotoTrain = mine03PhotoTrain;
    this.minePhotoWeight = minePhotoWeight;
    this.mineViewpager = mineViewpager;
    this.titleLayout = titleLayout;
    this.toolbarLayout = toolbarLayout;
    this.weightInfo = weightInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mine03ViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine03ViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView so that bind receives this RelativeLayout rather
    // than the parent. When attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(R.layout.mine03_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine03ViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the throw, with id set to the one
    // just searched. For example, a tree missing mine_viewpager reports mine_viewpager even if
    // later ids are also absent.
    missingId: {
      id = R.id.mine03_check_button;
      RTextView mine03CheckButton = (RTextView) rootView.findViewById(id);
      if (mine03CheckButton == null) {
        break missingId;
      }

      id = R.id.mine03_photo_info;
      TextView mine03PhotoInfo = (TextView) rootView.findViewById(id);
      if (mine03PhotoInfo == null) {
        break missingId;
      }

      id = R.id.mine03_photo_info_l;
      RelativeLayout mine03PhotoInfoL = (RelativeLayout) rootView.findViewById(id);
      if (mine03PhotoInfoL == null) {
        break missingId;
      }

      id = R.id.mine03_photo_train;
      TextView mine03PhotoTrain = (TextView) rootView.findViewById(id);
      if (mine03PhotoTrain == null) {
        break missingId;
      }

      id = R.id.mine_photo_weight;
      LinearLayout minePhotoWeight = (LinearLayout) rootView.findViewById(id);
      if (minePhotoWeight == null) {
        break missingId;
      }

      id = R.id.mine_viewpager;
      ViewPager mineViewpager = (ViewPager) rootView.findViewById(id);
      if (mineViewpager == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.weight_info;
      TextView weightInfo = (TextView) rootView.findViewById(id);
      if (weightInfo == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new Mine03ViewpagerBinding((RelativeLayout) rootView, mine03CheckButton, mine03PhotoInfo,
          mine03PhotoInfoL, mine03PhotoTrain, minePhotoWeight, mineViewpager, titleLayout,
          toolbarLayout, weightInfo);
    }
    // getResourceName yields the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
