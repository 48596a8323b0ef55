/*
 * Message input bar that binds the photo, text and send controls to one click listener, shows the
 * active send icon only while text is present, and asks the linked SecShowInfoView to scroll to
 * the newest message on each edit and on a large layout shrink. setInit must run after inflation
 * and before the other methods, and setSecShowInfoView before any text or layout change, since
 * those paths use the fields they fill.
 */
package com.lorvelix.fit.business.secretary.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.utils.ImageUtils;

public class SecSenderView extends RelativeLayout implements View.OnLayoutChangeListener {

    private EditText set_edittext;
    private ImageView send_img;
    private RelativeLayout choose_photo_img_rl, send_img_rl;
    private SecShowInfoView secShowInfoView;

    /**
     * Threshold for onLayoutChange: only a move of the bottom edge larger than a third of the
     * screen height counts.
     */
    private int keyHeight = FitApplication.screenHeight / 3;
    private Context mContext;

    public SecSenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setSecShowInfoView(SecShowInfoView secShowInfoView) {
        this.secShowInfoView = secShowInfoView;
    }

    public void setInit(OnClickListener mListener) {
        choose_photo_img_rl = (RelativeLayout) findViewById(R.id.choose_photo_img_rl);
        choose_photo_img_rl.setOnClickListener(mListener);

        set_edittext = (EditText) findViewById(R.id.set_edittext);
        set_edittext.setOnClickListener(mListener);

        send_img = (ImageView) findViewById(R.id.send_img);

        send_img_rl = (RelativeLayout) findViewById(R.id.send_img_rl);
        send_img_rl.setOnClickListener(mListener);

        // Sets the icon once from the current text, because the watcher reacts only to later
        // changes.
        this.changeSendIcon(set_edittext.getText().toString());
        set_edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeSendIcon(s.toString());
                secShowInfoView.recyclerScrollToPosition();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //根据是否为空更改右边按钮资源
    private void changeSendIcon(String sendStr) {
        // Any character, even a space, counts as non-empty and shows the active icon.
        if (sendStr.length() > 0)
            send_img.setImageBitmap(ImageUtils.readBitMapBase(mContext, R.mipmap.send));
        else
            send_img.setImageBitmap(ImageUtils.readBitMapBase(mContext, R.mipmap.sendu));
    }

    //清除输入框焦点
    public void clearEdittext() {
        set_edittext.clearFocus();

    }

    //获取输入框内容
    public String getEditextStr() {
        return set_edittext.getText().toString();
    }

    //重置输入框
    public void reStateEditext() {
        // Clearing the text fires the watcher, so the icon returns to the empty state and the list
        // scrolls to its end.
        set_edittext.setText("");
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so the first layout does not count; with a 2400-pixel screen
        // keyHeight is 800, so a bottom going from 2000 to 1100 (a shrink of 900) scrolls, while
        // 2000 to 1300 does not.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            secShowInfoView.recyclerScrollToPosition();
        } else if (oldBottom != 0 && bottom != 0
                && (bottom - oldBottom) > keyHeight) {
        }
    }
}
