/*
 * Binds an image message on the right side, with the same photo, avatar, spacer and time steps as
 * the left image row. It adds the send-state spinner or resend icon with its resend click, then
 * the keyboard-hiding touch listener.
 */
package com.lorvelix.fit.business.secretary.adapter;

import android.content.Context;

import com.lorvelix.fit.business.secretary.adapter.holder.ImgRightHolder;
import com.lorvelix.fit.business.secretary.util.SecUtils;
import com.lorvelix.fit.common.model.PersonalCoachModel;

import java.util.ArrayList;

public class SecImgRightItem extends BaseItem {
    Context mContext;
    ImgRightHolder holder;
    PersonalCoachModel model;
    SecUtils secUtils;

    public SecImgRightItem(Context mContext, ArrayList<PersonalCoachModel> list, int p, SecUtils secUtils){
        this.mContext = mContext;
        this.list = list;
        this.postion = p;
        this.secUtils = secUtils;
    }

    public void imgRightOnBind(ImgRightHolder holder){
        // Reads the entry at the postion the adapter set; its sendState drives the indicator
        // below.
        model = list.get(postion);
        this.holder = holder;
        setShowPri(holder.useImgRight,model,mContext);
        showImgClick(holder.useImgRight,mContext, model);
        setChatImg(mContext,holder.usePhotoRight,model);
        setEndSpace(endFlg, holder.endSpaceTv);
        setChatTime(holder.chatTime,holder.spaceViewTop, postion, list);
        setUserSendState(mContext, model.sendState, holder.useResendRight, holder.useSending);
        // The click captures list and postion as they are now, because this object is rebound for
        // other rows later.
        setResendClick(mContext, holder.useResendRight, list, postion);
        downIputLand(mContext,holder.allRl);
    }
}
