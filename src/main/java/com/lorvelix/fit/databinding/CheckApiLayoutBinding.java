/*
 * Binds check_api_layout, whose root LinearLayout holds four text views and two image views. Both
 * inflate overloads end in bind, which checks the six children in a fixed order and constructs the
 * binding only when every one is found. The binding only holds references; it registers no
 * listeners and changes no view state.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class CheckApiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultApi;

  @NonNull
  public final TextView defaultDbApi;

  /**
   * Typed as ImageView while the neighbouring fields are TextView, so if the view under this ID
   * becomes another widget class, bind throws ClassCastException.
   */
  @NonNull
  public final ImageView otherApiSelect;

  @NonNull
  public final ImageView otherDbApiSelect;

  @NonNull
  public final TextView startCheckApi;

  @NonNull
  public final TextView startCheckDb;

  private CheckApiLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView defaultApi,
      @NonNull TextView defaultDbApi, @NonNull ImageView otherApiSelect,
      @NonNull ImageView otherDbApiSelect, @NonNull TextView startCheckApi,
      @NonNull TextView startCheckDb) {
    this.rootView = rootView;
    this.defaultApi = defaultApi;
    this.defaultDbApi = defaultDbApi;
    this.otherApiSelect = otherApiSelect;
    this.otherDbApiSelect = otherDbApiSelect;
    this.startCheckApi = startCheckApi;
    this.startCheckDb = startCheckDb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckApiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckApiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when it will be attached, so a non-null parent
    // contributes layout params and addView attaches it exactly once.
    View root = inflater.inflate(R.layout.check_api_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckApiLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order matters only for diagnostics: the first null lookup in this sequence decides which
      // name the exception reports.
      id = R.id.default_api;
      TextView defaultApi = rootView.findViewById(id);
      if (defaultApi == null) {
        break missingId;
      }

      id = R.id.default_db_api;
      TextView defaultDbApi = rootView.findViewById(id);
      if (defaultDbApi == null) {
        break missingId;
      }

      id = R.id.other_api_select;
      ImageView otherApiSelect = rootView.findViewById(id);
      if (otherApiSelect == null) {
        break missingId;
      }

      id = R.id.other_db_api_select;
      ImageView otherDbApiSelect = rootView.findViewById(id);
      if (otherDbApiSelect == null) {
        break missingId;
      }

      id = R.id.start_check_api;
      TextView startCheckApi = rootView.findViewById(id);
      if (startCheckApi == null) {
        break missingId;
      }

      id = R.id.start_check_db;
      TextView startCheckDb = rootView.findViewById(id);
      if (startCheckDb == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all six lookups and then fails here with
      // ClassCastException.
      return new CheckApiLayoutBinding((LinearLayout) rootView, defaultApi, defaultDbApi,
          otherApiSelect, otherDbApiSelect, startCheckApi, startCheckDb);
    }
    // For example, if start_check_api and start_check_db are both missing, the break happens at
    // start_check_api, so only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
