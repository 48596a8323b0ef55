/*
 * Binds the train_tab_classify_item layout, whose RelativeLayout root holds three RImageView
 * children that bind looks up by id and keeps as final fields. The inflate overloads build the
 * tree and pass its root to bind. The root has no public field of its own and is reached only
 * through getRoot.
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
import com.lorvelix.fit.common.utils.superView.RImageView;

/**
 * 训练Tab -> 分类条目视图
 */
public final class TrainTabClassifyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RImageView actionLibraryImg;

  @NonNull
  public final RImageView apparatusImg;

  @NonNull
  public final RImageView musicImg;

  private TrainTabClassifyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RImageView actionLibraryImg, @NonNull RImageView apparatusImg,
      @NonNull RImageView musicImg) {
    this.rootView = rootView;
    this.actionLibraryImg = actionLibraryImg;
    this.apparatusImg = apparatusImg;
    this.musicImg = musicImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTabClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTabClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params for the root; attaching is
    // done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.train_tab_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTabClassifyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_library_img;
      RImageView actionLibraryImg = rootView.findViewById(id);
      if (actionLibraryImg == null) {
        break missingId;
      }

      id = R.id.apparatus_img;
      RImageView apparatusImg = rootView.findViewById(id);
      if (apparatusImg == null) {
        break missingId;
      }

      id = R.id.music_img;
      RImageView musicImg = rootView.findViewById(id);
      if (musicImg == null) {
        break missingId;
      }

      // The cast runs after all three lookups succeed, so a root of another class raises
      // ClassCastException rather than the missing-id exception.
      return new TrainTabClassifyItemBinding((RelativeLayout) rootView, actionLibraryImg,
          apparatusImg, musicImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
