/*
 * Copies the header view's child views out of its inflated layout into the target's
 * package-private fields, and clears them again. bind resolves each id through the finder's
 * findRequiredView, which in ButterKnife fails when the id is absent, so every id listed here must
 * exist in the layout the target inflated before binding. castView then narrows each found view to
 * the field's declared type. unbind nulls the same sixteen fields, so the target must not use them
 * afterwards until it is bound again.
 */
package com.lorvelix.fit.business.mine.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

/**
 * The type bound T is MineTabHeaderView or a subclass, because the fields written here are
 * declared on that class and are reachable only from this package.
 */
public class MineTabHeaderView$$ViewBinder<T extends MineTabHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines looks up an id and then assigns it,
    // so the fields are filled in the order listed.
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_info_layout, "field 'user_info_layout'");
    target.user_info_layout = (ConstraintLayout) finder.castView(view, R.id.user_info_layout, "field 'user_info_layout'");
    // my_bg_vip and vip_white_cover are declared as plain View, so they are assigned without a
    // castView step.
    view = (View) finder.findRequiredView(source, R.id.my_bg_vip, "field 'my_bg_vip'");
    target.my_bg_vip = view;
    view = (View) finder.findRequiredView(source, R.id.vip_hide_group, "field 'vip_hide_group'");
    target.vip_hide_group = (Group) finder.castView(view, R.id.vip_hide_group, "field 'vip_hide_group'");
    view = (View) finder.findRequiredView(source, R.id.vip_white_cover, "field 'vip_white_cover'");
    target.vip_white_cover = view;
    view = (View) finder.findRequiredView(source, R.id.user_icon, "field 'user_icon'");
    target.user_icon = (FitVipUserView) finder.castView(view, R.id.user_icon, "field 'user_icon'");
    view = (View) finder.findRequiredView(source, R.id.mine_fragment_name, "field 'mine_fragment_name'");
    target.mine_fragment_name = (TextView) finder.castView(view, R.id.mine_fragment_name, "field 'mine_fragment_name'");
    view = (View) finder.findRequiredView(source, R.id.mine_level, "field 'mine_level'");
    target.mine_level = (RTextView) finder.castView(view, R.id.mine_level, "field 'mine_level'");
    view = (View) finder.findRequiredView(source, R.id.mine_level_img, "field 'mine_level_img'");
    target.mine_level_img = (ImageView) finder.castView(view, R.id.mine_level_img, "field 'mine_level_img'");
    view = (View) finder.findRequiredView(source, R.id.mine_medal, "field 'mine_medal'");
    target.mine_medal = (RTextView) finder.castView(view, R.id.mine_medal, "field 'mine_medal'");
    view = (View) finder.findRequiredView(source, R.id.sign_btn, "field 'sign_btn'");
    target.sign_btn = (RTextView) finder.castView(view, R.id.sign_btn, "field 'sign_btn'");
    view = (View) finder.findRequiredView(source, R.id.vip_intro, "field 'vip_intro'");
    target.vip_intro = (TextView) finder.castView(view, R.id.vip_intro, "field 'vip_intro'");
    view = (View) finder.findRequiredView(source, R.id.open_vip, "field 'open_vip'");
    target.open_vip = (RTextView) finder.castView(view, R.id.open_vip, "field 'open_vip'");
    view = (View) finder.findRequiredView(source, R.id.vip_privilege_RecyclerView, "field 'vip_privilege_RecyclerView'");
    target.vip_privilege_RecyclerView = (RecyclerView) finder.castView(view, R.id.vip_privilege_RecyclerView, "field 'vip_privilege_RecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.unbind_layout, "field 'unbind_layout'");
    target.unbind_layout = (FrameLayout) finder.castView(view, R.id.unbind_layout, "field 'unbind_layout'");
    view = (View) finder.findRequiredView(source, R.id.unbind_close_img, "field 'unbind_close_img'");
    target.unbind_close_img = (ImageView) finder.castView(view, R.id.unbind_close_img, "field 'unbind_close_img'");
    // guideLine must be bound here because the header's constructor reads its layout params right
    // after binding.
    view = (View) finder.findRequiredView(source, R.id.guideLine, "field 'guideLine'");
    target.guideLine = (Guideline) finder.castView(view, R.id.guideLine, "field 'guideLine'");
  }

  /**
   * Releases each view reference set in bind, so any later access to these fields on the target
   * yields null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.user_info_layout = null;
    target.my_bg_vip = null;
    target.vip_hide_group = null;
    target.vip_white_cover = null;
    target.user_icon = null;
    target.mine_fragment_name = null;
    target.mine_level = null;
    target.mine_level_img = null;
    target.mine_medal = null;
    target.sign_btn = null;
    target.vip_intro = null;
    target.open_vip = null;
    target.vip_privilege_RecyclerView = null;
    target.unbind_layout = null;
    target.unbind_close_img = null;
    target.guideLine = null;
  }
}
