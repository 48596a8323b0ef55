/*
 * Wires the buttons of a share dialog to their share actions, for content chosen by an integer
 * flag and a sender object. Each channel listener first records a share event through pointPut,
 * then dismisses the dialog and gives a fresh ShareManager the sender, the flag and a channel
 * index. shareMoreMode and shareOtherItem instead build an ACTION_SEND intent holding an image
 * file and text. For flag 5 that image is made asynchronously, and the intent is launched from the
 * callback. The constructor fills the process-wide FitApplication.cells the first time any
 * instance is created.
 */
package com.lorvelix.fit.manager.sharemanager;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.RankLevelModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.manager.sharemanager.dataModel.SendModel;
import com.lorvelix.fit.manager.sharemanager.dataModel.ShareItemModel;
import com.lorvelix.fit.manager.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.manager.sharemanager.sharetools.ShareSDKTool;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.File;

public class ShareListenerFunction
{
	/**
	 * The casts below fix the runtime type by flag: RankLevelModel or MedalModel for 1, MedalModel
	 * for 2 and 3, HeadModel for 5, PlanModel for 6 to 8 and CustomReformer for 9. A different
	 * type throws ClassCastException.
	 */
	private Object sender;
	private Dialog dialog;
	private int shareFlg;
	private Context mContext;
	private DialogInterface dialogInterface;
	private Callback callback;

	public ShareListenerFunction(Context mContext, int shareFlg, Object sender, Dialog mDialog,
	                             DialogInterface dInterface, Callback callback)
	{
		this.shareFlg = shareFlg;
		this.mContext = mContext;
		this.sender = sender;
		dialog = mDialog;
		this.dialogInterface = dInterface;
		this.callback = callback;
		// The check keeps collectCells to the first construction; later instances reuse the static
		// result.
		if (FitApplication.cells == null) {
			ShareSDKTool shareSDKTool = new ShareSDKTool();
			FitApplication.cells = shareSDKTool.collectCells(mContext);
		}
	}

	/**
	 * 记录分享统计，并返回分享结果所用的统计数据
	 */
	public static PlayPointModel pointPut(int shareFlg, String ground, Object sender)
	{
		// Flags with no matching case, such as 5 or 9 to 11, keep this empty id in the recorded
		// content.
		String id = "";
		// shareFlg is a parameter here, so the remapping below changes only what is recorded,
		// never the caller's field.
		if (shareFlg == 6)
		{
			PlanModel planModel = (PlanModel) sender;
			// The separators are turned into commas and the first field is tested. For example,
			// olapInfo "a|!|b" becomes "a,b" and tests "a". The flag stays 6 when
			// StringUtils.isNull holds for that field, and becomes 7 otherwise.
			shareFlg = StringUtils.isNull(planModel.olapInfo.replace("|!|", ",").split(",")[0]) ? 6 : 7;
		}
		switch (shareFlg){
			case 1:
				if (sender instanceof RankLevelModel)
				{
					RankLevelModel rankLevelModel = (RankLevelModel) sender;
					// Example: a levelName of "3等级" with the suffix removed gives the id "3".
					id = rankLevelModel.levelName.replace("等级", "");
				}else {
					MedalModel medalModel = (MedalModel) sender;
					id = medalModel.numberInImage;
				}
				break;
			case 2:
				MedalModel mmodel = (MedalModel) sender;
				if(!StringUtils.isNull(mmodel.numberInImage)){
					id = mmodel.numberInImage;
				}else if(!StringUtils.isNull(mmodel.medalName)){
					// Used only when numberInImage is empty. Example: "连续训练7天" loses both fixed
					// parts and leaves "7".
					id = mmodel.medalName.replace("连续训练", "").replace("天", "");
				}else {
					// Returning here skips the temporaryPCB call, so nothing is recorded and
					// callers receive null.
					return null;
				}
				break;
			case 3:
				// Flags 3 and 4 swap in the recorded content. Sender 3 is reported as 4 and sender
				// 4 as 3 with an empty id.
				shareFlg = 4;
				MedalModel medalModel = (MedalModel) sender;
				if(!StringUtils.isNull(medalModel.numberInImage)){
					id = medalModel.numberInImage;
				}else {
					return null;
				}
				break;
			case 4:
				shareFlg = 3;
				id = "";
				break;
			case 6:
				PlanModel model = (PlanModel) sender;
				id = model.planId;
				break;
			case 7:
				PlanModel conModel = (PlanModel) sender;
				id = conModel.planId;
				break;
			case 8:
				PlanModel comModel = (PlanModel) sender;
				id = comModel.planId;
				break;
		}
		String code = "p.c.share|!||!||!|0";
		// Example: flag 2, id "7" and ground "1" give "2|!|7|!|1". The same content goes into the
		// returned model, which differs only by the code suffix 1 instead of 0.
		String content = shareFlg + "|!|" + id + "|!|" + ground;
		FitAction.temporaryPCB(code, content);

		PlayPointModel playPointModel = new PlayPointModel();
		playPointModel.code = "p.c.share|!||!||!|1";
		playPointModel.content = content;
		return playPointModel;
	}

	/**
	 * 微信点击
	 *
	 */
	public FitAction sharelistener_wx = new FitAction(null) {
		@Override
		public void onClick(View arg0) {
			// Every channel listener follows the same order: set the flag, record, dismiss, then
			// share. The ground code given to pointPut ("1" here) and the channel index given to
			// shareFitData (0 here) are separate numbering schemes.
			Constant.share_state = true;
			PlayPointModel playPointModel = pointPut(shareFlg, "1", sender);
			dialog.dismiss();
			// Each click builds its own ShareManager, so no manager state carries over between
			// shares.
			ShareManager shareManager = new ShareManager(mContext, dialogInterface, callback);
			shareManager.setPlayPointModel(playPointModel);
			shareManager.shareFitData(sender, shareFlg, 0);
		}
	};

	/**
	 * 朋友圈点击
	 *
	 */
	public FitAction sharelistener_wxm = new FitAction(null) {
		@Override
		public void onClick(View arg0) {
			Constant.share_state = true;
			PlayPointModel playPointModel = pointPut(shareFlg, "2", sender);
			dialog.dismiss();
			ShareManager shareManager = new ShareManager(mContext, dialogInterface, callback);
			shareManager.setPlayPointModel(playPointModel);
			shareManager.shareFitData(sender, shareFlg, 1);
		}
	};

	/**
	 * 微博点击
	 *
	 */
	public FitAction sharelistener_wb = new FitAction(null) {
		@Override
		public void onClick(View arg0) {
			Constant.share_state = true;
			PlayPointModel playPointModel = pointPut(shareFlg, "0", sender);
			dialog.dismiss();
			ShareManager shareManager = new ShareManager(mContext, dialogInterface, callback);
			shareManager.setPlayPointModel(playPointModel);
			shareManager.shareFitData(sender, shareFlg, 2);
		}
	};

	/**
	 * qq点击
	 *
	 */
	public FitAction sharelistener_qq = new FitAction(null) {
		@Override
		public void onClick(View arg0) {
			Constant.share_state = true;
			// The ground code and the channel index happen to match ("3" and 3) only for this
			// listener.
			PlayPointModel playPointModel = pointPut(shareFlg, "3", sender);
			dialog.dismiss();
			ShareManager shareManager = new ShareManager(mContext, dialogInterface, callback);
			shareManager.setPlayPointModel(playPointModel);
			shareManager.shareFitData(sender, shareFlg, 3);
		}
	};

	/**
	 * qq空间点击
	 *
	 */
	public FitAction sharelistener_qz = new FitAction(null) {
		@Override
		public void onClick(View arg0) {
			Constant.share_state = true;
			// Ground "7" is recorded alongside channel index 4.
			PlayPointModel playPointModel = pointPut(shareFlg, "7", sender);
			dialog.dismiss();
			ShareManager manager = new ShareManager(mContext, dialogInterface, callback);
			manager.setPlayPointModel(playPointModel);
			manager.shareFitData(sender, shareFlg, 4);
		}
	};

	/**
	 * This listener records no share event, unlike the channel listeners above.
	 */
	public FitAction sharelistener_more = new FitAction(null) {
		@Override
		public void onClick(View arg0) {
			// The system share sheet opens only after the storage permission is granted. On denial
			// nothing happens and the dialog stays open.
			CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
				@Override
				public void result(boolean per) {
					if(per){
						shareMoreMode();
					}
				}
			}, mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	};

	private void shareMoreMode(){
		// The dialog is dismissed before the image is ready. For flag 5 the chooser appears only
		// when gettrainpri2 calls back.
		dialog.dismiss();
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);

		SharePriTools stp = new SharePriTools();
		if(shareFlg == 5){
			SendModel sendModel = new SendModel();
			HeadModel hmodel = (HeadModel) sender;
			sendModel.calorie = hmodel.calorie;
			sendModel.trainDay = hmodel.trainDays;
			sendModel.trainNum = hmodel.trainNums;
			// This reads the static FitApplication.userModel, so a user model must already be
			// loaded when flag 5 is shared.
			sendModel.userImg = FitApplication.userModel.userImg;
			String content = String.format("我正在 Fit 健身。加入 Fit，我们一起塑造自己！%s", "http://www.share-app.example/checkClient.html");
			// sendIntent and content are captured by the callback. Every extra for this path is
			// set inside readyiFinish, just before launch.
			stp.gettrainpri2(mContext, sendModel, new FitInterfaceUtils.ShareDoListener() {
				@Override
				public void readyiFinish(String uri) {
					sendIntent.putExtra("sms_body", content);
					sendIntent.setType("image/*");
					File f = new File(uri);
					Uri u = Uri.fromFile(f);
					sendIntent.putExtra(Intent.EXTRA_STREAM, u);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
					// A context that is not an Activity cannot start an activity without
					// FLAG_ACTIVITY_NEW_TASK.
					sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(Intent.createChooser(sendIntent, "分享到"));
				}
			});
		}else {
			int id = R.mipmap.ic_launcher;
			// Every flag other than 5 attaches the launcher icon, written to a local file, as the
			// image. A flag outside 6 to 11 sends that image with no sms_body.
			String uri = stp.getLocalBitmapUri(mContext, id, Constant.SHARE_PRI_ICON);
			String content = "";
			switch (shareFlg) {
				case 6:
				case 7:
				case 8:
					PlanModel model = (PlanModel) sender;
					content = String.format("%s人正在 Fit 进行［%s］训练，你也快加入吧！%s", model.numberOfParticipants, model.planName, "http://www.share-app.example/checkClient.html");
					sendIntent.putExtra("sms_body", content);
					break;
				case 9:// 定制课程
					CustomReformer customReformer = (CustomReformer) sender;
					content = String.format("我和%s人在 Fit 定制了专属健身课程，你也快加入吧！%s", customReformer._curriculumModel.numberOfParticipants, "http://www.share-app.example/checkClient.html");
					sendIntent.putExtra("sms_body", content);
					break;
				case 10:
				case 11:
					sendIntent.putExtra("sms_body", "我正在 Fit 健身。加入 Fit，我们一起塑造自己！");
					break;
			}
			sendIntent.setType("image/*");
			File f = new File(uri);
			Uri u = Uri.fromFile(f);
			sendIntent.putExtra(Intent.EXTRA_STREAM, u);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(Intent.createChooser(sendIntent, "分享到"));
		}
	}

	public void shareOtherItem(ShareItemModel shareItemModel){
		final ResolveInfo appInfo = shareItemModel.resolveInfo;
		// The PlayPointModel returned here is discarded; only the temporaryPCB record is kept.
		// Ground "9" marks shares made through a listed app.
		pointPut(shareFlg, "9", sender);
		dialog.dismiss();
		SharePriTools stp = new SharePriTools();

		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The explicit component sends the intent straight to the app the user picked, so no
		// chooser is shown below.
		sendIntent.setComponent(new ComponentName(appInfo.activityInfo.packageName, appInfo.activityInfo.name));
		// This mirrors shareMoreMode's branches, except that it launches sendIntent directly and
		// asks for no storage permission first.
		if(shareFlg == 5){
			SendModel sendModel = new SendModel();
			HeadModel hmodel = (HeadModel) sender;
			sendModel.calorie = hmodel.calorie;
			sendModel.trainDay = hmodel.trainDays;
			sendModel.trainNum = hmodel.trainNums;
			sendModel.userImg = FitApplication.userModel.userImg;
			String content = String.format("我正在 Fit 健身。加入 Fit，我们一起塑造自己！%s", "http://www.share-app.example/checkClient.html");
			stp.gettrainpri2(mContext, sendModel, new FitInterfaceUtils.ShareDoListener() {
				@Override
				public void readyiFinish(String uri) {
					sendIntent.putExtra("sms_body", content);
					sendIntent.setType("image/*");
					File f = new File(uri);
					Uri u = Uri.fromFile(f);
					sendIntent.putExtra(Intent.EXTRA_STREAM, u);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
					sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The launch happens only once the image for flag 5 exists, which may be after
					// this method has returned.
					mContext.startActivity(sendIntent);
				}
			});
		}else {
			int id = R.mipmap.ic_launcher;
			String uri = stp.getLocalBitmapUri(mContext, id, Constant.SHARE_PRI_ICON);
			String content = "";
			switch (shareFlg) {
				case 6:
				case 7:
				case 8:
					PlanModel model = (PlanModel) sender;
					content = String.format("%s人正在 Fit 进行［%s］训练，你也快加入吧！%s", model.numberOfParticipants, model.planName, "http://www.share-app.example/checkClient.html");
					sendIntent.putExtra("sms_body", content);
					break;
				case 9:// 定制课程
					CustomReformer customReformer = (CustomReformer) sender;
					content = String.format("我和%s人在 Fit 定制了专属健身课程，你也快加入吧！%s", customReformer._curriculumModel.numberOfParticipants, "http://www.share-app.example/checkClient.html");
					sendIntent.putExtra("sms_body", content);
					break;
				case 10:
				case 11:
					sendIntent.putExtra("sms_body", "我正在 Fit 健身。加入 Fit，我们一起塑造自己！");
					break;
			}
			sendIntent.setType("image/*");
			File f = new File(uri);
			Uri u = Uri.fromFile(f);
			sendIntent.putExtra(Intent.EXTRA_STREAM, u);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If the chosen activity can no longer be resolved, startActivity throws
			// ActivityNotFoundException, and nothing here catches it.
			mContext.startActivity(sendIntent);
		}
	}
}
