/*
 * Binds a child-item layout whose views are inflated straight into a caller's container, giving
 * typed references to an image, two text views and two red-point views. Unlike the other bindings
 * here, inflate requires a parent, inflates the layout into it and then binds against that parent,
 * so the binding's root is the container itself rather than a new view. bind finds all five
 * children by id in a fixed order and throws on the first that is absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.RView;

import java.util.Objects;

public final class MineTabChildItemLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView childItemImg;

  @NonNull
  public final TextView childItemIntro;

  @NonNull
  public final TextView childItemName;

  @NonNull
  public final RView childItemRedPoint;

  @NonNull
  public final RTextView childItemRedPointNum;

  private MineTabChildItemLayoutBinding(@NonNull View rootView, @NonNull ImageView childItemImg,
      @NonNull TextView childItemIntro, @NonNull TextView childItemName,
      @NonNull RView childItemRedPoint, @NonNull RTextView childItemRedPointNum) {
    this.rootView = rootView;
    this.childItemImg = childItemImg;
    this.childItemIntro = childItemIntro;
    this.childItemName = childItemName;
    this.childItemRedPoint = childItemRedPoint;
    this.childItemRedPointNum = childItemRedPointNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTabChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", because the inflate call
    // below needs a container to add the layout's views to.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent at
    // once, which is why bind can then find them by searching parent.
    inflater.inflate(R.layout.mine_tab_child_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineTabChildItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.child_item_img;
      // The cast throws ClassCastException if a view with this id exists but is not an ImageView;
      // only an absent id reaches the NullPointerException below.
      ImageView childItemImg = (ImageView) rootView.findViewById(id);
      if (childItemImg == null) {
        break missingId;
      }

      id = R.id.child_item_intro;
      TextView childItemIntro = (TextView) rootView.findViewById(id);
      if (childItemIntro == null) {
        break missingId;
      }

      id = R.id.child_item_name;
      TextView childItemName = (TextView) rootView.findViewById(id);
      if (childItemName == null) {
        break missingId;
      }

      id = R.id.child_item_red_point;
      RView childItemRedPoint = (RView) rootView.findViewById(id);
      if (childItemRedPoint == null) {
        break missingId;
      }

      // If the first four views are found but this one is not, id still holds
      // R.id.child_item_red_point_num when the block is left, so the message names that id.
      id = R.id.child_item_red_point_num;
      RTextView childItemRedPointNum = (RTextView) rootView.findViewById(id);
      if (childItemRedPointNum == null) {
        break missingId;
      }

      return new MineTabChildItemLayoutBinding(rootView, childItemImg, childItemIntro, childItemName,
          childItemRedPoint, childItemRedPointNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
