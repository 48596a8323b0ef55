/*
 * Connects the two views of the start-customize row to its holder. bind looks each one up by id in
 * source, casts it to the type of the holder field and stores it there. unbind sets both fields
 * back to null. The quoted text names the field in any lookup or cast failure message.
 */
package com.lorvelix.fit.business.train.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class FitTrainrecommendAdapter$StartCustomizeViewHolder$$ViewBinder<T extends FitTrainrecommendAdapter.StartCustomizeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.start_customized_text, "field 'startCustomizedText'");
        target.startCustomizedText = finder.castView(view, R.id.start_customized_text, "field 'startCustomizedText'");
        view = finder.findRequiredView(source, R.id.start_customized_Content, "field 'startCustomizedContent'");
        target.startCustomizedContent = finder.castView(view, R.id.start_customized_Content, "field 'startCustomizedContent'");
    }

    @Override
    public void unbind(T target) {
        target.startCustomizedText = null;
        target.startCustomizedContent = null;
    }
}
