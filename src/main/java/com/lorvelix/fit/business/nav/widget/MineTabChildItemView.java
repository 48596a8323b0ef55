/*
 * Renders one row of the mine tab: an icon, a name, intro text, a red dot and a numeric badge.
 * Icon, name and the initial red-dot state come from XML attributes read in the constructor before
 * inflation, because onCreateView applies them. The public setters change the intro, dot and badge
 * at runtime and return this, so calls can be chained.
 */
package com.lorvelix.fit.business.nav.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.RView;

public class MineTabChildItemView extends RelativeLayout{

    /**
     * Holds an attribute value only until onCreateView applies it to the inflated views.
     */
    private Drawable itemDrawable;
    private boolean showRedPoint;
    private String name;
    private TextView child_item_intro;
    private RView child_item_red_point;
    private RTextView child_item_red_point_num;

    public MineTabChildItemView(Context context) {
        this(context, null);
    }

    public MineTabChildItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MineTabChildItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        //  获得这个控件对应的属性。
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineTabChildItemView);
        // A missing flag defaults to false, which hides the dot.
        showRedPoint = typedArray.getBoolean(2,false);
        itemDrawable = typedArray.getDrawable(0);
        name = typedArray.getString(1);
        //  用完回收TypedArray
        typedArray.recycle();
        onCreateView();
    }

    private void onCreateView(){
        View mineTabChildItemLayout = LayoutInflater.from(getContext()).inflate(R.layout.mine_tab_child_item_layout,this,true);
        ImageView child_item_img = mineTabChildItemLayout.findViewById(R.id.child_item_img);
        // Without a drawable attribute, the image the layout defines stays in place.
        if(itemDrawable!=null){
            child_item_img.setImageDrawable(itemDrawable);
        }
        TextView child_item_name = mineTabChildItemLayout.findViewById(R.id.child_item_name);
        child_item_name.setText(name);
        child_item_intro = mineTabChildItemLayout.findViewById(R.id.child_item_intro);
        child_item_red_point = mineTabChildItemLayout.findViewById(R.id.child_item_red_point);
        child_item_red_point.setVisibility(showRedPoint?VISIBLE:GONE);
        child_item_red_point_num = mineTabChildItemLayout.findViewById(R.id.child_item_red_point_num);
    }

    //  设置简介值
    public MineTabChildItemView setValue(String value){
        child_item_intro.setText(value);
        return this;
    }

    public MineTabChildItemView setShowRedPoint(boolean flg){
        child_item_red_point.setVisibility(flg?VISIBLE:GONE);
        return this;
    }

    public MineTabChildItemView setRedPointNum(int orderNum){
        // Counts above 99 show "99+", so 150 shows "99+" and 7 shows "7". Zero or a negative count
        // hides the badge.
        if(orderNum>0){
            child_item_red_point_num.setVisibility(VISIBLE);
            child_item_red_point_num.setText(orderNum>99?"99+":String.valueOf(orderNum));
        }else {
            child_item_red_point_num.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Exposes the intro TextView so callers can change it beyond setting its text through
     * setValue.
     */
    public TextView getChild_item_intro(){
        return this.child_item_intro;
    }
}
