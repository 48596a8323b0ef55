/*
 * Runs third-party sign-in through ShareSDK and hands the result to the registration presenter.
 * login picks the platform, requires an installed client for Wechat, and starts a user-info
 * request. Its listener reports cancels and errors to uiInitListener, and on success stores the
 * token and union id in preferences. For QQ an extra HTTP call fetches the union id before
 * continuing, while other platforms continue at once. nextDoSth then fills
 * BaseApplication.thirdUserModel and sends a bind request built from the open id, so both shared
 * models change on each successful login.
 */
package com.lorvelix.fit.supportlib.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.account.RegisterPresenterInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SSOLogin
{
	private FitInterfaceUtils.UIInitListener uiInitListener;
	private RegisterPresenterInterface registerPresenterInterface;

	public SSOLogin(FitInterfaceUtils.UIInitListener uiInitListener, RegisterPresenterInterface registerPresenterInterface)
	{
		this.uiInitListener = uiInitListener;
		this.registerPresenterInterface = registerPresenterInterface;
	}

	public void login(final Context context, final String loginName, final String choice,final int type)
	{
		try
		{
			// An unknown platform name returns silently, with no callback to the UI.
			final Platform platform = ShareSDK.getPlatform(loginName);
			if (platform == null)
				return;
			// Only Wechat is checked for an installed client, and other platforms go straight to
			// authorisation.
			if ("Wechat".equals(loginName))
				if (!platform.isClientValid())
				{
					uiInitListener.getDataFail("未安装微信");
					return;
				}
			platform.SSOSetting(false);
		    platform.setPlatformActionListener(new PlatformActionListener(){

				@Override
				public void onCancel(Platform cancelledPlatform, int action)
				{
					// Only cancels of the user-info request are reported, and cancels of other
					// actions pass unnoticed.
					if (action == Platform.ACTION_USER_INFOR)
						uiInitListener.getDataFail(cancelledPlatform.getName() + Constant.AUTHVALIDCANCEL);
				}

				@SuppressWarnings("deprecation")
				@Override
				public void onComplete(Platform platFormDb, int action, final HashMap<String,Object> res)
				{
					// Results of other actions, or a missing presenter, end here with nothing
					// reported.
					if (action == Platform.ACTION_USER_INFOR && registerPresenterInterface != null)
					{
						// 关闭绑定状态
						Constant.bind_state = false;
						// 执行登录
						final Platform qq = ShareSDK.getPlatform(loginName);
						// Open id, icon and token are read from the platform's stored account data
						// rather than from res.
						final String openid = qq.getDb().getUserId();
						final String mImgUrl = qq.getDb().getUserIcon();
						String token = qq.getDb().getToken();
						SharePreferenceUtils.putQQtoken(context, token);
						// String.valueOf stores the text null when res has no unionid key.
						SharePreferenceUtils.putWechatUnionId(context, String.valueOf(res.get("unionid")));
						// The URL is built for every platform but only requested for QQ.
						String url = String.format("https://graph.qq.com/oauth2.0/me?access_token=%s&unionid=1", token);

						if ("QQ".equals(loginName))
						{
							new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback()
							{
								@Override
								public void onResponse(final Response response) throws IOException
								{
									// The endpoint wraps its JSON in a callback call; stripping
									// the wrapper turns callback( {"openid":"x","unionid":"y"} );
									// into {"openid":"x","unionid":"y"}, which JSONObject parses
									// despite the surrounding spaces.
									String json =  response.body().string().replace("callback(", "").replace(");", "");
									try
									{
										JSONObject jsonObject = new JSONObject(json);
										String unionId = jsonObject.getString("unionid");
										SharePreferenceUtils.putUnionid(context, unionId);
										// This continues on OkHttp's background thread, so for QQ
										// the bind request starts off the main thread.
										nextDoSth(context,qq,loginName,res,openid,mImgUrl,choice,type);
									}
									catch (JSONException e)
									{
										e.printStackTrace();
										// Parse failures, a missing unionid included, go into the
										// same failure path, so the user sees one error message.
										onFailure(response.request(), new IOException(e));
									}
								}

								@Override
								public void onFailure(Request request, IOException e)
								{
									LogUtils.e(e);
									// This runs on OkHttp's background thread; the screen hears of it on the main one.
									if (uiInitListener != null)
										new Handler(Looper.getMainLooper()).post(new Runnable()
										{
											@Override
											public void run()
											{
												uiInitListener.getDataFail(StringUtils.getStringResources(R.string.common_062));
											}
										});
								}
							});
						}
						else
							nextDoSth(context,qq,loginName,res,openid,mImgUrl,choice,type);
					}
				}

				@SuppressWarnings("deprecation")
				@Override
				public void onError(Platform failedPlatform, int action, Throwable error)
				{
					if (action == Platform.ACTION_USER_INFOR)
						uiInitListener.getDataFail(failedPlatform.getName() + Constant.AUTHVALIDCANCEL);
				}
		    });
		    // Starts the user-info request whose outcome arrives in the listener above.
		    platform.showUser(null);
		}
		catch (Exception e)
		{
			// Catches only what is thrown while setting up the request; failures inside the
			// callbacks do not reach here.
			LogUtils.e(e);
			if (uiInitListener != null)
				uiInitListener.getDataFail(StringUtils.getStringResources(R.string.common_062));
		}
	}

	private void nextDoSth(Context context,Platform qq,String loginName,HashMap<String,Object> res,String openid, String mImgUrl,String choice,int type)
	{
		BaseApplication.thirdUserModel.userName = qq.getDb().getUserName();
		// Sina Weibo reports the city under location, and other platforms report it under city.
		if ("SinaWeibo".equals(loginName))
			BaseApplication.thirdUserModel.city = res.get("location").toString();
		else
			BaseApplication.thirdUserModel.city = res.get("city").toString();
		BaseApplication.thirdUserModel.userImg = mImgUrl;
		BaseApplication.thirdUserModel.uid = openid;

		RequestModel req = new RequestModel();
		req.uid = openid;
		req.terrace = choice;
		req.strDealFlg = "1";
		// Type 0 marks the request as a check only, and any other type leaves isOnlyCheck unset.
		if (type == 0)
			req.isOnlyCheck = "1";
		registerPresenterInterface.registerBindAccount(req, context);
	}

	@SuppressWarnings("deprecation")
	public void removeAccount(Context context, final String loginName)
	{
		Platform platform = ShareSDK.getPlatform(loginName);
		// Removal happens only while the authorisation is valid; otherwise the call does nothing.
		if (platform.isAuthValid())
			platform.removeAccount(true);
	}
}
