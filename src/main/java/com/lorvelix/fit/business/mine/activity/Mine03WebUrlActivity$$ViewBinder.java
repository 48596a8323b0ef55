/*
 * Wires the views of a web page screen into its activity's fields. bind looks up each view by id
 * in the given source and casts it to the field's type, and unbind clears the same eight fields.
 * bind must run before any field is used.
 */
package com.lorvelix.fit.business.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class Mine03WebUrlActivity$$ViewBinder<T extends Mine03WebUrlActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // fails with it if the view has another type. So a layout missing any of these views stops
    // binding at that field.
    target.back_image = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.back_image, "field 'back_image'"), R.id.back_image, "field 'back_image'"));
    target.close_image = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.close_image, "field 'close_image'"), R.id.close_image, "field 'close_image'"));
    target.title_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'"));
    target.action_share = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.action_share, "field 'action_share'"), R.id.action_share, "field 'action_share'"));
    target.action_service = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.action_service, "field 'action_service'"), R.id.action_service, "field 'action_service'"));
    target.action_skip = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.action_skip, "field 'action_skip'"), R.id.action_skip, "field 'action_skip'"));
    // This field's name differs from its id, so the description names the field, not the id.
    target.mine03FitAbout = ((WebView)finder.castView((View)finder.findRequiredView(source, R.id.mine03_fit_about, "field 'mine03FitAbout'"), R.id.mine03_fit_about, "field 'mine03FitAbout'"));
    target.webView_layout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.webView_layout, "field 'webView_layout'"), R.id.webView_layout, "field 'webView_layout'"));
  }

  @Override
  public void unbind(T target)
  {
    // Nulling every field bound above drops the target's references to the views. The fields are
    // empty until bind runs again.
    target.back_image = null;
    target.close_image = null;
    target.title_name = null;
    target.action_share = null;
    target.action_service = null;
    target.action_skip = null;
    target.mine03FitAbout = null;
    target.webView_layout = null;
  }
}
