/*
 * Binds the toolbar and zoomable image view of SecShowImgActivity by id, failing when either is
 * absent or of the wrong type. unbind sets both fields back to null.
 */
package com.lorvelix.fit.business.secretary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.TouchImageView;

public class SecShowImgActivity$$ViewBinder<T extends SecShowImgActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (CustomToolBar)finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The layout id img_show fills the field imgShow; the quoted text appears only in the
        // failure message.
        view = (View)finder.findRequiredView(source, R.id.img_show, "field 'imgShow'");
        target.imgShow = (TouchImageView)finder.castView(view, R.id.img_show, "field 'imgShow'");
    }

    @Override
    public void unbind(T target)
    {
        target.toolbar = null;
        target.imgShow = null;
    }
}
