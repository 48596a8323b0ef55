/*
 * Wraps the inflated topic title item layout, rooted in a FrameLayout, and keeps typed references
 * to its title text view and its select tag view. Both inflate overloads inflate the layout and
 * pass the root to bind. bind can also be called on a root inflated elsewhere. It looks up each
 * child once, so callers reach the views through the final fields without searching again.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class TopicTitleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView browseTitle;

  @NonNull
  public final View selectTagView;

  private TopicTitleItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView browseTitle, @NonNull View selectTagView) {
    this.rootView = rootView;
    this.browseTitle = browseTitle;
    this.selectTagView = selectTagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view. The add is done by hand below, so bind gets the inflated
    // root rather than the parent. If attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.topic_title_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicTitleItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the view that failed. For
    // example, if browse_title is found but select_tag_view is not, the message names
    // select_tag_view. findViewById also checks the root itself as well as its descendants.
    missingId: {
      id = R.id.browse_title;
      TextView browseTitle = rootView.findViewById(id);
      if (browseTitle == null) {
        break missingId;
      }

      id = R.id.select_tag_view;
      View selectTagView = rootView.findViewById(id);
      if (selectTagView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view message.
      return new TopicTitleItemLayoutBinding((FrameLayout) rootView, browseTitle, selectTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
