/*
 * Shows a titled, horizontally scrolling row of live-class cards and drives each card's badge from
 * a status string ("1" to "5") and a start time. initView fills the inner adapter the first time
 * and replaces its items later. Tapping a status "2" badge sends a reminder request, marks the
 * item "3" and, when notifications are off, keeps the dialog it opens in notifyDialog. onResume
 * and wechatSubResult only act while that dialog is showing, and wechatSubResult reads
 * clickItemIndex, so it depends on such a click having happened first. CountdownView timers, kept
 * as each badge layout's tag, move items from "2"/"3" to "4" and from "4" to "5", then rebind the
 * list.
 */
package com.lorvelix.fit.business.nav.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.FitLiveActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.BetterRecyclerView;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.persenter.model.FindLiveItemModel;
import com.lorvelix.fit.persenter.model.FindLiveModel;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import rx.Subscriber;

/**
 * Vertical LinearLayout that inflates its own content into itself, so it can be created from code
 * or from XML through any of the three constructors.
 */
public class FindLiveView extends LinearLayout {

    private BetterRecyclerView recyclerView;
    private TextView itemTitle;
    /**
     * Last list handed to initView; it is compared by toString() so that an identical refresh is
     * skipped.
     */
    private ArrayList<FindLiveItemModel> localLstLive;
    private View service_split_line;
    DialogInterface dialogInterface;

    /**
     * Created on the first initView call and reused afterwards; it stays null until then, which
     * the null checks in onResume, refreshLiveSubState and wechatSubResult rely on.
     */
    FindLiveAdapter adapter;
    /**
     * Card image size in pixels, computed once in onCreateView and applied to every card in
     * onBind.
     */
    private int imgWidth;
    private int imgHeight;

    public FindLiveView(Context context) {
        this(context, null);
    }

    public FindLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view sets its own layout params (full width, wrap height), so these replace any
        // params that were set before the constructor finished.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        onCreateView();
    }

    private void onCreateView(){
        // Attaches to this with attachToRoot true, so the returned view is this layout and the
        // lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.find_vip_service_layout, this, true);
        recyclerView = view.findViewById(R.id.service_recyclerView);
        service_split_line = view.findViewById(R.id.service_split_line);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Cards scroll sideways, so the list needs a horizontal LinearLayoutManager.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        itemTitle = view.findViewById(R.id.item_title);
        // The "see more" link opens the same web page that a card image opens when the item is not
        // in status "5".
        view.findViewById(R.id.item_see_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FitJumpImpl.getInstance().jumpWebActivity(getContext(),
                        VersionUpdateCheck.WEB_ADDRESS02+"subject/live","");
            }
        });
        // Card width is the screen width minus 33 dip. For example, a 1080 px screen where 33 dip
        // converts to 99 px gives imgWidth 981.
        imgWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(),33);

        // The height keeps a fixed aspect ratio, and the int cast truncates: 981 * 0.47478 =
        // 465.76, so imgHeight is 465.
        imgHeight = (int) (imgWidth * 0.47478f);

        // Provides the progress dialog shown around the booking request and the subscribe-result
        // request.
        dialogInterface = new DialogManager();
    }

    /**
     * If the notifications dialog from a booking click is still showing, it is dismissed and
     * cleared. A toast then reports success or failure depending on whether notifications are now
     * enabled.
     */
    public void onResume(){
        LogUtils.e(this.getClass().getName(), "onResume");
        if (adapter != null && notifyDialog != null && notifyDialog.isShowing()) {
            notifyDialog.dismiss();
            notifyDialog = null;
            ToastUtils.makeToast(getContext().getString(CompDeviceInfoUtils.isNotificationEnabled(getContext()) ? R.string.fit_app_205 : R.string.fit_001_034));
        }
    }
    /**
     * Refreshes the title and cards from entLive. The divider is hidden (INVISIBLE, keeping its
     * space) only when this view's tag is "0"; an absent tag becomes "null" and leaves it visible.
     */
    public void initView(FindLiveModel entLive){
        service_split_line.setVisibility("0".equals(String.valueOf(getTag()))?INVISIBLE:VISIBLE);
        // Returns early when the new list prints the same as the last one, so an unchanged refresh
        // keeps the current adapter state, including statuses changed locally.
        if (localLstLive != null && localLstLive.toString().equals(entLive.lstLive.toString())) return;

        // Falls back to a string resource when liveTitle is null or empty according to
        // StringUtils.isNull.
        itemTitle.setText(StringUtils.isNull(entLive.liveTitle)?getContext().getString(R.string.fit_app_198):entLive.liveTitle);
        localLstLive = entLive.lstLive;
        // The adapter is built once. Later calls swap its data with replaceAll, so the
        // RecyclerView keeps the same adapter instance.
        if (adapter == null){
            adapter = new FindLiveAdapter(getContext(), entLive.lstLive, R.layout.find_live_item_layout);
            recyclerView.setAdapter(adapter);
        }else adapter.replaceAll(entLive.lstLive);
    }

    /**
     * Marks the first item whose liveId equals lvId and whose status is "2" as "3", then rebinds
     * once. lvId must be non-null because equals is called on it. Items already in another status
     * are left alone.
     */
    public void refreshLiveSubState(String lvId){
        if (adapter != null){
            for(FindLiveItemModel temp : adapter.getData()){
                if (lvId.equals(temp.liveId) && "2".equals(temp.liveStatus)){
                    temp.liveStatus = "3";
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Adapter position of the last status "2" badge click, written in the click handler and read
     * by wechatSubResult to pick the item for the subscribe request.
     */
    int clickItemIndex;
    /**
     * Dialog shown after a successful booking when notifications are disabled. It is set to null
     * once dismissed, so only the first of onResume or wechatSubResult acts on it.
     */
    Dialog notifyDialog;
    /**
     * Handles the WeChat subscribe-message response only while notifyDialog is showing. It sends
     * the response's openId and templateID, together with the liveId and scene of the item at
     * clickItemIndex, to the server.
     */
    public void wechatSubResult(SubscribeMessage.Resp resp){
        LogUtils.e(this.getClass().getName(), "wechatSubResult");
        if (adapter != null && notifyDialog != null && notifyDialog.isShowing()) {
            notifyDialog.dismiss();
            notifyDialog = null;
            dialogInterface.createProgressDialog(getContext(),getContext().getString(R.string.common_001));
            RequestModel requestModel = new RequestModel();
            requestModel.openid = resp.openId;
            requestModel.tempId = resp.templateID;
            // Index into the adapter data saved at click time. If the data was replaced since
            // then, this reads whatever item is now at that position.
            requestModel.lvId = adapter.getData().get(clickItemIndex).liveId;
            requestModel.scene = adapter.getData().get(clickItemIndex).scene;
            // Both outcomes close the progress dialog. A success toasts the same message onResume
            // uses when notifications are on, and an error toasts the failure message.
            new ApiImpl().getWxLiveYuyueResource(requestModel, null).subscribe(new Subscriber<ResponseModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    dialogInterface.closeDialog();
                    ToastUtils.makeToast(getContext().getString(R.string.fit_001_034));
                }

                @Override
                public void onNext(ResponseModel responseModel) {
                    dialogInterface.closeDialog();
                    ToastUtils.makeToast(getContext().getString(R.string.fit_app_205));
                }
            });
        }
    }

    /**
     * Binds each card. Static layout and the timer reset happen in onBind, while status-dependent
     * rendering happens in onViewAttachedToWindow, so a card's status is re-evaluated each time it
     * scrolls back into view.
     */
    class FindLiveAdapter extends SuperAdapter<FindLiveItemModel> {

        FindLiveAdapter(Context context, List<FindLiveItemModel> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        /**
         * Sizes the image to imgWidth by imgHeight. Margins are 15 dip on the outer edges and 8
         * dip between cards: the first card gets a 15 dip left margin, the last a 15 dip right
         * margin, and a single card gets both.
         */
        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FindLiveItemModel itemModel) {
            ImageView live_img = holder.findViewById(R.id.live_img);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) live_img.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            layoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(getContext(),layoutPosition == 0?15:8);
            layoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(),layoutPosition == getData().size()-1?15:0);

            RTextView person_num = holder.findViewById(R.id.person_num);
            RelativeLayout.LayoutParams layoutParams02 = (RelativeLayout.LayoutParams) person_num.getLayoutParams();
            // Places the viewer count at 6.25% of the image height from the top. With imgHeight
            // 465 this gives 0.0625 * 465 = 29.06, truncated to 29 px.
            layoutParams02.topMargin = (int) ( 0.0625f * imgHeight);

            holder.setText(R.id.live_name, itemModel.liveName);
            GlideUtils.loadImgByRadius(itemModel.liveImg, R.mipmap.img_default,4.0f,live_img);

            // Image tap: status "5" opens FitLiveActivity with the title, URL and coach as extras
            // plus a page transition; any other status opens the web page used by "see more".
            live_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("5".equals(itemModel.liveStatus)){
                        Intent intent = new Intent(getContext(), FitLiveActivity.class);
                        intent.putExtra("live.title",itemModel.liveName);
                        intent.putExtra("live.url",itemModel.liveUrl);
                        intent.putExtra("live.coach",itemModel.liveCoach);
                        getContext().startActivity(intent);
                        AnimationUtil.pageJumpAnim(getContext(),0);
                    }else FitJumpImpl.getInstance().jumpWebActivity(getContext(),VersionUpdateCheck.
                            WEB_ADDRESS02+"subject/live","");
                }
            });

            // A recycled holder may still carry a timer from its previous item. That timer's
            // listeners are detached and it is stopped before a fresh CountdownView replaces it,
            // so an old callback cannot change another item's status.
            RLinearLayout live_state_layout = holder.findViewById(R.id.live_state_layout);
            if (live_state_layout.getTag() != null){
                CountdownView tag = (CountdownView) live_state_layout.getTag();
                tag.setOnCountdownEndListener(null).setOnCountdownIntervalListener(0,null).stop();
            }
            // The new CountdownView is only stored as the badge's tag here and serves as the
            // per-card timer that onViewAttachedToWindow starts.
            live_state_layout.setTag(new CountdownView(getContext()));
        }

        /**
         * Runs on each attach: it corrects the status from the clock, then styles the badge, texts
         * and timer for the resulting status, and sets the badge click action.
         */
        @Override
        public void onViewAttachedToWindow(SuperViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Position captured at attach time; the click listener below also uses this value.
            int position = holder.getAdapterPosition();
            FindLiveItemModel itemModel = getData().get(position);
            TextView live_subtitle = holder.findViewById(R.id.live_subtitle);
            TextView live_countdown_subtitle = holder.findViewById(R.id.live_countdown_subtitle);
            RLinearLayout live_state_layout = holder.findViewById(R.id.live_state_layout);
            // Holders are reused, so the badge width is reset to 70 dip here; only statuses "4"
            // and "5" widen it to 80 dip.
            live_state_layout.getLayoutParams().width=CompDeviceInfoUtils.convertOfDip(getContext(),70);
            ImageView live_animation = holder.findViewById(R.id.live_animation);
            live_animation.setVisibility(View.GONE);
            TextView live_state = holder.findViewById(R.id.live_state);
            if ("2".equals(itemModel.liveStatus) || "3".equals(itemModel.liveStatus)){
                // Remaining time is liveStartTime parsed as a long minus
                // SystemClock.elapsedRealtime(), in milliseconds. A value of zero or less moves
                // the item to "5". A value up to 30 * 60 * 1000 = 1,800,000 ms moves it to "4", so
                // 1,200,000 ms (20 minutes) gives "4". A non-numeric start time makes parseLong
                // throw.
                long time = Long.parseLong(itemModel.liveStartTime) - SystemClock.elapsedRealtime();
                if (time <= 0){
                    itemModel.liveStatus = "5";
                    getData().get(position).liveStatus = "5";
                }else if (time <= 30 * 60 * 1000){
                    itemModel.liveStatus = "4";
                    getData().get(position).liveStatus = "4";
                }
            }else if ("4".equals(itemModel.liveStatus)){
                // An item already in "4" only needs the check for a start time that has passed.
                long time = Long.parseLong(itemModel.liveStartTime) - SystemClock.elapsedRealtime();
                if (time <= 0){
                    itemModel.liveStatus = "5";
                    getData().get(position).liveStatus = "5";
                }
            }
            // Statuses outside "1" to "5" match no case, so only the badge width and the click
            // listener are set for them.
            switch (itemModel.liveStatus){
                // Status "1": grey badge without a border, the time subtitle and the viewer count;
                // no timer is started.
                case "1":
                    live_state_layout.getHelper()
                            .setBackgroundColorNormal(ContextCompat.getColor(getContext(),R.color.color_c8c8c8))
                            .setBorderColorNormal(0)
                            .setBorderWidthNormal(0);
                    live_state.setTextColor(ContextCompat.getColor(getContext(),R.color.color_f7f7f7));
                    live_state.setText(getContext().getString(R.string.model1_019));
                    live_subtitle.setVisibility(View.VISIBLE);
                    live_countdown_subtitle.setVisibility(View.GONE);
                    holder.setText(R.id.live_subtitle, itemModel.liveTime);
                    holder.setText(R.id.person_num, String.format(getContext().getString(R.string.fit_app_199),itemModel.personNum));
                    break;
                case "2": // 立即预约
                    live_state_layout.getHelper()
                            .setBackgroundColorNormal(ContextCompat.getColor(getContext(),R.color.color_ffd208))
                            .setBorderColorNormal(0)
                            .setBorderWidthNormal(0);
                    live_state.setTextColor(ContextCompat.getColor(getContext(),R.color.color_1d2023));
                    live_state.setText(getContext().getString(R.string.fit_app_200));

                    live_subtitle.setVisibility(View.VISIBLE);
                    live_countdown_subtitle.setVisibility(View.GONE);

                    holder.setText(R.id.live_subtitle, itemModel.liveTime);
                    holder.setText(R.id.person_num, String.format(getContext().getString(R.string.fit_app_207),itemModel.personNum));

                    // Statuses "2" and "3" tag the timer with the item and count down to the start
                    // time, checking once per second.
                    CountdownView countdownView02 = (CountdownView) live_state_layout.getTag();
                    countdownView02.setTag(itemModel);
                    countdownView02.start(Long.parseLong(itemModel.liveStartTime) - SystemClock.elapsedRealtime())
                            .setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                                @Override
                                public void onInterval(CountdownView cv, long remainTime) {
                                    // When 30 minutes or less remain, the timer stops and drops
                                    // its listeners so this runs once. The item with the tagged
                                    // liveId is set to "4" and the list rebinds, which starts the
                                    // "4" timer.
                                    if (remainTime <= 30 * 60 * 1000){
                                        cv.stop();
                                        cv.setOnCountdownEndListener(null)
                                                .setOnCountdownIntervalListener(1000,null);
                                        Object tag = cv.getTag();
                                        if (tag instanceof FindLiveItemModel){
                                            FindLiveItemModel model = (FindLiveItemModel) tag;
                                            for (FindLiveItemModel temp : getData()){
                                                if (temp.liveId.equals(model.liveId)){
                                                    temp.liveStatus = "4";
                                                    notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                    break;
                case "3": // 已提醒
                    live_state_layout.getHelper()
                            .setBackgroundColorNormal(ContextCompat.getColor(getContext(),R.color.transparent))
                            .setBorderColorNormal(ContextCompat.getColor(getContext(),R.color.color_99c8c8c8))
                            .setBorderWidthNormal(CompDeviceInfoUtils.convertOfDip(getContext(),0.5f));
                    live_state.setTextColor(ContextCompat.getColor(getContext(),R.color.color_c8c8c8));
                    live_state.setText(getContext().getString(R.string.fit_app_201));

                    live_subtitle.setVisibility(View.VISIBLE);
                    live_countdown_subtitle.setVisibility(View.GONE);

                    holder.setText(R.id.live_subtitle, itemModel.liveTime);
                    holder.setText(R.id.person_num, String.format(getContext().getString(R.string.fit_app_207),itemModel.personNum));

                    // Same countdown as status "2": the badge style differs, but the switch to "4"
                    // at 30 minutes is identical.
                    CountdownView countdownView03 = (CountdownView) live_state_layout.getTag();
                    countdownView03.setTag(itemModel);
                    countdownView03.start(Long.parseLong(itemModel.liveStartTime) - SystemClock.elapsedRealtime())
                            .setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                                @Override
                                public void onInterval(CountdownView cv, long remainTime) {
                                    if (remainTime <= 30 * 60 * 1000){
                                        cv.stop();
                                        cv.setOnCountdownEndListener(null)
                                                .setOnCountdownIntervalListener(1000,null);
                                        Object tag = cv.getTag();
                                        if (tag instanceof FindLiveItemModel){
                                            FindLiveItemModel model = (FindLiveItemModel) tag;
                                            for (FindLiveItemModel temp : getData()){
                                                if (temp.liveId.equals(model.liveId)){
                                                    temp.liveStatus = "4";
                                                    notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                    break;
                case "4": // 30分钟内
                    // Status "4": a wider bordered badge and the countdown subtitle in place of
                    // the time subtitle, updated every second until the start time.
                    live_state_layout.getLayoutParams().width=CompDeviceInfoUtils.convertOfDip(getContext(),80);
                    live_state_layout.getHelper()
                            .setBackgroundColorNormal(ContextCompat.getColor(getContext(),R.color.transparent))
                            .setBorderColorNormal(ContextCompat.getColor(getContext(),R.color.color_ff6a49))
                            .setBorderWidthNormal(CompDeviceInfoUtils.convertOfDip(getContext(),0.5f));
                    live_state.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff6a49));
                    live_state.setText(getContext().getString(R.string.fit_app_202));

                    holder.setText(R.id.person_num,String.format(getContext().getString(R.string.fit_app_207),itemModel.personNum));

                    live_subtitle.setVisibility(View.GONE);
                    live_countdown_subtitle.setVisibility(View.VISIBLE);

                    CountdownView countdownView04 = (CountdownView) live_state_layout.getTag();
                    countdownView04.setTag(itemModel);
                    // The same remaining time drives the timer and the first subtitle text, so the
                    // label shows before the first interval callback.
                    long time = Long.parseLong(itemModel.liveStartTime) - SystemClock.elapsedRealtime();
                    countdownView04.start(time).setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                        @Override
                        public void onInterval(CountdownView cv, long remainTime) {
                            // Each tick shows the whole minutes left plus one if any seconds
                            // remain, matching the rounding of the initial text below.
                            live_countdown_subtitle.setText(String.format(getContext().getString(R.string.fit_app_203),
                                    String.valueOf(cv.getMinute()+(countdownView04.getSecond() == 0? 0:1))));
                        }
                    }).setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        // When the countdown reaches zero, the item with the tagged liveId becomes
                        // "5" and the list rebinds into the live style.
                        @Override
                        public void onEnd(CountdownView cv) {
                            Object tag = cv.getTag();
                            if (tag instanceof FindLiveItemModel){
                                FindLiveItemModel model = (FindLiveItemModel) tag;
                                for (FindLiveItemModel temp : getData()){
                                    if (temp.liveId.equals(model.liveId)){
                                        temp.liveStatus = "5";
                                        notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    // remaining minutes, rounded up when there are leftover seconds
                    live_countdown_subtitle.setText(String.format(getContext().getString(R.string.fit_app_203),
                            String.valueOf(time / 1000 / 60+(time / 1000 % 60 == 0? 0:1))));
                    break;
                case "5": // 直播中
                    live_state_layout.getLayoutParams().width=CompDeviceInfoUtils.convertOfDip(getContext(),80);
                    live_animation.setVisibility(View.VISIBLE);
                    // The animation only plays if the image's drawable is an AnimationDrawable; a
                    // null drawable is skipped, while a drawable of another type would fail the
                    // cast.
                    AnimationDrawable drawable = (AnimationDrawable) live_animation.getDrawable();
                    if (drawable != null) drawable.start();
                    live_countdown_subtitle.setVisibility(View.GONE);
                    live_subtitle.setVisibility(View.VISIBLE);
                    live_state_layout.getHelper()
                            .setBackgroundColorNormal(ContextCompat.getColor(getContext(),R.color.color_ff6a49))
                            .setBorderColorNormal(0)
                            .setBorderWidthNormal(0);
                    live_state.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                    live_state.setText(getContext().getString(R.string.fit_app_204));
                    holder.setText(R.id.person_num,String.format(getContext().getString(R.string.fit_app_206),itemModel.personNum));
                    holder.setText(R.id.live_subtitle,itemModel.liveSubTitle);
                    break;
            }

            // Badge tap: status "2" starts a booking request, status "5" opens the live screen,
            // and other statuses do nothing.
            live_state_layout.setOnClickListener(v -> {
                if ("2".equals(itemModel.liveStatus)){
                    // Stored so that wechatSubResult can later find the item this booking belongs
                    // to.
                    clickItemIndex = position;
                    dialogInterface.createProgressDialog(getContext(),getContext().getString(R.string.common_001));
                    RequestModel requestModel = new RequestModel();
                    requestModel.reqUid = "64789-vue";
                    requestModel.channel = "dc2";
                    requestModel.targetId = adapter.getData().get(clickItemIndex).liveId;
                    requestModel.genFlg = "fitQiniuLiveYuyueAct";
                    // The request names the clicked item's liveId as its target. An error only
                    // closes the progress dialog, leaving the item in "2".
                    new ApiImpl().procSpecialPushReq(requestModel, null).subscribe(new Subscriber<ResponseModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dialogInterface.closeDialog();
                        }

                        @Override
                        public void onNext(ResponseModel responseModel) {
                            dialogInterface.closeDialog();
                            // A successful booking moves the item to "3" and rebinds, which
                            // restarts its countdown in the "3" style.
                            adapter.getData().get(clickItemIndex).liveStatus = "3";
                            adapter.notifyDataSetChanged();

                            // With notifications enabled, a success toast ends the flow. Otherwise
                            // the dialog is kept in notifyDialog so that returning via onResume or
                            // wechatSubResult can dismiss it.
                            if (CompDeviceInfoUtils.isNotificationEnabled(getContext())) {
                                ToastUtils.makeToast(getContext().getString(R.string.fit_app_205));
                            } else {
                                FindLiveView.this.notifyDialog = new DialogManager().createOpenLiveNotifyDialog(new FitInterfaceUtils.DialogListener() {
                                    @Override
                                    public void onDialogClick(android.content.DialogInterface dialog, int which) {
                                        // The positive button only shows the failure toast. The
                                        // other button sends a WeChat subscribe-message request
                                        // for the item's template_id, whose result is expected
                                        // back through wechatSubResult.
                                        if (which == android.content.DialogInterface.BUTTON_POSITIVE){

                                            ToastUtils.makeToast(getContext().getString(R.string.fit_001_034));
                                        }else{
                                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(),"YOUR_WECHAT_APP_ID");
                                            SubscribeMessage.Req req = new SubscribeMessage.Req();
                                            // The scene comes from
                                            // StringUtils.getRandom02(1,1000), and the reserved
                                            // field carries the current time in milliseconds as a
                                            // string.
                                            req.scene = StringUtils.getRandom02(1,1000);
                                            req.templateID = itemModel.template_id;
                                            req.reserved = String.valueOf(System.currentTimeMillis());
                                            api.sendReq(req);
                                        }
                                    }
                                },getContext());
                            }
                        }
                    });
                }else if ("5".equals(itemModel.liveStatus)){
                    // Same launch as the image tap for status "5": the title, URL and coach
                    // extras, followed by the page transition.
                    Intent intent = new Intent(getContext(), FitLiveActivity.class);
                    intent.putExtra("live.title",itemModel.liveName);
                    intent.putExtra("live.url",itemModel.liveUrl);
                    intent.putExtra("live.coach",itemModel.liveCoach);
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim(getContext(),0);
                }
            });
        }
    }
}
