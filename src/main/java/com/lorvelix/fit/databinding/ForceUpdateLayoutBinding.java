/*
 * Inflates force_update_layout, or wraps an already inflated view, and holds its three required
 * TextViews under a LinearLayout root. inflate defers attaching and then calls bind, which checks
 * update_btn, update_hint and update_title in that order and throws on the first one absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class ForceUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView updateHint;

  @NonNull
  public final TextView updateTitle;

  private ForceUpdateLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView updateBtn,
      @NonNull TextView updateHint, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.updateBtn = updateBtn;
    this.updateHint = updateHint;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a non-null parent here only contributes layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.force_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.update_btn;
      // findViewById searches the root and its descendants; if the view found is not a TextView,
      // the assignment throws ClassCastException.
      TextView updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_hint;
      TextView updateHint = rootView.findViewById(id);
      if (updateHint == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; a root other than a LinearLayout makes this cast throw
      // ClassCastException.
      return new ForceUpdateLayoutBinding((LinearLayout) rootView, updateBtn, updateHint,
          updateTitle);
    }
    // Because the checks run in order, a layout lacking both update_hint and update_title reports
    // only update_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
