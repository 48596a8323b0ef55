/*
 * Shows a list of bitmaps in a full-width, untitled dialog with a swipeable pager opened at a
 * chosen index; tapping an image or the surrounding layout dismisses it. createDialog builds the
 * window, binds the layout's views into the two @Bind fields and refreshes the shared
 * FitApplication screen size. Only then does it call initControl, which needs those fields and
 * that size. If any step of this setup throws, the exception is logged and the dialog is not
 * shown.
 */
package com.lorvelix.fit.business.mine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseDialog;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.ArrayList;

public class ImageViewDialog extends BaseDialog {

	private Context mContext;
    /**
     * createDialog makes a new dialog on each call; the click listeners dismiss whichever dialog
     * is current.
     */
    private Dialog dialog;

    @Bind(R.id.mine03_feedback_layout)
    RelativeLayout mine03FeedbackLayout;
    @Bind(R.id.mine03_feedback_view_pager)
    MyJazzyViewPager mine03FeedbackViewPager;

    public ImageViewDialog(Context context) {
        mContext = context;
    }

    public void createDialog(final ArrayList<Bitmap> bitmapslist, int index) {

        try {
        	dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 没有标题
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setCanceledOnTouchOutside(false);
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.mine03_feedback_viewpage, null);
            // Must run before initControl, which uses both bound fields.
            ButterKnife.bind(this, view);
			dialog.setContentView(view);

	        // mContext must be an Activity; any other Context makes the cast throw, and the catch
	        // below logs it. The measured size is stored only when both sides are positive, and it
	        // is read by the pages below and by other views such as ChartInnerView.
	        DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			if (dm.widthPixels > 0 && dm.heightPixels > 0) {
				FitApplication.screenHeight = dm.heightPixels;
				FitApplication.screenWidth = dm.widthPixels;
			}

			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = FitApplication.screenWidth;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			lp.gravity = Gravity.CENTER_VERTICAL;

			dialog.getWindow().setAttributes(lp);

			initControl(bitmapslist, index);

        	Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
    		if(mine03FeedbackLayout != null)
    			mine03FeedbackLayout.startAnimation(animIn);

			dialog.show();
        } catch (Exception ex) {
			LogUtils.e(ex);
		}


    }

	/**
	 * The adapter reads the caller's list on each call, so the pager's page count follows the
	 * list's size.
	 */
	private void initControl(final ArrayList<Bitmap> bitmapslist, int index) {
		mine03FeedbackViewPager.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// instantiateItem returns the page view itself, so identity is the match test.
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View)object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(mContext);
				// Each page is a new ImageView sized to the stored screen size, with the bitmap
				// fitted inside it on the title-colour background.
				imageView.setImageBitmap(bitmapslist.get(position));
				imageView.setLayoutParams(CompDeviceInfoUtils.setRelLayoutParams(FitApplication.screenWidth,
						FitApplication.screenHeight, null, RelativeLayout.CENTER_IN_PARENT));

				container.setBackgroundResource(R.color.app_title_color);
				imageView.setBackgroundResource(R.color.app_title_color);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				container.addView(imageView);
				// Registers the page with the pager under its position before returning it.
				mine03FeedbackViewPager.setObjectForPosition(imageView, position);
				return imageView;
			}

			@Override
			public int getCount() {
				return bitmapslist.size();
			}
		});
		// index picks the page shown first.
		mine03FeedbackViewPager.setCurrentItem(index);

		mine03FeedbackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
