/*
 * Binds the R.layout.mine02_photo_album_item01 tree, a LinearLayout root holding one required
 * GrapeMGridView. inflate builds the tree and hands the root to bind. bind resolves the grid by id
 * and either returns a binding holding both views or throws a NullPointerException naming the
 * absent id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.mine.widget.GrapeMGridView;

public final class Mine02PhotoAlbumItem01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GrapeMGridView photoItemGridview;

  private Mine02PhotoAlbumItem01Binding(@NonNull LinearLayout rootView,
      @NonNull GrapeMGridView photoItemGridview) {
    this.rootView = rootView;
    this.photoItemGridview = photoItemGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mine02PhotoAlbumItem01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine02PhotoAlbumItem01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to addView, so bind receives the inflated LinearLayout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.mine02_photo_album_item01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine02PhotoAlbumItem01Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_item_gridview;
      // findViewById searches the root and its descendants. A view with this id but a different
      // class fails the cast with ClassCastException and does not reach the missing-view path.
      GrapeMGridView photoItemGridview = (GrapeMGridView) rootView.findViewById(id);
      if (photoItemGridview == null) {
        break missingId;
      }

      return new Mine02PhotoAlbumItem01Binding((LinearLayout) rootView, photoItemGridview);
    }
    // There is only one lookup, so the name reported here is always the resource name of
    // photo_item_gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
