/*
 * Binds each MessageModel into a notice row and turns a tap on the row into navigation chosen by
 * the model's msgType string. onBind fills the title, image, time, course name, divider and "new"
 * badge, then attaches a click listener that captures the holder, the position and the model.
 * After the matching jump, the listener plays the page animation, hides the badge and writes
 * isNewTag "0" back into the list item. Data indexes are taken as layoutPosition - 1, so row
 * positions run one ahead of the list, and the divider check and the read-marking must keep that
 * same offset.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.JumpUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.event.GotoShopTabEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;

import java.util.HashMap;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class Mine02NoticeAdapter extends SuperLoadMoreAdapter<MessageModel>
{
    public Mine02NoticeAdapter(Context context, List<MessageModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, final MessageModel messageModel) {
        holder.setText(R.id.mine02_notice_title, messageModel.comment);
        ImageView noticeImg = (ImageView)holder.findViewById(R.id.mine_notice_phonto);
        GlideUtils.loadImgByRadius(messageModel.imgUrl, R.mipmap.img_default, 4.0f, noticeImg);
        // A notice without an image keeps its space in
        // the layout, so rows stay aligned. The Glide load above still runs with the empty URL.
        noticeImg.setVisibility(StringUtils.isNull(messageModel.imgUrl) ? View.INVISIBLE : View.VISIBLE);
        holder.setText(R.id.mine02_notice_time, DateUtils.convertCommentDate(messageModel.time));
        // The divider is dropped only under the last data item. With 5 items, layoutPosition 5
        // gives 5 - 1 == 4 == size - 1, so it is GONE, while layoutPosition 4 gives 3 and it stays
        // VISIBLE.
        holder.setVisibility(R.id.mine02_notice_dvline,
                layoutPosition - 1 == (getData().size() - 1) ? View.GONE : View.VISIBLE);
        // Only the exact string "1" shows the badge. Null or any other value hides it with
        // INVISIBLE, which keeps its space in the row.
        holder.setVisibility(R.id.mine02_notice_new, "1".equals(messageModel.isNewTag) ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.mine02_notice_poj, messageModel.curriculumName);
        // Each bind sets a fresh listener, so a recycled row acts on the model and position it was
        // last bound to.
        holder.findViewById(R.id.mine02_notic_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // msgType is compared as a string against fixed codes. A type with no branch, null
                // included, opens no screen but still runs the shared steps after the chain.
                if ("0".equals(messageModel.msgType)) {
                    // 直接购买某计划的消息类
                    FitJumpImpl.getInstance().taskLimitCourseJump(getContext(), messageModel.planId, "", "");
                }
                else if ("3".equals(messageModel.msgType)) {
                    // 打开文章的消息类
                    FitJumpImpl.getInstance().pushJumpArticleActivtiy(getContext(), messageModel.linkUrl, null);
                }
                else if ("4".equals(messageModel.msgType)) {
                    //打开活动的消息类
                    if ("0".equals(messageModel.isUserDefault)) {
                        //调用系统浏览器打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageModel.linkUrl));
                        // If no installed app can handle the parsed linkUrl, startActivity throws
                        // ActivityNotFoundException, which nothing here catches.
                        getContext().startActivity(intent);
                    } else {
                        //使用app内部webview打开
                        FitJumpImpl.getInstance().pushJumpWebViewActivtiy(getContext(), messageModel.title, messageModel.linkUrl, "", "13", "", null);
                    }
                }
                else if("9".equals(messageModel.msgType)){
                    /* 获奖名单消息---->跳转到活动（任务）-中奖名单页面 */
                    FitJumpImpl.getInstance().noticeJumpTaskWinnerList(getContext(), messageModel.planId);
                }
                else if("11".equals(messageModel.msgType)){
                    /* 跳转到挑战页面 */
                    FitJumpImpl.getInstance().pushJumpChallengeActivity(getContext(), messageModel.planId,"", "clic", null);
                }
                else if("13".equals(messageModel.msgType)){
                    /* 跳转到训练活动记录 */
                    FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(getContext(), messageModel.planId,"0");
                }
                else if("14".equals(messageModel.msgType)){
                    /* 跳转到训练活动记录 */
                    FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(getContext(), messageModel.planId,"1");
                }
                else if("17".equals(messageModel.msgType)){
                    /*新增视频*/
                    FitJumpImpl.getInstance().pushBrowseVideoDetailsActivity(getContext(), messageModel.planId);
                }
                else if("18".equals(messageModel.msgType)){
                    /* 勋章 */
                    FitJumpImpl.getInstance().pushMedalActivity(getContext(), messageModel.planId);
                }
                else if("20".equals(messageModel.msgType)){
                    /*商城专题商品列表推荐*/
                    FitJumpImpl.getInstance().pushShopRecommendListActivity(getContext(), messageModel.planId);
                }
                else if("21".equals(messageModel.msgType)){
                    /*商品详情*/
                    FitJumpImpl.getInstance().pushMallGoodsInfoActivity(getContext(), messageModel.planId);
                }
                else if("22".equals(messageModel.msgType)){
                    /*商城主页*/
                    GotoShopTabEvent gotoShopTabEvent = new GotoShopTabEvent();
                    // Type "22" starts no activity and only posts GotoShopTabEvent on the default
                    // EventBus. If no subscriber is registered, the tap just marks the notice
                    // read.
                    EventBus.getDefault().post(gotoShopTabEvent);
                }
                else if("23".equals(messageModel.msgType)){
                    /*跳转我的物流列表*/
                    FitJumpImpl.getInstance().pushMineOrderTrackActivity(getContext(), messageModel.planId);
                }
                else if("24".equals(messageModel.msgType)){
                    /*跳转会员页面*/
                    Intent intent = new Intent(getContext(), VipCenterActivity.class);
                    getContext().startActivity(intent);
                    // The cast requires the adapter's context to be an Activity; any other Context
                    // throws ClassCastException here.
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                else if("25".equals(messageModel.msgType)){
                    /*跳转能量兑换列表页面*/
                    FitJumpImpl.getInstance().jumpEnergyActivity(getContext());
                }
                else if("26".equals(messageModel.msgType)){
                    /*体测*/
                    SharePreferenceUtils.putPhyFromPage("3");
                    // "3" is written to preferences before the fitness test is started, so the
                    // value is already stored when that jump runs.
                    FitJumpImpl.getInstance().jumpFitnessTest(getContext());
                }
                else if("28".equals(messageModel.msgType)){
                    /*跳转列表页面（伴你运动）*/
                    FitJumpImpl.getInstance().jumpCourseAct(getContext(),"0");
                }
                else if("29".equals(messageModel.msgType)){
                    /*跳转专业大咖详细页面*/
                    FitJumpImpl.getInstance().jumpMasterDetailAct(getContext(), messageModel.planId);
                }
                else if("30".equals(messageModel.msgType)){
                    /*跳转专业大咖数据列表页面*/
                    FitJumpImpl.getInstance().jumpMasterListAct(getContext());
                }
                else if("31".equals(messageModel.msgType)){
                    /*跳转我的优惠卷列表页面*/
                    FitJumpImpl.getInstance().jumpCouponAct(getContext());
                }
                else if("32".equals(messageModel.msgType)){
                    /*跳转到我的页面的tab主页*/
                    FitJumpImpl.getInstance().jumpNavMainActivity(getContext(),"3");
                }
                else if("33".equals(messageModel.msgType)){
                    // This is the same jump as type "32", with the tab argument "1.0" instead of
                    // "3".
                    FitJumpImpl.getInstance().jumpNavMainActivity(getContext(),"1.0");
                }
                else if("34".equals(messageModel.msgType)){
                    /*跳转我的训练记录页面*/
                    Intent it = new Intent(getContext(), TrainRecordsActivity.class);
                    getContext().startActivity(it);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                }
                else if("35".equals(messageModel.msgType)){
                    /*跳转我的勋章页面*/
                    Intent it = new Intent(getContext(), Mine02FragmentMedalActivity.class);
                    getContext().startActivity(it);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                }
                else if("37".equals(messageModel.msgType)){
                    /*跳转我的订单*/
                    HashMap<String, Object> dataMap = new HashMap<>();
                    // customJump is given the target activity as a fully qualified class-name
                    // string under the "page" key, not as a class reference.
                    dataMap.put("page", "com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderActivity");
                    JumpUtils.customJump(getContext(), dataMap);
                }
                else if("38".equals(messageModel.msgType)){

                    HashMap<String, Object> dataMap = new HashMap<>();
                    dataMap.put("page", "com.lorvelix.fit.business.find.activity.FindSpecialDetailActivity");
                    // planId is passed under the key "selected.id" and is the only extra for this
                    // page.
                    dataMap.put("selected.id", messageModel.planId);
                    JumpUtils.customJump(getContext(), dataMap);
                }
                else if("39".equals(messageModel.msgType)){

                    HashMap<String, Object> dataMap = new HashMap<>();
                    dataMap.put("page", "com.lorvelix.fit.business.find.activity.FindSpecialListActivity");
                    // This page is opened by name with no extra values.
                    JumpUtils.customJump(getContext(), dataMap);
                }

                // This animation runs after every tap, whatever the type. Types "24", "34" and
                // "35" have already called it once in their own branch.
                AnimationUtil.pageJumpAnim(getContext(), 0);
                // 4 is View.INVISIBLE, so the badge on the tapped row disappears at once without
                // waiting for a rebind.
                holder.setVisibility(R.id.mine02_notice_new, 4);
                // Clearing the flag on the model keeps the badge hidden when the row is bound
                // again. The index uses the same minus-one offset as the divider, so
                // layoutPosition 1 maps to item 0. The change is local to the list; nothing here
                // reports the read state elsewhere.
                getData().get(layoutPosition - 1).isNewTag = "0";
            }
        });
    }
}
