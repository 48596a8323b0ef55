/*
 * Wraps the finished-training recommendation layout, whose root is a SlidingFinishLayout. It
 * exposes fifteen looked-up children: close controls, a notification button and layout, a scroll
 * view, a service section, a recommendation background, title and layout, and training name and
 * count texts. The root itself is also exposed as slidingFinishLayout. The inflate overloads
 * inflate the layout and pass the root to bind. bind runs fifteen lookups in order and takes the
 * root as one more field without a lookup. It either returns a binding holding all sixteen views
 * or throws, so no field of a returned binding is null.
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
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;
import com.lorvelix.fit.fitmoudle.widget.SlidingFinishLayout;

public final class TrainFinishedReommendLayoutBinding implements ViewBinding {
  @NonNull
  private final SlidingFinishLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final RTextView openNotifyBtn;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView recommendBgImg;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final CustomScrollView scrollview;

  @NonNull
  public final RImageView serviceAdImg;

  @NonNull
  public final TextView serviceAdTitle;

  @NonNull
  public final RLinearLayout serviceLayout;

  /**
   * The same object as rootView, since bind assigns the root to both; getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final SlidingFinishLayout slidingFinishLayout;

  @NonNull
  public final TextView systemNotify;

  @NonNull
  public final RRelativeLayout systemNotifyLayout;

  @NonNull
  public final TextView trainName;

  @NonNull
  public final TextView trainNum;

  @NonNull
  public final RLinearLayout trainRecommendLayout;

  private TrainFinishedReommendLayoutBinding(@NonNull SlidingFinishLayout rootView,
      @NonNull ImageView closeBtn, @NonNull FrameLayout closeLayout,
      @NonNull RTextView openNotifyBtn, @NonNull LinearLayout parentLayout,
      @NonNull ImageView recommendBgImg, @NonNull TextView recommendTitle,
      @NonNull CustomScrollView scrollview, @NonNull RImageView serviceAdImg,
      @NonNull TextView serviceAdTitle, @NonNull RLinearLayout serviceLayout,
      @NonNull SlidingFinishLayout slidingFinishLayout, @NonNull TextView systemNotify,
      @NonNull RRelativeLayout systemNotifyLayout, @NonNull TextView trainName,
      @NonNull TextView trainNum, @NonNull RLinearLayout trainRecommendLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.closeLayout = closeLayout;
    this.openNotifyBtn = openNotifyBtn;
    this.parentLayout = parentLayout;
    this.recommendBgImg = recommendBgImg;
    this.recommendTitle = recommendTitle;
    this.scrollview = scrollview;
    this.serviceAdImg = serviceAdImg;
    this.serviceAdTitle = serviceAdTitle;
    this.serviceLayout = serviceLayout;
    this.slidingFinishLayout = slidingFinishLayout;
    this.systemNotify = systemNotify;
    this.systemNotifyLayout = systemNotifyLayout;
    this.trainName = trainName;
    this.trainNum = trainNum;
    this.trainRecommendLayout = trainRecommendLayout;
  }

  @Override
  @NonNull
  public SlidingFinishLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainFinishedReommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainFinishedReommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the SlidingFinishLayout root itself, which
    // bind casts. When attachToParent is true, the add happens here and a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.train_finished_reommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainFinishedReommendLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id first, so a break reports the first missing view in this order. If
    // close_layout and train_num are both absent, only close_layout appears in the message. The
    // search covers the root and all of its descendants.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_layout;
      FrameLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.open_notify_btn;
      RTextView openNotifyBtn = rootView.findViewById(id);
      if (openNotifyBtn == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.recommend_bg_img;
      ImageView recommendBgImg = rootView.findViewById(id);
      if (recommendBgImg == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      CustomScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.service_ad_img;
      RImageView serviceAdImg = rootView.findViewById(id);
      if (serviceAdImg == null) {
        break missingId;
      }

      id = R.id.service_ad_title;
      TextView serviceAdTitle = rootView.findViewById(id);
      if (serviceAdTitle == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RLinearLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      // The root itself serves as this view, so it needs no lookup and can never trigger the
      // break. The cast sits between the service_layout and system_notify checks. A root of the
      // wrong type therefore throws ClassCastException only if the ten earlier lookups all passed;
      // if one of those failed, the missing-view error comes first.
      SlidingFinishLayout slidingFinishLayout = (SlidingFinishLayout) rootView;

      id = R.id.system_notify;
      TextView systemNotify = rootView.findViewById(id);
      if (systemNotify == null) {
        break missingId;
      }

      id = R.id.system_notify_layout;
      RRelativeLayout systemNotifyLayout = rootView.findViewById(id);
      if (systemNotifyLayout == null) {
        break missingId;
      }

      id = R.id.train_name;
      TextView trainName = rootView.findViewById(id);
      if (trainName == null) {
        break missingId;
      }

      id = R.id.train_num;
      TextView trainNum = rootView.findViewById(id);
      if (trainNum == null) {
        break missingId;
      }

      id = R.id.train_recommend_layout;
      RLinearLayout trainRecommendLayout = rootView.findViewById(id);
      if (trainRecommendLayout == null) {
        break missingId;
      }

      // rootView and slidingFinishLayout receive the same object. The rest follow the
      // constructor's parameter order, so a new field must be added at the same position in both
      // places.
      return new TrainFinishedReommendLayoutBinding((SlidingFinishLayout) rootView, closeBtn,
          closeLayout, openNotifyBtn, parentLayout, recommendBgImg, recommendTitle, scrollview,
          serviceAdImg, serviceAdTitle, serviceLayout, slidingFinishLayout, systemNotify,
          systemNotifyLayout, trainName, trainNum, trainRecommendLayout);
    }
    // Reached only by a break. getResourceName converts the failing ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
