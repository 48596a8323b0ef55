/*
 * Looks up the eleven child views of the train_tab_challenge_item layout once and holds them as
 * final fields, next to the RelativeLayout root, so callers reach each view without repeated
 * findViewById calls. Either inflate overload builds the view tree and hands its root to bind.
 * bind can also be called directly on a view inflated elsewhere. bind performs every lookup and
 * cast in a fixed order and constructs the binding only when all of them succeed. A lookup that
 * finds nothing ends in a NullPointerException naming that id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * 训练Tab -> 挑战条目视图
 */
public final class TrainTabChallengeItemBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot; bind fills it and trainTabChallengeItem from
   * the same cast, so both refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView challengeDesc;

  @NonNull
  public final ImageView challengeImage;

  @NonNull
  public final RTextView challengeName;

  @NonNull
  public final ProgressBar challengePro;

  @NonNull
  public final RTextView challengeTag;

  @NonNull
  public final TextView joinNumber;

  @NonNull
  public final FrameLayout lookAllLinearChallenge;

  @NonNull
  public final TextView noChallengeHint01;

  @NonNull
  public final RTextView noChallengeHint02;

  /**
   * splitLine and titleLayout are declared as plain View, so using anything beyond View methods on
   * them needs a cast by the caller.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final View titleLayout;

  @NonNull
  public final RelativeLayout trainTabChallengeItem;

  private TrainTabChallengeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView challengeDesc, @NonNull ImageView challengeImage,
      @NonNull RTextView challengeName, @NonNull ProgressBar challengePro,
      @NonNull RTextView challengeTag, @NonNull TextView joinNumber,
      @NonNull FrameLayout lookAllLinearChallenge, @NonNull TextView noChallengeHint01,
      @NonNull RTextView noChallengeHint02, @NonNull View splitLine, @NonNull View titleLayout,
      @NonNull RelativeLayout trainTabChallengeItem) {
    this.rootView = rootView;
    this.challengeDesc = challengeDesc;
    this.challengeImage = challengeImage;
    this.challengeName = challengeName;
    this.challengePro = challengePro;
    this.challengeTag = challengeTag;
    this.joinNumber = joinNumber;
    this.lookAllLinearChallenge = lookAllLinearChallenge;
    this.noChallengeHint01 = noChallengeHint01;
    this.noChallengeHint02 = noChallengeHint02;
    this.splitLine = splitLine;
    this.titleLayout = titleLayout;
    this.trainTabChallengeItem = trainTabChallengeItem;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, which bind has already enforced
   * by casting the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and without layout params taken from
   * a parent container; the caller attaches it later.
   */
  @NonNull
  public static TrainTabChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false so the inflater can build layout params for the
   * root from it, while attaching is left to the addView branch; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static TrainTabChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_tab_challenge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before the lookup, so a break out of the labeled block leaves id
   * holding the first id not found and skips the constructor. For example, if challenge_desc is
   * found but challenge_image is not, the block is left at the second check with id equal to
   * R.id.challenge_image, and the remaining nine ids are never looked up.
   */
  @NonNull
  public static TrainTabChallengeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.challenge_desc;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; the typed assignment casts the result, so a view of another class with this id throws
      // ClassCastException instead of taking the missing-id path.
      TextView challengeDesc = rootView.findViewById(id);
      if (challengeDesc == null) {
        break missingId;
      }

      id = R.id.challenge_image;
      ImageView challengeImage = rootView.findViewById(id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.challenge_name;
      RTextView challengeName = rootView.findViewById(id);
      if (challengeName == null) {
        break missingId;
      }

      id = R.id.challenge_pro;
      ProgressBar challengePro = rootView.findViewById(id);
      if (challengePro == null) {
        break missingId;
      }

      id = R.id.challenge_tag;
      RTextView challengeTag = rootView.findViewById(id);
      if (challengeTag == null) {
        break missingId;
      }

      id = R.id.join_number;
      TextView joinNumber = rootView.findViewById(id);
      if (joinNumber == null) {
        break missingId;
      }

      id = R.id.look_all_linear_challenge;
      FrameLayout lookAllLinearChallenge = rootView.findViewById(id);
      if (lookAllLinearChallenge == null) {
        break missingId;
      }

      id = R.id.no_challenge_hint01;
      TextView noChallengeHint01 = rootView.findViewById(id);
      if (noChallengeHint01 == null) {
        break missingId;
      }

      id = R.id.no_challenge_hint02;
      RTextView noChallengeHint02 = rootView.findViewById(id);
      if (noChallengeHint02 == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root itself becomes trainTabChallengeItem; a root that is not a RelativeLayout throws
      // ClassCastException here, after all eleven lookups have passed.
      RelativeLayout trainTabChallengeItem = (RelativeLayout) rootView;

      return new TrainTabChallengeItemBinding((RelativeLayout) rootView, challengeDesc,
          challengeImage, challengeName, challengePro, challengeTag, joinNumber,
          lookAllLinearChallenge, noChallengeHint01, noChallengeHint02, splitLine, titleLayout,
          trainTabChallengeItem);
    }
    // Reached only through a break; getResourceName expands the numeric id into its full resource
    // name, so the message ends in, for example, id/join_number when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
