package com.lorvelix.fit.fitmoudle8.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle8.R;

/**
 * 新手引导 of the course pages: a dim layer over the page with a hint under the view it points
 * at. A tap anywhere closes it and tells the listener.
 */
public class UpgradeGuide {

    public interface OnGuideCloseListener {
        void onClose(String view);
    }

    /**
     * The older finish page's hint below one of its toolbar buttons: the camera one (tag
     * "action_camera") or the feedback one.
     */
    public static void showGuideUi(View target, Context context, OnGuideCloseListener listener) {
        showGuideUi1(target, context, target != null && "action_camera".equals(target.getTag()) ? 5 : 6, listener);
    }

    /** Hints by type: 3 the course's sessions (the header), 4 the join button, 5 and 6 the finish page's camera and feedback buttons. */
    public static void showGuideUi1(final View target, Context context, final int type, final OnGuideCloseListener listener) {
        if (target == null || !(context instanceof Activity)) return;
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(context);
        layer.setBackgroundColor(ContextCompat.getColor(context, R.color.model8_guide_layer));
        TextView hint = new TextView(context);
        hint.setText(type == 3 ? R.string.model8_guide_sessions : type == 4 ? R.string.model8_guide_join : type == 5 ? R.string.model8_guide_camera : R.string.model8_guide_feedback);
        hint.setTextColor(ContextCompat.getColor(context, R.color.white));
        hint.setGravity(Gravity.CENTER);
        int[] location = new int[2];
        target.getLocationInWindow(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = type == 4 ? Math.max(0, location[1] - target.getHeight() * 2) : location[1] + target.getHeight() / 2;
        layer.addView(hint, params);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(layer);
                if (listener != null) listener.onClose(String.valueOf(type));
            }
        });
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
