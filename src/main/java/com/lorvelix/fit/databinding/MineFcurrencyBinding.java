/*
 * Holds direct references to the views of one inflated screen layout: a grid, an info block,
 * several text views, a loading animation, a scroll container, a toolbar view and a bottom bar.
 * Both inflate overloads hand the root to bind, which checks ten children in a fixed order and
 * throws naming the first that is absent. The root itself is exposed twice, through getRoot and as
 * baseLayout.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.mine.widget.NonScrollGridView;

public final class MineFcurrencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final FrameLayout bottomBarLayout;

  @NonNull
  public final NonScrollGridView fCurrencyGridView;

  @NonNull
  public final LinearLayout fCurrencyInfoLayout;

  @NonNull
  public final TextView fCurrencyTv;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView payComment;

  @NonNull
  public final TextView payMoneyHint;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View toolbarLayout;

  private MineFcurrencyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseLayout,
      @NonNull FrameLayout bottomBarLayout, @NonNull NonScrollGridView fCurrencyGridView,
      @NonNull LinearLayout fCurrencyInfoLayout, @NonNull TextView fCurrencyTv,
      @NonNull LottieAnimationView loadingView, @NonNull TextView payComment,
      @NonNull TextView payMoneyHint, @NonNull TextView payTv, @NonNull ScrollView scrollView,
      @NonNull View toolbarLayout) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.fCurrencyGridView = fCurrencyGridView;
    this.fCurrencyInfoLayout = fCurrencyInfoLayout;
    this.fCurrencyTv = fCurrencyTv;
    this.loadingView = loadingView;
    this.payComment = payComment;
    this.payMoneyHint = payMoneyHint;
    this.payTv = payTv;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFcurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFcurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the step below does it by hand. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mine_fcurrency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFcurrencyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its ID.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-child check runs.
      RelativeLayout baseLayout = (RelativeLayout) rootView;

      id = R.id.bottom_bar_layout;
      FrameLayout bottomBarLayout = rootView.findViewById(id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.f_currency_grid_view;
      // findViewById infers its return type from this variable, so a view of another class at this
      // ID throws ClassCastException here rather than the missing-view error.
      NonScrollGridView fCurrencyGridView = rootView.findViewById(id);
      if (fCurrencyGridView == null) {
        break missingId;
      }

      id = R.id.f_currency_info_layout;
      LinearLayout fCurrencyInfoLayout = rootView.findViewById(id);
      if (fCurrencyInfoLayout == null) {
        break missingId;
      }

      id = R.id.f_currency_tv;
      TextView fCurrencyTv = rootView.findViewById(id);
      if (fCurrencyTv == null) {
        break missingId;
      }

      // The search covers the root and all its descendants and returns the first match if the ID
      // occurs more than once.
      id = R.id.loading_view;
      LottieAnimationView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pay_comment;
      TextView payComment = rootView.findViewById(id);
      if (payComment == null) {
        break missingId;
      }

      id = R.id.pay_money_hint;
      TextView payMoneyHint = rootView.findViewById(id);
      if (payMoneyHint == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = rootView.findViewById(id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // rootView and baseLayout receive the same view, so changes made through either field act on
      // one object.
      return new MineFcurrencyBinding((RelativeLayout) rootView, baseLayout, bottomBarLayout,
          fCurrencyGridView, fCurrencyInfoLayout, fCurrencyTv, loadingView, payComment,
          payMoneyHint, payTv, scrollView, toolbarLayout);
    }
    // Reached only by a break, with id being the first failed lookup in the order above; for
    // example, a missing pay_tv is reported even if scroll_view and toolbar_layout are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
