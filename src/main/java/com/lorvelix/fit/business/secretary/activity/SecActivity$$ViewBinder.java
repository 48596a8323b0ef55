/*
 * Connects the four view fields of SecActivity to views in its layout, and clears them again. bind
 * looks up each id in the source, casts the view to the field's type and assigns it to the target.
 * unbind sets the same four fields back to null.
 */
package com.lorvelix.fit.business.secretary.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.business.secretary.widget.SecSenderView;
import com.lorvelix.fit.business.secretary.widget.SecShowInfoView;

public class SecActivity$$ViewBinder<T extends SecActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        // findRequiredView fails with an exception carrying the quoted description when the id is
        // absent, and castView does the same when the view has another type, so a mismatched
        // layout breaks binding at once.
        view = (View)finder.findRequiredView(source, R.id.all_view, "field 'all_view'");
        target.all_view = (RelativeLayout)finder.castView(view, R.id.all_view, "field 'all_view'");
        view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (CustomToolBar)finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View)finder.findRequiredView(source, R.id.show_include, "field 'secShowInfoView'");
        target.secShowInfoView = (SecShowInfoView)finder.castView(view, R.id.show_include, "field 'secShowInfoView'");
        view = (View)finder.findRequiredView(source, R.id.put_include, "field 'secSenderView'");
        target.secSenderView = (SecSenderView)finder.castView(view, R.id.put_include, "field 'secSenderView'");
    }

    @Override
    public void unbind(T target)
    {
        // unbind touches only the fields that bind sets; everything else on the target is left as
        // it is.
        target.all_view = null;
        target.toolbar = null;
        target.secShowInfoView = null;
        target.secSenderView = null;
    }
}
