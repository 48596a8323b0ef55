/*
 * Runs the forgot-password step: the user enters a phone number, asks for a verification code,
 * then submits the number with the code. fitOnClick sends both requests through the login
 * presenter. getDataSuccess either starts a count-down on the code button or opens the
 * reset-password screen. The count-down shares startcountdown and time among the click handler, a
 * one-second worker thread and proHandler, which updates the button.
 */
package com.lorvelix.fit.business.account.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.textfield.TextInputLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName: Account04FrogetPasswordActivity
 */
public class Account04FrogetPasswordActivity extends BaseActivity
{
	/**
	 * Each click first checks the countdown flag below before it asks
	 * for another code.
	 */
	@Bind(R.id.account03_forget_getcode) Button account03ForgetGetcode;//验证码
	@Bind(R.id.account04_forget_password_layout) LinearLayout account04ForgetPasswordLayout;
	@Bind(R.id.account04_forget_phon_edit) EditText account04ForgetPhonEdit;
	@Bind(R.id.account04_forget_phon_edit_l) TextInputLayout account04ForgetPhonEditL;
	@Bind(R.id.account04_forgetpassword_edit) EditText account04ForgetpasswordEdit;
	@Bind(R.id.account04_forgetpassword_edit_l) TextInputLayout account04ForgetpasswordEditL;
	@Bind(R.id.account04_forgetpassword_ok) TextView account04ForgetpasswordOk;
	@Bind(R.id.toolbar)	CustomToolBar toolbar;	
	/**
	 * Set to false when a code is requested and back to true when that request fails or the
	 * count-down ends, so only one request or count-down runs at a time.
	 */
	private Boolean startcountdown=true;
	/**
	 * Seconds left on the count-down; it is set back to 60 when the count-down ends.
	 */
	private int time = 60;
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void initLayout(Bundle savedInstanceState) 
	{
		setContentView(R.layout.account04_forget_password);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		dialog = new DialogManager();

		toolbar.setTitle(R.string.account03_login_forgot_password);
		toolbar.setNavIcon(-1);
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setBackgroundResource(R.color.app_title_color);

		setSupportActionBar(toolbar);
		
		//低版本系统下替换输入框背景
		if(CompDeviceInfoUtils.getMobileVersion()<5.1)
		{
			account04ForgetPhonEditL.setBackgroundResource(R.drawable.login_edit_line);
			account04ForgetpasswordEditL.setBackgroundResource(R.drawable.login_edit_line);
			
			account04ForgetPhonEdit.setBackgroundResource(R.drawable.transparent_bg);
			account04ForgetpasswordEdit.setBackgroundResource(R.drawable.transparent_bg);
		}

		TextUtils.setEditAlpha(account04ForgetPhonEdit,account04ForgetPhonEditL);
		TextUtils.setEditAlpha(account04ForgetpasswordEdit,account04ForgetpasswordEditL);
		
		account04ForgetpasswordOk.setOnClickListener(new FitAction(this));
		account03ForgetGetcode.setOnClickListener(new FitAction(this));
	}

	@Override
	public void fitOnClick(View v) 
	{
		switch (v.getId()) 
		{

			case R.id.account03_forget_getcode:
				//倒计时中不再重复获取验证码
				if (startcountdown)
				{
					// The flag is cleared before the request is sent, so taps made while the
					// request is in flight are ignored as well as those during the count-down.
					startcountdown = false;
					dialog.createProgressDialog(this, "请稍后...");
					String strPhoneNum = account04ForgetPhonEdit.getText().toString().trim();
					MiddleManager.getInstance().getLoginPresenterImpl(this).getVerification(strPhoneNum,"3",this);
				}
				break;
				
			case R.id.account04_forgetpassword_ok:
				dialog.createProgressDialog(this, "请稍后...");
				// The phone number is trimmed; the code is sent exactly as typed.
				String strPhoneNum = account04ForgetPhonEdit.getText().toString().trim();
				String strVeriCode = account04ForgetpasswordEdit.getText().toString();
				MiddleManager.getInstance().getLoginPresenterImpl(this).postCheckVerification(strPhoneNum,strVeriCode,this);

				break;
		}
	}

	@Override
	public <T> void getDataSuccess(T reformer) 
	{

		if (reformer instanceof LoginReformer)
		{
			dialog.closeDialog();
			// A tag of "0" starts the count-down; any other tag leads to the reset-password
			// screen.
			if("0".equals(((LoginReformer)reformer).tag))
			{

				// The button shows "60 s" at once, and the first tick one second later changes it
				// to "59 s".
				account03ForgetGetcode.setText("60  s");
				account03ForgetGetcode.setTextColor(Color.WHITE);
				account03ForgetGetcode.setBackgroundResource(R.color.countdown_bg);

				startTimeCountdown();
			}else{
				// The raw field text is stored on FitApplication.userModel before the reset screen
				// opens.
				FitApplication.userModel.phoneNumber = account04ForgetPhonEdit.getText().toString();
				//验证成功
				Intent intent = new Intent(this, Account05ResetPasswordActivity.class);
				startActivity(intent);
				AnimationUtil.pageJumpAnim(this, 0);

			}
		}
	}

	@Override
	public <T> void getDataFail(T errMsg) 
	{
		// A failure from either request allows code requests again, closes the progress dialog and
		// shows errMsg, which is cast to String.
		startcountdown = true;
		dialog.closeDialog();
		ToastUtils.makeToast(this,(String)errMsg);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			// The toolbar's home button closes the screen with the same exit animation the back
			// key uses.
			case android.R.id.home:
				finish();
				AnimationUtil.pageJumpAnim(this, 1);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * This handler is created with the activity, on the main thread, so its messages are handled
	 * there and can change views, which the worker thread cannot.
	 */
	private Handler proHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			switch (msg.what)
			{
			case 0:

				// A tick that finds time at 0 ends the count-down: time goes back to 60, requests
				// are allowed again and the button gets its retry text and style. Any other tick
				// takes off one second and schedules the next. Starting from 60, there are 60
				// ticks down to "0 s" and a 61st tick that resets.
				if (time < 1)
				{
					time = 60;
					startcountdown = true;
					account03ForgetGetcode.setText("重获验证码");
					account03ForgetGetcode.setTextColor(getResources().getColor(R.color.mine_act_name));
					account03ForgetGetcode.setBackgroundResource(R.drawable.register_view_code_bg);

				} else
				{
					time = time - 1;
					account03ForgetGetcode.setText(String.valueOf(time) +"  s");
					startTimeCountdown();

				}
				break;
			}
		};
	};


	public void startTimeCountdown()
	{
		// Each call starts a new thread for a single tick. The thread sleeps one second, then
		// posts message 0 to proHandler, whose handling starts the next tick.
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{

				if (time > -1)
				{
					try
					{
						Thread.sleep(1000);

					} catch (Exception e)
					{
						// An interrupted sleep is only logged; the tick is still posted.
						LogUtils.e(e);
					}
					Message msg = new Message();
					msg.what = 0x00;
					proHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	@Subscribe
	public void onEventMainThread(String event) 
	{
		// A "reset.password" event posted on the EventBus closes this screen.
		if("reset.password".equals(event))
		{
			Account04FrogetPasswordActivity.this.finish();
		}
	}
	@Override
	protected void onDestroy() 
	{
		EventBus.getDefault().unregister(this);
		// A running count-down ends at its next tick, so its chain no longer holds this screen.
		time = 0;
		super.onDestroy();
	}

	//Android监听返回键
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Back finishes the screen itself so that the exit animation plays, then still passes the
		// event to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			finish();
			AnimationUtil.pageJumpAnim(this, 1);
		}

		return super.onKeyDown(keyCode, event);
	}
}
