package com.lorvelix.fit.business.fitness_pictures.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.business.fitness_pictures.widget.imagepreview.TouchImageView;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.dialogmanager.DialogManager;

/**
 * Full-screen view of one picture whose path arrives in the "fitness.img" extra. Deleting only
 * reports back to the caller.
 */
public class FitnessImagePreview extends BaseActivity{
    @Bind(R.id.fitness_img)
    TouchImageView fitness_img;
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fitness_image_preview);
        ButterKnife.bind(this);
        initElementUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(FitnessImagePreview.this, 1);
                break;
            case R.id.action_clear:
                // A fresh DialogManager replaces the inherited dialog on every tap.
                dialog = new DialogManager();
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int clickIndex) {
                        if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                            AnimationUtil.pageJumpAnim(FitnessImagePreview.this, 1);
                            // Nothing is deleted here. RESULT_OK with "delete_status" set to
                            // "delete" tells the starting activity to remove the picture.
                            Intent intent = new Intent();
                            intent.putExtra("delete_status", "delete");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }, FitnessImagePreview.this, "提示", "确定要删除这张照片吗？", "删除", "取消");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化页面UI
     */
    private void initElementUI() {
        // Without an intent, or with an empty "fitness.img" path, the screen closes at once.
        if (getIntent() == null) {
            finish();
            AnimationUtil.pageJumpAnim(FitnessImagePreview.this, 1);
        } else {
            String strImgPath = getIntent().getStringExtra("fitness.img");
            if (StringUtils.isNull(strImgPath)) {
                finish();
                AnimationUtil.pageJumpAnim(FitnessImagePreview.this, 1);
            } else {
                fitness_img.setImageBitmap(ImageUtils.getImageBitmap(strImgPath, 2));
                toolbar.setNavIcon(-1);
                toolbar.setAppTitle("");
                // Registering the toolbar as the action bar routes its home button to
                // onOptionsItemSelected as android.R.id.home.
                setSupportActionBar(toolbar);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            AnimationUtil.pageJumpAnim(FitnessImagePreview.this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_clear item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_mine02_notice_clear, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        fitness_img = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
