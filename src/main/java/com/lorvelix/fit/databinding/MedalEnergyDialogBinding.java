/*
 * Inflates medal_energy_dialog, or binds an existing one, holding a value TextView and an
 * RLinearLayout under a LinearLayout root. inflate defers attaching and calls bind, which looks up
 * energy_dialog_energyValue and then energy_dialog_linear and throws on the first one absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;

public final class MedalEnergyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView energyDialogEnergyValue;

  @NonNull
  public final RLinearLayout energyDialogLinear;

  private MedalEnergyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView energyDialogEnergyValue, @NonNull RLinearLayout energyDialogLinear) {
    this.rootView = rootView;
    this.energyDialogEnergyValue = energyDialogEnergyValue;
    this.energyDialogLinear = energyDialogLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalEnergyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalEnergyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params while making the add optional;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.medal_energy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalEnergyDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // A view under this id that is not a TextView makes the assignment throw ClassCastException
      // rather than reach the null check.
      id = R.id.energy_dialog_energyValue;
      TextView energyDialogEnergyValue = rootView.findViewById(id);
      if (energyDialogEnergyValue == null) {
        break missingId;
      }

      id = R.id.energy_dialog_linear;
      RLinearLayout energyDialogLinear = rootView.findViewById(id);
      if (energyDialogLinear == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so a differently rooted layout fails here
      // with ClassCastException.
      return new MedalEnergyDialogBinding((LinearLayout) rootView, energyDialogEnergyValue,
          energyDialogLinear);
    }
    // If energy_dialog_energyValue is found and energy_dialog_linear is not, id is
    // R.id.energy_dialog_linear and its resource name closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
