/*
 * Binds the R.layout.mine03_feedback tree, a LinearLayout root with seven required children,
 * including a ChatEditText, two FrameLayouts and a view registered under toolbar_layout. inflate
 * creates the tree without attaching it unless asked, then calls bind. bind checks the children
 * one by one in declaration order and builds the binding only when all seven are present. Fields
 * are final and set once in the private constructor, so a binding keeps pointing at the same
 * views, and binding a different tree requires a new bind call.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.ChatEditText;

public final class Mine03FeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout feednbackAddimg;

  public final ImageView feednbackAddimgIcon;

  public final LinearLayout feednbackImgL;

  public final ChatEditText goingWriDateEt;

  public final TextView selectTypeBtn;

  public final FrameLayout selectTypeLayout;

  /**
   * Kept as a plain View, so callers must cast it themselves to use any type-specific methods of
   * the widget under toolbar_layout.
   */
  public final View toolbarLayout;

  private Mine03FeedbackBinding(LinearLayout rootView, FrameLayout feednbackAddimg,
      ImageView feednbackAddimgIcon, LinearLayout feednbackImgL, ChatEditText goingWriDateEt,
      TextView selectTypeBtn, FrameLayout selectTypeLayout, View toolbarLayout) {
    this.rootView = rootView;
    this.feednbackAddimg = feednbackAddimg;
    this.feednbackAddimgIcon = feednbackAddimgIcon;
    this.feednbackImgL = feednbackImgL;
    this.goingWriDateEt = goingWriDateEt;
    this.selectTypeBtn = selectTypeBtn;
    this.selectTypeLayout = selectTypeLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mine03FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes have no parent to build params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine03FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the View returned is the inflated LinearLayout. Attaching here
    // would return the parent, and the cast in bind would then act on the wrong view.
    View root = inflater.inflate(R.layout.mine03_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine03FeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in order, and the first null jumps past the constructor to the throw.
    // For example, if both select_type_btn and toolbar_layout are absent, only select_type_btn is
    // reported.
    missingId: {
      id = R.id.feednback_addimg;
      FrameLayout feednbackAddimg = (FrameLayout) rootView.findViewById(id);
      if (feednbackAddimg == null) {
        break missingId;
      }

      id = R.id.feednback_addimg_icon;
      ImageView feednbackAddimgIcon = (ImageView) rootView.findViewById(id);
      if (feednbackAddimgIcon == null) {
        break missingId;
      }

      id = R.id.feednback_img_l;
      LinearLayout feednbackImgL = (LinearLayout) rootView.findViewById(id);
      if (feednbackImgL == null) {
        break missingId;
      }

      id = R.id.going_wri_date_et;
      ChatEditText goingWriDateEt = (ChatEditText) rootView.findViewById(id);
      if (goingWriDateEt == null) {
        break missingId;
      }

      id = R.id.select_type_btn;
      TextView selectTypeBtn = (TextView) rootView.findViewById(id);
      if (selectTypeBtn == null) {
        break missingId;
      }

      id = R.id.select_type_layout;
      FrameLayout selectTypeLayout = (FrameLayout) rootView.findViewById(id);
      if (selectTypeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // There is no cast here, so any view with this id passes; only its absence fails.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups. A wrong root type therefore
      // surfaces as ClassCastException only when every child was found.
      return new Mine03FeedbackBinding((LinearLayout) rootView, feednbackAddimg, feednbackAddimgIcon,
          feednbackImgL, goingWriDateEt, selectTypeBtn, selectTypeLayout, toolbarLayout);
    }
    // Converting the numeric id to its resource name makes the exception text identify which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
