/*
 * Binds choice_download_section, a LinearLayout with two EditText inputs, two LinearLayout
 * containers, three labels and a confirm text view. The inflate overloads create the tree and call
 * bind, which resolves all eight children in field order and builds the holder only if none is
 * missing. Nothing here reads or validates the entered values; callers work with the exposed
 * fields directly.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class ChoiceDownloadSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choiceConfirmBtn;

  /**
   * Holds an EditText, so typed input is read from this field and not from endIndexLayout, which
   * is a LinearLayout.
   */
  @NonNull
  public final EditText endEditLayout;

  @NonNull
  public final TextView endIndex;

  @NonNull
  public final LinearLayout endIndexLayout;

  /**
   * Same pattern as endEditLayout: an EditText under start_edit_layout, while startIndexLayout is
   * the LinearLayout.
   */
  @NonNull
  public final EditText startEditLayout;

  @NonNull
  public final TextView startIndex;

  @NonNull
  public final LinearLayout startIndexLayout;

  @NonNull
  public final TextView testVideoAllSize;

  private ChoiceDownloadSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView choiceConfirmBtn, @NonNull EditText endEditLayout,
      @NonNull TextView endIndex, @NonNull LinearLayout endIndexLayout,
      @NonNull EditText startEditLayout, @NonNull TextView startIndex,
      @NonNull LinearLayout startIndexLayout, @NonNull TextView testVideoAllSize) {
    this.rootView = rootView;
    this.choiceConfirmBtn = choiceConfirmBtn;
    this.endEditLayout = endEditLayout;
    this.endIndex = endIndex;
    this.endIndexLayout = endIndexLayout;
    this.startEditLayout = startEditLayout;
    this.startIndex = startIndex;
    this.startIndexLayout = startIndexLayout;
    this.testVideoAllSize = testVideoAllSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceDownloadSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceDownloadSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens below so the same bind
    // call handles both cases, and a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.choice_download_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceDownloadSectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The eight lookups follow field order, so the choice_confirm_btn check runs first and the
      // test_video_all_size check last.
      id = R.id.choice_confirm_btn;
      TextView choiceConfirmBtn = rootView.findViewById(id);
      if (choiceConfirmBtn == null) {
        break missingId;
      }

      id = R.id.end_edit_layout;
      EditText endEditLayout = rootView.findViewById(id);
      if (endEditLayout == null) {
        break missingId;
      }

      id = R.id.end_index;
      TextView endIndex = rootView.findViewById(id);
      if (endIndex == null) {
        break missingId;
      }

      id = R.id.end_index_layout;
      LinearLayout endIndexLayout = rootView.findViewById(id);
      if (endIndexLayout == null) {
        break missingId;
      }

      id = R.id.start_edit_layout;
      EditText startEditLayout = rootView.findViewById(id);
      if (startEditLayout == null) {
        break missingId;
      }

      id = R.id.start_index;
      TextView startIndex = rootView.findViewById(id);
      if (startIndex == null) {
        break missingId;
      }

      id = R.id.start_index_layout;
      LinearLayout startIndexLayout = rootView.findViewById(id);
      if (startIndexLayout == null) {
        break missingId;
      }

      id = R.id.test_video_all_size;
      TextView testVideoAllSize = rootView.findViewById(id);
      if (testVideoAllSize == null) {
        break missingId;
      }

      // The root cast runs only after all eight checks pass; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ChoiceDownloadSectionBinding((LinearLayout) rootView, choiceConfirmBtn,
          endEditLayout, endIndex, endIndexLayout, startEditLayout, startIndex, startIndexLayout,
          testVideoAllSize);
    }
    // With end_index and start_index both missing, for example, the break occurs at end_index,
    // which is checked third, so start_index is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
