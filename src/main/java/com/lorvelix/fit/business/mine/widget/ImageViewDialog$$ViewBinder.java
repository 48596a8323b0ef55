/*
 * Binds the two ImageViewDialog fields to their views. bind finds each required view by id in
 * source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.lorvelix.fit.business.mine.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class ImageViewDialog$$ViewBinder<T extends ImageViewDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the inflated layout must hold both views.
    view = finder.findRequiredView(source, R.id.mine03_feedback_layout, "field 'mine03FeedbackLayout'");
    target.mine03FeedbackLayout = finder.castView(view, R.id.mine03_feedback_layout, "field 'mine03FeedbackLayout'");
    view = finder.findRequiredView(source, R.id.mine03_feedback_view_pager, "field 'mine03FeedbackViewPager'");
    target.mine03FeedbackViewPager = finder.castView(view, R.id.mine03_feedback_view_pager, "field 'mine03FeedbackViewPager'");
  }

  @Override public void unbind(T target) {
    target.mine03FeedbackLayout = null;
    target.mine03FeedbackViewPager = null;
  }
}
