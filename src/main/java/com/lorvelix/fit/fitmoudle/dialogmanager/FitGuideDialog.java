/*
 * Shows a version-update dialog, created by DialogManager.guide_Dialog, that carries the
 * VersionModel title, notes and image. Its frame and image are sized from the screen width. The
 * pageIndex argument selects the button labels and decides whether the buttons act at all: only
 * pageIndex 0 gives them behaviour.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.VersionModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.uicommon.R;

public class FitGuideDialog {
    // 版本更新弹窗
    public static void editionCheckVer(final Context mContext, final VersionModel versionModel, final int pageIndex) {
        // The static download URL only decides between downloading inside the app and jumping to
        // the market. The download itself uses versionModel.linkUrl.
        final String strLinkUrl = VersionUpdateCheck.STR_DOWNLOAD_URL;
        String imageUrl = versionModel.imageUrl;
        final Dialog guideDialog = DialogManager.guide_Dialog(mContext, R.layout.guide_editioncheckver, 1);
        final ImageView newEditionImage = (ImageView) guideDialog.findViewById(R.id.neweditionimage);
        final TextView btnnow_experience = (TextView) guideDialog.findViewById(R.id.btnnow_experience);
        final TextView btn_cancel = (TextView) guideDialog.findViewById(R.id.btn_cancel);

        // Page 0 uses common_003 and common_295 for the buttons, and every other index uses
        // common_296 and common_297.
        if (pageIndex == 0) {
            btn_cancel.setText(mContext.getResources().getString(R.string.common_003));
            btnnow_experience.setText(mContext.getResources().getString(R.string.common_295));
        } else {
            btn_cancel.setText(mContext.getResources().getString(R.string.common_296));
            btnnow_experience.setText(mContext.getResources().getString(R.string.common_297));
        }
        ((TextView) guideDialog.findViewById(R.id.tvNewEditionTitle)).setText(versionModel.title);
        ((TextView) guideDialog.findViewById(R.id.tvNewEditionNotes)).setText(versionModel.comment);
        ((TextView) guideDialog.findViewById(R.id.tvNewEditionNotes)).setMaxLines(8);
        ((TextView) guideDialog.findViewById(R.id.tvNewEditionNotes)).setMovementMethod(ScrollingMovementMethod.getInstance());

        // The frame is 79.2% of the screen width, and the image is 65.8% of the screen width with
        // a height of 75.4% of that. For example, 1080 px gives a frame of 855 and an image of 710
        // x 535.
        int dialog_height = (int) (BaseApplication.screenWidth * 0.658);
        FrameLayout.LayoutParams image_lp = new FrameLayout.LayoutParams((int) (BaseApplication.screenWidth * 0.792), ViewGroup.LayoutParams.WRAP_CONTENT);
        guideDialog.findViewById(R.id.reldialog).setLayoutParams(image_lp);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dialog_height, (int) (dialog_height * 0.754));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        newEditionImage.setLayoutParams(lp);
        GlideUtils.loadImgByDefault(imageUrl, newEditionImage);
        guideDialog.show();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel dismisses only when pageIndex is 0; on other pages this listener does
                // nothing.
                if (pageIndex == 0) {
                    guideDialog.dismiss();
                }
            }
        });

        btnnow_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pageIndex == 0) {
                    // A non-empty download URL dismisses the dialog and starts
                    // UpgradeProgressDialog's download. An empty one opens the app market and
                    // leaves the dialog showing.
                    if (!StringUtils.isNull(strLinkUrl)) {
                        guideDialog.dismiss();
                        new UpgradeProgressDialog().downloadApk(mContext, versionModel.linkUrl);
                    } else {
                        CompDeviceInfoUtils.AppJumpToMarket(mContext);
                    }
                }
            }
        });
    }

}
