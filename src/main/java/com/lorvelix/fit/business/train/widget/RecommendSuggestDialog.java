/*
 * Shows a recommendation popup from a PlanRecommendReformer, using its title text and image URL.
 * createDialog builds the dialog from a DialogManager layout and sizes the container and image
 * from the screen width. It then loads the image, shows the dialog, and makes the OK button
 * dismiss it.
 */
package com.lorvelix.fit.business.train.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;

public class RecommendSuggestDialog {
    private Context mContext;
    public RecommendSuggestDialog(Context mContext){
        this.mContext = mContext;
    }

    public void createDialog(PlanRecommendReformer res){
        String url = res._popImgURL;
        final Dialog chooseBodyDialog = DialogManager.guide_Dialog(mContext, R.layout.recommend_suggest, 1);
        SimpleDraweeView editionImage = (SimpleDraweeView)chooseBodyDialog.findViewById(R.id.neweditionimage);
        ((TextView)chooseBodyDialog.findViewById(R.id.popupTitle)).setText(res._popTitle);
        TextView btnOk = (TextView)chooseBodyDialog.findViewById(R.id.btn_ok);
        //父布局的大小
        int width = (int) (FitApplication.screenWidth * 0.792);
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View relDialogView = chooseBodyDialog.findViewById(R.id.reldialog);
        relDialogView.setLayoutParams(llp);
        //图片的大小
        int widthImg = (int) (FitApplication.screenWidth * 0.658);
        int heightImg = (int) (widthImg * 0.754);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(widthImg, heightImg);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        editionImage.setLayoutParams(imageParams);
        // The URL goes straight to the image loader without a null check.
        ImageUtils.loadSimpleDraweeView(editionImage, -1f, url);
        chooseBodyDialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBodyDialog.dismiss();
            }
        });
    }
}
