/*
 * Runs the profile-completion step of registration, where the user picks an avatar and a name and
 * then submits both. Tapping the photo asks for camera and storage permissions, and takePhoto then
 * offers camera or gallery. Either result is routed through ClipPictureActivity with request code
 * 4, and the path it returns becomes strPicturePath and is shown as a rounded image. Tapping
 * finish writes the name and platform into the shared FitApplication user models and calls
 * registerWithImg with that path. Results are handled on the UI thread in getDataSuccess and
 * getDataFail; a "Y" success posts "register.finish" and moves on to
 * Account05FitnessGoalsActivity.
 */
package com.lorvelix.fit.business.account.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import com.google.android.material.textfield.TextInputLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.widget.ClipPictureActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.SystemPhotoModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.SystemPhotoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

//完善信息页面
public class Account04PerfectInformationActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.account04_perfect_name_layout)
    TextInputLayout account04PerfectNameLayout;
    @Bind(R.id.account04_perfect_photo)
    SimpleDraweeView mineFragmentPhoto;
    @Bind(R.id.account04_perfect_upload_picture)
    TextView account04PerfectUploadPicture;
    @Bind(R.id.account04_perfect_name)
    EditText account04PerfectName;
    @Bind(R.id.account04_setpassword_finish)
    TextView account04SetPasswordFinish;
    @Bind(R.id.account04_perfect_icon)
    ImageView account04PerfectIcon;

    /**
     * Value of the "jump.type" extra. With "8" the placeholder icon stays and the password and
     * phone number are kept; any other value, null included, hides the icon, prefills from the
     * third-party model and clears both fields at submit.
     */
    private String strJumpType;
    private SystemPhotoUtils systemPhotoUtils;
    /**
     * Avatar path handed to registerWithImg. It is set to the camera target before capture, to the
     * gallery pick, then to the clipped file, and stays null if no picture was ever chosen.
     */
    private String strPicturePath;
    /**
     * The value of strPicturePath before the camera was launched, restored if the capture is cancelled.
     */
    private String strPreviousPicturePath;
    /**
     * Order matters: index 0 is the camera and index 1 the album, matching the switch in
     * takePhoto.
     */
    private String[] itemList = new String[]{"拍照", "相册"};

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.account04_perfect_information);
        ButterKnife.bind(this);
        systemPhotoUtils = new SystemPhotoUtils(this);
        // The dialog is created here, before any click or callback can show a progress or list
        // dialog through it.
        dialog = new DialogManager();

        if (getIntent() != null)
            strJumpType = getIntent().getStringExtra("jump.type");

        toolbar.setTitle(R.string.account04_perfect_information);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);

        // Only below 5.1 does the name layout get the login_edit_line background and the edit text
        // a transparent one.
        if (CompDeviceInfoUtils.getMobileVersion() < 5.1) {
            // setup the border background
            account04PerfectNameLayout.setBackgroundResource(R.drawable.login_edit_line);
            account04PerfectName.setBackgroundResource(R.drawable.transparent_bg);
        }

        TextUtils.setEditAlpha(account04PerfectName, account04PerfectNameLayout);
        account04PerfectUploadPicture.setAlpha(0.6f);

        mineFragmentPhoto.setOnClickListener(new FitAction(this));
        account04SetPasswordFinish.setOnClickListener(new FitAction(this));

        if (!"8".equals(strJumpType)) {
            account04PerfectIcon.setVisibility(View.GONE);
            setUserInfoByTrilateral();
        }
    }


    /**
     * Only the value "Y" is acted on; any other reformer leaves the screen as it is. The work is
     * wrapped in runOnUiThread since it closes a dialog and starts an activity.
     */
    @Override
    public <T> void getDataSuccess(final T reformer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //判断注册
                if ("Y".equals(reformer)) {
                    // Account04SetPasswordActivity subscribes to this string and finishes itself
                    // when it arrives.
                    EventBus.getDefault().post("register.finish");

                    // For jump type "8" the status reads "u2|!||!|8"; a null type gives
                    // "u2|!||!|null" by string concatenation.
                    String strStatus = "u2|!||!|" + strJumpType;
                    // The trailing 0 marks success; getDataFail sends the same key ending in 1.
                    FitAction.temporaryPCB("p.c.uid|!||!||!|0", strStatus, true);
                    dialog.closeDialog();
                    Intent intent = new Intent(Account04PerfectInformationActivity.this, Account05FitnessGoalsActivity.class);
                    // The stored login status is reset to an empty string before the next screen
                    // starts, and finish then removes this one.
                    SharePreferenceUtils.putLoginStatus(Account04PerfectInformationActivity.this, "");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * strMsg must be a String, because it is cast for the toast; the progress dialog is closed
     * first.
     */
    @Override
    public <T> void getDataFail(final T strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String strStatus = "u2|!||!|" + strJumpType;
                FitAction.temporaryPCB("p.c.uid|!||!||!|1", strStatus, true);
                dialog.closeDialog();
                ToastUtils.makeToast(Account04PerfectInformationActivity.this, (String) strMsg);
            }
        });
    }

    @Override
    public void fitOnClick(View v) {
        switch (v.getId()) {
            case R.id.account04_perfect_photo:     //上传图像
                // Camera and storage permissions are requested in one call. The chooser opens
                // only when the listener reports isAgree.
                CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener(){
                    @Override
                    public void result(boolean isAgree) {
                        if (isAgree) {
                            takePhoto();
                        }
                    }
                },Account04PerfectInformationActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.account04_setpassword_finish:
                // Without a network the tap only shows a toast, and nothing in the user models is
                // changed.
                if (!CompDeviceInfoUtils.checkNetwork()) {
                    ToastUtils.makeToast(this, getResources().getString(R.string.no_network_hint));
                    return;
                }

                // The name is taken as typed, empty included, and written to both user models.
                FitApplication.userModel.userName = account04PerfectName.getText().toString();
                FitApplication.thirdUserModel.userName = account04PerfectName.getText().toString();

                // terrace falls back to "8" when StringUtils.isNull reports no jump type;
                // otherwise the type is kept as given.
                FitApplication.userModel.terrace = StringUtils.isNull(strJumpType) ? "8" : strJumpType;

                // Outside the "8" flow the password and phone number are blanked before
                // registering.
                if (!"8".equals(strJumpType)) {
                    FitApplication.userModel.password = "";
                    FitApplication.userModel.phoneNumber = "";
                }

                // 完成
                MiddleManager.getInstance().getRegisterPresenterImpl(this).registerWithImg(strPicturePath, this, new FitInterfaceUtils.OnRequestNetworkListener() {
                    @Override
                    public void onStart() {
                        dialog.createProgressDialog(Account04PerfectInformationActivity.this, "请稍后...");
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera writes to the path set in takePhoto, so data is not read here. Only a
            // non-empty path starts the clip screen. A cancelled capture restores the earlier path.
            case 1:
                if (resultCode != RESULT_OK) {
                    strPicturePath = strPreviousPicturePath;
                } else if (!StringUtils.isNull(strPicturePath)) {
                    Intent intent = new Intent(this, ClipPictureActivity.class);
                    intent.putExtra("clip.img.path", strPicturePath);
                    // Request code 4 brings the clipped image back into case 4 below.
                    startActivityForResult(intent, 4);
                }
                break;
            // Gallery result. The path comes from SystemPhotoUtils and replaces any earlier camera
            // path, unless the picture is refused (too big, unreadable: null, as its toast said).
            case 999:
                if (data != null) {
                    SystemPhotoModel photo = systemPhotoUtils.resultData(this, data);
                    if (photo == null) break;
                    strPicturePath = photo.url_pri;
                    if (!StringUtils.isNull(strPicturePath)) {
                        Intent intent = new Intent(this, ClipPictureActivity.class);
                        intent.putExtra("clip.img.path", strPicturePath);
                        startActivityForResult(intent, 4);
                    }
                }
                break;
            // Clip result. When data is null the placeholder icon reappears and strPicturePath
            // keeps the unclipped camera or gallery path.
            case 4:
                if (data != null) {
                    account04PerfectIcon.setVisibility(View.GONE);
                    // The returned path replaces the earlier one even when it is null. The preview
                    // changes only if the path is set and the bitmap decodes.
                    strPicturePath = data.getStringExtra("clip.image");
                    Bitmap bitmap = ImageUtils.getImageBitmap(strPicturePath, 1);
                    if (!StringUtils.isNull(strPicturePath) && bitmap != null) {
                        // The corner radius is half the bitmap width passed through convertOfDip;
                        // for example, a 300-wide bitmap gives convertOfDip(this, 150), and
                        // integer division drops an odd pixel.
                        int round = CompDeviceInfoUtils.convertOfDip(this, bitmap.getWidth() / 2);
                        mineFragmentPhoto.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap, round));
                    }
                } else {
                    account04PerfectIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
        // super runs for every request code after the cases above, whatever they did.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //设置第三方登陆获得的用户信息
    private void setUserInfoByTrilateral() {
        // Fills the avatar and name from the third-party user model and sets the name layout to
        // full opacity.
        ImageUtils.loadSimpleDraweeView(mineFragmentPhoto, -1, FitApplication.thirdUserModel.userImg);
        account04PerfectName.setText(FitApplication.thirdUserModel.userName);
        account04PerfectNameLayout.setAlpha(1f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home item closes only this screen; super still receives the item.
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a list dialog built from itemList, and the clicked index picks camera (0) or album
     * (1).
     */
    private void takePhoto() {
        dialog.createListDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int clickIndex) {
                switch (clickIndex) {
                    case 0:
                        FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_d1_4_otherAction));
                        //系统常量， 启动相机的Action
                        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //0:低质量 1:高质量
                        intentPhoto.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        strPreviousPicturePath = strPicturePath;
                        // The path is overwritten before launch, and the file it names is the one
                        // the camera fills.
                        strPicturePath = FileUtils.getPhotopath();
                        File fileCamera = new File(strPicturePath);
                        //指定照相保存路径
                        Uri uri = FileProvider.getUriForFile(Account04PerfectInformationActivity.this, "com.lorvelix.fit.fileprovider", fileCamera);
                        // The content URI from the fileprovider authority lets the camera app
                        // write to the file. getUriForFile throws IllegalArgumentException if that
                        // authority or path is not configured for the app.
                        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intentPhoto.putExtra("orientation", 180);
                        // Request code 1 is handled by case 1 in onActivityResult.
                        startActivityForResult(intentPhoto, 1);// 1:相机
                        break;
                    case 1:
                        FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_d1_4_anotherAction));
                        systemPhotoUtils.openSystemPhoto();  //相册
                        break;
                }
            }
        }, this, "更换头像", itemList);
    }
}
