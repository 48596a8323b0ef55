/*
 * Shared binding logic for the four chat row kinds. Subclasses fill list and postion, the adapter
 * sets endFlg, dialog and listeners, then the subclass bind method calls these helpers to fill one
 * row's views. The helpers pick the avatar, load and size the message photo, and show the time
 * header between messages. They also set the send-state indicator with its resend click, and a
 * touch listener that hides the soft keyboard. The hashMap cache lives on the item object, so
 * every row bound through the same instance shares it.
 */
package com.lorvelix.fit.business.secretary.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.secretary.activity.SecShowImgActivity;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseItem {
    /**
     * Whole message list; a row reads its own entry at postion and, for the time header, the entry
     * before it.
     */
    public ArrayList<PersonalCoachModel> list;
    public boolean endFlg;
    /**
     * Index into list of the row being bound; it must be set before a bind call, since every bind
     * reads list.get(postion).
     */
    public int postion = 0;
    public HashMap<String,Uri> hashMap = new HashMap<>();
    public DialogInterface dialog;
    public FitInterfaceUtils.UIInitListener listeners;

    public void setEndFlg(boolean endFlg) {
        this.endFlg = endFlg;
    }

    public void setListeners(FitInterfaceUtils.UIInitListener listeners) {
        this.listeners = listeners;
    }

    public void setList(ArrayList<PersonalCoachModel> list) {
        this.list = list;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    /**
     * 设置列表底部留白是否显示
     */
    public void setEndSpace(boolean endFlags, View space){
        // GONE rather than INVISIBLE, so the spacer takes no room on any row but the last.
        if(endFlags){
            space.setVisibility(View.VISIBLE);
        }else {
            space.setVisibility(View.GONE);
        }
    }

    /**
     * 设置发送状态要显示的效果
     */
    public void setUserSendState(Context mContext, String flg, ImageView resend, ProgressBar progressBar){
        // A null or empty flag is treated as sending, so a message with no state gets the spinner
        // rather than the resend icon.
        if(StringUtils.isNull(flg)) flg = Constant.STR_1;
        //1:发送中;0:发送成功;2:发送失败;
        if(Constant.STR_1.equals(flg)){
            resend.setVisibility(View.GONE);//重发按钮
            progressBar.setVisibility(View.VISIBLE);//等待的进度条
        }else {
            progressBar.setVisibility(View.GONE);
            // A flag other than 0, 1 or 2 hides the spinner and leaves the resend icon as it was.
            if(Constant.STR_0.equals(flg)){
                resend.setVisibility(View.GONE);
                resend.setImageBitmap(null);
            }else if(Constant.STR_2.equals(flg)){
                resend.setVisibility(View.VISIBLE);
                resend.setImageBitmap(ImageUtils.readBitMapBase(mContext, R.mipmap.resend));
            }
        }
    }

    /**
     * 设置聊天头像
     */
    public void setChatImg(Context mContext, SimpleDraweeView chatImg, PersonalCoachModel model){
        String flg;
        // userType "0" takes trainerUrl; any other value uses userImg from the app-wide
        // FitApplication.userModel.
        if(Constant.STR_0.equals(model.userType)){
            flg = model.trainerUrl;
        }else {
            flg = FitApplication.userModel.userImg;
        }
        // With no URL, a bundled image is chosen by the same userType test: the coach icon for
        // "0", the default avatar otherwise.
        if(StringUtils.isNull(flg)){
            if(Constant.STR_0.equals(model.userType)){
                chatImg.setImageBitmap(ImageUtils.readBitMapBase(mContext, R.mipmap.coach));
            }else {
                chatImg.setImageBitmap(ImageUtils.readBitMapBase(mContext, R.mipmap.avatar_default));
            }
        }else {
            ImageUtils.loadSimpleDraweeView(chatImg, -1f,flg);
        }
    }

    /**
     * 包装显示用户照片，如果已经显示过，就不再下载
     */
    public void setShowPri(SimpleDraweeView primg, PersonalCoachModel model, Context mContext){
        // Only local paths stored earlier can hit; server images are not cached here and go
        // through loadSimpleDraweeView on every bind.
        if(hashMap.containsKey(model.localImageURL)){
            Uri uri = hashMap.get(model.localImageURL);
            primg.setImageURI(uri);
        }else {
            if(StringUtils.isNull(model.localImageURL)){
                // With no local copy, the remote imageURL is passed through QiniuManager.getImgUrl
                // with 200 before loading.
                ImageUtils.loadSimpleDraweeView(primg,-1,QiniuManager.getImgUrl(model.imageURL, 200));
            }else {
                Uri uri = Uri.parse("file://" + model.localImageURL);
                primg.setImageURI(uri);
                hashMap.put(model.localImageURL, uri);
            }
        }
        //设置照片展示大小
        setImgSize(primg, model);
    }

    /**
     * 查看大图
     */
    public void showImgClick(final SimpleDraweeView primg, final Context mContext, final PersonalCoachModel model){
        // Both URLs are passed so the viewer can use either; mContext is cast to Activity for the
        // page animation, so this needs an Activity context.
        primg.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Intent img_intent = new Intent(mContext, SecShowImgActivity.class);
                img_intent.putExtra("imageUrl", model.imageURL);
                img_intent.putExtra("localImageURL", model.localImageURL);
                mContext.startActivity(img_intent);
                AnimationUtil.pageJumpAnim((Activity) mContext,0);
            }
        });
    }

    /**
     * 重新发送
     */
    public void setResendClick(final Context mContext, ImageView resend, final ArrayList<PersonalCoachModel> list, final int position){
        // list and position are captured at bind time, so a click resends the entry this row
        // showed when it was last bound.
        resend.setOnClickListener(new FitAction(null){

            @Override
            public void onClick(View v) {
                //进行重新发送
                showResendDialog(mContext, list, position);
            }
        });
    }

    /**
     * 设置聊天时间
     */
    public void setChatTime(TextView chatTime,View spaceViewTop, int i, ArrayList<PersonalCoachModel> list){
        PersonalCoachModel model = list.get(i);
        // The first row always shows its time and hides the top spacer, since there is no earlier
        // message to compare with.
        if(i==0){
            chatTime.setVisibility(View.VISIBLE);
            spaceViewTop.setVisibility(View.GONE);
            chatTime.setText(model.showTime);
        }else {
            String time_last = list.get(i-1).lastUpdateTime;
            String time_now = model.lastUpdateTime;
            // The header shows only when this value for the previous and current lastUpdateTime is
            // 5 or more; below 5, header and spacer are both hidden so close messages group
            // together.
            long mins = DateUtils.getChaNowDateMin(time_last, time_now);
            if(mins>=5){
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(model.showTime);
                spaceViewTop.setVisibility(View.VISIBLE);
            }else {
                spaceViewTop.setVisibility(View.GONE);
                chatTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置重新发送的按钮的大小
     */
    public void setReSendIcon(View resend){
        // Square icon sized at 18/360 of the screen width, e.g. 54 px on a 1080 px wide screen.
        int icon = FitApplication.screenWidth * 18 / 360;
        RelativeLayout.LayoutParams icParams = new RelativeLayout.LayoutParams(icon, icon);
        resend.setLayoutParams(icParams);
    }

    /**
     * 触摸该区域时收起键盘
     */
    public void downIputLand(final Context mContext, final View all){
        all.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏键盘
                Activity mActivity = (Activity) mContext;
                View currentFocus = mActivity.getWindow().peekDecorView();
                if (null != currentFocus) {
                    InputMethodManager inputManger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManger.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so clicks and scrolling still reach
                // the views.
                return false;
            }
        });
    }

    /**
     * 计算图片实际显示大小
     */
    private int[] getImgShowWidth(int width, int height){
        int arr[] = new int[2];
        arr[0] = width;
        arr[1] = height;
        // Only sizes wider than half the screen are scaled: the width becomes screenWidth/2 and
        // the height keeps the ratio, e.g. on a 1080 screen 600x300 gives 540x270.
        if(width > FitApplication.screenWidth / 2){//图片太宽
            arr[0] = FitApplication.screenWidth * width / (width * 2);
            arr[1] = FitApplication.screenWidth * height / (width * 2);
        }
        return arr;
    }

    /**
     * 设置图片显示大小
     */
    private void setImgSize(SimpleDraweeView primg, PersonalCoachModel model){
        int show_wdt, show_hgt;
        // Width and height arrive as strings; when imageWidth is missing the photo is shown as a
        // square.
        if(!StringUtils.isNull(model.imageWidth)){

            int wdt = StringUtils.string2Int(model.imageWidth), hgt = StringUtils.string2Int(model.imageHeight);
            // The longer side is 126/360 of the screen and the shorter is 92/126 of that. On a
            // 1080 px screen a landscape photo gets 378x276 and a square one 312x312.
            if(wdt>hgt){//宽大于高
                show_wdt = FitApplication.screenWidth*126/360;
                show_hgt = show_wdt*92/126;
            }else if(wdt<hgt){//高大于宽
                show_hgt = FitApplication.screenWidth*126/360;
                show_wdt = show_hgt*92/126;
            }else{//等宽
                show_wdt = FitApplication.screenWidth*104/360;
                show_hgt = show_wdt;
            }
        }else {
            show_wdt = FitApplication.screenWidth*104/360;
            show_hgt = show_wdt;
        }
        // These fractions all stay under half the screen, so getImgShowWidth returns them
        // unchanged.
        int showTemp[] = getImgShowWidth(show_wdt,show_hgt);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(showTemp[0], showTemp[1]);
        primg.setLayoutParams(mParams);
    }

    /**
     * 重新发送消息
     */
    private void showResendDialog(Context mContext, ArrayList<PersonalCoachModel> list, int position){
        // The resend goes to the presenter from MiddleManager.getMinePresenterImpl, built with the
        // listeners the adapter set in setItemInfo.
        MiddleManager.getInstance().getMinePresenterImpl(listeners).reSendFeed(mContext,list,position);
    }
}
