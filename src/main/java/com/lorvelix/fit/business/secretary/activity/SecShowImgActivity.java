/*
 * Shows one image full screen in a zoomable view and lets the user save it with a long press. The
 * image is decoded from the localImageURL extra when that works; otherwise it is loaded from the
 * imageUrl extra. Saving uses the local bitmap, or else the bitmap the view is showing when its
 * drawable is a BitmapDrawable. The toolbar has a blank title, and both it and the back key close
 * the screen with the shared exit transition.
 */
package com.lorvelix.fit.business.secretary.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.TouchImageView;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;

public class SecShowImgActivity extends BaseActivity
{
    @Bind(R.id.toolbar)     CustomToolBar toolbar;
    @Bind(R.id.img_show)    TouchImageView imgShow;

    private String localImageURL;
    private String imageUrl;
    private String[] itemList = {"保存到本地", "取消"};

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.sec_show_img_activity);
        ButterKnife.bind(this);
        dialog = new DialogManager();
        // The starting intent must carry an extras bundle, because getExtras() is dereferenced
        // directly.
        localImageURL = getIntent().getExtras().getString("localImageURL");
        imageUrl = getIntent().getExtras().getString("imageUrl");

        // When local decoding yields null, the view is filled from imageUrl instead, and the
        // dialog is passed along to ImageUtils.
        Bitmap bitmap = ImageUtils.getImageBitmap(localImageURL, 2);
        if(bitmap == null)
        {
            // 设置图片
            ImageUtils.setImageViewBitmap(this, imgShow, imageUrl, dialog);
        }else
        {
            imgShow.setImageBitmap(bitmap);
        }

        imgShow.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                dialog.createListDialog(new FitInterfaceUtils.DialogListener()
                {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int clickIndex)
                    {
                        switch (clickIndex)
                        {
                            case 0:
                                // Saves the locally decoded bitmap captured above, or else the
                                // bitmap currently shown in the view. The toast follows the result.
                                Bitmap toSave = bitmap;
                                // The drawable is read again at click time, so an image loaded
                                // from imageUrl after startup can still be saved if the view holds
                                // it as a BitmapDrawable.
                                if (toSave == null && imgShow.getDrawable() instanceof BitmapDrawable)
                                {
                                    toSave = ((BitmapDrawable) imgShow.getDrawable()).getBitmap();
                                }
                                if (toSave == null)
                                {
                                    // With nothing to save, the choice ends silently and no toast
                                    // is shown.
                                    break;
                                }
                                // The callback receives the saved path: an empty path shows the
                                // common_116 string, and any other path shows the saved-to-album
                                // message.
                                ImageUtils.saveImgToAlbum(path -> ToastUtils.makeToast(SecShowImgActivity.this,
                                        path.isEmpty() ? getString(R.string.common_116) : "已保存到相册"), toSave, SecShowImgActivity.this);
                                break;
                            case 1:
                                // Cancel dismisses the list dialog through the interface passed to
                                // this callback; that parameter hides the activity's dialog field
                                // here.
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, SecShowImgActivity.this, "", itemList);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        toolbar.setTitle("");
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(-1);
        toolbar.setBackgroundResource(R.color.app_title_color);
        // The toolbar becomes the action bar, so its home item is handled in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(SecShowImgActivity.this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back closes the viewer with the same transition as the home button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(SecShowImgActivity.this, 1);
        }
        return false;
    }
}
