/*
 * Turns ad, banner, popup, welcome-screen and stored jump payloads into screen navigation, and
 * shows a floating ad, a new-user experience ad and a customer-service chat notification. Jump
 * requests come in as either a JSON payload or a page-type string. customH5JumpPage handles a JSON
 * payload whose "page" is an action keyword or a class name. customH5Jump handles numeric codes
 * read into CustomH5JumpModel. bannerJumpAction and navAdJump map short code strings to screens.
 * Each jump builds an Intent, starts it from the given Context and then plays an enter animation
 * that casts that Context to Activity, so callers must pass an Activity. State shared between
 * calls lives in preferences: the pending jump and push JSON, the per-page floating-ad close time,
 * the experience-ad click tag and the cache-clear flag.
 */
package com.lorvelix.fit.common;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.business.browse.activity.TopicActivity;
import com.lorvelix.fit.business.find.activity.FindSpecialDetailActivity;
import com.lorvelix.fit.business.find.activity.FindSpecialListActivity;
import com.lorvelix.fit.business.find.activity.FitCourseJumpMidActivity;
import com.lorvelix.fit.business.mine.activity.Mine03WebUrlActivity;
import com.lorvelix.fit.business.mine.activity.MineFCurrencyActivity;
import com.lorvelix.fit.business.mine.activity.MineFitnessPhotoAlbumActivity;
import com.lorvelix.fit.business.nav.activity.ShopMainActivity;
import com.lorvelix.fit.common.event.CustomBannerJumpEvent;
import com.lorvelix.fit.common.model.WelcomeModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.service.ChatMessageReceiver;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity;
import com.lorvelix.fit.fitmoudle.task.activity.TaskNewChallengesListActivity;
import com.lorvelix.fit.fitmoudle.task.activity.TaskNewMyChallengesListActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02NoticeActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02WeightActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessTestPreviewActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineCouponActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine03AccountActivity;
import com.lorvelix.fit.fitmoudle5.activity.MasterClassDetailsActivity;
import com.lorvelix.fit.fitmoudle5.activity.MasterClassListActivity;
import com.lorvelix.fit.fitmoudle8.activity.AllCoursesActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find02TrainCategoryActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity;
import com.lorvelix.fit.fitmoudle9.energy.activity.EnergyActionActivity;
import com.lorvelix.fit.fitmoudle9.energy.activity.EnergyDetailActivity;
import com.lorvelix.fit.persenter.model.CustomH5JumpModel;
import com.lorvelix.fit.persenter.model.NavAdModel;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils{
	
	/**
	 * Serves both as the PendingIntent request code and as the notification id, so each new chat
	 * notification replaces the previous one and reuses its PendingIntent.
	 */
	private static final int notifyID = 525;
	
	/**
	 * Consumes a pending jump payload stored as JSON with "jsonType" and "jumpJson". A jsonType of
	 * "0" goes to the numeric-code router customH5Jump, which also receives fromPage and viewPager
	 * for code "15". Any other value, including a missing key, which optString turns into "", goes
	 * to customH5JumpPage.
	 */
	public static void webJumpCheck(Context mContext, int fromPage, ViewPager viewPager){
		String json = AppSharePreferenceUtils.getCustomH5JumpJson();
		
		if(StringUtils.isNull(json))
			return;
		
		// The stored payload is cleared before parsing, so it is handled at most once, even when
		// it fails to parse or the jump fails.
		AppSharePreferenceUtils.putCustomH5JumpJson("");
		
		try {
			JSONObject object = new JSONObject(json);
			
			if("0".equals(object.optString("jsonType"))){
				AppUtils.customH5Jump(mContext, fromPage, viewPager, object.optString("jumpJson"));
			}else{
				AppUtils.customH5JumpPage(mContext, object.optString("jumpJson"));
			}
		} catch (JSONException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * A planId whose first character is "{" is treated as a JSON jump payload for
	 * customH5JumpPage. Otherwise a CustomBannerJumpEvent is posted for EventBus subscribers. It
	 * carries carouselAdvertisementUrl for types "6" and "3" and planId for all other types. For
	 * example, type "3" with planId "88" posts the URL, not "88".
	 */
	public static void customBannerJumpNew(Context mContext, ResponseModel.CarouselData carouselData, String growingIOType){
		try {
			// Only the first character is checked, so a payload with leading whitespace takes the
			// event path instead of the JSON path.
			if(!StringUtils.isNull(carouselData.planId) && "{".equals(String.valueOf(carouselData.planId.charAt(0)))){
				AppUtils.customH5JumpPage(mContext, carouselData.planId);
			}else{
				if("6".equals(carouselData.carouselType) || "3".equals(carouselData.carouselType)){
					EventBus.getDefault().post(new CustomBannerJumpEvent(mContext, carouselData.carouselType, carouselData.carouselAdvertisementUrl, growingIOType));
				}else{
					EventBus.getDefault().post(new CustomBannerJumpEvent(mContext, carouselData.carouselType, carouselData.planId, growingIOType));
				}
			}
		}catch (Exception e){
			// If anything in the first branch throws, the same event is posted, chosen by the same
			// type rule as above.
			if("6".equals(carouselData.carouselType) || "3".equals(carouselData.carouselType)){
				EventBus.getDefault().post(new CustomBannerJumpEvent(mContext, carouselData.carouselType, carouselData.carouselAdvertisementUrl, growingIOType));
			}else{
				EventBus.getDefault().post(new CustomBannerJumpEvent(mContext, carouselData.carouselType, carouselData.planId, growingIOType));
			}
		}
	}
	
	/**
	 * 首页弹窗及广告点击跳转
	 */
	public static void customH5JumpPage(Context mContext, String strjson){
		// The "page" value is either an action keyword, which is handled here and returns early,
		// or a fully qualified activity class name, which is loaded by reflection. For a class
		// name, every key except "page" is copied as a string extra. Every exception is logged and
		// swallowed, including an unknown class, a non-Activity context and an intent that does
		// not resolve.
		try {
			JSONObject object = new JSONObject(strjson);
			
			Intent intent = new Intent();
			
			Class<?> pageModel = null;
			
			// optString gives "" when "page" is absent. That empty name matches no keyword, and
			// Class.forName("") then throws, which is logged below.
			String activityName = object.optString("page");
			
			if("openApp".equals(activityName)){
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(object.optString("url")));
				
				// Resolving first prevents ActivityNotFoundException when no installed app handles
				// the URL. In that case the store page for the given package is opened instead.
				if(intent.resolveActivity(mContext.getPackageManager()) != null){
					mContext.startActivity(intent);
				}else{
					CompDeviceInfoUtils.openAppStore(mContext, object.optString("appPackageName"), object.optString("marketPackageName"));
				}
				
				return;
			}
			
			if("openStore".equals(activityName)){
				CompDeviceInfoUtils.openAppStore(mContext, object.optString("appPackageName"), object.optString("marketPackageName"));
				return;
			}
			
			if("urlJumpMonitor".equals(activityName)){
				// The monitor URL is requested before the web page opens, and only when it is
				// non-empty. The web page opens either way.
				String monitorUrl = object.optString("monitorUrl");
				
				if (!StringUtils.isNull(monitorUrl)){
					FitRxRequest.requestMonitorUrl(monitorUrl);
				}
				
				FitJumpImpl.getInstance().jumpWebActivity(mContext, object.optString("url"),"");
				
				return;
			}
			
			// Builds a mini-program launch request from "wx_applet_id" and an optional "path", and
			// always targets the release build.
			if("openWechatApplet".equals(activityName)){
				IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
				WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
				req.userName = object.optString("wx_applet_id"); // 填小程序原始id
				
				String appletPath = object.optString("path");
				
				if(!StringUtils.isNull(appletPath)){
					req.path = appletPath; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
				}
				
				req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
				api.sendReq(req);
				return;
			}
			
			// Action and data come straight from the payload. Nothing checks whether they resolve,
			// so an unhandled combination throws and is logged by the outer catch.
			if("openSystem".equals(activityName)){
				intent.setAction(object.optString("action"));
				intent.setData(Uri.parse(object.optString("value")));
				mContext.startActivity(intent);
				return;
			}
			
			if("customService".equals(activityName)){
				
				// Only the value "kefu" under "service.group" opens the KF entry. Any other value,
				// including a missing key, opens the SH entry.
				if ("kefu".equals(object.optString("service.group"))){
					CustomerServiceHelper.get().openServiceActivityToKF(mContext);
				}else{
					CustomerServiceHelper.get().openServiceActivityToSH(mContext);
				}
				
				return;
			}
			
			if("systemNotificationSetting".equals(activityName)){
				CompDeviceInfoUtils.jumpNotificationSettingActivity(mContext);
				return;
			}
			
			//页面传参所需设置
			if(activityName.contains("Mine03MedalDetailsActivity")){
				// Medal pages are matched by substring and opened through FitJumpImpl with the raw
				// "medal.data" string, bypassing reflection and the extras loop.
				FitJumpImpl.getInstance().pushMedalActivity(mContext, object.optString("medal.data"));
				return;
			}else if(activityName.equals("com.lorvelix.fit.business.browse.BrowseListActivity")){
				// This class name is rewritten to TopicActivity before lookup, so payloads that
				// name BrowseListActivity still open a screen.
				activityName = "com.lorvelix.fit.business.browse.activity.TopicActivity";
			}else if (activityName.equals("incentiveVideo")){
				// "incentiveVideo" is accepted but does nothing on this path.
				return;
			}
			
			// A short or unknown name throws ClassNotFoundException here, so nothing is started.
			pageModel = Class.forName(activityName);
			
			// These two pages also get typed extras. The shop list gets an EntclassInfoData only
			// when "proClassCode" is non-empty. The fitness result page gets "data.json" parsed by
			// Gson into PhyResultReformer under "result.data".
			if(activityName.contains("ShopRecommendListActivity") && !StringUtils.isNull(object.optString("proClassCode"))){
				EntclassInfoData entclassInfoData = new EntclassInfoData();
				entclassInfoData.proClassCode = object.optString("proClassCode");
				intent.putExtra("ShopRecommendListActivity.key.entclassInfoData", entclassInfoData);
			}else if (activityName.equals("com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessTestResultActivity")){
				String jsonData = object.optString("data.json");
				if (!StringUtils.isNull(jsonData)){
					PhyResultReformer model = new Gson().fromJson(jsonData, PhyResultReformer.class);
					intent.putExtra("result.data", model);
				}
			}
			
			intent.setClass(mContext, pageModel);
				
			// Every remaining key, including proClassCode and data.json, is also copied as a
			// string. Numbers and nested objects arrive as their text, so {"page":"a.B","id":7}
			// yields the extra id="7".
			Iterator<?> strKey = object.keys();
			
			while (strKey.hasNext()){
				String key = String.valueOf(strKey.next());
				if("page".equals(key)) continue;
				intent.putExtra(key, object.optString(key));
			}
			
			mContext.startActivity(intent);
			// The cast runs after startActivity, so a non-Activity context has already launched
			// the page before the ClassCastException is logged.
			AnimationUtil.pageJumpAnim((Activity) mContext, 0);
			
		}catch (Exception e){
			LogUtils.e(e);
		}
	}
	
	/**
	 * Routes numeric page codes. A null or empty JSON string, a null model or an empty page does
	 * nothing. Codes not listed, such as "2", "3" or "43", also fall through silently. Gson throws
	 * on malformed text, and this method does not catch it. Most cases start a page and play the
	 * jump animation. Code "7" uses the pop animation. Codes "15", "29", "36" and "44" do not
	 * start an activity here.
	 */
	public static void customH5Jump(Context mContext, int fromPage, ViewPager viewPager, String strjson){
		
		if(StringUtils.isNull(strjson)) return;
		
		CustomH5JumpModel jumpModel = new Gson().fromJson(strjson, CustomH5JumpModel.class);
		
		if(jumpModel == null || StringUtils.isNull(jumpModel.page)){
			return;
		}
		
		Intent intent = null;
		
		switch (jumpModel.page){
			case "0": // 单节视频
				intent = new Intent(mContext, Find04GenTrainInfoActivity.class);//改版之后为门课程详情页
				intent.putExtra("id", jumpModel.id);
				intent.putExtra("single.type", "0");
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "1": // 单个课程
				intent = new Intent(mContext, FitCourseJumpMidActivity.class);
				intent.putExtra("id", jumpModel.id);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "4": // 挑战风云榜
				intent = new Intent(mContext, TaskNewChallengesListActivity.class);//改版之后为风云榜 列表页
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "5": // 跳转挑战详情
				intent = new Intent(mContext, Task02ChallengeDetailsActivity.class);
				intent.putExtra("id", jumpModel.id);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "6": // 文章详情h5页面
				intent = new Intent(mContext, BrowseArticleDetailsActivity.class);
				intent.putExtra("url", jumpModel.url);
				// The article id is taken from the URL's file name. For example,
				// ".../news/123.html" gives "123".
				intent.putExtra("article.id", getArticleId(jumpModel.url));
				intent.putExtra("webPage.tag", "0");
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "7": // 视频详情
				intent = new Intent(mContext, BrowseVideoDetailsActivity.class);
				intent.putExtra("id", jumpModel.id);
				mContext.startActivity(intent);
				AnimationUtil.pagePopAnim((Activity)mContext, 0);
				break;
			case "8": // 进入配餐菜谱库
			// Codes "8" and "22" open the same list. Code "22" wraps id as proClassCode in
			// EntclassInfoData, while "8" passes it as "key.jumpFlg".
			case "22":
				intent = new Intent(mContext, ShopRecommendListActivity.class);
				
				if("22".equals(jumpModel.page)){
					EntclassInfoData entclassInfoData = new EntclassInfoData();
					entclassInfoData.proClassCode = jumpModel.id;
					intent.putExtra("ShopRecommendListActivity.key.entclassInfoData", entclassInfoData);
				}else{
					intent.putExtra("key.jumpFlg", jumpModel.id);
				}
				
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "9": // 跳转指定商品
				intent = new Intent(mContext, MallGoodsInfoActivity.class);
				intent.putExtra("id", jumpModel.id);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "10": // 进入商城首页
				intent = new Intent(mContext, ShopMainActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "11": // 我的会员中心
				intent = new Intent(mContext, VipCenterActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "12": // baby燃动计划
				intent = new Intent(mContext, EnergyActionActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
				
			case "13":  // 燃动详情页
				intent = new Intent(mContext, EnergyDetailActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "14":  // 首页第三个标签页
				intent = new Intent(mContext, NavMainActivity.class);
				intent.putExtra("childIndex", "2");
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "15": // 开出会员专享卡
				// Code "15" only switches the supplied pager to page 1, and only when it is not
				// already there. When fromPage is 1, the current Activity is also finished so the
				// caller's pager page shows.
				if(viewPager != null && viewPager.getCurrentItem() != 1){
					viewPager.setCurrentItem(1);
				}
				
				if (1 == fromPage){
					((Activity)mContext).finish();
				}
			
				break;
			case "16":  // 跳转指定的专区（json type()一级  type(2)二级）
				intent = new Intent(mContext, Find02TrainCategoryActivity.class);
				intent.putExtra("type.id", jumpModel.id);
				intent.putExtra("train.name", jumpModel.name);
				// A type of "2" maps to classify.type "4". Every other type, including null, maps
				// to "0".
				intent.putExtra("classify.type", "2".equals(jumpModel.type) ? "4" : "0");
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "17":  // 全部课程
				intent = new Intent(mContext, AllCoursesActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "18": // 燃脂50天计划购买页
				// BaseApplication.userModel must be set here. "0" opens the purchase web page at
				// jumpModel.url, and any other value opens the main screen at child "1.1".
				if("0".equals(BaseApplication.userModel.isHasLosFat)){
					intent = new Intent(mContext, Mine03WebUrlActivity.class);
					intent.putExtra("webUrl", jumpModel.url);
				}else{
					intent = new Intent(mContext, NavMainActivity.class);
					intent.putExtra("childIndex", "1.1");
				}
				
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "19": // 课程首页
				intent = new Intent(mContext, NavMainActivity.class);
				intent.putExtra("childIndex", "1");
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "20": // 我的风云榜
				intent = new Intent(mContext, TaskNewMyChallengesListActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "21":  // 头条列表页
				intent = new Intent(mContext, TopicActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "23": // 商城首页
				intent = new Intent(mContext, NavMainActivity.class);
				intent.putExtra("childIndex", "3");
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "24": // 练动记录页
				intent = new Intent(mContext, TrainRecordsActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "25": // 体重记录页
				intent = new Intent(mContext, Mine02WeightActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "26": // 体态相册页
				intent = new Intent(mContext, MineFitnessPhotoAlbumActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "27": // 体脂记录页
				intent = new Intent(mContext, Mine03WebUrlActivity.class);
				// The URL is built from WEB_ADDRESS plus a fixed path; jumpModel.url is ignored
				// for this code.
				intent.putExtra("webUrl", VersionUpdateCheck.WEB_ADDRESS+"h5/2017Fat/1?pageSource=2");
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "28": // 勋章墙
				intent = new Intent(mContext, Mine02FragmentMedalActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "29": // 单个勋章
				// For this code the url field carries the medal data string passed to FitJumpImpl.
				FitJumpImpl.getInstance().pushMedalActivity(mContext, jumpModel.url);
				break;
			case "30": // 我的提醒
				intent = new Intent(mContext, Mine02NoticeActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "31": // 我的订单页
				intent = new Intent(mContext, MineOrderActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "32": // 我的优惠券
				intent = new Intent(mContext, MineCouponActivity.class);
				// The target reads childIndex under "child.index" to pick its starting tab.
				intent.putExtra("child.index", jumpModel.childIndex);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "33": // baby燃动记录页
				intent = new Intent(mContext, EnergyActionActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "34": // 我的主页
				intent = new Intent(mContext, Mine03WebUrlActivity.class);
				intent.putExtra("webUrl", jumpModel.url);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "35": // 体测入口
				intent = new Intent(mContext, FitnessTestPreviewActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "36": // 客服入口
				CustomerServiceHelper.get().openServiceActivityToKF(mContext);
				break;
			case "37": // 动作库
				intent = new Intent(mContext, ActionClassifyActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "38": // 大师课列表页
				intent = new Intent(mContext, MasterClassListActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "39": // 大师课详情页
				intent = new Intent(mContext, MasterClassDetailsActivity.class);
				intent.putExtra("lesson.id", jumpModel.id);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "40": // FCoin
				intent = new Intent(mContext, MineFCurrencyActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "41": //个人账户首页
				intent = new Intent(mContext, Mine03AccountActivity.class);
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "42": // 首页指定子页
				intent = new Intent(mContext, NavMainActivity.class);
				intent.putExtra("childIndex", "1.1");
				mContext.startActivity(intent);
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
				break;
			case "44": // 去通知开启页面
				CompDeviceInfoUtils.jumpNotificationSettingActivity(mContext);
				break;
		}
	}
	
	/**
	 * 跳转banner 不结合h5的情况
	 */
    public static void customBannerJump(Context mContext, String strPageType, String strId, String strJumpType){
		// Forwards the jump type, which only page type "3" uses.
		bannerJumpAction(mContext, strPageType, strId, strJumpType);
	}
	
	public static void customBannerJump(Context mContext, String strPageType, String strId){
		// Passes null as the jump type, so a type-"3" page receives a null extra under "跳转类型".
		bannerJumpAction(mContext, strPageType, strId, null);
	}
	
	/**
	 * Builds at most one intent per page type, then starts it once after the switch. An unmatched
	 * type leaves intent null and does nothing. A null strPageType makes the String switch throw
	 * NullPointerException. Extra keys differ from customH5Jump's for the same pages: for example,
	 * "plan.id", "missionId" and "tpc.id" are used instead of "id".
	 */
	private static void bannerJumpAction(Context mContext, String strPageType, String strId, String strJumpType){
		Intent intent = null;
		
		switch (strPageType){
			case "0": // 跳转方案介绍页
				intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
				intent.putExtra("single.type", "0");
				intent.putExtra("plan.id", strId);
				break;
			case "3": // 跳转h5通用无分享页
				intent = new Intent(mContext, Mine03WebUrlActivity.class);
				intent.putExtra("share.flg", "13");
				intent.putExtra("跳转类型", strJumpType);
				intent.putExtra("webUrl", strId);
				break;
			case "4": // 我的风云榜
				intent = new Intent(mContext, TaskNewMyChallengesListActivity.class);
				break;
			case "5": // 挑战详情
				intent = new Intent(mContext, Task02ChallengeDetailsActivity.class);
				intent.putExtra("missionId", strId);
				intent.putExtra("missionName", "");
				break;
			case "6": // 文章详情
				intent = new Intent(mContext, BrowseArticleDetailsActivity.class);
				intent.putExtra("article.url", strId);
				// strId is the article URL here, and the id is derived from its file name the same
				// way as in customH5Jump.
				intent.putExtra("article.id", getArticleId(strId));
				intent.putExtra("webPage.tag", "0");
				break;
			case "7": // 视频详情
				intent = new Intent(mContext, BrowseVideoDetailsActivity.class);
				intent.putExtra("tpc.id", strId);
				break;
			case "8": // 进入配餐精选
				intent = new Intent(mContext, ShopRecommendListActivity.class);
				intent.putExtra("key.jumpFlg", strId);
				break;
			case "9": // 进入商城详情
				intent = new Intent(mContext, MallGoodsInfoActivity.class);
				intent.putExtra(MallGoodsInfoActivity.GOODSID, strId);
				break;
			case "10": // 进入商城首页
				intent = new Intent(mContext, ShopMainActivity.class);
				break;
			case "11": //我的会员中心
				intent = new Intent(mContext, VipCenterActivity.class);
				break;
			case "12": // baby燃动计划
				intent = new Intent(mContext, EnergyActionActivity.class);
				break;
			case "13": // 大师课详情
				intent = new Intent(mContext, MasterClassDetailsActivity.class);
				intent.putExtra("lesson.id", strId);
				break;
			case "14": // 大师课列表
				intent = new Intent(mContext, MasterClassListActivity.class);
				break;
			case "15": // 会员专享卡（专属定制）
				intent = new Intent(mContext, NavMainActivity.class);
				intent.putExtra("childIndex", "1.1");
				break;
			case "16": // 我的优惠券
				intent = new Intent(mContext, MineCouponActivity.class);
				break;
			case "17": // 课程首页
				intent = new Intent(mContext, NavMainActivity.class);
				intent.putExtra("childIndex", "1.1");
				break;
			case "18": // 专区列表
				intent = new Intent(mContext, FindSpecialListActivity.class);
				break;
			case "19": // 课程列表页
				intent = new Intent(mContext, AllCoursesActivity.class);
				break;
			case "20": // 跳转指定专区详情
				intent = new Intent(mContext, FindSpecialDetailActivity.class);
				intent.putExtra("selected.id", strId);
				break;
		}
		
		if(intent != null){
			mContext.startActivity(intent);

			// Video detail uses the pop animation; every other page uses the jump animation.
			if("7".equals(strPageType)){
				AnimationUtil.pagePopAnim((Activity)mContext, 0);
			}else{
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
			}
		}
	}
	
	/**
	 * 欢迎页广告点击跳转
	 */
	public static void navAdJump(Context mContext, WelcomeModel welcomeModel){
		// Dispatches on welcomeModel.flg. Flags "0" through "9" build an intent only when the
		// field they need (planId, or adUrl for "2" and "5") is non-empty, so an empty field means
		// no jump. Flag "14" passes planId unchecked. Flags "3", "4" and unknown values do
		// nothing. A null flg throws in the String switch.
		Intent intent = null;
		
		switch (welcomeModel.flg){
			case "0": // 跳转方案介绍页
				if (!StringUtils.isNull(welcomeModel.planId)){
					intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
					intent.putExtra("plan.id", welcomeModel.planId);
					intent.putExtra("single.type", "0");
                }
				break;
			case "1": // 跳转购买页
				if (!StringUtils.isNull(welcomeModel.planId)){
					intent = new Intent(mContext, FitCourseJumpMidActivity.class);
					intent.putExtra("plan.id", welcomeModel.planId);
                }
				break;
			case "2": // 跳转h5分享页
				if (!StringUtils.isNull(welcomeModel.adUrl)){
					intent = new Intent(mContext, BrowseArticleDetailsActivity.class);
					intent.putExtra("article.url", welcomeModel.adUrl);
					// Unlike the other routers, the article id here is planId rather than being
					// parsed from the URL.
					intent.putExtra("article.id", welcomeModel.planId);
					intent.putExtra("webPage.tag", "0");
                }
				break;
			case "5": // 跳转h5通用无分享页
				if (!StringUtils.isNull(welcomeModel.adUrl)){
					intent = new Intent(mContext, Mine03WebUrlActivity.class);
					// The jump-type extra is a localized string resource, not the caller-supplied
					// type used by bannerJumpAction.
					intent.putExtra("跳转类型", mContext.getString(R.string.fit_app_104));
					intent.putExtra("webUrl", welcomeModel.adUrl);
					intent.putExtra("share.flg", "13");
                }
				break;
			case "6": // 跳转挑战详情
				if (!StringUtils.isNull(welcomeModel.planId)){
					intent = new Intent(mContext, Task02ChallengeDetailsActivity.class);
					intent.putExtra("missionId", welcomeModel.planId);
                }
				break;
			case "7": // 视频详情
				if (!StringUtils.isNull(welcomeModel.planId)){
					intent = new Intent(mContext, BrowseVideoDetailsActivity.class);
					intent.putExtra("tpc.id", welcomeModel.planId);
                }
				break;
			case "8": // 进入配餐精选
				if (!StringUtils.isNull(welcomeModel.planId)){
					intent = new Intent(mContext, ShopRecommendListActivity.class);
					intent.putExtra("key.jumpFlg", welcomeModel.planId);
                }
				break;
			case "9": // 进入商城详情
				if (!StringUtils.isNull(welcomeModel.planId)){
					intent = new Intent(mContext, MallGoodsInfoActivity.class);
					intent.putExtra(MallGoodsInfoActivity.GOODSID, welcomeModel.planId);
                }
				break;
			case "10": // 进入商城首页
				intent = new Intent(mContext, ShopMainActivity.class);
				break;
			case "11": //我的会员中心
				intent = new Intent(mContext, VipCenterActivity.class);
				break;
			case "12": // baby燃动计划
				intent = new Intent(mContext, EnergyActionActivity.class);
				break;
			case "13": // 首页指定子页
				intent = new Intent(mContext, NavMainActivity.class);
				intent.putExtra("childIndex", "1.1");
				break;
			case "14": // 大师课详情
				intent = new Intent(mContext, MasterClassDetailsActivity.class);
				intent.putExtra("lesson.id", welcomeModel.planId);
				break;
			case "15": // 大师课列表
				intent = new Intent(mContext, MasterClassListActivity.class);
				break;
			case "16": // 我的优惠券
				intent = new Intent(mContext, MineCouponActivity.class);
				break;
		}
		
		if(intent != null){
			mContext.startActivity(intent);
			
			// Same animation rule as bannerJumpAction: flag "7" pops, everything else jumps.
			if("7".equals(welcomeModel.flg)){
				AnimationUtil.pagePopAnim((Activity)mContext, 0);
			}else{
				AnimationUtil.pageJumpAnim((Activity)mContext, 0);
			}
		}
	}
	
	private static String getArticleId(String approvalImgUrl){
		String tempId = "";
		try {
			
			if(approvalImgUrl.contains("/") && approvalImgUrl.contains(".html")){
				tempId = approvalImgUrl.substring(approvalImgUrl.lastIndexOf("/"))
						.replace(".html", "").replace("/", "");
			}
			
		} catch (Exception e){
			LogUtils.e(e);
		}
		
		return tempId;
	}
	
	/**
	 * 跳转新人活动页
	 * @param mContext
	 */
	public static void jumpNewbiesActivity(Context mContext){
		// Always opens the same fixed path under WEB_ADDRESS in the generic web page.
		Intent intent = new Intent(mContext, Mine03WebUrlActivity.class);
		intent.putExtra("webUrl", VersionUpdateCheck.WEB_ADDRESS+"h5/newUser2019");
		mContext.startActivity(intent);
		AnimationUtil.pageJumpAnim((Activity)mContext, 0);
	}
	
	public static void showChatMessage(Context mContext){
		// When the stored push-jump JSON mentions "customService", no notification is posted.
		String pushJumpStr = AppSharePreferenceUtils.getPushJumpJson();
		
		if(!StringUtils.isNull(pushJumpStr) && pushJumpStr.contains("customService")){
			return;
		}
		
		try {
			Intent mIntent = new Intent(mContext, ChatMessageReceiver.class);
			// Tapping the notification sends a broadcast to ChatMessageReceiver rather than
			// opening a page. FLAG_UPDATE_CURRENT keeps one PendingIntent for request code
			// notifyID and refreshes its extras.
			PendingIntent mClickIntent = PendingIntent.getBroadcast(mContext, notifyID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			if (null == notificationManager) return;
			
			//创建通知频道
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
				NotificationChannel channel = new NotificationChannel("Fit", "Fit客服", NotificationManager.IMPORTANCE_DEFAULT);
				notificationManager.createNotificationChannel(channel);
			}
			
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "Fit");
			
			Uri alarmSound = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755009");

			notificationBuilder.setWhen(System.currentTimeMillis())
					.setSmallIcon(mContext.getApplicationInfo().icon).setOngoing(true).setAutoCancel(true).setContentTitle("Fit客服")
					.setSound(alarmSound).setTicker("您有一条新的消息").setContentText("您有一条新的消息").setContentIntent(mClickIntent);
			
			Notification notification = notificationBuilder.build();
			// The LED fields are set on the built Notification because they are plain public
			// fields. They light 1000 ms on and 1000 ms off in green.
			notification.ledARGB = Color.GREEN;
			notification.ledOnMS = 1000;//闪光时间，毫秒
			notification.ledOffMS = 1000;
			// This assignment replaces every flag the builder set, leaving exactly auto-cancel and
			// show-lights.
			notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;/*点击自动取消并闪光*/
			
			// Reusing notifyID replaces any chat notification already shown instead of stacking
			// them.
			notificationManager.notify(notifyID, notification);
		}catch (Exception e){
			e.printStackTrace();
			// On any failure the pending push JSON is cleared, so the customService check above no
			// longer suppresses later notifications.
			AppSharePreferenceUtils.putPushJumpJson("");
		}
	}
	
	/**
	 * 展示悬浮广告图片
	 */
	public static void showFloatedAdView(String isGif, String imageUrl, String jumpJson, int page, ViewGroup viewGroup, Context mContext){
		
		// Nothing is shown for an empty image URL or a null container.
		if(StringUtils.isNull(imageUrl) || viewGroup == null){
			return;
		}
		
		// Only the last child is checked for the "floated.ad" tag. A repeat call while the ad is
		// still the newest child therefore adds no second copy.
		View adView = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
		
		if("floated.ad".equals(adView.getTag())){
			return;
		}
			
		try {
			String strShowTime;
			
			// Page 0 uses the find-page close time, and any other page value uses the mine-page
			// close time.
			if(page == 0){
				strShowTime = SharePreferenceUtils.getFindPageFloatedAdShowTime();
			}else{
				strShowTime = SharePreferenceUtils.getMinePageFloatedAdShowTime();
			}
			
			// The close time is written only when the user taps close, so closing hides the ad for
			// the rest of that calendar day. A stored value in another format throws
			// ParseException, which is caught at the end, and no ad is added.
			if(!StringUtils.isNull(strShowTime)){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				Date strShowDate = sdf.parse(strShowTime);
				
				if (DateUtils.isSameDay(new Date(), strShowDate)){
					return;
				}
			}
			
			// Inflating with no parent lets addView assign the container's default params. For a
			// RelativeLayout those are RelativeLayout.LayoutParams, which is what the casts below
			// require.
			final View floatedAdView = LayoutInflater.from(mContext).inflate(R.layout.floated_ad_view, null);
			
			viewGroup.addView(floatedAdView);
			floatedAdView.setTag("floated.ad");
			
			// The ad is pinned bottom-right with a 15dp right margin. The bottom margin is 70dp
			// for page 1 and 15dp otherwise.
			if(viewGroup instanceof RelativeLayout){
				((RelativeLayout.LayoutParams)floatedAdView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				((RelativeLayout.LayoutParams)floatedAdView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				((RelativeLayout.LayoutParams)floatedAdView.getLayoutParams()).bottomMargin = CompDeviceInfoUtils.convertOfDip(mContext, page == 1 ? 70 : 15);//距下方Margin值
				((RelativeLayout.LayoutParams)floatedAdView.getLayoutParams()).rightMargin = CompDeviceInfoUtils.convertOfDip(mContext, 15);//距右侧Margin值
			}
			
			final ImageView image_view = floatedAdView.findViewById(R.id.image_view);
			
			if("1".equals(isGif)){
				// GIFs are capped at half the screen width minus 80dp in pixels. For example, a
				// screenWidth of 1080 gives 540 minus 80dp converted to pixels.
				image_view.setMaxWidth((int)(BaseApplication.screenWidth / 2.0F) - CompDeviceInfoUtils.convertOfDip(mContext, 80));
				Glide.with(mContext).asGif().load(imageUrl).into(image_view);
			}else{
				// Static images are decoded to a Bitmap first so the view size can follow the
				// image's aspect ratio. Bitmap pixel counts are used as dp values when converted.
				GlideUtils.loadUrlToBitmap(mContext, imageUrl, new QueueCallback() {
					// 在onResponse获取Bitmap对象，按图片宽高比计算控件尺寸
					@Override
					public void onResponse(Object data) {
						Bitmap bmp = (Bitmap) data;

						if (bmp != null) {
							float bmpWidth = bmp.getWidth();
							float bmpHeight = bmp.getHeight();

							if (bmpWidth == bmpHeight) {
								// A square image is shown at min(60, width) dp. For example,
								// 200x200 gives 60dp and 40x40 gives 40dp.
								float needSize = Math.min(60, bmpWidth);
								image_view.getLayoutParams().width = CompDeviceInfoUtils.convertOfDip(mContext, needSize);
								image_view.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(mContext, needSize);
							}else if(bmpWidth > bmpHeight){
								// 预设的宽度上限
								final int needMinWidth = 120;
								// 上限120与图片宽度比较，取小值，防止图片太小带来的变形
								int viewWidth = (int) Math.min(bmpWidth, needMinWidth);
								// A wide image gets width min(width, 120) and height scaled by the
								// ratio. For example, 300x150 gives 120x60, and 80x40 stays 80x40.
								int viewHeight = (int) (viewWidth / (bmpWidth / bmpHeight));
								image_view.getLayoutParams().width = CompDeviceInfoUtils.convertOfDip(mContext, viewWidth);
								image_view.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(mContext, viewHeight);
							} else if (bmpWidth < bmpHeight){
								// 预设的高度上限
								final int needMinHeight = 120;
								// 上限120与图片高度比较，取小值，防止图片太小带来的变形
								int viewHeight = (int) Math.min(bmpHeight, needMinHeight);
								// A tall image gets height min(height, 120) and width scaled by
								// the ratio. For example, 150x300 gives 60x120.
								int viewWidth = (int) (viewHeight * (bmpWidth / bmpHeight));
								image_view.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(mContext, viewHeight);
								image_view.getLayoutParams().width = CompDeviceInfoUtils.convertOfDip(mContext, viewWidth);
							}
							
							// CENTER_CROP fills the computed box. Integer truncation of the
							// derived side can crop a pixel or so.
							image_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
							image_view.setImageBitmap(bmp);
						}
					}

					// On a load failure the view keeps its inflated size with no image.
					@Override
					public void onErrorResponse() {
					}
				});
			}
			
			image_view.setOnClickListener(v -> {
                // A tap acts only when jumpJson starts with "{". Any other non-empty value, or an
                // empty one, does nothing.
                if(!StringUtils.isNull(jumpJson) && "{".equals(String.valueOf(jumpJson.charAt(0)))){
                    AppUtils.customH5JumpPage(mContext, jumpJson);
                }
            });
			
			View close_image = floatedAdView.findViewById(R.id.close_image);
			// Closing clears the tag before removal and records the current time for this page.
			// That time is what the same-day check above reads on later calls.
			close_image.setOnClickListener(view -> {
				floatedAdView.setTag(null);
				viewGroup.removeView(floatedAdView);
				
				if(page == 0){
					SharePreferenceUtils.putFindPageFloatedAdShowTime(DateUtils.getStrCurrentTime());
				}else{
					SharePreferenceUtils.putMinePageFloatedAdShowTime(DateUtils.getStrCurrentTime());
				}
			});
		} catch (ParseException e) {
			// Only ParseException is caught here. Any other failure while building the view
			// propagates to the caller.
			e.printStackTrace();
		}
	}
	
	/**
	 * 展示体验广告图片
	 */
	public static void showNewExpAdView(Context mContext, RelativeLayout target){
		// Shown only when a stored model exists and the user is not logged in as a tourist.
		NavAdModel newExpAdModel = AppSharePreferenceUtils.getNewExpAdModel();
		
		if(newExpAdModel != null && !TouristUtils.loginByTourist()){
			// The FrameLayout is used only as an inflation parent so the layout root's attributes
			// resolve. The view is then added to target with explicit 75x50dp params.
			ViewGroup frameLayout = new FrameLayout(mContext);
			View adView = LayoutInflater.from(mContext).inflate(R.layout.exp_ad_pop_layout, frameLayout, false);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 75), CompDeviceInfoUtils.convertOfDip(mContext, 50));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(mContext, 50);
			// Centers the 75dp-wide view on three eighths of the screen width. For example, a
			// screenWidth of 1080 gives 1080/4*1.5 = 405 px, minus 37.5dp converted to pixels.
			layoutParams.leftMargin = (int)(BaseApplication.screenWidth/4*1.5) - CompDeviceInfoUtils.convertOfDip(mContext, 75/2.0f);
			target.addView(adView, layoutParams);
			// The tag is how hideExpAdView finds this view later.
			adView.setTag("exp.img");
			
			ImageView pop_image = adView.findViewById(R.id.pop_image);
			
			if("1".equals(newExpAdModel.isGif)){
				Glide.with(mContext).asGif().load(newExpAdModel.imageUrl).into(pop_image);
			}else{
				GlideUtils.loadImgByDefault(newExpAdModel.imageUrl, pop_image);
			}

			if(!StringUtils.isNull(newExpAdModel.popLink)){
				// A click listener is attached only when popLink is non-empty, so an ad without a
				// link is inert.
				pop_image.setOnClickListener(v -> AppUtils.customH5JumpPage(mContext, newExpAdModel.popLink));
			}
		}
	}
	
	/**
	 * Removes only the first child tagged "exp.img" and then records the click tag. Breaking right
	 * after removal means the index shift from removeView is never hit. If no such child exists,
	 * nothing is written.
	 */
	public static void hideExpAdView(RelativeLayout target){
		for (int i = 0; i < target.getChildCount(); i++){
			View childAt = target.getChildAt(i);
			
			if("exp.img".equals(childAt.getTag())){
				target.removeView(childAt);
				AppSharePreferenceUtils.putNewExpAdModelClickTag();
				break;
			}
		}
	}
	
	public static void clearDataCache(){
		// A one-shot step: when the flag is set, the album API cache status is cleared with an
		// empty key and the flag is reset, so later calls do nothing until it is set again.
		if (SharePreferenceUtils.getIsClearDataCache()){
			SharePreferenceUtils.clearAlbumAllApiCacheStatus("");
			SharePreferenceUtils.putIsClearDataCache(false);
		}
	}
}
