/*
 * Shows a share card for a camp passed in the intent as a serializable EntloseFatData under
 * "data.data". initLayout fills the picture and name and gives both buttons a FitAction listener,
 * and fitOnClick handles their ids. The close button finishes the page with a pop animation. The
 * share button copies the card's image URL and title into a UseShareModel and opens the camp share
 * dialog.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.AboutCustomizeDialog;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * The camp's share card after a finished day (extra "data.data", the camp): its picture and
 * name, and a button to the share sheet.
 */
public class TrainCampShareActivity extends BaseActivity {
    private EntloseFatData entLoseFatData;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.camp_share_layout);
        entLoseFatData = (EntloseFatData) getIntent().getSerializableExtra("data.data");
        // With no extra, the card keeps the layout's defaults, and the share button then does
        // nothing because fitOnClick checks the same field.
        if (entLoseFatData != null) {
            GlideUtils.loadImgByDefault(entLoseFatData.currentShareImageUrl, R.mipmap.img_default, (ImageView) findViewById(R.id.share_img));
            ((TextView) findViewById(R.id.camp_name)).setText(entLoseFatData.classTitle);
        }
        findViewById(R.id.btn_close).setOnClickListener(new FitAction(this));
        findViewById(R.id.share_btn).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        if (v.getId() == R.id.btn_close) {
            finish();
            AnimationUtil.pagePopAnim(this, 1);
        } else if (v.getId() == R.id.share_btn && entLoseFatData != null) {
            UseShareModel shareModel = new UseShareModel();
            shareModel.imgUrl = entLoseFatData.currentShareImageUrl;
            shareModel.title = entLoseFatData.classTitle;
            shareModel.olapInfo = "0";
            new AboutCustomizeDialog(this).customizedCampShareDialog(shareModel, new DialogManager());
        }
    }
}
