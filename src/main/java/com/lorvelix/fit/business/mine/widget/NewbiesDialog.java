/*
 * Shows a newbie promo pop-up with one image, sized from the screen width, and reports each
 * outcome to an optional listener through DialogInterface button codes.
 */
package com.lorvelix.fit.business.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.superView.RImageView;

public class NewbiesDialog {
    public void showNewbiesDialog(Context mContext, final FitInterfaceUtils.DialogListener listener) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.ad_pop_layout);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 90.28% of the screen width, and the height is the untruncated width times
        // 1.3077. On a screen 1080 wide, 975.024 gives a width of 975 and a height of 1275.
        lp.width = (int) (BaseApplication.screenWidth * 0.9028);
        lp.height = (int) ((BaseApplication.screenWidth * 0.9028) * 1.3077);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        RImageView view = dialog.findViewById(R.id.ad_pop_img);
        view.setImageResource(R.mipmap.newbies_ad_icon);
        // Dismissing also triggers the dismiss listener below. So a tap on the image reports
        // BUTTON_POSITIVE and then BUTTON_NEUTRAL, and the close button reports BUTTON_NEGATIVE
        // and then BUTTON_NEUTRAL.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onDialogClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onDialogClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                dialog.dismiss();
            }
        });

        // Fires on every dismissal. A back press or an outside tap reports only BUTTON_NEUTRAL,
        // with the DialogInterface passed here rather than the local dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(listener != null) listener.onDialogClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            }
        });

        dialog.show();
    }
}
