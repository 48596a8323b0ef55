/*
 * Opens a customer-service chat screen for the current app user, logging in to the chat service
 * first when there is no stored session. Without a session, the user id is registered as a chat
 * account. The code logs in when registration succeeds or returns code 203. Any other registration
 * error, or a failed login, shows a toast and finishes. startChatActivity builds visitor details
 * from BaseApplication.userModel and a queue from the intent bundle, starts the chat screen, and
 * finishes this activity.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.BaseActivity;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.ToastHelper;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;

public class LoginChatActivity extends BaseActivity{

	private ProgressDialog progressDialog;
	public static final String CHAT_TYPE = "chat.type";
	private static final String TAG = "LoginActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isLoggedInBefore lets a returning user skip both registration and login.
		if (ChatClient.getInstance().isLoggedInBefore()){
			startChatActivity();
		}else {
			createAccountThenLoginChatServer();
		}
	}

	private void createAccountThenLoginChatServer() {

		new DialogManager().createProgressDialog(this);

		// The app user id doubles as the chat account name, so userModel must be filled in before
		// this screen opens.
		final String account = BaseApplication.userModel.userId;

		String password = "CHAT_PASSWORD_PLACEHOLDER";

		ChatClient.getInstance().register(account, password, new Callback() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String password = "CHAT_PASSWORD_PLACEHOLDER";
						//环信服务器注册成功，调用环信方法登录登录成功之后判断是否进入技能组沟通页面
						login(account, password);
					}
				});

			}

			@Override
			public void onError(final int errorCode, String s) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						//注册失败--账号已经存在
						if (errorCode == 203){
							String password = "CHAT_PASSWORD_PLACEHOLDER";
							//账号已经存在--直接登录环信服务器，登录成功之后判断是否进入技能组沟通页面
							login(account, password);
						}else {
							// Only codes 2 and 202 set a message. For any other code, error stays
							// empty and the StringUtils.isNull check decides whether a toast
							// appears. Every branch here ends in finish.
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							String error = "";
							if(errorCode == 2){
								error = "网络不可用";
							}else if(errorCode == 202){
								error = "无开放注册权限（后台管理界面设置[开放 | 授权]）";
							}
							if(!StringUtils.isNull(error)){
								ToastUtils.makeToast(error);
							}
							finish();
						}
					}
				});
			}

			@Override
			public void onProgress(int i, String s) {

			}
		});
	}

	private ProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
		}
		return progressDialog;
	}

	/* 直接登录环信 */
	private void login(final String uname, final String upwd) {
		ChatClient.getInstance().login(uname, upwd, new Callback() {
			@Override
			public void onSuccess() {
				// startChatActivity is called directly from the login callback, while onError
				// below posts its work to the UI thread.
				startChatActivity();
			}

			@Override
			public void onError(int code, String error) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						ToastHelper.show(getBaseContext(), R.string.is_contact_customer_failure_seconed);
						finish();
					}

				});

			}

			@Override
			public void onProgress(int i, String s) {

			}
		});
	}

	//进入会话界面
	private void startChatActivity() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				if (!LoginChatActivity.this.isFinishing()) {
					progressDialog.dismiss();
				}
			}
		}

		// The launching intent must carry an "extra_bundle" Bundle holding CHAT_TYPE; without it,
		// bundle.getString below throws NullPointerException. The same bundle is also passed on to
		// the chat screen.
		Bundle bundle = getIntent().getBundleExtra("extra_bundle");

		VisitorInfo info = ContentFactory.createVisitorInfo(null);
		info.nickName(BaseApplication.userModel.userName);//用来标识坐席或访客的昵称。
		info.name(BaseApplication.userModel.userName);//用来标识访客姓名。
		info.phone(BaseApplication.userModel.phoneNumber);//用来标识访客电话号码。
		// The CHAT_TYPE value selects the service queue the conversation is scheduled into.
		QueueIdentityInfo queueIdentityInfo = ContentFactory.createQueueIdentityInfo(bundle.getString(CHAT_TYPE));
		startActivity(new IntentBuilder(this)
				.setTargetClass(ChatActivity.class)
				.setVisitorInfo(info)
				.setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
				.setScheduleQueue(queueIdentityInfo)
				.setTitleName("Fit客服")//用来标识会话窗口主题。
				.setShowUserNick(true)//是否显示访客昵称。
				.setBundle(bundle)
				.build());
		// Finishing removes this screen from the back stack, so leaving the chat returns to
		// whatever opened LoginChatActivity.
		finish();
	}
}
