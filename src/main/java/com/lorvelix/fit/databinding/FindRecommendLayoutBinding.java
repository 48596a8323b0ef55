/*
 * Binds the find_recommend_layout resource: title and intro labels, a divider and the app's
 * FindViewPager. inflate requires a parent, attaches the layout's contents to it and passes the
 * returned parent to bind. bind looks up the four children beneath that parent and keeps it as the
 * root without any cast.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.nav.widget.FindViewPager;

import java.util.Objects;

/**
 * A view binding for the {@code find_recommend_layout.xml} layout file.
 */
public final class FindRecommendLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was handed to bind. It is typed as View
   * because no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView recommendIntro;

  @NonNull
  public final View recommendSplitLine;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final FindViewPager recommendViewpager;

  private FindRecommendLayoutBinding(@NonNull View rootView,
      @NonNull TextView recommendIntro, @NonNull View recommendSplitLine,
      @NonNull TextView recommendTitle, @NonNull FindViewPager recommendViewpager) {
    this.rootView = rootView;
    this.recommendIntro = recommendIntro;
    this.recommendSplitLine = recommendSplitLine;
    this.recommendTitle = recommendTitle;
    this.recommendViewpager = recommendViewpager;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front. With a parent, the two-argument inflate attaches and returns
    // parent, so the lookups in bind search the whole container, including any views it already
    // held.
    Objects.requireNonNull(parent, "parent");
    View view = inflater.inflate(R.layout.find_recommend_layout, parent);
    return bind(view);
  }

  @NonNull
  public static FindRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order below, and the first null ends the block. For example, if
    // only recommend_viewpager is missing, the three earlier lookups succeed and the message names
    // recommend_viewpager.
    missingId: {
      TextView recommendIntro = rootView.findViewById(R.id.recommend_intro);
      if (recommendIntro == null) {
        id = R.id.recommend_intro;
        break missingId;
      }

      View recommendSplitLine = rootView.findViewById(R.id.recommend_split_line);
      if (recommendSplitLine == null) {
        id = R.id.recommend_split_line;
        break missingId;
      }

      TextView recommendTitle = rootView.findViewById(R.id.recommend_title);
      if (recommendTitle == null) {
        id = R.id.recommend_title;
        break missingId;
      }

      FindViewPager recommendViewpager = rootView.findViewById(R.id.recommend_viewpager);
      if (recommendViewpager == null) {
        id = R.id.recommend_viewpager;
        break missingId;
      }

      return new FindRecommendLayoutBinding(rootView, recommendIntro,
          recommendSplitLine, recommendTitle, recommendViewpager);
    }
    // Turns the recorded id into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
