/*
 * Shows the post-workout result screen. initLayout reads a serialized PlanReformer from the
 * launching intent and hands it, with one shared DialogManager, to two stacked cards: a schedule
 * card and a training-data card. FlipAnimation swaps the two cards. Clicking either flip button
 * tells both cards to prepare and starts the flip, and the animation's start and end callbacks
 * lock and unlock clicks and bring the chosen card to the front. On destroy the page posts a
 * finish event and may open the app comment page.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.TrainFinishPageFinishBtnClickEvent;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.AppCommentActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.view.Video03PlaybillView;
import com.lorvelix.fit.fitmoudle10.organize.activity.view.Video03ShowInfoView;
import com.lorvelix.fit.fitmoudle10.organize.animation.FlipAnimation;
import com.lorvelix.fit.fitmoudle10.organize.interfaces.RotatableInterface;
import com.lorvelix.fit.middlelib.MiddleManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 训练完成后的展示页面
 * 包含课表展示和训练数据两个视图，支持翻转动画切换
 */
public class Video03ShowActivity extends BaseActivity implements RotatableInterface {

    /**
     * Intent extra key under which the launcher puts the serializable PlanReformer; initLayout
     * casts whatever is stored there.
     */
    public static final String INTENT_TRAINFINISH_EVENT = "intent.TrainFinishEvent";

    /** 计划内容模型 */
    PlanReformer planReformer;
    /** 数据展示视图 */
    Video03ShowInfoView video_show_activity;
    /** 课表内容展示视图 */
    Video03PlaybillView video_show_playbill;

    /** 卡片根布局 */
    RelativeLayout rlCardRoot;
    /** 弹框工具类 */
    private DialogInterface dialogUtils;
    /** 是否可以点击翻转按钮 */
    private boolean clickFlg = true;
    /** 翻转动画 */
    FlipAnimation flipAnimation;

    /** 初始化布局 */
    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.video_show_baseactivity);

        /** 获取传递过来的模型 */
        planReformer = (PlanReformer) getIntent().getSerializableExtra(INTENT_TRAINFINISH_EVENT);

        rlCardRoot = findViewById(R.id.rl_card_root);

        /** 初始化课表视图 */
        dialogUtils = new DialogManager();
        video_show_playbill = findViewById(R.id.video_show_playbill);
        // Both cards get the same PlanReformer and the same DialogManager instance, so closing
        // dialogUtils in onResume closes a dialog opened from either card.
        video_show_playbill.init(planReformer,this,dialogUtils);
        /** 初始化实际训练数据视图 */
        video_show_activity = findViewById(R.id.video_show_activity);
        video_show_activity.init(planReformer,this,dialogUtils);
        /** 设置翻转动画 */
        flipAnimation = new FlipAnimation(this,video_show_playbill,video_show_activity,this);
        /** 默认显示课表视图在最上层 */
        video_show_playbill.bringToFront();
    }

    /** 数据获取成功回调 */
    @Override
    public <T> void getDataSuccess(T object) {
        super.getDataSuccess(object);
    }

    /** 数据获取失败回调 */
    @Override
    public <T> void getDataFail(T object) {
        super.getDataFail(object);
    }

    /** 点击事件处理 */
    @Override
    public void fitOnClick(View v) {
        // The base handler runs for every click, even during a flip, because the clickFlg guard
        // comes after it.
        super.fitOnClick(v);

        /** 动画执行期间不允许重复点击 */
        if (!clickFlg) return;

        // end() compares its type against these same view ids, so the id recorded with
        // setClick_view_id decides which card ends on top.
        if(v.getId() == R.id.datainfo_img){
            /** 实际数据按钮翻转 */
            video_show_playbill.setReversalInfo();
            // Both branches prepare both cards the same way; only the recorded view id differs
            // between them.
            video_show_activity.setReversalInfo();

            flipAnimation.setClick_view_id(v.getId());
            flipAnimation.flipAnimationStart();
        }else if(v.getId() == R.id.playbill_img){
            /** 课表按钮翻转 */
            video_show_playbill.setReversalInfo();
            video_show_activity.setReversalInfo();

            flipAnimation.setClick_view_id(v.getId());
            flipAnimation.flipAnimationStart();
        }else if(v.getId() == R.id.cross_img){
            /** 点击关闭按钮关闭页面 */
            finish();
            // The other exit paths in these files also pass 1, while the comment-page launch
            // passes 0.
            AnimationUtil.pageJumpAnim(this,1);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Any dialog still open when the user comes back to this page is dismissed; the null check
        // covers the case where dialogUtils was never assigned.
        if (dialogUtils!=null)
            dialogUtils.closeDialog();
    }

    @Override
    protected void onDestroy()
    {
        // The event carries a new, empty PlanRecommendReformer and is posted on every destroy, not
        // only after the close button.
        super.onDestroy();
        /** 发送页面关闭事件 */
        EventBus.getDefault().post(new TrainFinishPageFinishBtnClickEvent(new PlanRecommendReformer()));

        // Any exception from parsing, the presenter lookup or starting the activity is only
        // logged, so teardown always finishes.
        try {
            /** 判断是否满足评论条件：训练时长不少于180，训练次数不少于2次 */
            if(planReformer != null && planReformer.costTime >= 180 && StringUtils.string2Int(BaseApplication.trainNums) >= 2){
                // Runs only if costTime is at least 180 and BaseApplication.trainNums parses to at
                // least 2, for example 240 and "3" but not 179 and "3"; gradeToast must then also
                // return true.
                if (MiddleManager.getInstance().getFindPresenterImpl(null, null).gradeToast(this)) {
                    startActivity(new Intent(Video03ShowActivity.this, AppCommentActivity.class));
                    AnimationUtil.pageJumpAnim(this,0);
                }
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    /**
     * 从view对象获取bitmap对象
     * @param view 视图对象
     */
    public  Bitmap getShareBitmap(View view) {
        // Renders the view at its current size: it is measured with EXACTLY specs equal to
        // getWidth and getHeight and laid out at its current x and y, so a 300 by 500 view yields
        // a 300 by 500 bitmap.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + view.getMeasuredWidth(), (int) view.getY() + view.getMeasuredHeight());
        // Built from the drawing cache created above, before that cache is disabled and destroyed.
        Bitmap temBitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return temBitmap;
    }

    /** 动画开始 */
    @Override
    public void start(int type) {
        // While this is false, fitOnClick ignores the flip and close buttons until end() runs.
        clickFlg = false;
    }
    /** 动画结束 */
    @Override
    public void end(int type) {
        clickFlg = true;

        // The data button finishes with the data card on top and the schedule button with the
        // schedule card; any other type only re-enables clicks.
        if (type == R.id.datainfo_img) {
            video_show_activity.bringToFront();
            video_show_activity.resetInfo();
        }else if (type == R.id.playbill_img){
            video_show_playbill.bringToFront();
            video_show_playbill.resetInfo();
        }
    }
}
