/*
 * Binds a text message on the left side: puts the comment text in the bubble, then sets the
 * avatar, bottom spacer, time header and keyboard-hiding touch listener through BaseItem. There is
 * no photo, send-state or resend handling.
 */
package com.lorvelix.fit.business.secretary.adapter;

import android.content.Context;

import com.lorvelix.fit.business.secretary.adapter.holder.TxtLeftHolder;
import com.lorvelix.fit.business.secretary.util.SecUtils;
import com.lorvelix.fit.common.model.PersonalCoachModel;

import java.util.ArrayList;

public class SecTxtLeftItem extends BaseItem {
    private Context mContext;
    private TxtLeftHolder holder;
    private PersonalCoachModel model;
    private SecUtils secUtils;

    public SecTxtLeftItem(Context mContext, ArrayList<PersonalCoachModel> list,int p, SecUtils secUtils){
        this.mContext = mContext;
        this.list = list;
        this.postion = p;
        this.secUtils = secUtils;
    }

    public void txtLeftOnBind(TxtLeftHolder holder){
        // The adapter sets list and postion before each bind; since the object is reused, the
        // holder field keeps only the latest row.
        model = list.get(postion);
        this.holder = holder;
        holder.useTxtLeft.setText(model.comment);
        setChatImg(mContext,holder.usePhotoLeft,model);
        setEndSpace(endFlg, holder.endSpaceTv);
        setChatTime(holder.chatTime,holder.spaceViewTop, postion, list);
        downIputLand(mContext,holder.allRl);
    }
}
