/*
 * Binds the whole_search_browse_item layout: an image with a play icon, a title, a tag, a type
 * label and a dot view, plus an inner contentBaseLinear container, all under a RelativeLayout
 * root. The root also serves as browseBaseRelative. inflate builds the tree and calls bind, which
 * resolves eight child ids in a fixed order. bind throws a NullPointerException naming the first
 * missing one, so a returned binding has every field set.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class WholeSearchBrowseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned from the root in bind, not looked up; getRoot and this field return the same view.
   */
  @NonNull
  public final RelativeLayout browseBaseRelative;

  @NonNull
  public final ImageView browseImage;

  @NonNull
  public final RelativeLayout browseLayout;

  @NonNull
  public final TextView browseTag;

  @NonNull
  public final TextView browseTitle;

  @NonNull
  public final TextView browseType;

  /**
   * Looked up by id like the other children and held as a RelativeLayout, so a view of another
   * type with this id fails the lookup's cast.
   */
  @NonNull
  public final RelativeLayout contentBaseLinear;

  /**
   * Plain View type, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dotView;

  @NonNull
  public final ImageView videoPlayIcon;

  private WholeSearchBrowseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout browseBaseRelative, @NonNull ImageView browseImage,
      @NonNull RelativeLayout browseLayout, @NonNull TextView browseTag,
      @NonNull TextView browseTitle, @NonNull TextView browseType,
      @NonNull RelativeLayout contentBaseLinear, @NonNull View dotView,
      @NonNull ImageView videoPlayIcon) {
    this.rootView = rootView;
    this.browseBaseRelative = browseBaseRelative;
    this.browseImage = browseImage;
    this.browseLayout = browseLayout;
    this.browseTag = browseTag;
    this.browseTitle = browseTitle;
    this.browseType = browseType;
    this.contentBaseLinear = contentBaseLinear;
    this.dotView = dotView;
    this.videoPlayIcon = videoPlayIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchBrowseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchBrowseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind works on the item's own root; with attachToParent true, the view
    // is added to parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.whole_search_browse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchBrowseItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // Cast of the root runs first, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked.
      RelativeLayout browseBaseRelative = (RelativeLayout) rootView;

      id = R.id.browse_image;
      ImageView browseImage = rootView.findViewById(id);
      if (browseImage == null) {
        break missingId;
      }

      id = R.id.browse_layout;
      RelativeLayout browseLayout = rootView.findViewById(id);
      if (browseLayout == null) {
        break missingId;
      }

      id = R.id.browse_tag;
      TextView browseTag = rootView.findViewById(id);
      if (browseTag == null) {
        break missingId;
      }

      id = R.id.browse_title;
      TextView browseTitle = rootView.findViewById(id);
      if (browseTitle == null) {
        break missingId;
      }

      id = R.id.browse_type;
      TextView browseType = rootView.findViewById(id);
      if (browseType == null) {
        break missingId;
      }

      id = R.id.content_base_linear;
      // Searched across the whole subtree from the root, so the container may sit at any depth.
      RelativeLayout contentBaseLinear = rootView.findViewById(id);
      if (contentBaseLinear == null) {
        break missingId;
      }

      id = R.id.dot_view;
      View dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      ImageView videoPlayIcon = rootView.findViewById(id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView and browseBaseRelative end up as
      // the same object.
      return new WholeSearchBrowseItemBinding((RelativeLayout) rootView, browseBaseRelative,
          browseImage, browseLayout, browseTag, browseTitle, browseType, contentBaseLinear, dotView,
          videoPlayIcon);
    }
    // On a break, id holds the first failed lookup's id, for example browse_image when that view
    // is missing, even if later ones are missing too; getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
