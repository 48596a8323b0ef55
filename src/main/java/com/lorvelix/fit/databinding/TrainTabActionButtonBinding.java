/*
 * Wraps the train tab action button layout, rooted in a RelativeLayout. It holds four RTextViews
 * and one plain background View. inflate inflates the layout and passes the root to bind. bind
 * finds the five children in order and returns a binding only if every one exists; otherwise it
 * throws an exception naming the first ID it could not find.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class TrainTabActionButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView cameraImage;

  @NonNull
  public final RTextView circumferenceImage;

  @NonNull
  public final RTextView fitnessTestImage;

  /**
   * Typed as a plain View, unlike the four RTextView fields, so callers get only View methods here
   * unless they cast.
   */
  @NonNull
  public final View trainMenuBg;

  @NonNull
  public final RTextView weightImage;

  private TrainTabActionButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView cameraImage, @NonNull RTextView circumferenceImage,
      @NonNull RTextView fitnessTestImage, @NonNull View trainMenuBg,
      @NonNull RTextView weightImage) {
    this.rootView = rootView;
    this.cameraImage = cameraImage;
    this.circumferenceImage = circumferenceImage;
    this.fitnessTestImage = fitnessTestImage;
    this.trainMenuBg = trainMenuBg;
    this.weightImage = weightImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTabActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTabActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned for bind. When
    // attachToParent is true, the add is done here and parent must be non-null.
    View root = inflater.inflate(R.layout.train_tab_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTabActionButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order is camera_image, circumference_image, fitness_test_image, train_menu_bg,
    // weight_image. If fitness_test_image is missing, the last two are never looked up and the
    // message names fitness_test_image.
    missingId: {
      id = R.id.camera_image;
      RTextView cameraImage = rootView.findViewById(id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.circumference_image;
      RTextView circumferenceImage = rootView.findViewById(id);
      if (circumferenceImage == null) {
        break missingId;
      }

      id = R.id.fitness_test_image;
      RTextView fitnessTestImage = rootView.findViewById(id);
      if (fitnessTestImage == null) {
        break missingId;
      }

      id = R.id.train_menu_bg;
      View trainMenuBg = rootView.findViewById(id);
      if (trainMenuBg == null) {
        break missingId;
      }

      id = R.id.weight_image;
      RTextView weightImage = rootView.findViewById(id);
      if (weightImage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; another type throws
      // ClassCastException after all five lookups have passed.
      return new TrainTabActionButtonBinding((RelativeLayout) rootView, cameraImage,
          circumferenceImage, fitnessTestImage, trainMenuBg, weightImage);
    }
    // Only a break reaches here; getResourceName turns the failing numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
