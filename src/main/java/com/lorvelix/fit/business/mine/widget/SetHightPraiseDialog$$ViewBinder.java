/*
 * Wires the dialog's four layout views into its fields. bind looks up each view by id in the
 * inflated root, casts it to the field's type and assigns it, and unbind clears the same fields.
 * ButterKnife.bind on the dialog reaches this binder, which writes the fields directly, so they
 * must stay non-private.
 */
package com.lorvelix.fit.business.mine.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class SetHightPraiseDialog$$ViewBinder<T extends com.lorvelix.fit.business.mine.widget.SetHightPraiseDialog> implements ButterKnife.ViewBinder<T>
{

    public SetHightPraiseDialog$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the field from the description string, when the id is
        // absent, so all four views must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.set_high_praise_l, "field \'set_high_praise_l\'");
        target.set_high_praise_l = (LinearLayout) finder.castView(view, R.id.set_high_praise_l, "field \'set_high_praise_l\'");
        view = (View) finder.findRequiredView(source, R.id.high_praise_like_l, "field 'high_praise_like_l'");
        target.high_praise_like_l = (RelativeLayout) finder.castView(view, R.id.high_praise_like_l, "field 'high_praise_like_l'");
        view = (View) finder.findRequiredView(source, R.id.high_praise_to_ridicule, "field 'high_praise_to_ridicule'");
        target.high_praise_to_ridicule = (TextView) finder.castView(view, R.id.high_praise_to_ridicule, "field 'high_praise_to_ridicule'");
        view = (View) finder.findRequiredView(source, R.id.high_praise_remind_you_later, "field 'high_praise_remind_you_later'");
        target.high_praise_remind_you_later = (TextView) finder.castView(view, R.id.high_praise_remind_you_later, "field 'high_praise_remind_you_later'");
    }

    /**
     * Drops the view references so the dialog no longer holds the inflated hierarchy.
     */
    public void unbind(T target) {
        target.set_high_praise_l = null;
        target.high_praise_like_l = null;
        target.high_praise_to_ridicule = null;
        target.high_praise_remind_you_later = null;
    }

}
