/*
 * Fills the six view fields of a TxtLeftHolder from its layout and clears them again. bind finds
 * each id in source via the Finder, and unbind nulls the same fields. Both lists must follow the
 * holder's @Bind fields.
 */
package com.lorvelix.fit.business.secretary.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class TxtLeftHolder$$ViewBinder<T extends TxtLeftHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_rl, "field 'allRl'");
    target.allRl = finder.castView(view, R.id.all_rl, "field 'allRl'");
    view = finder.findRequiredView(source, R.id.use_photo_left, "field 'usePhotoLeft'");
    target.usePhotoLeft = finder.castView(view, R.id.use_photo_left, "field 'usePhotoLeft'");
    // castView makes this field a TextView. A layout widget of another type here makes binding
    // fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.use_txt_left, "field 'useTxtLeft'");
    target.useTxtLeft = finder.castView(view, R.id.use_txt_left, "field 'useTxtLeft'");
    view = finder.findRequiredView(source, R.id.end_space_tv, "field 'endSpaceTv'");
    target.endSpaceTv = finder.castView(view, R.id.end_space_tv, "field 'endSpaceTv'");
    view = finder.findRequiredView(source, R.id.chat_time, "field 'chatTime'");
    target.chatTime = finder.castView(view, R.id.chat_time, "field 'chatTime'");
    view = finder.findRequiredView(source, R.id.space_view_top, "field 'spaceViewTop'");
    target.spaceViewTop = view;
  }

  /**
   * Nulling the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.allRl = null;
    target.usePhotoLeft = null;
    target.useTxtLeft = null;
    target.endSpaceTv = null;
    target.chatTime = null;
    target.spaceViewTop = null;
  }
}
