/*
 * Binds a privilege item layout rooted at a LinearLayout to that root and to an icon ImageView and
 * a name TextView inside it. inflate builds the view and passes it to bind, which requires both
 * children and throws, naming whichever id is missing first.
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

public final class MineVipPrivilegeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind stores the root itself here, so mineVipItem and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout mineVipItem;

  @NonNull
  public final ImageView vipPrivilegeItemIcon;

  @NonNull
  public final TextView vipPrivilegeItemName;

  private MineVipPrivilegeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mineVipItem, @NonNull ImageView vipPrivilegeItemIcon,
      @NonNull TextView vipPrivilegeItemName) {
    this.rootView = rootView;
    this.mineVipItem = mineVipItem;
    this.vipPrivilegeItemIcon = vipPrivilegeItemIcon;
    this.vipPrivilegeItemName = vipPrivilegeItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineVipPrivilegeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineVipPrivilegeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mine_vip_privilege_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineVipPrivilegeItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before any lookup and with no null check, because it is the passed-in root; a
      // root of any other class throws ClassCastException here.
      LinearLayout mineVipItem = (LinearLayout) rootView;

      id = R.id.vip_privilege_item_icon;
      ImageView vipPrivilegeItemIcon = (ImageView) rootView.findViewById(id);
      if (vipPrivilegeItemIcon == null) {
        break missingId;
      }

      // If the icon is found but the name is not, id holds R.id.vip_privilege_item_name when the
      // block exits, and that id is reported.
      id = R.id.vip_privilege_item_name;
      TextView vipPrivilegeItemName = (TextView) rootView.findViewById(id);
      if (vipPrivilegeItemName == null) {
        break missingId;
      }

      return new MineVipPrivilegeItemLayoutBinding((LinearLayout) rootView, mineVipItem,
          vipPrivilegeItemIcon, vipPrivilegeItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
