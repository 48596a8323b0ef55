/*
 * Holds typed references to the bottom navigation bar: a divider view, four tabs that each have an
 * icon and a label, and an RView looked up as mine_tab_red_point. inflate() adds the
 * nav_bottom_layout content into a caller-supplied parent and then hands that parent to bind(), so
 * the parent itself becomes the binding's root. bind() resolves the fourteen views by id in a
 * fixed order. It stops with a NullPointerException naming the first id it cannot find; if every
 * id is found it passes the views to the private constructor.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RView;

import java.util.Objects;

public final class NavBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout findTab;

  @NonNull
  public final ImageView findTabImg;

  @NonNull
  public final TextView findTabText;

  @NonNull
  public final RView mineTabRedPoint;

  /**
   * myTab is the only tab bound as a ConstraintLayout; the other three are LinearLayouts. The
   * lookup is cast to this declared type, so changing the element in the layout means changing
   * this field too.
   */
  @NonNull
  public final ConstraintLayout myTab;

  @NonNull
  public final ImageView myTabImg;

  @NonNull
  public final TextView myTabText;

  @NonNull
  public final LinearLayout planTab;

  @NonNull
  public final ImageView planTabImg;

  @NonNull
  public final TextView planTabText;

  @NonNull
  public final LinearLayout trainTab;

  @NonNull
  public final ImageView trainTabImg;

  @NonNull
  public final TextView trainTabText;

  /**
   * Only bind() calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private NavBottomLayoutBinding(@NonNull View rootView, @NonNull View bottomLine,
      @NonNull LinearLayout findTab, @NonNull ImageView findTabImg, @NonNull TextView findTabText,
      @NonNull RView mineTabRedPoint, @NonNull ConstraintLayout myTab, @NonNull ImageView myTabImg,
      @NonNull TextView myTabText, @NonNull LinearLayout planTab, @NonNull ImageView planTabImg,
      @NonNull TextView planTabText, @NonNull LinearLayout trainTab,
      @NonNull ImageView trainTabImg, @NonNull TextView trainTabText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.findTab = findTab;
    this.findTabImg = findTabImg;
    this.findTabText = findTabText;
    this.mineTabRedPoint = mineTabRedPoint;
    this.myTab = myTab;
    this.myTabImg = myTabImg;
    this.myTabText = myTabText;
    this.planTab = planTab;
    this.planTabImg = planTabImg;
    this.planTabText = planTabText;
    this.trainTab = trainTab;
    this.trainTabImg = trainTabImg;
    this.trainTabText = trainTabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This binding has no attach flag and no one-argument overload, because the layout content is
   * always added straight into the required parent.
   */
  @NonNull
  public static NavBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying the message "parent" before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent. The
    // view it returns is discarded because the binding keeps parent instead.
    inflater.inflate(R.layout.nav_bottom_layout, parent);
    // Binds against parent, so each lookup searches everything under it, including children it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static NavBottomLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that after a break the error message names exactly the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, and full success returns from inside
    // it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.find_tab;
      LinearLayout findTab = rootView.findViewById(id);
      if (findTab == null) {
        break missingId;
      }

      id = R.id.find_tab_img;
      ImageView findTabImg = rootView.findViewById(id);
      if (findTabImg == null) {
        break missingId;
      }

      id = R.id.find_tab_text;
      TextView findTabText = rootView.findViewById(id);
      if (findTabText == null) {
        break missingId;
      }

      id = R.id.mine_tab_red_point;
      RView mineTabRedPoint = rootView.findViewById(id);
      if (mineTabRedPoint == null) {
        break missingId;
      }

      id = R.id.my_tab;
      ConstraintLayout myTab = rootView.findViewById(id);
      if (myTab == null) {
        break missingId;
      }

      id = R.id.my_tab_img;
      ImageView myTabImg = rootView.findViewById(id);
      if (myTabImg == null) {
        break missingId;
      }

      id = R.id.my_tab_text;
      TextView myTabText = rootView.findViewById(id);
      if (myTabText == null) {
        break missingId;
      }

      id = R.id.plan_tab;
      LinearLayout planTab = rootView.findViewById(id);
      if (planTab == null) {
        break missingId;
      }

      id = R.id.plan_tab_img;
      ImageView planTabImg = rootView.findViewById(id);
      if (planTabImg == null) {
        break missingId;
      }

      id = R.id.plan_tab_text;
      TextView planTabText = rootView.findViewById(id);
      if (planTabText == null) {
        break missingId;
      }

      id = R.id.train_tab;
      LinearLayout trainTab = rootView.findViewById(id);
      if (trainTab == null) {
        break missingId;
      }

      id = R.id.train_tab_img;
      ImageView trainTabImg = rootView.findViewById(id);
      if (trainTabImg == null) {
        break missingId;
      }

      id = R.id.train_tab_text;
      TextView trainTabText = rootView.findViewById(id);
      if (trainTabText == null) {
        break missingId;
      }

      return new NavBottomLayoutBinding(rootView, bottomLine, findTab, findTabImg, findTabText,
          mineTabRedPoint, myTab, myTabImg, myTabText, planTab, planTabImg, planTabText, trainTab,
          trainTabImg, trainTabText);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the message.
    // For example, if find_tab and my_tab are both absent, the scan breaks at find_tab first, so
    // only find_tab is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
