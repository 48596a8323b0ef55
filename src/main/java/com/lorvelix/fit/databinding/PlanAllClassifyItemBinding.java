/*
 * Binds one plan_all_classify_item cell: a RelativeLayout root with two ImageViews, energy_icon
 * and labels_iv, and two TextViews, labels_name and labels_num. inflate() creates the cell and can
 * attach it. bind() finds the four children by id in declared order and throws a
 * NullPointerException naming the first absent one; otherwise it builds the binding with the root
 * cast to RelativeLayout.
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

public final class PlanAllClassifyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView energyIcon;

  @NonNull
  public final ImageView labelsIv;

  @NonNull
  public final TextView labelsName;

  @NonNull
  public final TextView labelsNum;

  /**
   * Called only from bind(), after all four lookups have returned non-null views.
   */
  private PlanAllClassifyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView energyIcon, @NonNull ImageView labelsIv, @NonNull TextView labelsName,
      @NonNull TextView labelsNum) {
    this.rootView = rootView;
    this.energyIcon = energyIcon;
    this.labelsIv = labelsIv;
    this.labelsName = labelsName;
    this.labelsNum = labelsNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanAllClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the cell with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanAllClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent set the layout params without adding
    // the cell.
    View root = inflater.inflate(R.layout.plan_all_classify_item, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanAllClassifyItemBinding bind(@NonNull View rootView) {
    int id;
    // If, say, labels_name is missing, the block breaks after energy_icon and labels_iv were
    // found, and id still holds labels_name for the message.
    missingId: {
      id = R.id.energy_icon;
      ImageView energyIcon = rootView.findViewById(id);
      if (energyIcon == null) {
        break missingId;
      }

      id = R.id.labels_iv;
      ImageView labelsIv = rootView.findViewById(id);
      if (labelsIv == null) {
        break missingId;
      }

      id = R.id.labels_name;
      TextView labelsName = rootView.findViewById(id);
      if (labelsName == null) {
        break missingId;
      }

      id = R.id.labels_num;
      TextView labelsNum = rootView.findViewById(id);
      if (labelsNum == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new PlanAllClassifyItemBinding((RelativeLayout) rootView, energyIcon, labelsIv,
          labelsName, labelsNum);
    }
    // Resolves the failing id to its resource name so the exception tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
