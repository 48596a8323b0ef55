/*
 * Builds the post-workout summary screen as a RelativeLayout subclass that looks up its children
 * by id, so init can only run once the layout has been inflated. init fills a list whose header
 * shows duration and calories, sizes the banner and overlay text from the screen width, and fills
 * in plan and user details. It then prepares the share manager and share model. makeHeadView
 * stores the calorie text in a field that makeUseShareModel later copies, so the header must be
 * built before the share model. Share taps from FinishShareView come back through clickDoing.
 * resetInfo and setReversalInfo switch between the live layout and a bitmap snapshot of it.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Video03ShowActivity;
import com.lorvelix.fit.fitmoudle10.organize.adapter.VideoShowInfoAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view.FinishShareInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view.FinishShareView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class Video03ShowInfoView extends RelativeLayout implements FinishShareInterface{

    private ImageView reversal_img;
    private RelativeLayout video03showinforl,reversal_rl;
    private Context mContext;
    private PlanReformer planReformer;
    private UseShareModel useShareModel;
    private ShareManager shareManager;
    /**
     * Formatted calorie text written by makeHeadView and copied into the share model. It stays
     * Constant.STR_0 when costCalorie cannot be parsed.
     */
    private String calorie;

    public Video03ShowInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setReversalInfo casts this context to Video03ShowActivity, so the view must be inflated
        // by that activity.
        mContext = context;
    }

    /**
     * Each call adds one to the shared PlanModel's finishSection and posts a medal event, so a
     * second call on the same reformer would count the finish twice. The reversal, cross and
     * playbill images all forward their clicks to uiInitListener through FitAction.
     */
    public void init(final PlanReformer reformer, FitInterfaceUtils.UIInitListener uiInitListener, DialogInterface dialogInterface){
        planReformer = reformer;
        video03showinforl = (RelativeLayout) findViewById(R.id.video03showinforl);
        reversal_img = (ImageView) findViewById(R.id.reversal_img);
        reversal_img.setOnClickListener(new FitAction(uiInitListener));
        reversal_rl = (RelativeLayout) findViewById(R.id.reversal_rl);

        final ImageView powerImg = (ImageView) findViewById(R.id.power_img);
        RecyclerView showRecyclerView = (RecyclerView)findViewById(R.id.show_recyclerview);
        showRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MinePresenterImpl presenter = new MinePresenterImpl(uiInitListener);
        // List rows come from the presenter's view of the reformer, and the header built next sits
        // above them.
        VideoShowInfoAdapter showInfoAdapter = new VideoShowInfoAdapter(mContext, presenter.getVideoShowList(planReformer),R.layout.video_show_items);
        // This must run before makeUseShareModel at the end of init, because it fills the calorie
        // field that the share model copies.
        showInfoAdapter.addHeaderView(makeHeadView(planReformer));
        showRecyclerView.setAdapter(showInfoAdapter);

        ImageView cross_img = (ImageView) findViewById(R.id.cross_img);
        cross_img.setOnClickListener(new FitAction(uiInitListener));

        ImageView playbill_img = (ImageView) findViewById(R.id.playbill_img);
        playbill_img.setOnClickListener(new FitAction(uiInitListener));

        FinishShareView finishShareView = (FinishShareView) findViewById(R.id.finish_share_view);
        finishShareView.setFinishShareInterface(this);
        finishShareView.init(0);

        PlanModel planModel = reformer._individualInfo;

        ImageView bannerImg = (ImageView) findViewById(R.id.img_bg);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner is 0.5833 of the screen width tall. For example, a 1080px-wide screen gives
        // (int)629.96 = 629px.
        bannerParams.height = (int)(BaseApplication.screenWidth * 0.5833);
        bannerImg.setLayoutParams(bannerParams);
        GlideUtils.loadImgByDefault(planModel.planImageURL,bannerImg);

        // The dark cover gets the same full-width, banner-height params, so it lies exactly over
        // the banner image.
        findViewById(R.id.black_cover_view).setLayoutParams(bannerParams);

        TextView plan_name = (TextView) findViewById(R.id.plan_name);
        plan_name.setText(planModel.planName);

        TextView plan_finish_count = (TextView) findViewById(R.id.plan_finish_count);
        // The count is parsed as an integer, incremented and written back into the model, so the
        // share model's finishCount shows the same number. For example, "4" becomes "5". A
        // non-numeric value throws NumberFormatException.
        planModel.finishSection = String.valueOf(Integer.parseInt(planModel.finishSection) + 1);
        plan_finish_count.setText(UseStringUtils.getStr(mContext, R.string.model10_050, new String[]{planModel.finishSection}));

        FitVipUserView user_img = (FitVipUserView) findViewById(R.id.user_img);
        // Division happens before multiplication, so the width truncates in steps of 40. For
        // example, 1080/360*40 = 120, but 1000/360*40 = 80.
        int userImgWidth = BaseApplication.screenWidth / 360 * 40;
        // VIP state is applied only when isVip is present. It must then be numeric, or
        // Integer.valueOf throws.
        if(!StringUtils.isNull(BaseApplication.userModel.isVip)) {
            user_img.setIsVip(Integer.valueOf(BaseApplication.userModel.isVip));
        }
        user_img.loadUserIcon(BaseApplication.userModel.userImg, userImgWidth).setVipTagSize(userImgWidth,0.3152);

        TextView user_name = (TextView) findViewById(R.id.user_name);
        user_name.setText(BaseApplication.userModel.userName);

        RelativeLayout user_img_txt_rl = (RelativeLayout) this.findViewById(R.id.user_img_txt_rl);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 50/210 of the banner height. For example, at 1080px: (int)(629.964*50)
        // = 31498, and 31498/210 = 149px.
        int lMargin = (int)(BaseApplication.screenWidth * 0.5833 * 50)/210;
        layoutParam.setMargins(CompDeviceInfoUtils.dipToPx(22.0f), lMargin,0,0);
        user_img_txt_rl.setLayoutParams(layoutParam);

        RelativeLayout plan_name_rl = (RelativeLayout) this.findViewById(R.id.plan_name_rl);
        RelativeLayout.LayoutParams planNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The plan name sits at 110/210 of the banner height, below the user row. For example, at
        // 1080px: 69296/210 = 329px.
        int planNameTop = (int)(BaseApplication.screenWidth * 0.5833 * 110)/210;
        planNameParams.setMargins(CompDeviceInfoUtils.dipToPx(22.0f), planNameTop,0,0);
        plan_name_rl.setLayoutParams(planNameParams);

        Bitmap qrBitmap= Bitmap.createBitmap(62, 62, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(qrBitmap);
        canvas.drawColor(getResources().getColor(com.lorvelix.fit.uicommon.R.color.white));
        TextView train_time = (TextView)findViewById(R.id.train_time);
        // startDate is parsed to a Date, turned into its millisecond string and reformatted with
        // the common_025 pattern. makeUseShareModel repeats the same expression.
        train_time.setText(DateUtils.StringToFormat(DateUtils.stringToDate2(reformer.startDate).getTime() + "", getContext().getString(R.string.common_025)));

        //能量站,精品小课标记
        if ("1".equals(planReformer._individualInfo.energyFlag)){
            // energyFlag wins when both flags are "1". The icon is shown only when at least one
            // flag is "1", and is otherwise GONE.
            powerImg.setImageResource(R.mipmap.vip_icon);
        }else if ("1".equals(planReformer._individualInfo.campFlag)){
            powerImg.setImageResource(R.mipmap.icon_exclusive_lesson);
        }
        powerImg.setVisibility("1".equals(planReformer._individualInfo.energyFlag) || "1".equals(planReformer._individualInfo.campFlag) ? VISIBLE : GONE);

        // clickDoing uses shareManager and useShareModel, so share taps before init would hit null
        // fields.
        shareManager = new ShareManager(mContext, dialogInterface);
        useShareModel = makeUseShareModel();

        EventBus.getDefault().post(new ReceiveMedalEvent("1", getContext()));
    }

    /**
     * The header is inflated without a parent and loads the impact font from assets on every call.
     */
    private View makeHeadView(PlanReformer planReformer){
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_show_head,null);
        Typeface tf = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),"fonts/impact.ttf");

        TextView sportTime = (TextView) view.findViewById(R.id.sport_time);
        sportTime.setTypeface(tf);
        sportTime.setText(com.lorvelix.fit.common.utils.StringUtils.getTrainDuration(planReformer.costTime));

        TextView sportCalorie = (TextView) view.findViewById(R.id.sport_calorie);
        sportCalorie.setTypeface(tf);
        // "%.0f" rounds to a whole number, so "123.6" becomes "124". A null or non-numeric
        // costCalorie is logged and leaves the "0" default. The value is read through the
        // planReformer field, which init has already set to the same reformer passed in.
        calorie = Constant.STR_0;
        try {
            calorie = String.format("%.0f",Float.valueOf(this.planReformer.costCalorie));
        } catch (Exception e) {
            LogUtils.e(e);
        }
        sportCalorie.setText(calorie);
        return view;
    }

    @Override
    public void clickDoing(String icon_name) {
        PlayPointModel pointModel;
        if(FinishShareView.ICON_FRIEND_NAME.equals(icon_name)){
            pointModel = ShareListenerFunction.pointPut(11, "2", useShareModel);
            shareManager.setPlayPointModel(pointModel);
            shareManager.shareFitData(useShareModel, 11, 1);
        } else if(FinishShareView.ICON_CHATTING_NAME.equals(icon_name)){
            pointModel = ShareListenerFunction.pointPut(11, "1", useShareModel);
            shareManager.setPlayPointModel(pointModel);
            shareManager.shareFitData(useShareModel, 11, 0);
        } else if(FinishShareView.ICON_SINA_NAME.equals(icon_name)){
            pointModel = ShareListenerFunction.pointPut(11, "0", useShareModel);
            shareManager.setPlayPointModel(pointModel);
            shareManager.shareFitData(useShareModel, 11, 2);
        } else if(FinishShareView.ICON_QQ_NAME.equals(icon_name)){
            pointModel = ShareListenerFunction.pointPut(11, "3", useShareModel);
            shareManager.setPlayPointModel(pointModel);
            shareManager.shareFitData(useShareModel, 11, 3);
        }
    }

    /**
     * Takes a snapshot of the plan at init time. finishCount uses finishSection after init has
     * already incremented it, so it matches the on-screen count.
     */
    private UseShareModel makeUseShareModel(){
        UseShareModel useShareModel = new UseShareModel();
        useShareModel.planTrainDuration = com.lorvelix.fit.common.utils.StringUtils.getTrainDuration(planReformer.costTime);
        useShareModel.planKaluri = calorie;
        useShareModel.headUrl = planReformer._individualInfo.planImageURL;
        useShareModel.planName = planReformer._individualInfo.planName;
        useShareModel.finishCount = UseStringUtils.getStr(mContext, R.string.model10_050, new String[]{planReformer._individualInfo.finishSection});
        useShareModel.finishTime = DateUtils.StringToFormat(DateUtils.stringToDate2(planReformer.startDate).getTime() + "", getContext().getString(R.string.common_025));
        useShareModel.stageArray = planReformer._individualInfo.stageArray;
        useShareModel.olapInfo = planReformer._individualInfo.olapInfo;
        useShareModel.energyFlag = planReformer._individualInfo.energyFlag;
        useShareModel.campFlag = planReformer._individualInfo.campFlag;
        return useShareModel;
    }

    /**
     * Brings back the live layout and hides the snapshot image. INVISIBLE keeps the image's space
     * in the layout.
     */
    public void resetInfo(){
        reversal_rl.setVisibility(RelativeLayout.VISIBLE);
        reversal_img.setVisibility(ImageView.INVISIBLE);
    }

    /**
     * The snapshot is rendered from video03showinforl by the host activity. The live layout is
     * then hidden with INVISIBLE, so positions stay unchanged while the image is shown.
     */
    public void setReversalInfo(){
        Bitmap bitmap = ((Video03ShowActivity)mContext).getShareBitmap(video03showinforl);
        reversal_img.setImageBitmap(bitmap);
        reversal_img.setVisibility(ImageView.VISIBLE);
        reversal_rl.setVisibility(RelativeLayout.INVISIBLE);
    }
}
