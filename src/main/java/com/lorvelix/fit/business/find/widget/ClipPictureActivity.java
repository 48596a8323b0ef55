/*
 * Decodes the picture once and shows it. On confirm it crops the kept bitmap, writes the result to
 * the disk cache and returns the file path to the caller. Either button then closes the screen.
 */
package com.lorvelix.fit.business.find.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.File;

/**
 * 裁剪头像：shows the picture "clip.img.path" under the square frame of ClipCoverPlateView; 确定
 * saves the centre square and returns its path as "clip.image", 取消 returns no data.
 */
public class ClipPictureActivity extends BaseActivity {

    /**
     * Kept so the confirm step crops the same bitmap that is on screen.
     */
    private Bitmap bitmap;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.clip_picture);
        bitmap = ImageUtils.getImageBitmap(getIntent().getStringExtra("clip.img.path"), 1);
        // A failed decode closes the screen before any listener is set, and the return stops the
        // rest of the setup.
        if (bitmap == null) {
            ToastUtils.makeToast(this, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clip_picture_img)).setImageBitmap(bitmap);
        findViewById(R.id.clip_picture_cancel).setOnClickListener(new FitAction(this));
        findViewById(R.id.clip_picture_confirm).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.clip_picture_confirm) {
            // The current time in milliseconds makes each saved file name distinct within the
            // cache's clip folder.
            File file = ImageUtils.bitmapToImg(ImageUtils.getSqueBitmap(bitmap), FileUtils.getDiskCacheDir("clip").getPath(), "clip_" + System.currentTimeMillis() + ".jpg", "1");
            setResult(RESULT_OK, new Intent().putExtra("clip.image", file.getPath()));
        }
        // Cancel sets no result, so the caller receives RESULT_CANCELED with no data.
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
