/*
 * Collects a feedback report: the user picks a type from a list dialog, writes text and adds up to
 * MAX_IMG pictures from the system picker. Picked pictures return through onActivityResult into
 * images, and showImages redraws the strip from that list after every add or delete. submit checks
 * the text, passes each kept bitmap to QiniuManager.uploadData, joins the results with commas and
 * posts them with the text and type through ApiImpl.feedback, closing the page on success.
 */
package com.lorvelix.fit.business.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.SystemPhotoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.databinding.Mine03FeedbackBinding;
import com.lorvelix.fit.databinding.MineFeedbackItemImgLayoutBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 意见反馈：选类型，写内容，从相册加最多3张图片（上传到七牛），提交到 S/feedback。
 */
public class Mine03FeedbackActivity extends BaseActivity {

    private static final int MAX_IMG = 3;
    private Mine03FeedbackBinding binding;
    /**
     * Holds bitmaps in the order they were added; showImages draws this list and submit uploads
     * it, so the strip and the request follow the same order.
     */
    private final ArrayList<Bitmap> images = new ArrayList<>();
    /**
     * Stays empty until a type is picked, and is sent empty if none was.
     */
    private String feedType = "";

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = Mine03FeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new DialogManager();
        // Back and submit sit inside the included toolbar, so they are looked up there; all four
        // views share FitAction, which routes clicks to fitOnClick.
        for (View view : new View[]{binding.toolbarLayout.findViewById(R.id.btn_back), binding.toolbarLayout.findViewById(R.id.feedback_submit),
                binding.selectTypeBtn, binding.feednbackAddimg}) {
            view.setOnClickListener(new FitAction(this));
        }
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.select_type_btn) {
            final String[] types = getResources().getStringArray(R.array.app12_feedback_types);
            dialog.createListDialog((dialogInterface, which) -> {
                // The value sent is the list position plus one: picking the first entry (which 0)
                // sends "1", the third sends "3".
                feedType = String.valueOf(which + 1);
                binding.selectTypeBtn.setText(types[which]);
            }, this, getString(R.string.app12_feedback_type), types);
        } else if (id == R.id.feednback_addimg) {
            new SystemPhotoUtils(this).openSystemPhoto();
        } else if (id == R.id.feedback_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from the system picker counts; a cancelled pick, a null intent or
        // another request code leaves images unchanged.
        if (requestCode != SystemPhotoUtils.RESULT_ACTIVITY_CODE || resultCode != RESULT_OK || data == null)
            return;
        com.lorvelix.fit.common.model.SystemPhotoModel photo = new SystemPhotoUtils(this).resultData(this, data);
        if (photo == null || photo.bitmap == null)
            return;
        images.add(photo.bitmap);
        showImages();
    }

    private void showImages() {
        // The whole strip is rebuilt each time, so adding or deleting always redraws from images
        // instead of patching single views.
        binding.feednbackImgL.removeAllViews();
        for (final Bitmap bitmap : images) {
            MineFeedbackItemImgLayoutBinding item = MineFeedbackItemImgLayoutBinding.inflate(getLayoutInflater(), binding.feednbackImgL, true);
            item.mine03FeedbackImg01.setImageBitmap(bitmap);
            item.mine03FeedbackDelect.setOnClickListener(v -> {
                // Removal goes by the captured bitmap object rather than a position, so the right
                // picture goes even after earlier ones were deleted.
                images.remove(bitmap);
                showImages();
            });
        }
        // The add button hides once MAX_IMG is reached: with 3 pictures it is gone until one is
        // deleted, which keeps the picker from adding a fourth.
        binding.feednbackAddimg.setVisibility(images.size() < MAX_IMG ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        // A null text counts as empty and spaces are trimmed, so a message of only spaces is
        // refused with a toast.
        String content = binding.goingWriDateEt.getText() == null ? "" : binding.goingWriDateEt.getText().toString().trim();
        if (StringUtils.isNull(content)) {
            ToastUtils.makeToast(this, getString(R.string.app12_feedback_empty));
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.comment = content;
        requestModel.feedType = feedType;
        StringBuilder imgs = new StringBuilder();
        for (Bitmap bitmap : images) {
            // Each upload result is appended with a comma before all but the first: two pictures
            // give "a,b", none gives an empty string.
            imgs.append(imgs.length() == 0 ? "" : ",").append(QiniuManager.uploadData(bitmap));
        }
        requestModel.feedImg = imgs.toString();
        // The progress dialog is closed by onError or by onNext, whichever the request ends with.
        dialog.createProgressDialog(this);
        new ApiImpl().feedback(requestModel, this).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dialog.closeDialog();
                // Falls back to the generic common_005 text when the error carries no message.
                ToastUtils.makeToast(Mine03FeedbackActivity.this, StringUtils.isNull(e.getMessage()) ? getString(R.string.common_005) : e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                dialog.closeDialog();
                ToastUtils.makeToast(Mine03FeedbackActivity.this, getString(R.string.app12_feedback_done));
                finish();
                AnimationUtil.pageJumpAnim(Mine03FeedbackActivity.this, 1);
            }
        });
    }
}
