/*
 * Comment input bar that inflates an edit field, a length counter and a send button into this
 * RelativeLayout. Touches on the field are checked first: a tourist session is sent to login, and
 * an account with no phone number gets a bind-phone dialog; only other users open the send area.
 * The text watcher keeps typed line breaks down to one and turns the send button on only when
 * there are at least 3 non-space, non-newline characters. Call initInPutView before the user
 * types, because the send button's click handler wraps the listener it stores. touch_flg and the
 * edit field's tag are shared between the touch listener and hideSoftInputView.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SoftInputUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.ChatEditText;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 评论组件
 */
public class CommentInputCustomView extends RelativeLayout {
    /**
     * Counts touch events from a phone-bound user since the last hideSoftInputView. onTouch runs
     * for each MotionEvent, so a plain tap (DOWN then UP) reaches 2 and opens the send area. The
     * check is ==2, so it fires once per cycle.
     */
    private int touch_flg=0;
    RelativeLayout layout_view;
    private Context mContext;
    private String hintContent;
    private ChatEditText comment_edit_text;
    private TextView comment_limit_num;
    private RTextView comment_send_btn;
    private RelativeLayout comment_send_layout;
    private FitInterfaceUtils.UIInitListener listener;
    private boolean isShowBindMobileFlg=false;  //防止重复创建“绑定手机号提示框”

    /**
     * 构造器
     */
    public CommentInputCustomView(Context context) {
        super(context);
        this.mContext=context;
        this.addView(this.onCreateView());
    }

    public CommentInputCustomView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.mContext=context;
        this.addView(this.onCreateView());
    }

    public CommentInputCustomView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        this.addView(this.onCreateView());
    }

    /**
     * 创建View内部的组件
     * */
    private View onCreateView(){
        // Inflated with no parent; each constructor adds the returned view to this layout.
        View contentView = View.inflate(mContext, R.layout.comment_input_view, null);
        layout_view = contentView.findViewById(R.id.layout_view);
        comment_edit_text = contentView.findViewById(R.id.comment_edit_text);
        comment_limit_num = contentView.findViewById(R.id.comment_limit_num);
        comment_send_btn = contentView.findViewById(R.id.comment_send_btn);
        //发送btn默认置灰
        comment_send_btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,R.color.color_c8c8c8));
        comment_send_btn.setOnClickListener(null);

        comment_send_layout = contentView.findViewById(R.id.comment_send_layout);
        comment_edit_text.addTextChangedListener(new MyEditChangeListener());
        comment_edit_text.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch listener always returns false, so the EditText still gets focus and a
                // cursor in every branch, including this one.
                if (TouristUtils.loginByTourist()){//游客
                    TouristUtils.jumpToLogin(getContext(),2);

                }else if (StringUtils.isNull(BaseApplication.userModel.phoneNumber)){//未绑定手机号
                    // Touches within one second of showing the dialog create no second dialog,
                    // because the flag is cleared only by the 1000 ms delayed task.
                    if(!isShowBindMobileFlg){
                        isShowBindMobileFlg=true;
                        new DialogManager().createChoiceDialog((dialog, which) -> {
                            if(which == DialogInterface.BUTTON_POSITIVE)
                                FitJumpImpl.getInstance().jumpMine03AccountActivity(getContext());
                        }, getContext(), "", getContext().getString(R.string.fit_002_045), getContext().getString(R.string.fit_002_046), getContext().getString(R.string.common_003));

                        new Handler().postDelayed(() -> isShowBindMobileFlg=false,1000);
                    }
                }else {//已绑定手机号
                    touch_flg++;
                    if(touch_flg==2){
                        comment_send_layout.setVisibility(VISIBLE);
                        comment_edit_text.setCursorVisible(true);
                        // A null tag means there is no "@user" reply target, so the generic hint
                        // is replaced. A reply hint set by initInPutView is kept.
                        if(comment_edit_text.getTag() == null){
                            comment_edit_text.setHint(StringUtils.getStringResources(R.string.model12_042));
                        }
                    }
                }
                return false;
            }
        });
        // Default hint. setHintContent can replace it later, and the reset paths restore whatever
        // value it then holds.
        hintContent = StringUtils.getStringResources(R.string.common_082);
        return contentView;
    }

    /**
     * 让EditText选择到正确的位置
     * */
    private void resetComment(String comment){
        // The caller has already removed the old watcher, so this setText does not call
        // afterTextChanged again. A fresh watcher is attached afterwards.
        comment_edit_text.setText(comment);
        // setText leaves the cursor at the start, so it is moved back to the end of the text.
        comment_edit_text.setSelection(comment.length());
        comment_edit_text.addTextChangedListener(new MyEditChangeListener());
        setSentBtnState(comment);
    }

    /**
     * 设置发送btn的状态
     * */
    private void setSentBtnState(String comment){
        // Spaces and newlines are stripped before the length check. "a b\n" becomes "ab" (length
        // 2) and stays disabled, while "abc" is enabled. Tabs are not stripped.
        if(comment.replace(" ", "").replace("\n", "").length() < 3){
            comment_send_btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,R.color.color_c8c8c8));
            comment_send_btn.setOnClickListener(null);
        }else {
            comment_send_btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,R.color.color_1d2023));
            // Wraps whatever listener initInPutView stored, which is null if that method has not
            // run yet.
            comment_send_btn.setOnClickListener(new FitAction(listener));
        }
        // The counter shows the raw length, including spaces and newlines.
        comment_limit_num.setText(UseStringUtils.getStr(R.string.model12_043, new String[]{String.valueOf(comment.length())}));
    }

    /**
     * 初始化输入框
     * */
    public void initInPutView(FitInterfaceUtils.UIInitListener mListener, String strType, String strHint){
        this.listener = mListener;
        // "0" opens the view collapsed. Any other value, including null, shows the send area and
        // focuses the field.
        if("0".equals(strType)){
            comment_edit_text.setCursorVisible(false);
            comment_send_layout.setVisibility(GONE);
        }else {
            comment_edit_text.setCursorVisible(true);
            comment_send_layout.setVisibility(VISIBLE);
            comment_edit_text.requestFocus();
            // The soft keyboard is shown 200 ms after requestFocus, not at once.
            new Handler().postDelayed(() -> new SoftInputUtil().showSoftInput(comment_edit_text),200);
        }
        if(!StringUtils.isNull(strHint)){
            comment_edit_text.setHint("@"+strHint);
            // The tag marks a reply to another user. The touch listener and hideSoftInputView
            // check it so they do not overwrite the "@name" hint.
            comment_edit_text.setTag("comment.other.user");
        }else{
            comment_edit_text.setTag(null);
            comment_edit_text.setHint(hintContent);
        }
    }

    /**
     * 获取“总评论”信息的内容，并且需要处理掉特殊的换行符
     * */
    public String getComment(){
        // Removes at most one trailing newline: "hi\n" returns "hi", and "a\nb" comes back
        // unchanged. Null or empty text, as StringUtils judges it, returns "".
        String s = comment_edit_text.getText().toString();
        if(StringUtils.isNull(s)){
            return "";
        }else {
            if(s.contains("\n")){
                int lastIndexOf = s.lastIndexOf("\n");
                if(s.length()-1 == lastIndexOf){
                    s = s.substring(0, lastIndexOf);
                }
            }
        }
        return s;
    }

    /**
     * 清空输入框内容
     * */
    public void clearMessage(String strType){
        if(comment_edit_text == null) return;
        comment_edit_text.setText("");
        comment_edit_text.setHint(hintContent);
        comment_edit_text.setTag(null);
        // Shrinks the field back to one line and resets the gravity after a multi-line entry.
        comment_edit_text.setMinLines(1);
        comment_edit_text.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        // This already hides the send area whatever strType is.
        hideSoftInputView();
        if ("0".equals(strType)) {
            comment_send_layout.setVisibility(GONE);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInputView(){
        InputMethodManager imm = (InputMethodManager) comment_edit_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(comment_edit_text.getWindowToken(), 0);
        comment_send_layout.setVisibility(GONE);
        // Empty text drops the reply target so the generic hint comes back. Non-empty text keeps
        // the "@name" hint.
        if(StringUtils.isNull(comment_edit_text.getText().toString())){
            comment_edit_text.setTag(null);
        }
        if(comment_edit_text.getTag() == null) {
            comment_edit_text.setHint(hintContent);
        }
        comment_edit_text.setCursorVisible(false);
        // Reset so the next expansion again needs two touch events.
        touch_flg=0;
    }

    /**
     * 获取键盘打开状态
     * */
    public String getKeyBoardState(){
        int[] location = new int[2];
        layout_view.getLocationInWindow(location);
        // Uses the bar's top Y in its window. Example: screenHeight 1920 gives a threshold of 1280
        // (integer maths), so a top at Y 900 returns "keyBoard.up" and a top at Y 1700 returns "".
        if(location[1] < BaseApplication.screenHeight*2/3){
            return "keyBoard.up";
        }else {
            return "";
        }
    }

    /**
     * 获取输入框对象
     * */
    public ChatEditText getComment_edit_text(){
        return comment_edit_text;
    }

    /**
     * 设置评论输入框提示文字
     * */
    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    /**
     * 监听EditText内容变化
     * */
    private class MyEditChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String comment = s.toString();
                // For text typed one character at a time, this keeps a single line break. Example:
                // "ab\ncd" plus Enter gives "ab\ncd\n"; the last newline is at index 5, so the
                // text becomes "ab\ncd" + "".
                if(comment.contains("\n")){
                    int indexOfOne = comment.indexOf("\n");
                    int indexOfSecond = comment.lastIndexOf("\n");
                    if(indexOfOne != indexOfSecond){
                        String beforeLastBreak= comment.substring(0, indexOfSecond);
                        String afterLastBreak= comment.substring(indexOfSecond, comment.length());
                        afterLastBreak=afterLastBreak.replace("\n", "");
                        comment=beforeLastBreak+afterLastBreak;
                        // Removed before resetComment calls setText, so this watcher does not
                        // react to its own edit.
                        comment_edit_text.removeTextChangedListener(this);
                        resetComment(comment);
                    }else {
                        setSentBtnState(s.toString());
                    }
                }else {
                    setSentBtnState(s.toString());
                }
            } catch (Exception e) {
                // Any exception is logged and the text is left as typed.
                LogUtils.e(e);
            }
        }
    }
}
