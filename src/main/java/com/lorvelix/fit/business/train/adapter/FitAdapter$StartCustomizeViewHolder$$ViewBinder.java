/*
 * Binds the start-customize footer holder's two fields, its label text and its clickable
 * container, by id from the inflated layout, and unbind nulls both again. The holder's constructor
 * runs bind through ButterKnife.bind, and the adapter then puts its click listener on the
 * container.
 */
package com.lorvelix.fit.business.train.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class FitAdapter$StartCustomizeViewHolder$$ViewBinder<T extends FitAdapter.StartCustomizeViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.start_customized_text, "field 'startCustomizedText'");
    target.startCustomizedText = finder.castView(view, R.id.start_customized_text, "field 'startCustomizedText'");
    view = finder.findRequiredView(source, R.id.start_customized_Content, "field 'startCustomizedContent'");
    target.startCustomizedContent = finder.castView(view, R.id.start_customized_Content, "field 'startCustomizedContent'");
  }

  @Override public void unbind(T target) {

    target.startCustomizedText = null;
    target.startCustomizedContent = null;
  }
}
