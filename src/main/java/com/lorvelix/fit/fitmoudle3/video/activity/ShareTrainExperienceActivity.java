/*
 * Lets the user either post a public comment on a training plan ("0" mode) or send private
 * feedback with optional tags ("1" mode), switching between the two on one screen. The mode is
 * kept as the STR_FEELING_STATUS_NAME intent extra, which setFeelingGoodSelStatus rewrites and
 * which onClick, getDataSuccess, checkSubmitBtnIsEnable and the text watcher read each time.
 * initControl starts the screen by simulating a click on the matching panel. Submit goes through
 * CommonPresenterImpl, whose answer comes back in getDataSuccess or getDataFail, and both close
 * the progress dialog. Each mode keeps its own text draft, so switching restores what was typed
 * there.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.UpdateTrainFeelingEvent;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.CommonPresenterImpl;
import com.lorvelix.fit.common.reformer.AddCommentReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.superView.REditText;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import org.greenrobot.eventbus.EventBus;

/***
 * 分享训练体会 ; 写评论
 */
public class ShareTrainExperienceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the mode: "0" selects comment mode and any other value, or no value,
     * selects feedback mode; it is also overwritten at runtime whenever the mode switches.
     */
    public static final String STR_FEELING_STATUS_NAME = "str.feeling.status.name";
    public static final String STR_PLAN_ID = "plan.id";

    private REditText edit_text;
    private RTextView submit_text, feeling_good_text, feeling_bad_text;
    private LinearLayout feeling_bad_option_linear;
    /**
     * The seven feedback tag buttons use their view tag as the selection flag: "is.select" when
     * chosen, null when not.
     */
    private RTextView option_text01, option_text02, option_text03, option_text04, option_text05, option_text06, option_text07;

    /**
     * Read from the "intent.planReformer" extra; its _individualInfo supplies the plan name and id
     * for the analytics event sent on submit.
     */
    private PlanReformer planReformer;
    private String strPlanId;
    /**
     * Separate text drafts for the comment mode and the feedback mode, filled by the text watcher
     * and restored into the edit box on a mode switch.
     */
    private String feelingGoodContent, feelingBadContent;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.share_train_experience);
        // Progress dialog holder shared by onClick, getDataSuccess and getDataFail; every send
        // opens it and each result path closes it.
        dialog = new DialogManager();
        planReformer = (PlanReformer) getIntent().getSerializableExtra("intent.planReformer");
        strPlanId = getIntent().getStringExtra(STR_PLAN_ID);
        // Must run after setContentView, because initControl looks up the views and then fires
        // onClick, which styles them.
        initControl();
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.submit_text)
        {
            // Guest users are sent to login and nothing is submitted or tracked.
            if(TouristUtils.loginByTourist())
            {
                TouristUtils.jumpToLogin(this, 28);
                return;
            }

            String strContent = edit_text.getText().toString();
            // Comment mode gates in order: a missing phone number offers the account page, a
            // badFlag of "1" shows a toast, and no network shows a toast; only when all pass is
            // the comment sent.
            if ("0".equals(getIntent().getStringExtra(STR_FEELING_STATUS_NAME)))
            {
                if(StringUtils.isNull(BaseApplication.userModel.phoneNumber))
                {
                    // This branch shows a dialog and returns, so the analytics event below is not
                    // sent without a request.
                    new DialogManager().createChoiceDialog((dialog, which) -> {
                        if(which == DialogInterface.BUTTON_POSITIVE) FitJumpImpl.getInstance().jumpMine03AccountActivity(this);
                    }, this, "", getString(R.string.fit_002_045), getString(R.string.fit_002_046), getString(R.string.common_003));
                    return;
                } else if ("1".equals(BaseApplication.userModel.badFlag))
                {
                    ToastUtils.makeToast(this, getString(R.string.common_380));
                    return;
                } else if (!CompDeviceInfoUtils.checkNetwork())
                {
                    ToastUtils.makeToast(this, getString(R.string.common_005));
                    return;
                }else
                {
                    dialog.createProgressDialog(this, getString(R.string.common_001));
                    RequestModel requestModel = new RequestModel();
                    requestModel.tpcId = strPlanId;
                    requestModel.tpcType = "2";
                    requestModel.comment = strContent;
                    // Signature is the MD5 of userId, then the exact comment text, then the
                    // NdkUtils base string, uppercased; changing the comment after this line would
                    // make it not match the sent text.
                    requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId +  strContent + NdkUtils.getSignBaseUrl()).toUpperCase();
                    // Note the argument order differs from feedBack below: the request model comes
                    // first here.
                    new CommonPresenterImpl(this).addComment(requestModel, this);
                }
            } else
            {
                // Feedback mode skips the phone, flag and network checks and sends the tag list
                // from getFeelingTags together with the typed text.
                dialog.createProgressDialog(this, getString(R.string.common_001));
                RequestModel requestModel = new RequestModel();
                requestModel.feedCode = "0";
                requestModel.feelingCode = getFeelingTags();
                requestModel.feedDesc = strContent;
                requestModel.planId = strPlanId;
                new CommonPresenterImpl(this).feedBack(this, requestModel);
            }

            // Sent for every submit that reaches this point, in either mode, right after the
            // request is dispatched and before any result is known.
            GrowingIOVariables growingIO = new GrowingIOVariables();
            growingIO.eventid = "course_comment";
            growingIO.target_title = planReformer._individualInfo.planName;
            growingIO.target_id = planReformer._individualInfo.planId;
            GrowingIOUserBehavior.uploadGrowingIO(growingIO);
        } else if(v.getId() == R.id.feeling_good_relative)
        {
            setFeelingGoodSelStatus(true);
        } else if(v.getId() == R.id.feeling_bad_relative)
        {
            setFeelingGoodSelStatus(false);
        } else if(v.getId() == R.id.option_text01)
        {
            selFeelingBadOptionStatus(1);
        } else if(v.getId() == R.id.option_text02)
        {
            selFeelingBadOptionStatus(2);
        } else if(v.getId() == R.id.option_text03)
        {
            selFeelingBadOptionStatus(3);
        } else if(v.getId() == R.id.option_text04)
        {
            selFeelingBadOptionStatus(4);
        } else if(v.getId() == R.id.option_text05)
        {
            selFeelingBadOptionStatus(5);
        } else if(v.getId() == R.id.option_text06)
        {
            selFeelingBadOptionStatus(6);
        } else if(v.getId() == R.id.option_text07)
        {
            selFeelingBadOptionStatus(7);
        }
    }

    @Override
    public <T> void getDataSuccess(T t)
    {
        super.getDataSuccess(t);
        // Only AddCommentReformer results are handled; any other type gets just the base-class
        // handling.
        if(t instanceof AddCommentReformer)
        {
            AddCommentReformer reformer = (AddCommentReformer) t;
            // The mode is read again when the response arrives, not taken from the moment of
            // sending.
            if ("0".equals(getIntent().getStringExtra(STR_FEELING_STATUS_NAME)))
            {
                if ("Y".equals(reformer.result))
                {
                    // On "Y" the dialog stays up for 600 ms, then the comment list for this plan
                    // opens with type "2" (the same tpcType sent), listeners get an
                    // UpdateTrainFeelingEvent with "0", and the screen closes.
                    new Handler().postDelayed(() -> {
                        dialog.closeDialog();
                        ToastUtils.makeToast(this, getString(R.string.model12_009));
                        FitJumpImpl.getInstance().jumpCommentList(this, strPlanId, "2", "", -1);
                        EventBus.getDefault().post(new UpdateTrainFeelingEvent("0", null));
                        finish();
                        AnimationUtil.pageJumpAnim(this, 1);
                    }, 600);
                } else
                {
                    // On rejection the dialog closes and the user stays here to edit; the known
                    // codes map to local strings, any other non-empty message is shown as sent,
                    // and an empty message shows no toast.
                    dialog.closeDialog();
                    if (!StringUtils.isNull(reformer.message))
                    {
                        if ("h_32_2".equals(reformer.message))
                        {
                            ToastUtils.makeToast(this, getString(R.string.common_380));
                        } else if ("h_32_3".equals(reformer.message))
                        {
                            ToastUtils.makeToast(this, getString(R.string.model12_011));
                        } else if ("h_32_4".equals(reformer.message))
                        {
                            ToastUtils.makeToast(this, getString(R.string.model12_012));
                        } else
                        {
                            ToastUtils.makeToast(this, reformer.message);
                        }
                    }
                }
            } else
            {
                // In feedback mode no result field is checked; the event carries the same tag list
                // that was submitted, such as "0,2".
                dialog.closeDialog();
                ToastUtils.makeToast(getString(R.string.fit_002_036));
                EventBus.getDefault().post(new UpdateTrainFeelingEvent("1", getFeelingTags()));
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
    }

    @Override
    public <T> void getDataFail(T t) {
        super.getDataFail(t);
        // The screen stays open with the text intact so the user can retry.
        dialog.closeDialog();
    }

    /**
     * Enables and colours the submit button. Example: "ok" has length 2, so in comment mode the
     * button is disabled and grey; in feedback mode the same text still enables it if any tag
     * button is selected.
     */
    private void checkSubmitBtnIsEnable(String strContent)
    {
        boolean isEnable = strContent.length() >= 3;
        if ("0".equals(getIntent().getStringExtra(STR_FEELING_STATUS_NAME)))
        {
            submit_text.setEnabled(isEnable);
            submit_text.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, !isEnable ? R.color.color_f7f7f7 : R.color.color_ffd208));
            submit_text.setTextColor(ContextCompat.getColor(this, !isEnable ? R.color.color_c8c8c8 : R.color.color_1d2023));
        }else
        {
            // Tags on hidden buttons still count here, but this branch only runs in feedback mode,
            // where the buttons are visible.
            boolean isOptionSelect = option_text01.getTag() != null || option_text02.getTag() != null
                    || option_text03.getTag() != null || option_text04.getTag() != null
                    || option_text05.getTag() != null || option_text06.getTag() != null || option_text07.getTag() != null;
            submit_text.setEnabled(isEnable || isOptionSelect);
            submit_text.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, !isEnable && !isOptionSelect ? R.color.color_f7f7f7 : R.color.color_ffd208));
            submit_text.setTextColor(ContextCompat.getColor(this, !isEnable && !isOptionSelect ? R.color.color_c8c8c8 : R.color.color_1d2023));
        }
    }

    /**
     * Builds a comma list of zero-based codes in button order, 01 giving "0" up to 07 giving "6".
     * Example: buttons 1, 3 and 4 selected give "0", then "0,2", then "0,2,3"; with none selected
     * the result is empty.
     */
    private String getFeelingTags()
    {
        String strResult = "";
        if(option_text01.getTag() != null) strResult = "0";
        if(option_text02.getTag() != null) strResult = StringUtils.isNull(strResult) ? "1" : strResult + ",1";
        if(option_text03.getTag() != null) strResult = StringUtils.isNull(strResult) ? "2" : strResult + ",2";
        if(option_text04.getTag() != null) strResult = StringUtils.isNull(strResult) ? "3" : strResult + ",3";
        if(option_text05.getTag() != null) strResult = StringUtils.isNull(strResult) ? "4" : strResult + ",4";
        if(option_text06.getTag() != null) strResult = StringUtils.isNull(strResult) ? "5" : strResult + ",5";
        if(option_text07.getTag() != null) strResult = StringUtils.isNull(strResult) ? "6" : strResult + ",6";
        return strResult;
    }

    private void setFeelingGoodSelStatus(boolean isSel)
    {
        // The selected face grows to 40 dp with 15 sp text and a coloured icon; the other shrinks
        // to 35 dp with 14 sp grey text.
        feeling_good_text.getHelper().setIconWidth(CompDeviceInfoUtils.convertOfDip(this, isSel ? 40 : 35));
        feeling_good_text.getHelper().setIconHeight(CompDeviceInfoUtils.convertOfDip(this, isSel ? 40 : 35));
        feeling_good_text.getHelper().setIconNormal(ContextCompat.getDrawable(this, isSel ? R.mipmap.course_icon_feeling1 : R.mipmap.course_icon_feeling1_g));
        feeling_good_text.setTextColor(ContextCompat.getColor(this, isSel ? R.color.color_1d2023 : R.color.color_9a9b9c));
        feeling_good_text.setTextSize(isSel ? 15 : 14);

        feeling_bad_text.getHelper().setIconWidth(CompDeviceInfoUtils.convertOfDip(this, isSel ? 35 : 40));
        feeling_bad_text.getHelper().setIconHeight(CompDeviceInfoUtils.convertOfDip(this, isSel ? 35 : 40));
        feeling_bad_text.getHelper().setIconNormal(ContextCompat.getDrawable(this, isSel ? R.mipmap.course_icon_feeling2_g : R.mipmap.course_icon_feeling2));
        feeling_bad_text.setTextColor(ContextCompat.getColor(this, isSel ? R.color.color_9a9b9c : R.color.color_1d2023));
        feeling_bad_text.setTextSize(isSel ? 14 : 15);

        // The tag row is only hidden in comment mode, not cleared, so selections survive a switch
        // back to feedback.
        feeling_bad_option_linear.setVisibility(isSel ? View.GONE : View.VISIBLE);
        submit_text.setText(getString(isSel ? R.string.fit_002_034 : R.string.model9_006));
        edit_text.setHint(getString(isSel ? R.string.fit_002_032 : R.string.fit_002_033));
        // Must come before setText below: the watcher uses this extra to pick the draft field, and
        // reversing the order would overwrite the previous mode's draft with this mode's text.
        getIntent().putExtra(STR_FEELING_STATUS_NAME, isSel ? "0" : "1");

        edit_text.setText(isSel ? feelingGoodContent : feelingBadContent);
        // setText runs the text watcher, which stores the current content before it is read again
        edit_text.setSelection((isSel ? feelingGoodContent : feelingBadContent).length());

        // Re-evaluated after the switch, because the length rule and the tag rule differ per mode.
        checkSubmitBtnIsEnable(edit_text.getText().toString());
    }

    /**
     * Toggles one tag button; indexes outside 1 to 7 change nothing and only recheck the submit
     * button.
     */
    private void selFeelingBadOptionStatus(int index)
    {
        if(index == 1)
        {
            // The colours are chosen from the tag before it flips, so a null tag (becoming
            // selected) gives the dark border and text; setTag must stay last in each branch.
            option_text01.getHelper().setBorderColorNormal(ContextCompat.getColor(this, option_text01.getTag() == null ? R.color.color_1d2023 : R.color.color_e6e6e6));
            option_text01.setTextColor(ContextCompat.getColor(this, option_text01.getTag() == null ? R.color.color_1d2023 : R.color.color_9a9b9c));
            option_text01.setTag(option_text01.getTag() == null ? "is.select" : null);
        } else if(index == 2)
        {
            option_text02.getHelper().setBorderColorNormal(ContextCompat.getColor(this, option_text02.getTag() == null ? R.color.color_1d2023 : R.color.color_e6e6e6));
            option_text02.setTextColor(ContextCompat.getColor(this, option_text02.getTag() == null ? R.color.color_1d2023 : R.color.color_9a9b9c));
            option_text02.setTag(option_text02.getTag() == null ? "is.select" : null);
        } else if(index == 3)
        {
            option_text03.getHelper().setBorderColorNormal(ContextCompat.getColor(this, option_text03.getTag() == null ? R.color.color_1d2023 : R.color.color_e6e6e6));
            option_text03.setTextColor(ContextCompat.getColor(this, option_text03.getTag() == null ? R.color.color_1d2023 : R.color.color_9a9b9c));
            option_text03.setTag(option_text03.getTag() == null ? "is.select" : null);
        } else if(index == 4)
        {
            option_text04.getHelper().setBorderColorNormal(ContextCompat.getColor(this, option_text04.getTag() == null ? R.color.color_1d2023 : R.color.color_e6e6e6));
            option_text04.setTextColor(ContextCompat.getColor(this, option_text04.getTag() == null ? R.color.color_1d2023 : R.color.color_9a9b9c));
            option_text04.setTag(option_text04.getTag() == null ? "is.select" : null);
        } else if(index == 5)
        {
            option_text05.getHelper().setBorderColorNormal(ContextCompat.getColor(this, option_text05.getTag() == null ? R.color.color_1d2023 : R.color.color_e6e6e6));
            option_text05.setTextColor(ContextCompat.getColor(this, option_text05.getTag() == null ? R.color.color_1d2023 : R.color.color_9a9b9c));
            option_text05.setTag(option_text05.getTag() == null ? "is.select" : null);
        } else if(index == 6)
        {
            option_text06.getHelper().setBorderColorNormal(ContextCompat.getColor(this, option_text06.getTag() == null ? R.color.color_1d2023 : R.color.color_e6e6e6));
            option_text06.setTextColor(ContextCompat.getColor(this, option_text06.getTag() == null ? R.color.color_1d2023 : R.color.color_9a9b9c));
            option_text06.setTag(option_text06.getTag() == null ? "is.select" : null);
        } else if(index == 7)
        {
            option_text07.getHelper().setBorderColorNormal(ContextCompat.getColor(this, option_text07.getTag() == null ? R.color.color_1d2023 : R.color.color_e6e6e6));
            option_text07.setTextColor(ContextCompat.getColor(this, option_text07.getTag() == null ? R.color.color_1d2023 : R.color.color_9a9b9c));
            option_text07.setTag(option_text07.getTag() == null ? "is.select" : null);
        }

        // Selecting or clearing a tag can alone enable or disable submit in feedback mode.
        checkSubmitBtnIsEnable(edit_text.getText().toString());
    }

    private void initControl()
    {
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        edit_text = findViewById(R.id.edit_text);
        edit_text.addTextChangedListener(new MyEditChangeListener());
        // Caps the box at 22% of the screen height; for example, 2000 px gives 440 px, beyond
        // which the text scrolls inside the box.
        edit_text.setMaxHeight((int) (BaseApplication.screenHeight * 0.22));
        // While a finger is down, the parent is told not to take over the gesture, so the box can
        // scroll its own text; this is released on ACTION_UP, and returning false leaves normal
        // EditText touch handling in place.
        edit_text.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
            {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        submit_text = findViewById(R.id.submit_text);
        submit_text.setOnClickListener(this);

        RelativeLayout feeling_good_relative = findViewById(R.id.feeling_good_relative);
        feeling_good_relative.setOnClickListener(this);
        RelativeLayout feeling_bad_relative = findViewById(R.id.feeling_bad_relative);
        feeling_bad_relative.setOnClickListener(this);
        feeling_good_text = findViewById(R.id.feeling_good_text);
        feeling_bad_text  = findViewById(R.id.feeling_bad_text);
        feeling_bad_option_linear  = findViewById(R.id.feeling_bad_option_linear);

        option_text01 = findViewById(R.id.option_text01);
        option_text02 = findViewById(R.id.option_text02);
        option_text03 = findViewById(R.id.option_text03);
        option_text04 = findViewById(R.id.option_text04);
        option_text05 = findViewById(R.id.option_text05);
        option_text06 = findViewById(R.id.option_text06);
        option_text07 = findViewById(R.id.option_text07);
        option_text01.setOnClickListener(this);
        option_text02.setOnClickListener(this);
        option_text03.setOnClickListener(this);
        option_text04.setOnClickListener(this);
        option_text05.setOnClickListener(this);
        option_text06.setOnClickListener(this);
        option_text07.setOnClickListener(this);

        // Tapping the root layout hides the soft keyboard.
        findViewById(R.id.linear_layout).setOnClickListener(v -> CompDeviceInfoUtils.hideSoftInput(this, edit_text));

        // Sets the initial mode through the normal click path, which also styles the panels, fills
        // the hint and label, and sets the submit state.
        onClick("0".equals(getIntent().getStringExtra(STR_FEELING_STATUS_NAME)) ? feeling_good_relative : feeling_bad_relative);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen with the exit animation, and the item is still passed on to the
        // base class.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the same exit animation; false is returned for every key, including
        // back.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Limits line breaks and saves the text into the current mode's draft after every change.
     */
    private class MyEditChangeListener implements TextWatcher
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            try {
                String strContent = s.toString();
                // Runs only when there are at least two line breaks; it then drops the last one.
                // Example: "ab\ncd\ne" becomes "ab\ncde", and when typing one key at a time this
                // keeps at most one break.
                if(strContent.contains("\n") && strContent.indexOf("\n") != strContent.lastIndexOf("\n"))
                {
                    int lastIndex = strContent.lastIndexOf("\n");
                    strContent = strContent.substring(0, lastIndex) + strContent.substring(lastIndex).replace("\n", "");
                    // The watcher is detached before setText so the rewrite does not fire this
                    // method again, and a fresh one is attached afterwards.
                    edit_text.removeTextChangedListener(this);
                    edit_text.setText(strContent);
                    // The cursor is moved to the end of the rewritten text, wherever it was
                    // before.
                    edit_text.setSelection(strContent.length());
                    edit_text.addTextChangedListener(new MyEditChangeListener());
                }
                // Uses the rewritten text, so a removed break counts toward the three-character
                // rule.
                checkSubmitBtnIsEnable(strContent);
                if ("0".equals(getIntent().getStringExtra(STR_FEELING_STATUS_NAME))) {
                    feelingGoodContent = strContent;
                } else {
                    feelingBadContent = strContent;
                }
            }catch (Exception e)
            {
                // Any exception is logged and dropped, leaving the text and the draft as they were
                // at that point.
                LogUtils.e(e);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }
}
