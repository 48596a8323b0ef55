/*
 * Binds the R.layout.mine02_photo_month_item tree, a RelativeLayout root with one required
 * CustomTextView. Both inflate overloads end in bind, which finds that view by id and wraps it
 * with the root. If the view is absent, bind throws a NullPointerException carrying its resource
 * name.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public final class Mine02PhotoMonthItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView minePhotoMonth;

  private Mine02PhotoMonthItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView minePhotoMonth) {
    this.rootView = rootView;
    this.minePhotoMonth = minePhotoMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mine02PhotoMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is never
    // attached. The caller adds getRoot() to a container where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine02PhotoMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine02_photo_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine02PhotoMonthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mine_photo_month;
      CustomTextView minePhotoMonth = (CustomTextView) rootView.findViewById(id);
      if (minePhotoMonth == null) {
        break missingId;
      }

      // The root passed in must itself be a RelativeLayout; bind checks its type only through this
      // cast, which throws ClassCastException otherwise.
      return new Mine02PhotoMonthItemBinding((RelativeLayout) rootView, minePhotoMonth);
    }
    // With a single lookup, the message always names mine_photo_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
