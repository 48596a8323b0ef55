/*
 * Shows one image passed in the "fitness.img" intent extra in a zoomable view, loading it through
 * Glide when the string contains "http" and decoding it from a local path otherwise. A delete menu
 * item asks for confirmation, clears the view and returns RESULT_OK with "delete_status" set to
 * "delete". Back, home and a missing intent or path all finish with the same page-jump animation.
 * The inherited dialog field is shared by the progress and confirmation dialogs.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.TouchImageView;
import com.lorvelix.fit.fitmoudle2.R;

public class FitnessImagePreview extends BaseActivity {
    /**
     * Set in initElementUI and read later by the Glide callback and the delete handler; cleared in
     * onDestroy.
     */
    private TouchImageView fitness_img;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fitness_image_preview);
        this.initElementUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (R.id.action_clear == item.getItemId()) {
            // Replaces whatever the shared dialog field held, including a progress dialog still
            // loading.
            dialog = new DialogManager();

            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int clickIndex) {
                    // Only the positive button acts; any other choice closes the dialog with no
                    // result set.
                    if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                        // The view is emptied at once, while the result and finish wait 280 ms on
                        // the main-thread Handler.
                        fitness_img.setImageBitmap(null);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AnimationUtil.pageJumpAnim(FitnessImagePreview.this, 1);
                                Intent intent = new Intent();
                                // Callers detect a deletion by this extra; other exits set no
                                // result.
                                intent.putExtra("delete_status", "delete");
                                setResult(RESULT_OK, intent);
                                FitnessImagePreview.this.finish();
                            }
                        }, 280);
                    }
                }
            }, this, "", getResources().getString(R.string.model2_001), getResources().getString(R.string.common_038),
            getResources().getString(R.string.common_003));
        }
        return super.onOptionsItemSelected(item);
    }

    private void initElementUI() {
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        fitness_img = findViewById(R.id.fitness_img);

        // Finishing here returns before the toolbar is configured.
        if (null == getIntent()) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return;
        }

        String imgUrl = getIntent().getStringExtra("fitness.img");
        if (StringUtils.isNull(imgUrl)) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return;
        }
        // Any string containing "http" anywhere, so "https" too, takes the network path.
        if (imgUrl.contains("http")) {
            dialog = new DialogManager();
            dialog.createProgressDialog(this, getResources().getString(R.string.common_001));
            // Both callbacks close the progress dialog; a null bitmap leaves the view empty.
            GlideUtils.loadUrlToBitmap(this, imgUrl, new QueueCallback() {
                @Override
                public void onErrorResponse() {
                    dialog.closeDialog();

                }

                @Override
                public void onResponse(Object object) {
                    dialog.closeDialog();
                    if (null != object)
                        fitness_img.setImageBitmap((Bitmap) object);

                }
            });
        } else {
            // Decoded synchronously on the UI thread, with no progress dialog.
            fitness_img.setImageBitmap(ImageUtils.getImageBitmap(imgUrl, 2));
        }

        // Runs after the image load starts, so the toolbar is set even while Glide is still
        // loading.
        if (null != toolbar) {
            toolbar.setNavIcon(-1);
            toolbar.setAppTitle("");
            toolbar.setToolbarBg(R.color.color_1d2023);
            setSupportActionBar(toolbar);
            applyImmersive(false, toolbar);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes before the key still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_clear item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.delete_image_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (null != fitness_img) fitness_img = null;
        super.onDestroy();
    }
}
