/*
 * Binds the find_live_item_layout resource: an image, an animation image, name, state and subtitle
 * labels, a countdown subtitle, a state container and a person count label. inflate builds the
 * view detached, optionally adds it to parent, and passes it to bind. bind resolves all eight
 * children by id in a fixed order, casts the root to RelativeLayout and fills the final fields.
 * Because of this, a binding that is built never holds a null child.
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
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * A view binding for the {@code find_live_item_layout.xml} layout file.
 */
public final class FindLiveItemLayoutBinding implements ViewBinding {
  /**
   * The inflated RelativeLayout itself. getRoot returns it typed, so callers avoid a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView liveAnimation;

  @NonNull
  public final TextView liveCountdownSubtitle;

  @NonNull
  public final ImageView liveImg;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final TextView liveState;

  @NonNull
  public final RLinearLayout liveStateLayout;

  @NonNull
  public final TextView liveSubtitle;

  @NonNull
  public final RTextView personNum;

  private FindLiveItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView liveAnimation, @NonNull TextView liveCountdownSubtitle,
      @NonNull ImageView liveImg, @NonNull TextView liveName, @NonNull TextView liveState,
      @NonNull RLinearLayout liveStateLayout, @NonNull TextView liveSubtitle,
      @NonNull RTextView personNum) {
    this.rootView = rootView;
    this.liveAnimation = liveAnimation;
    this.liveCountdownSubtitle = liveCountdownSubtitle;
    this.liveImg = liveImg;
    this.liveName = liveName;
    this.liveState = liveState;
    this.liveStateLayout = liveStateLayout;
    this.liveSubtitle = liveSubtitle;
    this.personNum = personNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindLiveItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindLiveItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the item view itself. Attaching is done by
    // addView only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.find_live_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindLiveItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each child is looked up in the order below. The first null stores its id and breaks out,
    // skipping the later lookups and the constructor.
    missingId: {
      ImageView liveAnimation = rootView.findViewById(R.id.live_animation);
      if (liveAnimation == null) {
        id = R.id.live_animation;
        break missingId;
      }

      TextView liveCountdownSubtitle = rootView.findViewById(R.id.live_countdown_subtitle);
      if (liveCountdownSubtitle == null) {
        id = R.id.live_countdown_subtitle;
        break missingId;
      }

      ImageView liveImg = rootView.findViewById(R.id.live_img);
      if (liveImg == null) {
        id = R.id.live_img;
        break missingId;
      }

      TextView liveName = rootView.findViewById(R.id.live_name);
      if (liveName == null) {
        id = R.id.live_name;
        break missingId;
      }

      TextView liveState = rootView.findViewById(R.id.live_state);
      if (liveState == null) {
        id = R.id.live_state;
        break missingId;
      }

      // findViewById is generic, so if the view under live_state_layout is not an RLinearLayout,
      // this assignment throws ClassCastException rather than reaching the null check. The same
      // applies to personNum and RTextView.
      RLinearLayout liveStateLayout = rootView.findViewById(R.id.live_state_layout);
      if (liveStateLayout == null) {
        id = R.id.live_state_layout;
        break missingId;
      }

      TextView liveSubtitle = rootView.findViewById(R.id.live_subtitle);
      if (liveSubtitle == null) {
        id = R.id.live_subtitle;
        break missingId;
      }

      RTextView personNum = rootView.findViewById(R.id.person_num);
      if (personNum == null) {
        id = R.id.person_num;
        break missingId;
      }

      return new FindLiveItemLayoutBinding((RelativeLayout) rootView, liveAnimation,
          liveCountdownSubtitle, liveImg, liveName, liveState, liveStateLayout, liveSubtitle,
          personNum);
    }
    // Example: if live_name is missing, id holds R.id.live_name and the message ends with that
    // id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
