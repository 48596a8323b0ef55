/*
 * Title bar of the album picker, holding a folder title, an arrow icon that turns to show whether
 * the dropdown is open, and a close button. initElementUI looks up the children once and wires the
 * caller's click listener. setTitleHint and the two arrow methods do nothing until it has found
 * their views.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.albumimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;

public class AlbumImageTitleView extends RelativeLayout
{
    private TextView choice_title;
    private ImageView choice_icon;
    private RelativeLayout close_icon;
    private LinearLayout title_bg_layout;
    private View.OnClickListener listener;

    public AlbumImageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化顶部视图点击事件
     * @param mListener 传入点击事件，需在本布局的子控件加载完成后再执行
     */
    public void initElementUI(View.OnClickListener mListener)
    {
        // Each child is looked up and given the listener only while its field is null, so a second
        // call keeps the first listener on both the close button and the title area. The layout's
        // children must already exist; otherwise findViewById returns null and setOnClickListener
        // throws a NullPointerException.
        listener = mListener;
        if(close_icon == null){
            close_icon = (RelativeLayout) this.findViewById(R.id.close_icon);
            close_icon.setOnClickListener(listener);
        }
        if(title_bg_layout == null){
            title_bg_layout = (LinearLayout) this.findViewById(R.id.title_bg_layout);
            title_bg_layout.setOnClickListener(listener);
        }

        if(choice_title == null)
            choice_title = (TextView) this.findViewById(R.id.choice_title);

        if(choice_icon == null)
            choice_icon =   (ImageView)this.findViewById(R.id.choice_icon);
    }

    /**
     * 设置标题
     * @param strTitleHint
     */
    public void setTitleHint(String strTitleHint){
        if(choice_title != null)choice_title.setText(strTitleHint);
    }

    /**
     * 向上箭头动画
     */
    public void showArrowHeadAnim()
    {
        if(choice_icon != null){
            // Turns the arrow half a turn counter-clockwise about its center in 200 ms. fillAfter
            // keeps it at -180 degrees afterward instead of snapping back.
            Animation rotateAnimations = new RotateAnimation(
                    0.0f, -180.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimations.setDuration(200);
            rotateAnimations.setFillAfter(true);
            rotateAnimations.setFillEnabled(true);
            choice_icon.startAnimation(rotateAnimations);
        }
    }

    /**
     * 向下箭头动画
     */
    public void hideArrowHeadAnim()
    {
        if(choice_icon != null){
            // Starts from the -180 degrees left by showArrowHeadAnim and returns to 0, so the
            // arrow turns smoothly only when the two calls alternate.
            Animation rotateAnimations = new RotateAnimation(
                    -180.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimations.setDuration(200);
            rotateAnimations.setFillAfter(true);
            rotateAnimations.setFillEnabled(true);
            choice_icon.startAnimation(rotateAnimations);
        }
    }
}
