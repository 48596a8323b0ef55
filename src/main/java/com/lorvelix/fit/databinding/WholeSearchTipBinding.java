/*
 * Inflates R.layout.whole_search_tip, or wraps an existing view whose root is a ScrollView, and
 * exposes eleven required descendant views plus the root itself as public final fields. The
 * children include RRelativeLayout, RTextView, RelativeLayout, LinearLayout and TextView views,
 * and two WholeSearchFlowView instances, historyFlowView and hotFlowView. bind is the only path to
 * an instance. It looks the views up in a fixed order and throws at the first one missing, so a
 * partly filled binding is never returned.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.search.widget.WholeSearchFlowView;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class WholeSearchTipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RRelativeLayout arrowBaseLayout;

  @NonNull
  public final RTextView clearHistoryText;

  @NonNull
  public final RRelativeLayout hisArrowBaseLayout;

  @NonNull
  public final RelativeLayout historyBaseLayout;

  @NonNull
  public final WholeSearchFlowView historyFlowView;

  @NonNull
  public final RelativeLayout historySearchLinear;

  @NonNull
  public final RelativeLayout hotBaseLayout;

  @NonNull
  public final LinearLayout hotCourseBaseLayout;

  @NonNull
  public final LinearLayout hotCourseLinear;

  @NonNull
  public final WholeSearchFlowView hotFlowView;

  @NonNull
  public final TextView hotSearchHint;

  /**
   * scrollView is set from the root cast in bind, so it and getRoot() return the same object. No
   * separate ID lookup is made for it.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * The thirteen parameters must stay in the same order as the arguments in bind. Several share a
   * type, such as the two RRelativeLayouts, the three RelativeLayouts and the two
   * WholeSearchFlowViews, so a swap would still compile but would store the wrong views.
   */
  private WholeSearchTipBinding(@NonNull ScrollView rootView,
      @NonNull RRelativeLayout arrowBaseLayout, @NonNull RTextView clearHistoryText,
      @NonNull RRelativeLayout hisArrowBaseLayout, @NonNull RelativeLayout historyBaseLayout,
      @NonNull WholeSearchFlowView historyFlowView, @NonNull RelativeLayout historySearchLinear,
      @NonNull RelativeLayout hotBaseLayout, @NonNull LinearLayout hotCourseBaseLayout,
      @NonNull LinearLayout hotCourseLinear, @NonNull WholeSearchFlowView hotFlowView,
      @NonNull TextView hotSearchHint, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.arrowBaseLayout = arrowBaseLayout;
    this.clearHistoryText = clearHistoryText;
    this.hisArrowBaseLayout = hisArrowBaseLayout;
    this.historyBaseLayout = historyBaseLayout;
    this.historyFlowView = historyFlowView;
    this.historySearchLinear = historySearchLinear;
    this.hotBaseLayout = hotBaseLayout;
    this.hotCourseBaseLayout = hotCourseBaseLayout;
    this.hotCourseLinear = hotCourseLinear;
    this.hotFlowView = hotFlowView;
    this.hotSearchHint = hotSearchHint;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params. Attachment
    // happens in the next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.whole_search_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in field order, each recording its ID first. If clear_history_text is
    // missing, the nine later IDs are never searched, and the message names clear_history_text
    // even if others are also absent.
    missingId: {
      id = R.id.arrow_base_layout;
      RRelativeLayout arrowBaseLayout = rootView.findViewById(id);
      if (arrowBaseLayout == null) {
        break missingId;
      }

      id = R.id.clear_history_text;
      RTextView clearHistoryText = rootView.findViewById(id);
      if (clearHistoryText == null) {
        break missingId;
      }

      id = R.id.his_arrow_base_layout;
      RRelativeLayout hisArrowBaseLayout = rootView.findViewById(id);
      if (hisArrowBaseLayout == null) {
        break missingId;
      }

      id = R.id.history_base_layout;
      RelativeLayout historyBaseLayout = rootView.findViewById(id);
      if (historyBaseLayout == null) {
        break missingId;
      }

      id = R.id.history_flow_view;
      // Because findViewById is generic, a view under history_flow_view that is not a
      // WholeSearchFlowView throws ClassCastException at this assignment. The same holds for
      // hot_flow_view below.
      WholeSearchFlowView historyFlowView = rootView.findViewById(id);
      if (historyFlowView == null) {
        break missingId;
      }

      id = R.id.history_search_linear;
      RelativeLayout historySearchLinear = rootView.findViewById(id);
      if (historySearchLinear == null) {
        break missingId;
      }

      id = R.id.hot_base_layout;
      RelativeLayout hotBaseLayout = rootView.findViewById(id);
      if (hotBaseLayout == null) {
        break missingId;
      }

      id = R.id.hot_course_base_layout;
      LinearLayout hotCourseBaseLayout = rootView.findViewById(id);
      if (hotCourseBaseLayout == null) {
        break missingId;
      }

      id = R.id.hot_course_linear;
      LinearLayout hotCourseLinear = rootView.findViewById(id);
      if (hotCourseLinear == null) {
        break missingId;
      }

      id = R.id.hot_flow_view;
      WholeSearchFlowView hotFlowView = rootView.findViewById(id);
      if (hotFlowView == null) {
        break missingId;
      }

      id = R.id.hot_search_hint;
      TextView hotSearchHint = rootView.findViewById(id);
      if (hotSearchHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView. That happens only
      // after all eleven children have been found.
      ScrollView scrollView = (ScrollView) rootView;

      // The argument order mirrors the constructor's parameter order. The root is passed twice, as
      // rootView and as scrollView.
      return new WholeSearchTipBinding((ScrollView) rootView, arrowBaseLayout, clearHistoryText,
          hisArrowBaseLayout, historyBaseLayout, historyFlowView, historySearchLinear, hotBaseLayout,
          hotCourseBaseLayout, hotCourseLinear, hotFlowView, hotSearchHint, scrollView);
    }
    // getResourceName returns the full package:type/entry form of the ID that failed, and that
    // form ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
