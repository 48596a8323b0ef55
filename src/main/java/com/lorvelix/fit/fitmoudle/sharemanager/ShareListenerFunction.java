/*
 * Wires the share dialog's platform buttons to ShareManager and offers a path that hands an image
 * and text to the system share chooser. The constructor stores the context, the share kind
 * (shareFlg), the payload object, the dialog and the callbacks. On first use it also fills the
 * app-wide BaseApplication.cells cache. Each public FitAction field marks Constant.share_state,
 * dismisses the dialog and starts a new ShareManager with its own platform index from 0 to 4.
 * shareMoreMode picks the payload's type and text from shareFlg, so the sender passed in must
 * match the flag.
 */
package com.lorvelix.fit.fitmoudle.sharemanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.SendModel;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.ShareSDKTool;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

import java.io.File;

public class ShareListenerFunction{

    private Context mContext;
    /**
     * The runtime type of sender must match shareFlg, because shareMoreMode casts it without a
     * check and a mismatch throws ClassCastException.
     */
    private Object sender;
    /**
     * shareFlg chooses the kind of content: shareMoreMode treats 5 as a HeadModel, 6 to 8 as a
     * PlanModel and 9 as a CustomReformer, while the listeners pass it unchanged to ShareManager.
     */
    private int shareFlg;
    /**
     * dialog must not be null, since every listener and shareMoreMode dismiss it first.
     */
    private Dialog dialog;
    private Callback callback;
    private DialogInterface dialogInterface;
    public static PlayPointModel pointPut(int i ,String action ,Object sender) {
        PlayPointModel model = new PlayPointModel();
        return model;
    }

    public ShareListenerFunction(Context context, int flg, Object obj, Dialog dialog, DialogInterface dialogInterface,
                                 Callback callback) {
        shareFlg = flg;
        mContext = context;
        sender = obj;
        this.dialog = dialog;
        this.dialogInterface = dialogInterface;
        this.callback = callback;
        // BaseApplication.cells is shared across the app and is collected only while it is still
        // null, so later instances reuse the first result.
        if (BaseApplication.cells == null){
            BaseApplication.cells = new ShareSDKTool().collectCells(context);
        }
    }

    //微信好友
    public FitAction sharelistener_wx = new FitAction(null) {
        @Override
        public void onClick(View v) {
            // Each listener sets the global share_state flag, closes the dialog and builds a fresh
            // ShareManager per click; the last argument is the platform index, 0 here and 1 to 4
            // in the listeners below.
            Constant.share_state = true;
            dialog.dismiss();
            new ShareManager(mContext, dialogInterface, callback).shareFitData(sender, shareFlg, 0);
        }
    };
    //微信朋友圈
    public FitAction sharelistener_wxm = new FitAction(null) {
        @Override
        public void onClick(View v) {
            Constant.share_state = true;
            dialog.dismiss();
            new ShareManager(mContext, dialogInterface, callback).shareFitData(sender, shareFlg, 1);
        }
    };
    //微博
    public FitAction sharelistener_wb = new FitAction(null) {
        @Override
        public void onClick(View v) {
            Constant.share_state = true;
            dialog.dismiss();
            new ShareManager(mContext, dialogInterface, callback).shareFitData(sender, shareFlg, 2);
        }
    };
    //qq
    public FitAction sharelistener_qq = new FitAction(null) {
        @Override
        public void onClick(View v) {
            Constant.share_state = true;
            dialog.dismiss();
            new ShareManager(mContext, dialogInterface, callback).shareFitData(sender, shareFlg, 3);
        }
    };
    //QQ空间
    public FitAction sharelistener_qz = new FitAction(null) {
        @Override
        public void onClick(View v) {
            Constant.share_state = true;
            dialog.dismiss();
            new ShareManager(mContext, dialogInterface, callback).shareFitData(sender, shareFlg, 4);
        }
    };

    /**
     * 关闭dialog，通过系统分享面板分享
     */
    private void shareMoreMode() {
        dialog.dismiss();
        // The intent is final so the image-ready callback below can fill it in later.
        final Intent i = new Intent(Intent.ACTION_SEND);
        SharePriTools tools = new SharePriTools();
        // For flag 5 the share image is rendered first, and the chooser opens only when
        // gettrainpri2 reports the file path.
        if(shareFlg == 5){
            final SendModel model = new SendModel();
            HeadModel arr = (HeadModel) sender;
            model.calorie = arr.calorie;
            model.trainDay = arr.trainDays;
            model.trainNum = arr.trainNums;
            // BaseApplication.userModel must already be loaded, because its userImg is read here.
            model.userImg = BaseApplication.userModel.userImg;
            final String content = String.format(StringUtils.getStringResources(R.string.common_360), "https://www.share-app.example/checkClient.html");
            tools.gettrainpri2(mContext, model, new FitInterfaceUtils.ShareDoListener() {
                @Override
                public void readyFinish(String path) {
                    // sms_body is the extra that SMS apps read as message text, and EXTRA_STREAM
                    // carries the image file.
                    i.putExtra("sms_body", content);
                    i.setType("image/*");
                    Uri uri = Uri.fromFile(new File(path));
                    i.putExtra(Intent.EXTRA_STREAM, uri);
                    i.putExtra(Intent.EXTRA_SUBJECT, StringUtils.getStringResources(R.string.common_070));
                    // FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity, because
                    // starting an activity from another kind of context throws without it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(Intent.createChooser(i, StringUtils.getStringResources(R.string.common_361)));
                }
            });
        }else {
            // All other flags share the launcher icon, whose local path comes from
            // getLocalBitmapUri.
            String iconPath = tools.getLocalBitmapUri(mContext, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
            // For example, shareFlg 7 casts sender to PlanModel and formats its participant count
            // and plan name into common_362. Flags 10 and 11 use fixed text, and any other flag
            // sends no sms_body, only the icon and the subject.
            switch (shareFlg){
                case 6:
                case 7:
                case 8:
                    PlanModel arr = (PlanModel) sender;
                    String content = String.format(StringUtils.getStringResources(R.string.common_362), arr.numberOfParticipants,arr.planName, "https://www.share-app.example/checkClient.html");
                    i.putExtra("sms_body", content);
                    break;
                case 9:
                    // Flag 9 reads the participant count from reform._curriculumModel, so that
                    // model must be set.
                    CustomReformer reform = (CustomReformer) sender;
                    String contentStr = String.format(StringUtils.getStringResources(R.string.common_363), reform._curriculumModel.numberOfParticipants, "https://www.share-app.example/checkClient.html");
                    i.putExtra("sms_body", contentStr);
                    break;
                case 10:
                case 11:
                    i.putExtra("sms_body", StringUtils.getStringResources(R.string.common_358));
                    break;
                default:
                    break;
            }

            i.setType("image/*");
            i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(iconPath)));
            i.putExtra(Intent.EXTRA_SUBJECT, StringUtils.getStringResources(R.string.common_070));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(Intent.createChooser(i, StringUtils.getStringResources(R.string.common_361)));
        }

    }

}
