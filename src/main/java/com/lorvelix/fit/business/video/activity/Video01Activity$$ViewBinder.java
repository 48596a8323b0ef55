/*
 * Looks up the player layout and the sticky-header list in the source view, casts each one, and
 * stores it in the activity's matching field. findRequiredView fails when a view is missing.
 * unbind clears the same two fields.
 */
package com.lorvelix.fit.business.video.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.video.widget.videoplayer.VHRotationRelativeLayout;
import com.lorvelix.fit.manager.viewcompmanager.stickylistheaders.StickyListHeadersListView;

public class Video01Activity$$ViewBinder<T extends Video01Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup and cast is given the field name, so a missing or wrongly typed view is reported
     * under that name.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer1'");
        target.videoPlayer1 = (VHRotationRelativeLayout) finder.castView(view, R.id.video_player, "field 'videoPlayer1'");
        view = finder.findRequiredView(source, R.id.find02_recyclerview, "field 'recyclerView'");
        target.recyclerView = (StickyListHeadersListView) finder.castView(view, R.id.find02_recyclerview, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.videoPlayer1 = null;
        target.recyclerView = null;
    }
}
