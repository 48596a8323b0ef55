/*
 * Wires the seven view fields of FindSpecialDetailActivity to views found by id in the source, and
 * unbind clears the same fields; the activity calls bind in initLayout before touching any view
 * and unbind in onDestroy.
 */
package com.lorvelix.fit.business.find.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;

public class FindSpecialDetailActivity$$ViewBinder<T extends FindSpecialDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the layout lacks the id, and
        // castView checks the type, so a mismatched layout fails at bind time rather than as a
        // later null or cast error.
        target.special_detail_title = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.special_detail_title, "field 'special_detail_title'"), R.id.special_detail_title, "field 'special_detail_title'");
        target.special_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.special_back, "field 'special_back'"), R.id.special_back, "field 'special_back'");
        target.special_title_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.special_title_name, "field 'special_title_name'"), R.id.special_title_name, "field 'special_title_name'");
        // The split line is kept as a plain View, so no cast is needed.
        target.special_split_line = (View) finder.findRequiredView(source, R.id.special_split_line, "field 'special_split_line'");
        target.recycler_View = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_View, "field 'recycler_View'"), R.id.recycler_View, "field 'recycler_View'");
        target.loader_icon = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'"), R.id.loader_icon, "field 'loader_icon'");
        target.skeleton_relative = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.skeleton_relative, "field 'skeleton_relative'"), R.id.skeleton_relative, "field 'skeleton_relative'");
    }
    @Override
    public void unbind(T target) {
        // Dropping the references lets the destroyed activity release its views; afterwards these
        // fields read null, which getDataFail checks for.
        target.special_detail_title = null;
        target.special_back = null;
        target.special_title_name = null;
        target.special_split_line = null;
        target.recycler_View = null;
        target.loader_icon = null;
        target.skeleton_relative = null;
    }
}
