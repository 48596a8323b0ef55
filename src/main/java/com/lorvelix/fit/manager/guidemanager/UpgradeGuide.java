/*
 * Shows a click-only tour guide that dims the screen and cuts a circular highlight around the
 * given ImageView. It returns the TourGuide, or null when the view is null; the context must be an
 * Activity because it is cast before the guide starts.
 */
package com.lorvelix.fit.manager.guidemanager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.widget.guide.Overlay;
import com.lorvelix.fit.business.find.widget.guide.TourGuide;

/**
 * 新手引导
 */
public class UpgradeGuide {

    public interface OnGuideCloseListener {
        void onClose(String gameId);
    }

    public static TourGuide showGuideUi(final ImageView imageView, final Context mContext, final OnGuideCloseListener mOnGuideCloseListener) {
        if (imageView == null) {
            return null;
        }
        Overlay overlay = new Overlay().setBackgroundColor(ContextCompat.getColor(mContext, R.color.lorvelix_trans)).disableClick(false)
                .setStyle(Overlay.Style.Circle);
// 高亮圆孔的半径
        overlay.mHoleRadius = 70;
        // The cast throws ClassCastException for any non-Activity context, such as an application
        // context.
        return TourGuide.init((Activity) mContext, mOnGuideCloseListener)
                .with(TourGuide.Technique.Click)
                .motionType(TourGuide.MotionType.ClickOnly)
                .setOverlay(overlay).playOn(imageView);
    }
}
