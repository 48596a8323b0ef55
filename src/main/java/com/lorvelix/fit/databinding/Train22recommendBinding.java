/*
 * Wraps the train22recommend layout, rooted in a LinearLayout, and exposes thirteen typed child
 * views. These include an ad image with its close button and container, basics and goal labels
 * with their hints, a change control, a sifting container, two split lines, a toolbar view and a
 * ListView. inflate inflates the layout and passes its root to bind. bind checks the thirteen IDs
 * one by one and either builds the binding or throws at the first one not found. The fields are
 * final and set only in the private constructor, so a binding keeps the views it was built with.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class Train22recommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adRecommendCloseBtn;

  @NonNull
  public final ImageView adRecommendImg;

  @NonNull
  public final RelativeLayout adRecommendLayout;

  @NonNull
  public final TextView basics;

  @NonNull
  public final TextView basicsHint;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView goalHint;

  @NonNull
  public final RTextView recomChange;

  @NonNull
  public final RelativeLayout recomSiftingLayout;

  @NonNull
  public final View splitLine;

  @NonNull
  public final View splitLine01;

  /**
   * Held only as a plain View, so callers that need anything beyond View methods must cast it
   * themselves.
   */
  @NonNull
  public final View toolbarLayout;

  /**
   * Typed and looked up as a ListView, so callers get the ListView adapter API on this field.
   */
  @NonNull
  public final ListView train22RecyclerView;

  private Train22recommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adRecommendCloseBtn, @NonNull ImageView adRecommendImg,
      @NonNull RelativeLayout adRecommendLayout, @NonNull TextView basics,
      @NonNull TextView basicsHint, @NonNull TextView goal, @NonNull TextView goalHint,
      @NonNull RTextView recomChange, @NonNull RelativeLayout recomSiftingLayout,
      @NonNull View splitLine, @NonNull View splitLine01, @NonNull View toolbarLayout,
      @NonNull ListView train22RecyclerView) {
    this.rootView = rootView;
    this.adRecommendCloseBtn = adRecommendCloseBtn;
    this.adRecommendImg = adRecommendImg;
    this.adRecommendLayout = adRecommendLayout;
    this.basics = basics;
    this.basicsHint = basicsHint;
    this.goal = goal;
    this.goalHint = goalHint;
    this.recomChange = recomChange;
    this.recomSiftingLayout = recomSiftingLayout;
    this.splitLine = splitLine;
    this.splitLine01 = splitLine01;
    this.toolbarLayout = toolbarLayout;
    this.train22RecyclerView = train22RecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Train22recommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached with no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Train22recommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root and not the parent. When
    // attachToParent is true, the add happens here, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.train22recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Train22recommendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookups follow the field order, and id always names the lookup in progress. If
    // recom_change and split_line are both missing, the break happens at recom_change and only
    // that ID is reported. The later lookups never run.
    missingId: {
      id = R.id.ad_recommend_close_btn;
      ImageView adRecommendCloseBtn = rootView.findViewById(id);
      if (adRecommendCloseBtn == null) {
        break missingId;
      }

      id = R.id.ad_recommend_img;
      ImageView adRecommendImg = rootView.findViewById(id);
      if (adRecommendImg == null) {
        break missingId;
      }

      id = R.id.ad_recommend_layout;
      RelativeLayout adRecommendLayout = rootView.findViewById(id);
      if (adRecommendLayout == null) {
        break missingId;
      }

      id = R.id.basics;
      TextView basics = rootView.findViewById(id);
      if (basics == null) {
        break missingId;
      }

      id = R.id.basics_hint;
      TextView basicsHint = rootView.findViewById(id);
      if (basicsHint == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = rootView.findViewById(id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goal_hint;
      TextView goalHint = rootView.findViewById(id);
      if (goalHint == null) {
        break missingId;
      }

      id = R.id.recom_change;
      RTextView recomChange = rootView.findViewById(id);
      if (recomChange == null) {
        break missingId;
      }

      id = R.id.recom_sifting_layout;
      RelativeLayout recomSiftingLayout = rootView.findViewById(id);
      if (recomSiftingLayout == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.split_line01;
      View splitLine01 = rootView.findViewById(id);
      if (splitLine01 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.train22_recyclerView;
      ListView train22RecyclerView = rootView.findViewById(id);
      if (train22RecyclerView == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order. The cast needs a LinearLayout
      // root, or it throws ClassCastException after all thirteen lookups have passed.
      return new Train22recommendBinding((LinearLayout) rootView, adRecommendCloseBtn,
          adRecommendImg, adRecommendLayout, basics, basicsHint, goal, goalHint, recomChange,
          recomSiftingLayout, splitLine, splitLine01, toolbarLayout, train22RecyclerView);
    }
    // Only a break reaches this point. getResourceName turns the failing ID into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
