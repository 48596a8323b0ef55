/*
 * Holds the image and four text views of a list item, each looked up once by id from the given
 * view, and exposes setters that fill in or show them.
 */
package com.lorvelix.fit.business.find.widget;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public class Find01LbItemViewTool{
    public SimpleDraweeView scroll_image;
    private CustomTextView train_info,train_desc,train_name,week_hot;

    /**
     * The text is replaced only when StringUtils.isNull reports false, so a rejected value leaves
     * the earlier content in place.
     */
    public void setTrainName(String strTrainName){
        if(!StringUtils.isNull(strTrainName)){
            train_name.setTextContent(strTrainName);
        }
    }

    public void setTrainDesc(String strTrainDesc){
        if(!StringUtils.isNull(strTrainDesc)) {
            train_desc.setTextContent(strTrainDesc);
        }
    }

    /**
     * Type 0 hides week_hot and train_info with INVISIBLE, which keeps their layout space; any
     * other value shows both.
     */
    public void setVisibleByAd(int type){
        if(type == 0){
            week_hot.setVisibility(View.INVISIBLE);
            train_info.setVisibility(View.INVISIBLE);
        }else{
            week_hot.setVisibility(View.VISIBLE);
            train_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the name and description setters, this one applies the value without any check.
     */
    public void setTrainInfo(String trainInfo) {
        train_info.setTextContent(trainInfo);
    }

    public void setWeekHot(String strHint) {
        week_hot.setTextContent(strHint);
    }

    public Find01LbItemViewTool(View view){

        this.scroll_image = (SimpleDraweeView) view.findViewById(R.id.scroll_image);
        this.train_info = (CustomTextView) view.findViewById(R.id.train_info);
        this.train_desc = (CustomTextView) view.findViewById(R.id.train_desc);
        this.train_name = (CustomTextView) view.findViewById(R.id.train_name);
        this.week_hot = (CustomTextView) view.findViewById(R.id.week_hot);
    }

}
