/*
 * Offers four share targets that the user toggles on and off, plus an action that shares a
 * training photo to the selected ones. Each icon's view tag stores its selection: "share" when
 * chosen, null when not. The setXxxIcon methods flip that tag and swap the icon image, and
 * shareAction reads the same tags to build the target list. initElement binds the icons and must
 * run first, since the other methods use those fields without a null check.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.fitnesspic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.sharemanager.ShareManager;

import java.util.ArrayList;

public class ShareView extends RelativeLayout {
    /**
     * The icons are kept only to store selection state in their tags and to change their images;
     * clicks are handled by the layouts around them.
     */
    private ImageView qq_icon, weibo_icon, wechat_icon, wechat_fri_icon;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each target's layout gets the caller's listener; the caller decides which toggle method a
     * click calls.
     */
    public void initElement(View.OnClickListener listener){
        qq_icon = findViewById(R.id.qq_icon);
        RelativeLayout qq_layout = findViewById(R.id.qq_layout);
        qq_layout.setOnClickListener(listener);
        weibo_icon = findViewById(R.id.weibo_icon);
        RelativeLayout weibo_layout = findViewById(R.id.weibo_layout);
        weibo_layout.setOnClickListener(listener);
        wechat_icon = findViewById(R.id.wechat_icon);
        RelativeLayout wechat_layout = findViewById(R.id.wechat_layout);
        wechat_layout.setOnClickListener(listener);
        wechat_fri_icon = findViewById(R.id.wechat_fri_icon);
        RelativeLayout weichat_fri_layout = findViewById(R.id.weichat_fri_layout);
        weichat_fri_layout.setOnClickListener(listener);
    }

    /**
     * Each call flips the state. The tag goes through String.valueOf, so an unset tag reaches
     * StringUtils.isNull as the text "null". The icon counts as unselected whenever isNull accepts
     * that text.
     */
    public void setQQIcon(){
        if (StringUtils.isNull(String.valueOf(qq_icon.getTag()))) {
            qq_icon.setTag("share");
            qq_icon.setImageResource(R.mipmap.qq_press_icon);
        } else {
            qq_icon.setTag(null);
            qq_icon.setImageResource(R.mipmap.qq_default_icon);
        }
    }

    /**
     * Same toggle as setQQIcon, using the weibo icon's tag and images.
     */
    public void setWeiboIcon() {
        if (StringUtils.isNull(String.valueOf(weibo_icon.getTag()))) {
            weibo_icon.setTag("share");
            weibo_icon.setImageResource(R.mipmap.weibo_press_icon);
        } else {
            weibo_icon.setTag(null);
            weibo_icon.setImageResource(R.mipmap.weibo_default_icon);
        }
    }

    /**
     * Same toggle, using the wechat icon's tag and images.
     */
    public void setWeChatIcon() {
        if (StringUtils.isNull(String.valueOf(wechat_icon.getTag()))) {
            wechat_icon.setTag("share");
            wechat_icon.setImageResource(R.mipmap.wechat_press_icon);
        } else {
            wechat_icon.setTag(null);
            wechat_icon.setImageResource(R.mipmap.wechat_default_icon);
        }
    }

    /**
     * Same toggle, using the wechat_fri icon's tag and images.
     */
    public void setWeChatFriIcon() {
        if (StringUtils.isNull(String.valueOf(wechat_fri_icon.getTag()))) {
            wechat_fri_icon.setTag("share");
            wechat_fri_icon.setImageResource(R.mipmap.wechat_fri_press_icon);
        } else {
            wechat_fri_icon.setTag(null);
            wechat_fri_icon.setImageResource(R.mipmap.wechat_fri_default_icon);
        }
    }

    /**
     * Copies the photo path, feeling, training name and description into a PlanModel for the share
     * manager.
     */
    public void shareAction(final Context context, String strImgPath, String strFeeling, String strTrainName, String strTrainInfo, final DialogInterface dialog, final Callback<Boolean> callback){
        PlanModel planModel = new PlanModel();
        planModel.shareCameraImg = strImgPath;
        planModel.shareFeeling = strFeeling;
        planModel.planName = strTrainName;
        planModel.shareInfoStr = strTrainInfo;

        ShareManager shareManager = new ShareManager(context, dialog, callback);
        // Codes are added in a fixed order: wechat_fri 1, wechat 0, weibo 2, qq 3. For example,
        // with wechat and qq selected the list is [0, 3].
        ArrayList<Integer> shareList = new ArrayList<>();
        if (!(StringUtils.isNull(String.valueOf(wechat_fri_icon.getTag())))) {
            shareList.add(1);
        }
        if (!(StringUtils.isNull(String.valueOf(wechat_icon.getTag())))) {
            shareList.add(0);
        }
        if (!(StringUtils.isNull(String.valueOf(weibo_icon.getTag())))) {
            shareList.add(2);
        }
        if (!(StringUtils.isNull(String.valueOf(qq_icon.getTag())))) {
            shareList.add(3);
        }
        // With nothing selected, the callback gets false and ShareManager is never asked to share.
        // Otherwise the list goes to shareFitData with the value 15 and the manager itself.
        if (shareList.size() == 0) {
            callback.callback(false);
        } else {
            shareManager.shareFitData(planModel, 15, shareList, shareManager);
        }
    }
}
