/*
 * Binds the new_header_view layout: a FrameLayout root holding a back ImageView and a TextView
 * used as the right-hand button. inflate() builds the layout and can attach it to a parent. bind()
 * then finds the two children by id and fails with a NullPointerException naming the first missing
 * id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class NewHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headerBackImg;

  @NonNull
  public final TextView headerRightBtn;

  /**
   * newHeaderLayout is the same object as the root. bind() takes it from the cast root rather than
   * by id, so the root's own id is never checked.
   */
  @NonNull
  public final FrameLayout newHeaderLayout;

  private NewHeaderViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerBackImg,
      @NonNull TextView headerRightBtn, @NonNull FrameLayout newHeaderLayout) {
    this.rootView = rootView;
    this.headerBackImg = headerBackImg;
    this.headerRightBtn = headerRightBtn;
    this.newHeaderLayout = newHeaderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed in only supplies layout params here; attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.new_header_view, parent, false);
    // Passing true together with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_back_img;
      ImageView headerBackImg = rootView.findViewById(id);
      if (headerBackImg == null) {
        break missingId;
      }

      id = R.id.header_right_btn;
      TextView headerRightBtn = rootView.findViewById(id);
      if (headerRightBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws a ClassCastException.
      FrameLayout newHeaderLayout = (FrameLayout) rootView;

      return new NewHeaderViewBinding((FrameLayout) rootView, headerBackImg, headerRightBtn,
          newHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
