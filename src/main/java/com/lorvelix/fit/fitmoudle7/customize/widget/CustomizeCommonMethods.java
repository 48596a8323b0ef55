package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle7.R;

/**
 * What the questionnaire screens share: going to the next question with the answers so far
 * (extra "custom_info_entity"), and marking the picked option: its title in the accent colour,
 * its description shown, the others' hidden; on the feedback screens the focus marker slides to
 * the picked option.
 */
public class CustomizeCommonMethods {
    /**
     * The picked option's title colour (#dbb76a)
     */
    public static final int SELECTED_COLOR = 0xFFDBB76A;

    private final String type;
    private Context context;
    private TextView[] titleViews;
    private TextView[] introduceViews;
    private TextView[] referViews;
    private View focusIcon;

    public CustomizeCommonMethods(String type) {
        this.type = type;
    }

    public CustomizeCommonMethods(Context context, String type, Activity activity, TextView[] titleViews, TextView[] introduceViews, View focusIcon, TextView[] referViews) {
        this(type);
        this.context = context;
        this.titleViews = titleViews;
        this.introduceViews = introduceViews;
        this.focusIcon = focusIcon;
        this.referViews = referViews;
    }

    public void jumpActivity(Context context, TrainCustomInfoEntity customInfoEntity, Class<?> target) {
        Intent intent = new Intent(context, target);
        intent.putExtra("custom_info_entity", customInfoEntity);
        context.startActivity(intent);
        AnimationUtil.pageJumpAnim(context, 0);
    }

    /**
     * The first title is picked, the others are not
     */
    public void titleColorIsAnima(TextView selected, TextView... others) {
        selected.setTextColor(SELECTED_COLOR);
        for (TextView other : others) {
            other.setTextColor(ContextCompat.getColor(other.getContext(), R.color.color_1d2023));
        }
    }

    /**
     * One option of a multiple choice (the body parts) toggles between picked and not picked; its
     * description shows while it is picked
     */
    public void titleColorIsAnima(TextView title, View introduce) {
        boolean select = title.getCurrentTextColor() != SELECTED_COLOR;
        title.setTextColor(select ? SELECTED_COLOR : ContextCompat.getColor(title.getContext(), R.color.color_1d2023));
        introduce.setVisibility(select ? View.VISIBLE : View.GONE);
    }

    /**
     * The first description shows, the others hide
     */
    public void introShowOrHideAnima(TextView shown, TextView... hidden) {
        shown.setVisibility(View.VISIBLE);
        for (TextView other : hidden) {
            other.setVisibility(View.GONE);
        }
    }

    /**
     * Picks option index on a feedback screen: colours the titles, shows its description and slides
     * the focus marker to the option's title
     */
    public void startClickAnimation(int index) {
        for (int i = 0; i < titleViews.length; i++) {
            boolean picked = i == index;
            int color = picked ? SELECTED_COLOR : ContextCompat.getColor(context, R.color.color_1d2023);
            titleViews[i].setTextColor(color);
            introduceViews[i].setVisibility(picked ? View.VISIBLE : View.GONE);
            if (referViews != null && i < referViews.length) referViews[i].setTextColor(color);
        }
        if (focusIcon != null) {
            int[] from = new int[2];
            int[] to = new int[2];
            focusIcon.getLocationInWindow(from);
            titleViews[index].getLocationInWindow(to);
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, to[1] - from[1]);
            anim.setDuration(200);
            anim.setFillAfter(true);
            focusIcon.startAnimation(anim);
        }
    }
}
