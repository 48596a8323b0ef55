/*
 * Wraps the whole_search_common_list layout, whose root is itself the RecyclerView, so bind needs
 * no child lookup. inflate builds the view, and bind casts the root and exposes it through both
 * getRoot and the recyclerView field.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class WholeSearchCommonListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private WholeSearchCommonListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the RecyclerView itself rather than the parent.
    View root = inflater.inflate(R.layout.whole_search_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchCommonListBinding bind(@NonNull View rootView) {
    // With no child ids there is no missing-view path, so a null root is the only case rejected
    // here, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException; on success both fields
    // hold this same object.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new WholeSearchCommonListBinding((RecyclerView) rootView, recyclerView);
  }
}
