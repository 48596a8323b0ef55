/*
 * Fills the eight view fields of an ImgRightHolder from its layout and clears them again. bind
 * resolves each id in source through the Finder, and unbind nulls the same eight fields. Both
 * lists must stay in step with the holder's @Bind fields.
 */
package com.lorvelix.fit.business.secretary.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class ImgRightHolder$$ViewBinder<T extends ImgRightHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_rl, "field 'allRl'");
    target.allRl = finder.castView(view, R.id.all_rl, "field 'allRl'");
    view = finder.findRequiredView(source, R.id.use_photo_right, "field 'usePhotoRight'");
    target.usePhotoRight = finder.castView(view, R.id.use_photo_right, "field 'usePhotoRight'");
    view = finder.findRequiredView(source, R.id.use_img_right, "field 'useImgRight'");
    target.useImgRight = finder.castView(view, R.id.use_img_right, "field 'useImgRight'");
    // useResendRight and useSending have no counterpart in the left-hand binder. castView turns
    // them into an ImageView and a ProgressBar, and fails with the quoted field name if the layout
    // holds another widget type.
    view = finder.findRequiredView(source, R.id.use_resend_right, "field 'useResendRight'");
    target.useResendRight = finder.castView(view, R.id.use_resend_right, "field 'useResendRight'");
    view = finder.findRequiredView(source, R.id.use_sending, "field 'useSending'");
    target.useSending = finder.castView(view, R.id.use_sending, "field 'useSending'");
    view = finder.findRequiredView(source, R.id.end_space_tv, "field 'endSpaceTv'");
    target.endSpaceTv = finder.castView(view, R.id.end_space_tv, "field 'endSpaceTv'");
    view = finder.findRequiredView(source, R.id.chat_time, "field 'chatTime'");
    target.chatTime = finder.castView(view, R.id.chat_time, "field 'chatTime'");
    view = finder.findRequiredView(source, R.id.space_view_top, "field 'spaceViewTop'");
    // Stored without castView because the field is declared as plain View.
    target.spaceViewTop = view;
  }

  /**
   * Clearing the fields drops the holder's references to these views.
   */
  @Override public void unbind(T target) {
    target.allRl = null;
    target.usePhotoRight = null;
    target.useImgRight = null;
    target.useResendRight = null;
    target.useSending = null;
    target.endSpaceTv = null;
    target.chatTime = null;
    target.spaceViewTop = null;
  }
}
