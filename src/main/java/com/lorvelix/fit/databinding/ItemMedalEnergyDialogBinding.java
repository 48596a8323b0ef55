/*
 * Inflates item_medal_energy_dialog, or binds an existing copy, and keeps its comment text, image
 * and value text views beside the LinearLayout root. The two inflate overloads share one path into
 * bind, which resolves energy_comment, energy_img and energy_value in order and reports the first
 * missing id by name.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public final class ItemMedalEnergyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView energyComment;

  @NonNull
  public final ImageView energyImg;

  @NonNull
  public final CustomTextView energyValue;

  private ItemMedalEnergyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView energyComment, @NonNull ImageView energyImg,
      @NonNull CustomTextView energyValue) {
    this.rootView = rootView;
    this.energyComment = energyComment;
    this.energyImg = energyImg;
    this.energyValue = energyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalEnergyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalEnergyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the parent's layout params while leaving
    // the add optional; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_medal_energy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalEnergyDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.energy_comment;
      // A view under this id that is not a CustomTextView makes the assignment throw
      // ClassCastException before the null check is reached.
      CustomTextView energyComment = rootView.findViewById(id);
      if (energyComment == null) {
        break missingId;
      }

      id = R.id.energy_img;
      ImageView energyImg = rootView.findViewById(id);
      if (energyImg == null) {
        break missingId;
      }

      id = R.id.energy_value;
      CustomTextView energyValue = rootView.findViewById(id);
      if (energyValue == null) {
        break missingId;
      }

      return new ItemMedalEnergyDialogBinding((LinearLayout) rootView, energyComment, energyImg,
          energyValue);
    }
    // id still holds the failed lookup. For example, a missing energy_img leaves id at
    // R.id.energy_img even though energy_comment was found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
