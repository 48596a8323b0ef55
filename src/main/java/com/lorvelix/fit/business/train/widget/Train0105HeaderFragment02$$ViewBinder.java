/*
 * Finds the mine_level_allcol text view and casts it into mineLevelAllcol on bind, then nulls that
 * field on unbind.
 */
package com.lorvelix.fit.business.train.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class Train0105HeaderFragment02$$ViewBinder<T extends com.lorvelix.fit.business.train.widget.Train0105HeaderFragment02> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_level_allcol, "field 'mineLevelAllcol'");
    target.mineLevelAllcol = finder.castView(view, R.id.mine_level_allcol, "field 'mineLevelAllcol'");
  }

  @Override
  public void unbind(T target) {
    target.mineLevelAllcol = null;
  }
}
