/*
 * Lets the user pick any mix of four share targets by tapping their layouts, then hands the picked
 * targets to ShareManager together with the photo and training details. Each icon's tag holds its
 * pick state: "share" when picked and null when not, and the icon image is swapped to match.
 * initElement must run first, because the toggles and shareAction read the icon fields that it
 * fills.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.fitnesspic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessPicPubRelease;

import java.util.ArrayList;

/**
 * 分享弹出框各个View之间的交互
 */
public class ShareView extends RelativeLayout {
	/**
	 * Icon views found in initElement; their tags are the only record of which targets are picked.
	 */
	private ImageView wechat_icon;
	private ImageView wechat_fri_icon;
	private ImageView weibo_icon;
	private ImageView qq_icon;
	
	public ShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 页面元素初始化
	 */
	public void initElement(View.OnClickListener listener){
		qq_icon = (ImageView) findViewById(R.id.qq_icon);
		((RelativeLayout) findViewById(R.id.qq_layout)).setOnClickListener(listener);

		weibo_icon = (ImageView) findViewById(R.id.weibo_icon);
		((RelativeLayout) findViewById(R.id.weibo_layout)).setOnClickListener(listener);

		wechat_icon = (ImageView)findViewById(R.id.wechat_icon);
		((RelativeLayout) findViewById(R.id.wechat_layout)).setOnClickListener(listener);

		wechat_fri_icon = (ImageView)findViewById(R.id.wechat_fri_icon);
		((RelativeLayout) findViewById(R.id.weichat_fri_layout)).setOnClickListener(listener);
	}
	
	/**
	 * 设置qq分享图标状态
	 */
	public void setQQIcon(){
		// Flips the pick state. An icon whose tag reads as empty is marked "share" and shows the
		// pressed image; any other tag is cleared and the default image comes back. The other
		// three setters follow the same pattern.
		if(StringUtils.isNull(String.valueOf(qq_icon.getTag()))){
			qq_icon.setTag("share");
			qq_icon.setImageResource(R.mipmap.qq_press_icon);
		}else{
			qq_icon.setTag(null);
			qq_icon.setImageResource(R.mipmap.qq_default_icon);
		}
	}

	/**
	 * 设置微博分享图标状态
	 */
	public void setWeiboIcon(){
		if(StringUtils.isNull(String.valueOf(weibo_icon.getTag()))){
			weibo_icon.setTag("share");
			weibo_icon.setImageResource(R.mipmap.weibo_press_icon);
		}else{
			weibo_icon.setTag(null);
			weibo_icon.setImageResource(R.mipmap.weibo_default_icon);
		}
	}

	/**
	 * 设置微信分享图标状态
	 */
	public void setWeChatIcon(){
		if(StringUtils.isNull(String.valueOf(wechat_icon.getTag()))){
			wechat_icon.setTag("share");
			wechat_icon.setImageResource(R.mipmap.wechat_press_icon);
		}else{
			wechat_icon.setTag(null);
			wechat_icon.setImageResource(R.mipmap.wechat_default_icon);
		}
	}

	/**
	 * 设置微信朋友圈分享图标状态
	 */
	public void setWeChatFriIcon(){
		if(StringUtils.isNull(String.valueOf(wechat_fri_icon.getTag()))){
			wechat_fri_icon.setTag("share");
			wechat_fri_icon.setImageResource(R.mipmap.wechat_fri_press_icon);
		}else{
			wechat_fri_icon.setTag(null);
			wechat_fri_icon.setImageResource(R.mipmap.wechat_fri_default_icon);
		}
	}

	/**
	 * 数据分享
	 */
	public void shareAction(Context mContext, String strImgPath, String strFeeling ,String strTrainName, String strTrainInfo, DialogInterface popInterface, String strImageType, Callback<Boolean> callback){
		// Builds the share payload from the arguments; a null strImageType becomes the text "null"
		// through String.valueOf.
		UseShareModel useShareModel = new UseShareModel();
		useShareModel.shareCameraImg = strImgPath;
		useShareModel.shareFeeling = strFeeling;
		useShareModel.planName = strTrainName;
		useShareModel.shareInfoStr = strTrainInfo;
		useShareModel.olapInfo = String.valueOf(strImageType);
		// The current time in milliseconds is passed as text to DateUtils, with the common_025
		// string resource as its format argument.
		useShareModel.avgTime = DateUtils.StringToFormat(String.valueOf(System.currentTimeMillis()), getResources().getString(R.string.common_025));
		// photoType is "0" only when the static bodyDirection equals "-1"; any other value, null
		// included, gives "1".
		useShareModel.photoType = "-1".equals(FitnessPicPubRelease.bodyDirection) ? "0" : "1";
		ShareManager shareManager = new ShareManager(mContext, popInterface, callback);
		// Target codes are added in a fixed order, using the same tag test as the toggles: 1 for
		// wechat_fri_icon, 0 for wechat_icon, 2 for weibo_icon, 3 for qq_icon. For example,
		// picking qq_icon and wechat_icon gives [0, 3].
		ArrayList<Integer> shareCodeLst = new ArrayList<>();
		if(!StringUtils.isNull(String.valueOf(wechat_fri_icon.getTag())))
			shareCodeLst.add(1);
		if(!StringUtils.isNull(String.valueOf(wechat_icon.getTag())))
			shareCodeLst.add(0);
		if(!StringUtils.isNull(String.valueOf(weibo_icon.getTag())))
			shareCodeLst.add(2);
		if(!StringUtils.isNull(String.valueOf(qq_icon.getTag())))
			shareCodeLst.add(3);

		// With nothing picked, the callback gets false at once and shareFitData is never called.
		if(shareCodeLst.size() == 0){
			callback.callback(false);
			return;
		}
		shareManager.shareFitData(useShareModel, 15, shareCodeLst, shareManager);
	}
}
