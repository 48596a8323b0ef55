/*
 * Holds typed references to the voice_code_layout views: a custom RTextView and a plain TextView
 * under a LinearLayout root. inflate creates the tree and hands its root to bind. bind looks up
 * both children by id in declaration order and throws a NullPointerException naming the first one
 * that is absent.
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
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class VoiceCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView getVerificationCode;

  @NonNull
  public final TextView phoneInfo;

  private VoiceCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView getVerificationCode, @NonNull TextView phoneInfo) {
    this.rootView = rootView;
    this.getVerificationCode = getVerificationCode;
    this.phoneInfo = phoneInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the tree unattached so that bind receives the layout's own root, which it later casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.voice_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCodeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.get_verification_code;
      // findViewById takes its return type from the assignment, so a view with this id that is not
      // an RTextView fails with ClassCastException rather than the missing-view message.
      RTextView getVerificationCode = rootView.findViewById(id);
      if (getVerificationCode == null) {
        break missingId;
      }

      id = R.id.phone_info;
      TextView phoneInfo = rootView.findViewById(id);
      if (phoneInfo == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; a root that is not a LinearLayout fails
      // at this cast.
      return new VoiceCodeLayoutBinding((LinearLayout) rootView, getVerificationCode, phoneInfo);
    }
    // id still holds the failed lookup's id, because it is not changed after a break;
    // getResourceName turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
