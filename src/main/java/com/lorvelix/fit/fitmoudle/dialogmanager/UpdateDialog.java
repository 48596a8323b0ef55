/*
 * Drives the in-app upgrade flow: an update prompt built from a VersionModel, a silent APK
 * pre-download over Wi-Fi, and an install-or-discard prompt for a downloaded package. UpdateDialog
 * fills in a fallback APK link on Wi-Fi and opens the prompt, whose confirm button hands the link
 * to UpgradeProgressDialog for a visible download and install. versionUpdateLogic reports 0
 * through OnDownloadCallBack when the file at VersionUpdateCheck.UPGRADE_APK_URL already exists,
 * and 1 after a successful background download. showFreeFlowDialog acts on that same file,
 * installing it or deleting it through delAlbumAPK and saving the choice as the update tag.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.VersionModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.glidecache.GlideRoundTransform;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UpgradeManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.uicommon.R;

import java.io.File;

public class UpdateDialog {

    /**
     * Receives the result of versionUpdateLogic: 0 means a package was already on disk, 1 means a
     * background download just finished successfully.
     */
    public interface OnDownloadCallBack{
        void onCallback(int state);
    }

    /**
     * Entry point for the visible prompt; it changes versionModel.linkUrl in place, so the
     * fallback is also seen by later users of the same model.
     */
    public static void UpdateDialog(Context mContext, VersionModel versionModel) {
        if ("wifi".equals(CompDeviceInfoUtils.getNetType())) {//wifi下链接无效时使用默认apk地址
            // On Wi-Fi, a link that is empty or lacks ".apk" is replaced by the default package
            // address; off Wi-Fi the link is left as it is.
            if (StringUtils.isNull(versionModel.linkUrl) || !versionModel.linkUrl.contains(".apk"))
                versionModel.linkUrl = "https://statics.fitapp.cn/apk/fit.apk";
        }
        // With showType 0 the confirm button starts the download; only 1 would suppress it.
        alertDialogUpdate(mContext, versionModel, 0);
    }

    // 是否有本地包
    public static void versionUpdateLogic(final UpdateDialog.OnDownloadCallBack callBack , final Context mContext, final VersionModel versionModel){
        // The fixed upgrade path is checked first, so an earlier download is reused without
        // touching the network.
        File mFile = new File(VersionUpdateCheck.UPGRADE_APK_URL);
        if (mFile.exists()) {
            Log.e("versionUpdateLogic", "本地有apk的場合");
            if (callBack != null){
                callBack.onCallback(0);
            }
        } else {
            // Off Wi-Fi with no local file, nothing is started and the callback is not invoked at
            // all.
            if("wifi".equals(CompDeviceInfoUtils.getNetType())){//wifi下直接下载
                if (StringUtils.isNull(versionModel.linkUrl) || !versionModel.linkUrl.contains(".apk"))
                    versionModel.linkUrl = "https://statics.fitapp.cn/apk/fit.apk";
                Log.e("versionUpdateLogic", "开始下载");
                UpgradeManager mUpgradeManager = new UpgradeManager();
                mUpgradeManager.startDownLoad(versionModel.linkUrl, new Callback<Boolean>() {
                    @Override
                    public void callback(Boolean aBoolean) {
                        Log.e("versionUpdateLogic", "下载完毕");
                        // A false or null result reports nothing; Boolean.TRUE.equals avoids
                        // unboxing a null.
                        if (callBack != null && Boolean.TRUE.equals(aBoolean))
                            callBack.onCallback(1);
                    }
                });
            }
        }
    }

    /**
     * 更新提示弹窗：取消时删除本地apk，确认时安装本地apk
     */
    public static void showFreeFlowDialog(final Context mContext){
        // The image is sized to a square one third of the screen width; on a 1080 px screen, 1080
        // * 0.3333333 truncates to 359 px.
        final Dialog freeFlowDialog = DialogManager.guide_Dialog(mContext, R.layout.free_flow_dialog , 1);
        ((ImageView)freeFlowDialog.findViewById(R.id.free_flow_img)).getLayoutParams().width = (int) (BaseApplication.screenWidth * 0.3333333);
        ((ImageView)freeFlowDialog.findViewById(R.id.free_flow_img)).getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.3333333);
        ((RTextView) freeFlowDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                freeFlowDialog.dismiss();
                SharePreferenceUtils.putUpdateTag(mContext, "0");//0：取消更新，1：确认更新
                // Deleting the file means the next versionUpdateLogic call downloads again instead
                // of reporting 0.
                delAlbumAPK();
            }
        });
        ((RTextView) freeFlowDialog.findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                freeFlowDialog.dismiss();
                SharePreferenceUtils.putUpdateTag(mContext, "1");
                //Android7.0私有路径文件共享分享权限问题
                File apkFile = new File(VersionUpdateCheck.UPGRADE_APK_URL);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    Uri apkUri = FileProvider.getUriForFile(mContext, "com.lorvelix.fit.fileprovider", apkFile);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");//设置intent的data和Type属性。
                } else {
                    installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive"); //执行安装
                }
                mContext.startActivity(installIntent);
            }
        });
        freeFlowDialog.show();
    }

    /**
     * 取消更新的场合，删除下载到本地的apk
     */
    public static void delAlbumAPK() {
        try {
            // Any error while checking or deleting is only printed, so callers never get an
            // exception; a failed delete is logged, not retried.
            File mFile = new File(VersionUpdateCheck.UPGRADE_APK_URL);
            if (mFile.exists()) {
                boolean flag = mFile.delete();
                Log.e("取消更新的場合：刪除本地apk", flag ? "刪除成功" : "刪除失敗");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The progress helper is created before the dialog so the confirm handler can use it; showType
     * only affects that handler.
     */
    private static void alertDialogUpdate(final Context mContext , final VersionModel versionModel , final int showType){
        final UpgradeProgressDialog upgradeProgressDialog = new UpgradeProgressDialog();
        //创建自定义样式dialog
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //用户可同过物理按钮取消对话框【设置】
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.update_dialog);

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // For a 1080 px screen this gives 975 px, which the banner image below also uses as its
        // width.
        p.width = (int) (BaseApplication.screenWidth * 0.9028);
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p);
        ImageView upDateImage = (ImageView) dialog.findViewById(R.id.remind_image);
        CustomTextView upDateTip = (CustomTextView) dialog.findViewById(R.id.remind_popupTitle);

        upDateTip.setText(versionModel.comment);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) upDateImage.getLayoutParams();
        params.width = p.width;
        // Keeps the banner at about 0.43 height-to-width: 975 px wide gives 975 * 0.43076,
        // truncated to 419 px high.
        params.height = (int) (p.width*0.43076);//获取所给宽高比
        upDateImage.setLayoutParams(params);
        GlideUtils.loadImgByRadius(versionModel.imageUrl , R.mipmap.img_default, 8f, GlideRoundTransform.CornerType.TOP, upDateImage);

        dialog.findViewById(R.id.remind_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The choice depends on the global VersionUpdateCheck.STR_DOWNLOAD_URL, while the
                // download itself uses the model's linkUrl; an empty global address sends the user
                // to the app market instead.
                if (!StringUtils.isNull(VersionUpdateCheck.STR_DOWNLOAD_URL)){//有下载地址时直接下载apk
                    if (showType != 1)
                        upgradeProgressDialog.downloadApk(mContext , versionModel.linkUrl);
                }else {
                    //跳转到android市场
                    CompDeviceInfoUtils.AppJumpToMarket(mContext);
                }
            }
        });

        // Closing only dismisses; no preference or file is touched.
        dialog.findViewById(R.id.remind_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
