/*
 * Copies the six header views of a Train0105Header into its fields by resource id, and clears
 * those fields on unbind. bind runs one find-then-cast pair per field, and the quoted field name
 * is only passed along for error messages.
 */
package com.lorvelix.fit.business.train.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class Train0105Header$$ViewBinder<T extends com.lorvelix.fit.business.train.widget.Train0105Header> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id rather than returning null, so the layout must
    // contain all six ids. castView then converts each view to its field's declared type, such as
    // CustomMyProgressBar for the progress field.
    view = finder.findRequiredView(source, R.id.train01_05_head_item_titletext, "field 'train0105HeadItemTitletext'");
    target.train0105HeadItemTitletext = finder.castView(view, R.id.train01_05_head_item_titletext, "field 'train0105HeadItemTitletext'");
    view = finder.findRequiredView(source, R.id.train01_05_head_item_viewPager, "field 'train0105HeadItemViewPager'");
    target.train0105HeadItemViewPager = finder.castView(view, R.id.train01_05_head_item_viewPager, "field 'train0105HeadItemViewPager'");
    view = finder.findRequiredView(source, R.id.train01_05_head_item_progress, "field 'train0105HeadItemProgress'");
    target.train0105HeadItemProgress = finder.castView(view, R.id.train01_05_head_item_progress, "field 'train0105HeadItemProgress'");
    view = finder.findRequiredView(source, R.id.train01_05_head_item_need_time, "field 'train0105HeadItemNeedTime'");
    target.train0105HeadItemNeedTime = finder.castView(view, R.id.train01_05_head_item_need_time, "field 'train0105HeadItemNeedTime'");
    view = finder.findRequiredView(source, R.id.train01_05_head_item_slider1, "field 'train0105HeadItemSlider1'");
    target.train0105HeadItemSlider1 = finder.castView(view, R.id.train01_05_head_item_slider1, "field 'train0105HeadItemSlider1'");
    view = finder.findRequiredView(source, R.id.train01_05_head_item_slider2, "field 'train0105HeadItemSlider2'");
    target.train0105HeadItemSlider2 = finder.castView(view, R.id.train01_05_head_item_slider2, "field 'train0105HeadItemSlider2'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the references to the inflated views, so they can be collected
    // once the header itself is released. The fields must not be used again until bind runs.
    target.train0105HeadItemTitletext = null;
    target.train0105HeadItemViewPager = null;
    target.train0105HeadItemProgress = null;
    target.train0105HeadItemNeedTime = null;
    target.train0105HeadItemSlider1 = null;
    target.train0105HeadItemSlider2 = null;
  }
}
