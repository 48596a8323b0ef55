/*
 * Binds the seven views of Mine02CollectionActivity by resource id. bind looks each one up with
 * findRequiredView, which fails if the view is absent, and casts it into the matching
 * package-visible field. unbind sets the same seven fields back to null.
 */
package com.lorvelix.fit.business.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

public class Mine02CollectionActivity$$ViewBinder<T extends Mine02CollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast repeat for each field, with the field name in the message that is reported on
   * failure.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This RecyclerView id differs in spelling from the RelativeLayout id bound below; the two ids
    // and fields are separate.
    view = finder.findRequiredView(source, R.id.mine02_cllection_list, "field 'mine02CllectionList'");
    target.mine02CllectionList = finder.castView(view, R.id.mine02_cllection_list, "field 'mine02CllectionList'");
    view = finder.findRequiredView(source, R.id.mine02_cllection_num, "field 'mine02_cllection_num'");
    target.mine02_cllection_num = finder.castView(view, R.id.mine02_cllection_num, "field 'mine02_cllection_num'");
    view = finder.findRequiredView(source, R.id.mine02_collection_list, "field 'mine02CollectionList'");
    target.mine02CollectionList = finder.castView(view, R.id.mine02_collection_list, "field 'mine02CollectionList'");
    view = finder.findRequiredView(source, R.id.mine02_collevtion_no_data, "field 'mine02CollectionNoData'");
    target.mine02CollectionNoData = finder.castView(view, R.id.mine02_collevtion_no_data, "field 'mine02CollectionNoData'");
    view = finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
    target.loader_icon = finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
    view = finder.findRequiredView(source, R.id.no_data_now_start, "field 'no_data_now_start'");
    target.no_data_now_start = finder.castView(view, R.id.no_data_now_start, "field 'no_data_now_start'");
  }

  /**
   * Nulls every field that bind assigned, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mine02CllectionList = null;
    target.mine02_cllection_num = null;
    target.mine02CollectionList = null;
    target.mine02CollectionNoData = null;
    target.loader_icon = null;
    target.no_data_now_start = null;
  }
}
