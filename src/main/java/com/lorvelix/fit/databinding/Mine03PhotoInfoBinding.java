/*
 * Binds the R.layout.mine03_photo_info tree, a RelativeLayout root with nine required children.
 * These are a PhotoView, an RTextView, several text views and layouts, and two plain views under
 * title_layout and toolbar_layout. The inflate overloads create the tree and pass its root to
 * bind, which checks the ids in a fixed order and returns a binding only after all nine resolve.
 * The first absent id ends binding with a NullPointerException naming it, so no instance carries a
 * null field. Apart from mine03_photo, every id here is also resolved by Mine03ViewpagerBinding,
 * which has a ViewPager where this one has a PhotoView.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class Mine03PhotoInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView mine03CheckButton;

  /**
   * PhotoView comes from the com.github.chrisbanes.photoview library. bind requires the view under
   * mine03_photo to be of that class, and any other class fails the cast.
   */
  @NonNull
  public final PhotoView mine03Photo;

  @NonNull
  public final TextView mine03PhotoInfo;

  @NonNull
  public final RelativeLayout mine03PhotoInfoL;

  @NonNull
  public final TextView mine03PhotoTrain;

  @NonNull
  public final LinearLayout minePhotoWeight;

  /**
   * titleLayout and toolbarLayout are held as plain View, so bind accepts any widget under those
   * ids, and callers cast as needed.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final TextView weightInfo;

  private Mine03PhotoInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView mine03CheckButton, @NonNull PhotoView mine03Photo,
      @NonNull TextView mine03PhotoInfo, @NonNull RelativeLayout mine03PhotoInfoL,
      @NonNull TextView mine03PhotoTrain, @NonNull LinearLayout minePhotoWeight,
      @NonNull View titleLayout, @NonNull View toolbarLayout, @NonNull TextView weightInfo) {
    this.rootView = rootView;
    this.mine03CheckButton = mine03CheckButton;
    this.mine03Photo = mine03Photo;
    this.mine03PhotoInfo = mine03PhotoInfo;
    this.mine03PhotoInfoL = mine03PhotoInfoL;
    this.mine03PhotoTrain = mine03PhotoTrain;
    this.minePhotoWeight = minePhotoWeight;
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
  public static Mine03PhotoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's own layout_ attributes have no parent
    // to build params from until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine03PhotoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new RelativeLayout. With true it would return the parent,
    // and the later cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.mine03_photo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine03PhotoInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before calling findViewById, so the throw below always reports the
    // lookup that failed. For example, a tree lacking only weight_info passes eight checks and
    // then reports weight_info.
    missingId: {
      id = R.id.mine03_check_button;
      RTextView mine03CheckButton = (RTextView) rootView.findViewById(id);
      if (mine03CheckButton == null) {
        break missingId;
      }

      id = R.id.mine03_photo;
      PhotoView mine03Photo = (PhotoView) rootView.findViewById(id);
      if (mine03Photo == null) {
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

      // The root cast happens last, so a root that is not a RelativeLayout throws
      // ClassCastException even though every child was found.
      return new Mine03PhotoInfoBinding((RelativeLayout) rootView, mine03CheckButton, mine03Photo,
          mine03PhotoInfo, mine03PhotoInfoL, mine03PhotoTrain, minePhotoWeight, titleLayout,
          toolbarLayout, weightInfo);
    }
    // Converts the int id into its full resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
