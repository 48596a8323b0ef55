/*
 * Binds reminder messages into rows with a title, text, relative date and circular avatar, and
 * routes a tap to a screen picked by the msgType string. A long press opens a two-entry dialog
 * through DialogManager. Choosing the first entry asks MinePresenterImpl to delete the message by
 * msgId and then drops the row from the adapter's list. The presenter is built in the constructor
 * by wrapping the UI listener passed in.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FeedBackActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class Mine02RemindAdapter extends SuperLoadMoreAdapter<MessageModel>
{
    /**
     * Holds the constructor's context. Every jump and the dialog use it, and types "19" and "24"
     * cast it to Activity, so those two types need an Activity here.
     */
    public Context mContext;
    private MinePresenterImpl minePresenter;
    private DialogInterface dialog;
    /**
     * The order of the two entries matters: the dialog callback deletes only on index 0, so the
     * first string is the delete choice.
     */
    private final String[] itemList;

    /**
     * data is a raw List, so element types are not checked here. onBind still receives each item
     * as a MessageModel.
     */
    public Mine02RemindAdapter(Context context, List data, int layoutId, FitInterfaceUtils.UIInitListener minePresenter) {
        super(context, data, layoutId);
        mContext = context;
        dialog = new DialogManager();
        this.minePresenter = new MinePresenterImpl(minePresenter);
        itemList = new String[]{UseStringUtils.getStr(R.string.common_038),UseStringUtils.getStr(R.string.common_003)};
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final MessageModel messageModel) {
        holder.setText(R.id.remind_titlt_tv, messageModel.title);
        holder.setText(R.id.remind_info_tv, messageModel.comment);
        holder.setText(R.id.remind_date_tv, DateUtils.convertCommentDate(messageModel.time));
        ImageView remindimg = (ImageView)holder.findViewById(R.id.mine_remind_img);
        GlideUtils.loadImgByCircle(messageModel.imgUrl, R.mipmap.avatar_default, remindimg);
        // The FitAction handles the tap itself, and its own onClick is called through
        // super.onClick at the end. That call runs for every tap, including types with no branch.
        holder.findViewById(R.id.remind_rl).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View view) {

                if ("3".equals(messageModel.msgType) || "4".equals(messageModel.msgType)) {
                    // Types "3" and "4" share one path and differ only in the web view type: "3"
                    // passes "12" and "4" passes "13". isUserDefault "0" sends the link to the
                    // system browser instead.
                    String webViewType = "3".equals(messageModel.msgType) ? "12" : "13";
                    if ("0".equals(messageModel.isUserDefault)) {
                        //调用系统浏览器打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageModel.linkUrl));
                        // If no app can handle the parsed linkUrl, startActivity throws
                        // ActivityNotFoundException, which nothing here catches.
                        mContext.startActivity(intent);
                    } else {
                        //使用app内部webview打开
                        FitJumpImpl.getInstance().pushJumpWebViewActivtiy(mContext, messageModel.title, messageModel.linkUrl, "", webViewType, "", null);
                    }
                }
                else if("9".equals(messageModel.msgType)){
                    /* 获奖名单消息---->跳转到活动（任务）-中奖名单页面 */
                    FitJumpImpl.getInstance().noticeJumpTaskWinnerList(mContext, messageModel.planId);
                }
                else if("11".equals(messageModel.msgType)){
                    /* 跳转到挑战页面 */
                    FitJumpImpl.getInstance().pushJumpChallengeActivity(mContext, messageModel.planId,"", "clic", null);
                }
                else if("12".equals(messageModel.msgType)){
                    /* 跳转到能量页面 */
                    FitJumpImpl.getInstance().pushJumpEnergyDetailActivity(mContext);
                }
                else if("13".equals(messageModel.msgType)){
                    /* 跳转到训练活动记录 */
                    FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(mContext, messageModel.planId,"0");
                }
                else if("14".equals(messageModel.msgType)){
                    /* 跳转到训练活动记录 */
                    FitJumpImpl.getInstance().pushJumpTrainRecordsActivity(mContext, messageModel.planId,"1");
                }
                else if("17".equals(messageModel.msgType)){
                    /*新增视频*/
                    FitJumpImpl.getInstance().pushBrowseVideoDetailsActivity(mContext, messageModel.planId);
                }
                else if("19".equals(messageModel.msgType)){
                    /* 意见反馈页面，聊天内容页面 */
                    Intent it  = new Intent(mContext, Mine02FeedBackActivity.class);
                    // planId is the value the feedback screen receives under its FEEDBACKID key.
                    it.putExtra(Mine02FeedBackActivity.FEEDBACKID, messageModel.planId);
                    mContext.startActivity(it);
                    AnimationUtil.pageJumpAnim((Activity) mContext,0);
                }
                else if("23".equals(messageModel.msgType)){
                    /*跳转我的物流列表*/
                    FitJumpImpl.getInstance().pushMineOrderTrackActivity(mContext, messageModel.planId);
                }
                else if("24".equals(messageModel.msgType)){
                    /*跳转到VIP中心页*/
                    SharePreferenceUtils.putBuyVipFromPage("8");
                    // The "8" written to preferences just above is stored before VipCenterActivity
                    // is started.
                    Intent intent = new Intent(mContext, VipCenterActivity.class);
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                }
                else if("28".equals(messageModel.msgType)){
                    /*跳转列表页面（伴你运动）*/
                    FitJumpImpl.getInstance().jumpCourseAct(mContext,"0");
                }
                else if("29".equals(messageModel.msgType)){
                    /*跳转专业大咖详细页面*/
                    FitJumpImpl.getInstance().jumpMasterDetailAct(mContext, messageModel.planId);
                }
                else if("30".equals(messageModel.msgType)){
                    /*跳转专业大咖数据列表页面*/
                    FitJumpImpl.getInstance().jumpMasterListAct(mContext);
                }
                else if("31".equals(messageModel.msgType)){
                    /*跳转我的优惠卷列表页面*/
                    FitJumpImpl.getInstance().jumpCouponAct(mContext);
                }
                // This call is reached after the navigation branch, whatever msgType held.
                super.onClick(view);
            }
        });
        holder.findViewById(R.id.remind_rl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog shows itemList from mContext, and the listener below decides what
                // each choice does.
                dialog.createDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int which) {
                        // Index 0 deletes. Every other choice only closes the dialog.
                        if(which == 0){
                            minePresenter.deleteMessage(mContext, messageModel.msgId);
                            // This adapter removes at layoutPosition with no offset.
                            // notifyDataSetChanged then rebinds every row, so the listeners
                            // capture new positions. Without the rebind, a later long press would
                            // remove by a position that no longer matches its row. The row is
                            // removed right after deleteMessage returns, without checking any
                            // result.
                            getData().remove(layoutPosition);
                            notifyDataSetChanged();
                        }else{
                            // Qualified with the outer class because the callback's parameter
                            // named dialog hides the field.
                            Mine02RemindAdapter.this.dialog.closeDialog();
                        }
                    }
                }, mContext, itemList);
                // Returning true consumes the long press, so the tap listener does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }
}
