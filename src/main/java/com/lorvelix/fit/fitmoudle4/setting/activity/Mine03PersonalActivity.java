/*
 * A profile page that shows the nickname, sex and avatar from BaseApplication.userModel and lets
 * the user edit each. The nickname comes from an input dialog and the avatar from the camera or
 * album through onActivityResult; either is sent as a RequestModel to updateUserInfo behind a
 * progress dialog, and getDataSuccess then redraws the text. Sex is changed on ModifySexActivity,
 * and the page redraws when the "update.user.sex" event arrives on EventBus, which is registered
 * in initLayout and unregistered in onDestroy.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.SystemPhotoModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.SystemPhotoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

/**
 * 个人资料：avatar (camera or album), nickname and sex (ModifySexActivity), each saved with
 * updateUserInfo.
 */
public class Mine03PersonalActivity extends BaseActivity {

    /**
     * Request code of the camera intent, checked in onActivityResult alongside
     * SystemPhotoUtils.RESULT_ACTIVITY_CODE.
     */
    private static final int REQUEST_CAMERA = 1;

    private SystemPhotoUtils systemPhotoUtils;
    /**
     * The file the camera writes to, kept until its result arrives, since that result carries no
     * path.
     */
    private String photoPath;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine03_personal);
        EventBus.getDefault().register(this);
        dialog = new DialogManager();
        systemPhotoUtils = new SystemPhotoUtils(this);

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model4_personal);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        for (int id : new int[]{R.id.personal_avatar_layout, R.id.personal_name, R.id.personal_sex}) {
            findViewById(id).setOnClickListener(new FitAction(this));
        }
        showUser();
        // The avatar is drawn here and again after a new picture is chosen; showUser does not
        // touch it.
        GlideUtils.loadImgByCircle(BaseApplication.userModel.userImg, R.mipmap.avatar_default, (ImageView) findViewById(R.id.personal_avatar));
    }

    private void showUser() {
        ((TextView) findViewById(R.id.personal_name_value)).setText(BaseApplication.userModel.userName);
        ((TextView) findViewById(R.id.personal_sex_value)).setText("0".equals(BaseApplication.userModel.userSex) ? R.string.model4_male : R.string.model4_female);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.personal_sex) {
            startActivity(new Intent(this, ModifySexActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (v.getId() == R.id.personal_name) {
            final EditText edit = new EditText(this);
            edit.setText(BaseApplication.userModel.userName);
            new AlertDialog.Builder(this).setTitle(R.string.model4_nickname).setView(edit)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            String name = edit.getText().toString().trim();
                            // An empty or blank name is refused with a toast, and nothing is sent.
                            if (StringUtils.isNull(name)) {
                                ToastUtils.makeToast(Mine03PersonalActivity.this, getString(R.string.model4_nickname_empty));
                                return;
                            }
                            RequestModel model = new RequestModel();
                            model.userName = name;
                            update(model);
                        }
                    }).setNegativeButton(android.R.string.cancel, null).show();
        } else {
            // In the avatar list, item 0 is the camera and any other item is the album.
            dialog.createListDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                    if (clickIndex == 0) {
                        // Asks for the camera permission first; if it is refused, nothing happens.
                        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                            @Override
                            public void result(boolean isAgree) {
                                if (isAgree) {
                                    photoPath = FileUtils.getPhotopath();
                                    // The FileProvider authority must match a provider declared
                                    // for the app, or getUriForFile throws.
                                    Uri uri = FileProvider.getUriForFile(Mine03PersonalActivity.this, "com.lorvelix.fit.fileprovider", new File(photoPath));
                                    // EXTRA_OUTPUT makes the camera save the full picture to
                                    // photoPath.
                                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAMERA);
                                }
                            }
                        }, Mine03PersonalActivity.this, Manifest.permission.CAMERA);
                    } else {
                        systemPhotoUtils.openSystemPhoto();
                    }
                }
            }, this, getString(R.string.model4_change_avatar), new String[]{getString(R.string.model4_camera), getString(R.string.model4_album)});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A camera result counts only with RESULT_OK, while an album result only needs non-null
        // data.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) path = photoPath;
        else if (requestCode == SystemPhotoUtils.RESULT_ACTIVITY_CODE && data != null) {
            // null: the picture is refused (too big, unreadable), as the toast has said
            SystemPhotoModel photo = systemPhotoUtils.resultData(this, data);
            if (photo != null) path = photo.url_pri;
        }
        // path stays null when neither branch gave a picture, and a null bitmap ends the method,
        // so nothing is shown or sent.
        Bitmap bitmap = ImageUtils.getImageBitmap(path, 2);
        if (bitmap == null) return;
        // The local file is shown before the upload, so the new avatar appears at once.
        GlideUtils.loadImgByCircle(path, R.mipmap.avatar_default, (ImageView) findViewById(R.id.personal_avatar));
        RequestModel model = new RequestModel();
        // The value returned by the upload becomes userImg in the update request.
        model.userImg = QiniuManager.uploadData(bitmap);
        update(model);
    }

    private void update(RequestModel model) {
        // Closed in getDataSuccess or getDataFail.
        dialog.createProgressDialog(this);
        MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(model, this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        // Redraws the name and sex only.
        showUser();
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Other string events are ignored.
        if ("update.user.sex".equals(event)) showUser();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
