/*
 * Binds a layout inflated directly into a caller-supplied parent, holding a BetterRecyclerView and
 * a split-line View. Because inflate binds the parent after inflating into it, the binding's root
 * is that parent, and its type is only known as View.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.BetterRecyclerView;

public final class FindVipServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BetterRecyclerView serviceRecyclerView;

  @NonNull
  public final View serviceSplitLine;

  private FindVipServiceLayoutBinding(@NonNull View rootView,
      @NonNull BetterRecyclerView serviceRecyclerView, @NonNull View serviceSplitLine) {
    this.rootView = rootView;
    this.serviceRecyclerView = serviceRecyclerView;
    this.serviceSplitLine = serviceSplitLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindVipServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, since there is no detached form to fall back to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's content to parent, which is why bind receives parent and not a separately
    // inflated root.
    inflater.inflate(R.layout.find_vip_service_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FindVipServiceLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // service_recyclerView is searched first and service_split_line second, and the first miss
    // ends the search.
    missingId: {
      id = R.id.service_recyclerView;
      BetterRecyclerView serviceRecyclerView = rootView.findViewById(id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.service_split_line;
      View serviceSplitLine = rootView.findViewById(id);
      if (serviceSplitLine == null) {
        break missingId;
      }

      // No cast is applied to rootView, so bind works on any container that holds both ids.
      return new FindVipServiceLayoutBinding(rootView, serviceRecyclerView, serviceSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
