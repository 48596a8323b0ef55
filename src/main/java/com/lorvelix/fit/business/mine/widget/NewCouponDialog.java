/*
 * Shows two kinds of pop-up: a coupon dialog kept in a field and reused across create calls, and
 * an exchange-result dialog built fresh on each exchangeDialog call. create fills the coupon
 * fields from the given data and posts the show to a Handler on the calling thread. Its go-use
 * button hands the coupon to MineOrderTools before closing. The listener stored by
 * setOnDismissListener is attached only inside create, so it must be set before create to take
 * effect.
 */
package com.lorvelix.fit.business.mine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle9.energy.reformer.model.ExchangeModel;

public class NewCouponDialog {
    private Dialog dialog;
    private DialogInterface.OnDismissListener onDismissListener;

    public NewCouponDialog create(final Context context, final EntcouponDetData data){
        // A finishing Activity returns without building or showing anything, so the dialog field
        // can still be null afterwards.
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()) {
                return this;
            }
        }
        if(dialog == null){
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_newcoupon);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            // new Handler() binds to the current thread's looper, so create must run on a thread
            // that has one. The show runs in a later message, after the views below are filled.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }else {
            // A reused dialog is shown again only when it is not already showing.
            if(!dialog.isShowing()){
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                    }
                });
            }
        }
        // Text and click listeners are rebound on each call, so a reused dialog shows the latest
        // data and its buttons act on the latest context and coupon.
        CustomTextView couponTitle = dialog.findViewById(R.id.couponTitle);
        couponTitle.setText(data.couponTitle);
        CustomTextView limitComment = dialog.findViewById(R.id.limitComment);
        limitComment.setText(data.limitComment);
        CustomTextView couponAmount = dialog.findViewById(R.id.couponAmount);
        // Adds a yuan sign in front of the amount, so "20" becomes "¥20".
        couponAmount.setText(String.format("¥%s",data.couponAmount));
        CustomTextView fullAmount = dialog.findViewById(R.id.fullAmount);
        fullAmount.setText(String.format(context.getString(R.string.fit_app_075),data.fullAmount));
        dialog.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.goUseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps before dismissing. The dismissal then fires whatever dismiss listener
                // create attached.
                MineOrderTools.checkCouponJump(context, data, false);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
    }

    /**
     * Uses its own local dialog, separate from the coupon dialog and its dismiss listener.
     */
    public void exchangeDialog(Context mContext, int imgId, ExchangeModel exchangeModel) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exchange_dialog);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 86.11% of the screen width, truncated to int. On a screen 1080 wide, 1080 *
        // 0.8611 = 929.99, which gives 929.
        lp.width = (int) (BaseApplication.screenWidth * 0.8611);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        ((ImageView) dialog.findViewById(R.id.hint_img)).setImageResource(imgId);
        ((TextView) dialog.findViewById(R.id.hint_title)).setText(StringUtils.isNull(exchangeModel.title) ? mContext.getString(R.string.fit_app_076) : exchangeModel.title);
        ((TextView) dialog.findViewById(R.id.hint_content)).setText(exchangeModel.message);
        RTextView view = dialog.findViewById(R.id.hint_bottom_btn);
        // The title and button text fall back to string resources when isNull reports them empty.
        // The content is set as given.
        view.setText(!StringUtils.isNull(exchangeModel.btnText) ? exchangeModel.btnText : mContext.getString(R.string.common_002));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps only when a jumpType is present; the dialog closes in either case.
                if (!StringUtils.isNull(exchangeModel.jumpType)) {
                    AppUtils.customBannerJump(mContext, exchangeModel.jumpType, exchangeModel.linkUrl);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
