/*
 * Fills the toolbar, sticky-header list and relative layout fields of a photo album activity with
 * views found in a source, and sets them back to null on unbind. ButterKnife.bind calls bind, so
 * the fields can be used only after that call.
 */
package com.lorvelix.fit.business.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class Mine02PhotoAlbumActivity$$ViewBinder<T extends Mine02PhotoAlbumActivity> implements ButterKnife.ViewBinder<T>
{
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView casts to the field's type, so binding stops if the layout lacks any of the
        // three ids.
        View view1 = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (CustomToolBar) finder.castView(view1, R.id.toolbar, "field 'toolbar'");
        View view2 = finder.findRequiredView(source, R.id.mine02_photo_album, "field 'mine02_photo_album'");
        target.mine02_photo_album = (StickyListHeadersListView) finder.castView(view2, R.id.mine02_photo_album, "field 'mine02_photo_album'");
        View view3 = finder.findRequiredView(source, R.id.mine02_photo_album_l, "field 'mine02_photo_album_l'");
        target.mine02_photo_album_l = (RelativeLayout) finder.castView(view3, R.id.mine02_photo_album_l, "field 'mine02_photo_album_l'");
    }

    public void unbind(T target)
    {
        // Drops the view references; the fields read null after this call.
        target.toolbar = null;
        target.mine02_photo_album = null;
        target.mine02_photo_album_l = null;
    }
}
