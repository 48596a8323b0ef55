/*
 * Runs one dialog whose mode, creatflg, picks an account flow: 0 checks the stored phone with an
 * SMS code, 1 changes the password, 2 sets a password for a newly added phone, 3 adds a phone with
 * an SMS code, and 4 checks the stored phone with a password. initControl relabels the same input
 * rows for the mode. fitOnClick validates input and sends the mode's request through MiddleManager
 * presenters. getDataSuccess reads the reply and either closes the dialog or advances creatflg and
 * calls initControl again. A worker thread and proHandler drive the code button's 60-second
 * countdown.
 */
package com.lorvelix.fit.business.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.BaseDialog;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.account.widget.AccountEvenBus;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.MD5Util;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class MineOldPasswordDialog extends BaseDialog
{
    @Bind(R.id.mine_old_no_phone)
    TextView mineOldNoPhone;
    @Bind(R.id.mine_old_pass)
    LinearLayout mineOldPass;
    @Bind(R.id.mine_old_pass_again)
    EditText mineOldPassAgain;
    @Bind(R.id.mine_old_pass_again_l)
    TextInputLayout mineOldPassAgainL;
    @Bind(R.id.mine_old_pass_code)
    TextView mineOldPassCode;
    @Bind(R.id.mine_old_pass_code_edit)
    EditText mineOldPassCodeEdit;
    @Bind(R.id.mine_old_pass_code_edit_l)
    TextInputLayout mineOldPassCodeEditL;
    @Bind(R.id.mine_old_pass_ok)
    TextView mineOldPassOk;
    @Bind(R.id.mine_old_pass_phone_edit)
    EditText mineOldPassPhoneEdit;
    @Bind(R.id.mine_old_pass_phone_layout)
    TextInputLayout mineOldPassPhoneLayout;
    @Bind(R.id.mine_old_pass_title)
    TextView mineOldPassTitle;
    @Bind(R.id.input_password_again)
    LinearLayout inputPasswordAgain;
    @Bind(R.id.mine_old_pass_code_icon)
    ImageView mineOldPassCodeIcon;
    @Bind(R.id.mine_old_pass_phone_icon)
    ImageView mineOldPassPhoneIcon;
    @Bind(R.id.old_pass_phone_l)
    LinearLayout oldPassPhoneL;
    @Bind(R.id.old_pass_code_l)
    LinearLayout oldPassCodeL;

    private Context mContext;
    /**
     * creatflg is the current mode. time is the number of seconds left on the code countdown; it
     * is reset to 60 whenever the countdown finishes or is cancelled.
     */
    private int creatflg, time = 60;
    /**
     * True only while a code countdown should keep running. Each mode change in getDataSuccess
     * clears it, so the next tick resets the code button instead of counting.
     */
    private boolean timerFlg = false;
    private Dialog dialog;
    /**
     * Filled only when mode 3's code check succeeds in getDataSuccess. Mode 2 submits both values,
     * and the fallback reply branch copies strPhoneNumber into the user model.
     */
    private String strPhoneNumber, strVerCode;

    public MineOldPasswordDialog(Context mContext)
    {
        this.mContext = mContext;
    }

    /**
     * Builds and shows the dialog in mode flg. ButterKnife binds the inflated view before
     * initControl touches any field. Calling this again creates a new Dialog and rebinds the
     * fields to the new views.
     */
    public void createDialog(int flg)
    {
        try
        {
            dialogInterface = new DialogManager();
            creatflg = flg;
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.mine_old_password_dialog, null);
            ButterKnife.bind(this, view);
            dialog.setContentView(view);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width is 91% of the screen width, truncated to an int: for example, a 1080-pixel
            // screen gives (int) 982.8 = 982.
            lp.width = (int) (FitApplication.screenWidth * 0.91);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            dialog.getWindow().setAttributes(lp);
            initControl();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }catch (Exception e)
        {
            // An exception thrown before show is only logged, and the dialog stays hidden. One
            // example is changePhoneNum failing on a short or null number in mode 0.
            LogUtils.e(e);
        }
    }

    /**
     * Reconfigures the shared widgets for creatflg. Every branch sets the title, both hints and
     * both input types, because the same views are reused when the mode changes on a dialog that
     * is already showing.
     */
    private void initControl()
    {
        if(creatflg==0)
        {
            mineOldPassCode.setTag(mContext.getResources().getString(R.string.stats_c1_21_btnCode));
            mineOldPassTitle.setText("验证原手机号");
            mineOldPassPhoneLayout.setHint("原手机号");
            // setEditTextView clears the text, so it must run before setText. In the reverse
            // order, the masked number would be wiped.
            setEditTextView(mineOldPassPhoneEdit, InputType.TYPE_CLASS_PHONE);
            mineOldPassPhoneEdit.setText(changePhoneNum(FitApplication.userModel.phoneNumber));
            mineOldPassPhoneEdit.setAlpha(0.4f);
            mineOldPassPhoneEdit.setEnabled(false);
            mineOldPassCodeEditL.setHint("验证码");
            setEditTextView(mineOldPassCodeEdit, InputType.TYPE_CLASS_PHONE);
            // Only mode 0 shows the link that switches to the password check of mode 4.
            mineOldNoPhone.setVisibility(View.VISIBLE);
            mineOldPassCodeIcon.setImageResource(R.mipmap.icon_password);
        }else if(creatflg==1)
        {
            // Mode 1 is the only mode that makes the third, confirm row visible; the code button
            // and the link are hidden.
            mineOldPassTitle.setText("修改密码");
            mineOldPassPhoneLayout.setHint("原密码");
            mineOldPassPhoneEdit.setAlpha(1f);
            setEditTextView(mineOldPassPhoneEdit, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mineOldPassCodeEditL.setHint("新密码");
            setEditTextView(mineOldPassCodeEdit, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            inputPasswordAgain.setVisibility(View.VISIBLE);
            mineOldPassAgainL.setHint("确认密码");
            mineOldPassCode.setVisibility(View.GONE);
            mineOldNoPhone.setVisibility(View.GONE);
            mineOldPassPhoneIcon.setImageResource(R.mipmap.icon_password_off);
            mineOldPassCodeIcon.setImageResource(R.mipmap.icon_password);
            mineOldPassOk.setText("确定");
        }else if(creatflg==2)
        {
            // Mode 2 is entered after mode 3 or mode 4 succeeds, so both rows are emptied of
            // whatever was typed there.
            mineOldPassPhoneEdit.setText("");
            mineOldPassCodeEdit.setText("");
            mineOldPassTitle.setText("设置密码");
            mineOldPassPhoneLayout.setHint("密码");
            mineOldPassPhoneEdit.setAlpha(1f);
            setEditTextView(mineOldPassPhoneEdit,InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mineOldPassCodeEditL.setHint("确认密码");
            setEditTextView(mineOldPassCodeEdit,InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mineOldPassCode.setVisibility(View.GONE);
            mineOldNoPhone.setVisibility(View.GONE);
            mineOldPassPhoneIcon.setImageResource(R.mipmap.icon_password);
            mineOldPassCodeIcon.setVisibility(View.INVISIBLE);
        }else if(creatflg==3)
        {
            mineOldPassTitle.setText("添加手机号");
            mineOldPassPhoneLayout.setHint("手机号");
            mineOldPassPhoneEdit.setAlpha(1f);
            setEditTextView(mineOldPassPhoneEdit, InputType.TYPE_CLASS_PHONE);
            // setEnabled(true) undoes the lock that modes 0 and 4 put on the phone row.
            mineOldPassPhoneEdit.setEnabled(true);
            mineOldPassCodeEditL.setHint("验证码");
            setEditTextView(mineOldPassCodeEdit, InputType.TYPE_CLASS_PHONE);
            mineOldPassCode.setVisibility(View.VISIBLE);
            mineOldNoPhone.setVisibility(View.GONE);
            mineOldPassPhoneIcon.setImageResource(R.mipmap.icon_phone);
            mineOldPassCodeIcon.setImageResource(R.mipmap.mine_icon_ver);
            mineOldPassCode.setTag(mContext.getResources().getString(R.string.stats_c1_22_btnCode));
        }else if(creatflg==4)
        {
            // The same masked, read-only phone row as in mode 0, but the second row takes a
            // password and no code is sent.
            mineOldPassTitle.setText("验证原手机号");
            mineOldPassPhoneLayout.setHint("原手机号");
            setEditTextView(mineOldPassPhoneEdit, InputType.TYPE_CLASS_PHONE);
            mineOldPassPhoneEdit.setText(changePhoneNum(FitApplication.userModel.phoneNumber));
            mineOldPassPhoneEdit.setAlpha(0.4f);
            mineOldPassPhoneEdit.setEnabled(false);
            mineOldPassCodeEditL.setHint("密码");
            setEditTextView(mineOldPassCodeEdit, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mineOldPassCode.setVisibility(View.GONE);
            mineOldNoPhone.setVisibility(View.GONE);
            mineOldPassCodeIcon.setImageResource(R.mipmap.icon_password);
        }else
        {
            // For any other value, pressing OK only switches the dialog to mode 2.
            mineOldPassTitle.setText("验证原手机号");
            mineOldPassPhoneLayout.setHint("原手机号");
            setEditTextView(mineOldPassPhoneEdit, InputType.TYPE_CLASS_PHONE);
            mineOldPassPhoneEdit.setAlpha(1f);
            mineOldPassCodeEditL.setHint("密码");
            setEditTextView(mineOldPassCodeEdit, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mineOldPassCode.setVisibility(View.GONE);
            mineOldNoPhone.setVisibility(View.GONE);
            mineOldPassCodeIcon.setImageResource(R.mipmap.icon_password);
        }

        // The three views wired here are the ids that fitOnClick switches on. Each call to
        // initControl attaches fresh listeners.
        mineOldPassCode.setOnClickListener(new FitAction(this));

        mineOldPassOk.setOnClickListener(new FitAction(this));

        mineOldNoPhone.setOnClickListener(new FitAction(this));
    }

    /**
     * Keeps the first three characters, adds four asterisks and keeps everything from index 7 on.
     * An 11-digit 12345678901 becomes 123****8901. Input shorter than seven characters throws
     * StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    private static String changePhoneNum(String phone)
    {
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    /**
     * Resets a row for a new mode. The text is cleared, the new input type is applied (the
     * password variation masks typed characters), and focus is dropped.
     */
    private void setEditTextView(EditText mEdit, int intType)
    {
        mEdit.setText("");
        mEdit.setInputType(intType);
        mEdit.clearFocus();
    }

    private void closeDialog()
    {
        dialog.dismiss();
        mContext.setTheme(R.style.AppTheme_Base03);
    }

    /**
     * A reply of "Y" counts as success of mode 4's check or, in any other mode, of a password
     * change. Any other value is cast to LoginReformer, so a different type throws
     * ClassCastException; the reformer's tag then picks the branch.
     */
    @Override
    public <T> void getDataSuccess(T data)
    {
        if("Y".equals(data))
        {
            dialogInterface.closeDialog();
            // Mode 4's password check passed, so the dialog moves to mode 3 to add a phone.
            if(creatflg==4)
            {
                creatflg = 3;
                timerFlg = false;
                initControl();
            }else
            {
                closeDialog();
                ToastUtils.makeToast(mContext, "修改密码成功");
                // The stored hash is taken from the confirm field. fitOnClick sent the request
                // only when that field matched the new-password field.
                FitApplication.userModel.password = MD5Util.MD5(mineOldPassAgain.getText().toString());
            }
        }else
        {
            LoginReformer mReformer = (LoginReformer) data;
            dialogInterface.closeDialog();
            if("0".equals(mReformer.tag))
            {
                // A code was sent. The button shows 60 in white (-1 is the ARGB int for opaque
                // white) and the countdown starts. While the text is neither fetch label,
                // fitOnClick ignores presses.
                mineOldPassCode.setText("60  s");
                mineOldPassCode.setTextColor(-1);
                mineOldPassCode.setBackgroundResource(R.color.countdown_bg);
                timerFlg = true;
                startTimeCountdown();
            }else if("1".equals(mReformer.tag))
            {
                switch (creatflg) {
                    case 0:
                        // Mode 0's SMS check passed, so the user may now add a new phone.
                        creatflg = 3;
                        timerFlg = false;
                        initControl();
                        break;
                    case 2:
                        // The number saved while in mode 3 becomes the user's phone, and an
                        // updatePhoneNumber event is posted.
                        closeDialog();
                        FitApplication.userModel.phoneNumber = FitApplication.userModel.addPhoneNumber;
                        EventBus.getDefault().post(new AccountEvenBus("updatePhoneNumber"));
                        break;
                    case 3:
                        // Captures the phone and code that mode 2 will submit. If either is blank,
                        // the dialog stays in mode 3.
                        strPhoneNumber = mineOldPassPhoneEdit.getText().toString().trim();
                        strVerCode = mineOldPassCodeEdit.getText().toString().trim();
                        if (StringUtils.isNull(strPhoneNumber) || StringUtils.isNull(strVerCode)) {
                            return;
                        }
                        FitApplication.userModel.addPhoneNumber = strPhoneNumber;
                        creatflg = 2;
                        timerFlg = false;
                        initControl();
                        break;
                    case 4:
                        creatflg = 2;
                        timerFlg = false;
                        initControl();
                        break;
                    case 1:
                        break;
                }
            }else
            {
                // Any other tag closes the dialog, records strPhoneNumber as the user's phone and
                // posts havePhone.
                closeDialog();
                FitApplication.userModel.phoneNumber = strPhoneNumber;
                EventBus.getDefault().post(new AccountEvenBus("havePhone"));
            }
        }
    }

    @Override
    public <T> void getDataFail(T errMsg)
    {
        // The mode is left unchanged, so the user can retry. String.valueOf shows a null message
        // as "null".
        dialogInterface.closeDialog();
        ToastUtils.makeToast(mContext, String.valueOf(errMsg));
    }

    @Override
    public void fitOnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mine_old_pass_code:
                // Acts only while the button shows one of the two fetch labels, so presses during
                // the countdown do nothing.
                if ("获取验证码".equals(mineOldPassCode.getText().toString()) || "重获验证码".equals(mineOldPassCode.getText().toString()))
                {
                    dialogInterface.createProgressDialog(mContext, "请稍后...");
                    String strPhoneNum;
                    // Mode 0 sends the stored, unmasked number, because the edit text holds only
                    // the masked copy. Other modes send what was typed.
                    if (creatflg == 0)
                    {
                        strPhoneNum = FitApplication.userModel.phoneNumber;
                    } else
                    {
                        strPhoneNum = mineOldPassPhoneEdit.getText().toString();
                    }
                    // The verification type is "0" only for mode 0; every other mode sends "1".
                    String verifyType = creatflg == 0 ? "0" : "1";
                    MiddleManager.getInstance().getLoginPresenterImpl(this).getVerification(strPhoneNum, verifyType, mContext);
                }
                break;
            case R.id.mine_old_pass_ok:
                if (creatflg == 0)
                {
                    // On tag "1", getDataSuccess moves this mode on to mode 3.
                    MiddleManager.getInstance().getLoginPresenterImpl(this).postCheckVerification(FitApplication.userModel.phoneNumber, mineOldPassCodeEdit.getText().toString(), mContext);
                    mineOldPassOk.setTag(mContext.getResources().getString(R.string.stats_c1_21_btnSure));
                }else if(creatflg==1)
                {
                    mineOldPassOk.setTag(mContext.getResources().getString(R.string.stats_c1_25_btnSure));
                    String oldPassword = mineOldPassPhoneEdit.getText().toString();
                    String password = mineOldPassCodeEdit.getText().toString();
                    String acquisitionMode = mineOldPassAgain.getText().toString();
                    // A first pass runs only when all three fields are filled. The MD5 of the
                    // typed old password must match the stored hash, and a new password whose hash
                    // equals the stored one is refused. Both refusals return before the progress
                    // dialog appears.
                    if (!StringUtils.isNull(oldPassword) && !StringUtils.isNull(password) && !StringUtils.isNull(acquisitionMode))
                    {
                        String md5pwd = MD5Util.MD5(oldPassword);
                        if (!FitApplication.userModel.password.equals(md5pwd))
                        {
                            ToastUtils.makeToast(mContext, "密码输入有误，请重新输入");
                            return;
                        }
                        if(password.equals(acquisitionMode))
                        {
                            String strMd5pwd = MD5Util.MD5(password);
                            if (FitApplication.userModel.password.equals(strMd5pwd))
                            {
                                ToastUtils.makeToast(mContext, "新密码不能与原密码相同，请重新输入");
                                return;
                            }
                        }
                    }
                    dialogInterface.createProgressDialog(mContext, "请稍后...");
                    RequestModel requestModel = new RequestModel();
                    requestModel.phoneNumber = FitApplication.userModel.phoneNumber;
                    requestModel.oldPassword = mineOldPassPhoneEdit.getText().toString();
                    requestModel.password = mineOldPassCodeEdit.getText().toString();
                    requestModel.acquisitionMode = mineOldPassAgain.getText().toString();
                    // The checks run in this order: old password, new matches confirm, new
                    // password, confirm. Each early return closes the progress dialog. Each field
                    // is replaced by its MD5 after its check, so all three passwords are sent as
                    // hashes.
                    if (!StringUtils.isNull(requestModel.oldPassword) && StringUtils.checkPassword(requestModel.oldPassword))
                    {
                        requestModel.oldPassword = MD5Util.MD5(requestModel.oldPassword);
                        if(!requestModel.password.equals(requestModel.acquisitionMode))
                        {
                            ToastUtils.makeToast(mContext, "密码不一致，请重新输入");
                            dialogInterface.closeDialog();
                            return;
                        }
                        if (StringUtils.isNull(requestModel.password) || !StringUtils.checkPassword(requestModel.password))
                        {
                            ToastUtils.makeToast(mContext, "密码请控制在6～16位字符");
                            dialogInterface.closeDialog();
                            return;
                        }
                        requestModel.password = MD5Util.MD5(requestModel.password);
                        if (StringUtils.isNull(requestModel.acquisitionMode) || !StringUtils.checkPassword(requestModel.acquisitionMode))
                        {
                            ToastUtils.makeToast(mContext, "密码请控制在6～16位字符");
                            dialogInterface.closeDialog();
                            return;
                        }
                        requestModel.acquisitionMode = MD5Util.MD5(requestModel.acquisitionMode);
                        MiddleManager.getInstance().getMinePresenterImpl(this).setPassword(requestModel, mContext);
                    } else
                    {
                        ToastUtils.makeToast(mContext, "密码输入有误，请重新输入");
                        dialogInterface.closeDialog();
                    }
                }else if (creatflg == 3)
                {
                    // A blank phone does nothing, and a phone equal to the stored one is refused.
                    // Otherwise the typed phone and code are sent for checking.
                    mineOldPassOk.setTag(mContext.getResources().getString(R.string.stats_c1_22_btnSure));
                    if(!StringUtils.isNull(mineOldPassPhoneEdit.getText().toString()))
                    {
                        if(FitApplication.userModel.phoneNumber.equals(mineOldPassPhoneEdit.getText().toString()))
                        {
                            ToastUtils.makeToast(mContext, "手机号已绑定");
                        }else
                        {
                            MiddleManager.getInstance().getLoginPresenterImpl(this).postCheckVerification(mineOldPassPhoneEdit.getText().toString(), mineOldPassCodeEdit.getText().toString(), mContext);
                        }
                    }
                }else if (creatflg == 2)
                {
                    // A password whose hash equals the stored hash is refused. A false result from
                    // the presenter's password check then stops before the progress dialog
                    // appears.
                    mineOldPassOk.setTag(mContext.getResources().getString(R.string.stats_c1_27_btnSure));
                    String strPwd = mineOldPassPhoneEdit.getText().toString().trim();
                    String strConfirmPwd = mineOldPassCodeEdit.getText().toString().trim();
                    if (!StringUtils.isNull(strPwd) && !StringUtils.isNull(strConfirmPwd))
                    {
                        String md5pwd = MD5Util.MD5(strPwd);
                        if (FitApplication.userModel.password.equals(md5pwd))
                        {
                            ToastUtils.makeToast(mContext, "新密码不能与原密码相同，请重新输入");
                            return;
                        }
                    }
                    if (!MiddleManager.getInstance().getMinePresenterImpl(this).password(strPwd, strConfirmPwd, mContext))
                        return;

                    // The phone and code come from the fields that getDataSuccess filled in mode
                    // 3; only the password is hashed.
                    RequestModel addPhoneNumModel = new RequestModel();
                    addPhoneNumModel.phoneNumber = strPhoneNumber;
                    addPhoneNumModel.verification = strVerCode;
                    addPhoneNumModel.password = MD5Util.MD5(strPwd);
                    dialogInterface.createProgressDialog(mContext, "请稍后...");
                    MiddleManager.getInstance().getMinePresenterImpl(this).addPhoneNumber(addPhoneNumModel, mContext);
                }else if (creatflg == 4)
                {
                    // The stored phone must pass checkNumber and the typed password must pass
                    // checkPassword; the number is then sent with the MD5 of the password.
                    mineOldPassOk.setTag(mContext.getResources().getString(R.string.stats_c1_24_btnSure));
                    RequestModel requestModel = new RequestModel();
                    requestModel.phoneNumber = FitApplication.userModel.phoneNumber;
                    requestModel.password = mineOldPassCodeEdit.getText().toString();
                    if (StringUtils.isNull(requestModel.phoneNumber) || !StringUtils.checkNumber(requestModel.phoneNumber))
                    {
                        ToastUtils.makeToast(mContext, "请输入正确的手机号");
                        return;
                    }

                    if (StringUtils.isNull(requestModel.password) || !StringUtils.checkPassword(requestModel.password))
                    {
                        ToastUtils.makeToast(mContext, "密码请控制在6～16位字符");
                        return;
                    }

                    requestModel.password = MD5Util.MD5(requestModel.password);
                    MiddleManager.getInstance().getMinePresenterImpl(this).checkPhoneNumber(requestModel, mContext);
                }else
                {
                    creatflg = 2;
                    initControl();
                }
                break;
            case R.id.mine_old_no_phone:
                ToastUtils.makeToast(mContext, "通过原手机号和密码通过安全验证");
                // Moves from the SMS check to checking the phone with its password.
                creatflg =4;
                initControl();
                break;
        }
    }

    /**
     * Schedules one tick. A new thread sleeps about a second and then posts message 0 to
     * proHandler. Once time has gone below zero, no message is sent.
     */
    public void startTimeCountdown()
    {
        // Each tick posts one message; the handler schedules the next tick.
        new Thread(new Runnable()
        {
            public void run()
            {
                if (time > -1)
                {
                    // An interrupted sleep is only logged, and the message is still sent, early.
                    try
                    {
                        Thread.sleep(1000);
                    }catch (Exception e)
                    {
                        LogUtils.e(e);
                    }
                    Message msg = new Message();
                    msg.what = 0;
                    proHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * The no-argument constructor ties this Handler to the Looper of the thread that constructs
     * the dialog, so ticks update the widgets on that thread.
     */
    private Handler proHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    // Counting continues only while timerFlg is set and the dialog is showing.
                    // Otherwise the button goes back to its first fetch label and colours, and no
                    // further tick is scheduled.
                    if (timerFlg && dialog.isShowing())
                    {
                        // Starting from 60, the ticks show 59 down to 0, one second apart. The
                        // tick after 0 resets time to 60 and shows the retry label, which ends the
                        // loop.
                        if (time < 1)
                        {
                            time = 60;
                            mineOldPassCode.setText("重获验证码");
                            mineOldPassCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_w));
                            mineOldPassCode.setBackgroundResource(R.drawable.register_view_code_bg);
                        } else
                        {
                            time = time - 1;
                            mineOldPassCode.setText(time + "" + "  s");
                            startTimeCountdown();
                        }
                    } else
                    {
                        time = 60;
                        mineOldPassCode.setText("获取验证码");
                        mineOldPassCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_w));
                        mineOldPassCode.setBackgroundResource(R.color.mine_act_name);
                    }
                    break;
            }
        }
    };
}
