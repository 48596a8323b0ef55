/*
 * Shows a list of bitmaps full-screen in a paging dialog, opened at a given index. createDialog
 * builds and sizes the Dialog, refreshes the global screen size from the Activity's display and
 * looks up the pager and its container. initControl then attaches an adapter that builds one
 * ImageView per page on demand. Tapping an image or the container dismisses the dialog. Any
 * exception during setup is logged, and the dialog is not shown.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

/**
 * @Description:点击图片大图查看
 */
public class ImageViewDialog extends BaseDialog {

    private Context mContext;
    private MyJazzyViewPager mine03FeedbackViewPager;
    private RelativeLayout mine03FeedbackLayout;
    private Dialog dialog;

    /**
     * mContext must be an Activity, because createDialog casts it to read the display metrics.
     */
    public ImageViewDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void createDialog(final ArrayList<Bitmap> bitmapslist, int position) {
        try {
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);//点击空白区域时，不隐藏对话框
            View mFootView = LayoutInflater.from(mContext).inflate(R.layout.mine03_feedback_viewpage, null);
            // Binds against the inflated layout before it becomes the content view; the two fields
            // used later are still found with findViewById after setContentView.
            ButterKnife.bind(this,mFootView);
            dialog.setContentView(mFootView);

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Overwrites the shared BaseApplication screen size only with positive values; other
            // views that read those fields see the new size afterwards.
            if (dm.widthPixels > 0 && dm.heightPixels > 0) {
                BaseApplication.screenHeight = dm.heightPixels;
                BaseApplication.screenWidth = dm.widthPixels;
            }

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dialog spans the full screen width and full height, centered vertically.
            lp.width = BaseApplication.screenWidth;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            dialog.getWindow().setAttributes(lp);

            Animation fadeIn = AnimationUtils.loadAnimation(mContext,R.anim.fade_in);
            mine03FeedbackLayout = (RelativeLayout) dialog.findViewById(R.id.mine03_feedback_layout);
            mine03FeedbackViewPager = (MyJazzyViewPager) dialog.findViewById(R.id.mine03_feedback_view_pager);

            // Must run after the two lookups above, since initControl uses both views without null
            // checks.
            initControl(bitmapslist, position);

            if (mine03FeedbackLayout != null) {
                mine03FeedbackLayout.startAnimation(fadeIn);
            }
            dialog.show();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void initControl(final ArrayList<Bitmap> bitmapslist, int position) {

        PagerAdapter adapter = new PagerAdapter() {

            @Override
            public int getCount() {

                // An empty list gives zero pages.
                return bitmapslist.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,Object object) {

                // The pager creates and removes page views as the user swipes, so not every bitmap
                // has a view at once.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageBitmap(bitmapslist.get(position));
                // Each page is sized to the screen size stored in BaseApplication and centered;
                // FIT_CENTER then scales the bitmap inside it and keeps its aspect ratio.
                imageView.setLayoutParams(CompDeviceInfoUtils.setRelLayoutParams(
                        BaseApplication.screenWidth, BaseApplication.screenHeight, null, RelativeLayout.CENTER_IN_PARENT));
                container.setBackgroundResource(R.color.color_1d2023);
                imageView.setBackgroundResource(R.color.color_1d2023);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                // Hands the page view to MyJazzyViewPager, keyed by its position.
                mine03FeedbackViewPager.setObjectForPosition(imageView, position);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself, so an identity comparison matches a
                // page to its view.
                return view == object;
            }
        };
        mine03FeedbackViewPager.setAdapter(adapter);
        // Called after setAdapter so the pager opens on the requested bitmap; position 2 opens the
        // third image.
        mine03FeedbackViewPager.setCurrentItem(position);
        mine03FeedbackLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
