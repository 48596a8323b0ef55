/*
 * Binds an image message on the left side of the chat. It loads and sizes the photo and adds a
 * click that opens it full screen, then sets the avatar, bottom spacer and time header, and hides
 * the keyboard on touch. This row has no send-state or resend controls.
 */
package com.lorvelix.fit.business.secretary.adapter;

import android.content.Context;

import com.lorvelix.fit.business.secretary.adapter.holder.ImgLeftHolder;
import com.lorvelix.fit.business.secretary.util.SecUtils;
import com.lorvelix.fit.common.model.PersonalCoachModel;

import java.util.ArrayList;

public class SecImgLeftItem extends BaseItem {
    Context mContext;
    PersonalCoachModel model;
    ImgLeftHolder holder;
    SecUtils secUtils;

    public SecImgLeftItem(Context mContext, ArrayList<PersonalCoachModel> list,int p, SecUtils secUtils){
        this.mContext = mContext;
        this.list = list;
        this.postion = p;
        this.secUtils = secUtils;
    }

    public void imgLeftOnBind(ImgLeftHolder holder){
        // The adapter must set list and postion before this call; the time header also reads the
        // entry at postion-1.
        model = list.get(postion);
        this.holder = holder;
        setShowPri(holder.useImgLeft,model,mContext);
        showImgClick(holder.useImgLeft,mContext,model);
        setChatImg(mContext,holder.usePhotoLeft,model);
        setEndSpace(endFlg, holder.endSpaceTv);
        setChatTime(holder.chatTime,holder.spaceViewTop, postion, list);
        downIputLand(mContext,holder.allRl);
    }
}
