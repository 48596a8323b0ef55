/*
 * Inflates main03_about, or binds an existing one, and exposes a loader animation, a WebView, a
 * nested toolbar binding and the root RelativeLayout. inflate defers attaching and hands the view
 * to bind, which checks loader_icon, mine03_fit_about and toolbar_layout in turn and names the
 * first missing id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;

public final class Main03AboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loaderIcon;

  @NonNull
  public final WebView mine03FitAbout;

  @NonNull
  public final CustomWebTitleLayoutBinding toolbarLayout;

  @NonNull
  public final RelativeLayout webViewLayout;

  private Main03AboutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loaderIcon, @NonNull WebView mine03FitAbout,
      @NonNull CustomWebTitleLayoutBinding toolbarLayout,
      @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.loaderIcon = loaderIcon;
    this.mine03FitAbout = mine03FitAbout;
    this.toolbarLayout = toolbarLayout;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Main03AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Main03AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null here; when attachToParent is true it must not be, since the add below
    // calls into it.
    View root = inflater.inflate(R.layout.main03_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Main03AboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.loader_icon;
      LottieAnimationView loaderIcon = rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.mine03_fit_about;
      WebView mine03FitAbout = rootView.findViewById(id);
      if (mine03FitAbout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is wrapped by its own binding right away; an exception thrown there
      // leaves this method without reaching the missing-id message.
      CustomWebTitleLayoutBinding binding_toolbarLayout = CustomWebTitleLayoutBinding.bind(toolbarLayout);

      // No lookup happens for webViewLayout: it is the root itself. webViewLayout and getRoot
      // therefore return the same object, and this field can never be reported missing.
      RelativeLayout webViewLayout = (RelativeLayout) rootView;

      return new Main03AboutBinding((RelativeLayout) rootView, loaderIcon, mine03FitAbout,
          binding_toolbarLayout, webViewLayout);
    }
    // Only the three looked-up ids can appear here; for example, id is R.id.toolbar_layout when
    // the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
