/*
 * Holds direct references to the three text views of one inflated row layout. Both inflate
 * overloads load the layout and pass its root to bind, which resolves each child once, so a view
 * inflated elsewhere can also be bound.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class MineFcoinInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private MineFcoinInfoItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.time = time;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFcoinInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFcoinInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the next step does that by hand, while a non-null
    // parent still supplies its layout params. If attachToParent is true and the parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mine_fcoin_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFcoinInfoItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its ID.
    int id;
    missingId: {
      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass, and throws ClassCastException if the
      // root is not a RelativeLayout.
      return new MineFcoinInfoItemLayoutBinding((RelativeLayout) rootView, time, title, value);
    }
    // Only a break reaches here, so id holds the first failed lookup in the order time, title,
    // value; if title and value are both absent, the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
