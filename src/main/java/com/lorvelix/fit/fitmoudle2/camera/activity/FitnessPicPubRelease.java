/*
 * Publishing takes its picture and body direction from two static fields filled by the earlier
 * screens, and the image type and workout from the intent. "next" builds a RequestModel, shows a
 * progress dialog and hands the request to PresenterImpl with this activity as the callback
 * target, which later receives getDataSuccess or getDataFail. After success the picture is shared
 * to the chosen channels, and only the share callback resets strImgPath and closes the screen.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle2.camera.widget.fitnesspic.ShareView;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;

/**
 * 发布照片: the finished photo (strImgPath) with a few words, published to the album
 * (addTrainPhoto) and shared to the channels chosen. A body photo ("0".."3" front, side, back,
 * whole in bodyDirection) goes to the body photos, any other ("-1") to the check-in photos.
 */
public class FitnessPicPubRelease extends BaseActivity {
    /** The picture to publish; "-1" when there is none. */
    public static String strImgPath = "-1";
    /** The body direction the camera took it in, "-1" for a check-in photo. */
    public static String bodyDirection = "-1";

    private ShareView shareView;
    private EditText comment;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fitness_pic_pub_release);
        FitAction click = new FitAction(this);
        findViewById(R.id.back_layout).setOnClickListener(click);
        findViewById(R.id.next_btn).setOnClickListener(click);
        comment = findViewById(R.id.comment_edit);
        ((ImageView) findViewById(R.id.choice_img)).setImageBitmap(ImageUtils.getImageBitmap(strImgPath, 2));
        shareView = findViewById(R.id.share_view);
        shareView.initElement(click);
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.qq_layout) {
            shareView.setQQIcon();
        } else if (id == R.id.weibo_layout) {
            shareView.setWeiboIcon();
        } else if (id == R.id.wechat_layout) {
            shareView.setWeChatIcon();
        } else if (id == R.id.weichat_fri_layout) {
            shareView.setWeChatFriIcon();
        } else if (id == R.id.next_btn) {
            RequestModel requestModel = new RequestModel();
            requestModel.imageURL = strImgPath;
            // The type picked on the watermark screen, passed on through this activity's intent.
            requestModel.imageType = getIntent().getStringExtra("img.type");
            // "-1" gives photoType "0", a check-in photo; "0" to "3" give "1", a body photo.
            requestModel.photoType = "-1".equals(bodyDirection) ? "0" : "1";
            requestModel.bodyDirection = bodyDirection;
            requestModel.comment = comment.getText().toString();
            // The user's current weight goes with every photo.
            requestModel.currentWeight = BaseApplication.userModel.currentWeight;
            // Kept in the inherited dialog field so both callbacks can close it.
            dialog = new DialogManager();
            dialog.createProgressDialog(this, getString(R.string.model2_041));
            new PresenterImpl(this, new ApiImpl()).addTrainPhoto(requestModel, this);
        }
    }

    /** Published: shared to the channels chosen, then closed. */
    @Override
    public <T> void getDataSuccess(T one) {
        dialog.closeDialog();
        ToastUtils.makeToast(this, getString(R.string.model2_042));
        // Without course info, the workout name and info go as empty strings.
        CoursePhotoData photoData = (CoursePhotoData) getIntent().getSerializableExtra("course.info");
        shareView.shareAction(this, strImgPath, comment.getText().toString(), photoData == null ? "" : photoData.strTrainName,
                photoData == null ? "" : photoData.strTrainInfo, dialog, getIntent().getStringExtra("img.type"), shared -> {
                    // Reset so a later visit does not reuse this picture.
                    strImgPath = "-1";
                    finish();
                    AnimationUtil.pageJumpAnim(this, 1);
                });
    }

    @Override
    public <T> void getDataFail(T one) {
        if (dialog != null) dialog.closeDialog();
        // An Integer is a string resource id and a non-empty String is shown as is; anything else
        // only closes the dialog.
        if (one instanceof Integer) {
            ToastUtils.makeToast(this, getString((Integer) one));
        } else if (one instanceof String && !StringUtils.isNull((String) one)) {
            ToastUtils.makeToast(this, (String) one);
        }
    }
}
