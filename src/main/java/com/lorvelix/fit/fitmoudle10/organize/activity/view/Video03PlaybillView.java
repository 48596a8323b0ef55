/*
 * Shows the post-workout share poster: plan name, training duration and rounded calories, plus
 * either a swipeable pager of poster pages with indicator dots or, without a 4G/Wi-Fi connection,
 * a bundled poster picked by the user's sex. init must be called after the layout is inflated; it
 * binds the views, fills the text, builds the share model and chooses the online or offline
 * poster. Page changes update the dots and the URL and info segment that go out with a share.
 * clickDoing sends the current poster to the tapped channel through ShareManager. setReversalInfo
 * swaps the live layout for a bitmap snapshot of it, and resetInfo swaps back.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Video03ShowActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MaterialListModel;
import com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view.FinishShareInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view.FinishShareView;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.ArrayList;

/**
 * Acts as the pager's page-change listener and as the share bar's click callback, so every share
 * uses whichever page is currently selected.
 */
public class Video03PlaybillView extends RelativeLayout implements ViewPager.OnPageChangeListener, FinishShareInterface
{
    private ShareManager shareManager;
    private RelativeLayout video03playbillrl;
    /**
     * Working size of the last view passed to setViewCurrentSize; each call overwrites it, and a
     * posted runnable reads it later.
     */
    int imgHeight;
    int imgWidth;
    private PlanReformer planReformer;
    private TextView mKaluri_str_tv;
    private TextView mKaluri_value_tv;
    private TextView mTime_str_tv;
    private TextView mTime_value_tv;
    private RTextView mProject_name;
    private RelativeLayout reversal_rl;
    private Context mContext;
    private ViewPager playbill_vpager;
    /**
     * Pager pages, dot views, poster URLs and info segments are kept per page; urlStrs and
     * strInfoStrs are read by page index and must stay aligned with the pages.
     */
    private ArrayList<View> mImageViews = new ArrayList<View>();
    private ArrayList<ImageView> tips = new ArrayList<ImageView>();
    private LinearLayout group;
    private String shareUrl, strInfo, strInfo_next;
    /**
     * Stays "0" if costCalorie cannot be parsed, and that value is what the share model receives.
     */
    private String calorie = "0";
    private MaterialListModel materialListModel;
    private ImageView norl_img, default_img;
    /**
     * Zero means the container has not been measured yet; once set, it is the container height
     * minus 110 dp and is the smallest height a poster image may have.
     */
    private int minViewHeight = 0;
    private UseShareModel useShareModel;
    private FitInterfaceUtils.UIInitListener fitListener;
    private ImageView reversal_img;
    private ArrayList<String> urlStrs = new ArrayList<String>();
    private ArrayList<String> strInfoStrs = new ArrayList<String>();

    /**
     * Only stores the context; the child views are bound later in init, so no other method may run
     * before init.
     */
    public Video03PlaybillView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
    }

    public void init(PlanReformer pReformer, FitInterfaceUtils.UIInitListener fitListener, DialogInterface dialogUtils)
    {
        this.fitListener = fitListener;
        planReformer = pReformer;
        ScrollView mScrollView = (ScrollView) findViewById(R.id.norl_img_scroll);
        norl_img = (ImageView) findViewById(R.id.norl_img);
        group = (LinearLayout) findViewById(R.id.viewGroup);
        playbill_vpager = (ViewPager) findViewById(R.id.playbill_vpager);
        FinishShareView finish_share_view = (FinishShareView) findViewById(R.id.finish_share_view);
        finish_share_view.setFinishShareInterface(this);
        finish_share_view.init(1);
        mProject_name = (RTextView) findViewById(R.id.project_name);
        mProject_name.setAlpha(1);
        mTime_value_tv = (TextView) findViewById(R.id.time_value_tv);
        mTime_str_tv = (TextView) findViewById(R.id.time_str_tv);
        mKaluri_value_tv = (TextView) findViewById(R.id.kaluri_value_tv);
        mKaluri_str_tv = (TextView) findViewById(R.id.kaluri_str_tv);
        ((ImageView) findViewById(R.id.cross_img)).setOnClickListener(new FitAction(fitListener));
        ((ImageView) findViewById(R.id.datainfo_img)).setOnClickListener(new FitAction(fitListener));
        video03playbillrl = (RelativeLayout) findViewById(R.id.video03playbillrl);
        // The container has no height until layout has run, so the minimum poster height is worked
        // out in a posted runnable.
        video03playbillrl.post(new Runnable()
        {
            @Override
            public void run()
            {
                minViewHeight = video03playbillrl.getHeight() - CompDeviceInfoUtils.convertOfDip(getContext(), 110);
            }
        });

        reversal_img = (ImageView) findViewById(R.id.reversal_img);
        reversal_rl = (RelativeLayout) findViewById(R.id.reversal_rl);
        default_img = (ImageView) findViewById(R.id.default_img);
        // 0.67324954 is the width-to-height ratio used until a real poster bitmap arrives.
        setViewCurrentSize(default_img, 0.67324954f);
        setInfoToUI(this.planReformer);
        shareManager = new ShareManager(mContext, dialogUtils);
        // Must run after setInfoToUI, because the share model copies the formatted calorie value;
        // run earlier, it would always send "0".
        makeUseShareModel();

        final String netType = CompDeviceInfoUtils.getNetType();
        // The pager is used only on a 4G or Wi-Fi connection; any other network type, or none,
        // falls back to the local poster.
        if (CompDeviceInfoUtils.checkNetwork() && ("4g".equals(netType) || "wifi".equals(netType)))
        {
            mScrollView.setVisibility(GONE);
            getInfo();
            playbill_vpager.addOnPageChangeListener(this);
        }else{
            noNetInfo();
        }

        // An energyFlag of "1" gets the VIP icon, an energyFlag of "2" or a campFlag of "1" gets
        // the exclusive-lesson icon, and anything else clears the icon.
        if ("1".equals(this.planReformer._individualInfo.energyFlag))
            mProject_name.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.mipmap.vip_icon));
        else if ("2".equals(this.planReformer._individualInfo.energyFlag) || "1".equals(this.planReformer._individualInfo.campFlag))
            mProject_name.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.mipmap.icon_exclusive_lesson));
        else
            mProject_name.getHelper().setIconNormal(null);
    }

    /**
     * The offline poster has no URL, so shareUrl is set to empty and strInfo_next holds "p0|!|" or
     * "p1|!|" to mark which bundled poster was shown.
     */
    private void noNetInfo(){
        default_img.setVisibility(GONE);
        playbill_vpager.setVisibility(GONE);
        group.setVisibility(GONE);
        if (Constant.STR_0.equals(BaseApplication.userModel.userSex))
        {
            norl_img.setImageResource(R.mipmap.poster_c_male);
            strInfo_next = "p0|!|";
        } else {
            norl_img.setImageResource(R.mipmap.poster_c_female);
            strInfo_next = "p1|!|";
        }
        // Only the width and height of this bitmap are used, to keep the poster's aspect ratio at
        // full screen width.
        Bitmap bitmap = ImageUtils.readBitMapBase(getContext(), R.mipmap.poster_c_male).copy(Bitmap.Config.ARGB_8888, true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) norl_img.getLayoutParams();
        // Integer math, e.g. screenWidth 1080 and a 750x1334 bitmap give 1080*1334/750 = 1920 px
        // (1920.96 truncated).
        layoutParams.height = BaseApplication.screenWidth * bitmap.getHeight() / bitmap.getWidth();
        norl_img.setLayoutParams(layoutParams);
        shareUrl = "";
    }

    private void setInfoToUI(PlanReformer pReformer)
    {
        // Duration and calorie numbers use the bundled Impact font loaded from assets.
        Typeface typeFace = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
        PlanModel planModel = pReformer._individualInfo;
        mProject_name.setText(planModel.planName);
        mTime_value_tv.setText(StringUtils.getTrainDuration(pReformer.costTime));
        mTime_value_tv.setTypeface(typeFace);
        mTime_str_tv.setText(getContext().getString(R.string.common_013));
        try
        {
            // Rounds to a whole number, e.g. "123.6" becomes "124"; a null or non-numeric value
            // throws, is logged, and leaves calorie unchanged.
            calorie = String.format("%.0f", Float.valueOf(pReformer.costCalorie));
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
        mKaluri_value_tv.setTypeface(typeFace);
        mKaluri_value_tv.setText(calorie);
        mKaluri_str_tv.setText(getContext().getString(R.string.common_004));
    }

    private void getInfo()
    {
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetSharePoster);
    }

    /**
     * Sizes the page image with the default ratio first, then resizes it to the loaded bitmap's
     * own ratio; on error or a null response the default size stays.
     */
    private View getViewItem(String url)
    {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.video_show_playbill_item, null);
        final ImageView playbill_img = (ImageView) inflate.findViewById(R.id.playbill_img);
        setViewCurrentSize(playbill_img, 0.67324954f);
        ImageUtils.getImageViewBitmap(url, new QueueCallback()
        {
            @Override
            public void onErrorResponse()
            {
            }

            @Override
            public void onResponse(Object response)
            {
                if (response == null)
                {
                    return;
                }
                Bitmap scaleBitmap = (Bitmap) response;
                setViewCurrentSize(playbill_img, (float) scaleBitmap.getWidth() / scaleBitmap.getHeight());
                playbill_img.setImageBitmap(scaleBitmap);
            }
        });

        return inflate;
    }

    /**
     * Callers must pass positions in order from 0, because the new dot is read back from tips at
     * that index right after it is appended.
     */
    private void getTips(int position)
    {
        //设置图标ImageView属性
        ImageView imageView = new ImageView(mContext);
        // Sizes and margins here are raw pixels, not dp.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                10, 10));
        tips.add(imageView);
        if (position == 0)
        {//第一位设置高亮图标
            tips.get(position).setImageResource(R.drawable.playbill_select_point);
        }
        else
        {//其他位置设置灰色图标
            tips.get(position).setImageResource(R.drawable.playbill_point);
        }
        tips.get(position).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        //设置图标间距
        LinearLayout.LayoutParams tipsParam = new LinearLayout.LayoutParams(
                10, 10);
        tipsParam.leftMargin = 10;
        tipsParam.rightMargin = 10;
        group.addView(tips.get(position), tipsParam);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    /**
     * The dots always follow the page; the share URL and info segment change only once
     * materialListModel is set.
     */
    @Override
    public void onPageSelected(int index)
    {
        setImageBackground(index);
        if (materialListModel != null)
        {
            shareUrl = urlStrs.get(index);
            strInfo_next = strInfoStrs.get(index);
        }
    }

    /**
     * scaleSize is width divided by height; the width starts at screen width, e.g. 1080 /
     * 0.67324954 gives a height of 1604.
     */
    private void setViewCurrentSize(final View view, final float scaleSize)
    {
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        imgWidth = BaseApplication.screenWidth;
        imgHeight = (int) (imgWidth / scaleSize);

        // If the container is not measured yet, sizing is put off to a posted runnable so the
        // minimum-height clamp can use the real value.
        if (minViewHeight == 0)
        {
            video03playbillrl.post(new Runnable()
            {
                @Override
                public void run()
                {
                    minViewHeight = video03playbillrl.getHeight() - CompDeviceInfoUtils.convertOfDip(getContext(), 110);
                    // Raises short images to the minimum height and keeps the given ratio, e.g. a
                    // minimum of 1200 and a ratio of 0.6732 give a width of about 807.
                    if (imgHeight < minViewHeight)
                    {
                        imgHeight = minViewHeight;
                        imgWidth = (int) (imgHeight * scaleSize);
                    }
                    lp.height = imgHeight;
                    lp.width = imgWidth;
                    view.setLayoutParams(lp);
                }
            });
        }
        else
        {
            // In this branch the clamped width comes from a fixed 750/1000 ratio, not scaleSize,
            // e.g. a minimum of 1200 gives a width of 900.
            if (imgHeight < minViewHeight)
            {
                imgHeight = minViewHeight;
                imgWidth = minViewHeight * 750/1000;
            }
            lp.height = imgHeight;
            lp.width = imgWidth;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Highlights only the selected index; an index past the last dot leaves every dot grey.
     */
    private void setImageBackground(int selectItems)
    {
        for (int i = 0; i < tips.size(); i++)
        {
            if (i == selectItems)
                tips.get(selectItems).setImageResource(R.drawable.playbill_select_point);
            else
                tips.get(i).setImageResource(R.drawable.playbill_point);
        }
    }

    /**
     * Copies the current URL and info into the shared model first, so the selected page is what
     * gets shared; an unknown flag updates these fields and shares nothing.
     */
    @Override
    public void clickDoing(String flag)
    {
        useShareModel.playbillUrl = shareUrl;
        // Makes strings such as "A|!|B|!|p0|!|"; when _planInfo is null the first segment is
        // empty.
        useShareModel.olapInfo = strInfo + strInfo_next;
        if (FinishShareView.ICON_FRIEND_NAME.equals(flag))
        {
            // The friends channel passes point code "2" and share type 1; chat uses "1"/0, Sina
            // "0"/2 and QQ "3"/3, all under 21.
            PlayPointModel pointModel = ShareListenerFunction.pointPut(21, "2", useShareModel);
            shareManager.setPlayPointModel(pointModel);
            shareManager.shareFitData(useShareModel, 21, 1);
        }
        else if (FinishShareView.ICON_CHATTING_NAME.equals(flag))
        {
            PlayPointModel pointModel = ShareListenerFunction.pointPut(21, "1", useShareModel);
            shareManager.setPlayPointModel(pointModel);
            shareManager.shareFitData(useShareModel, 21, 0);
        }
        else if (FinishShareView.ICON_SINA_NAME.equals(flag))
        {
            PlayPointModel pointModel = ShareListenerFunction.pointPut(21, "0", useShareModel);
            shareManager.setPlayPointModel(pointModel);
            shareManager.shareFitData(useShareModel, 21, 2);
        }
        else if (FinishShareView.ICON_QQ_NAME.equals(flag))
        {
            PlayPointModel pointModel = ShareListenerFunction.pointPut(21, "3", useShareModel);
            shareManager.setPlayPointModel(pointModel);
            shareManager.shareFitData(useShareModel, 21, 3);
        }
    }

    private void makeUseShareModel()
    {
        useShareModel = new UseShareModel();
        useShareModel.planTrainDuration = StringUtils.getTrainDuration(planReformer.costTime);
        useShareModel.planKaluri = calorie;
        useShareModel.planName = planReformer._individualInfo.planName;
        useShareModel.energyFlag = planReformer._individualInfo.energyFlag;
        useShareModel.campFlag = planReformer._individualInfo.campFlag;
        // Holds the plan ids; each page's or offline marker segment is appended to it at share
        // time.
        strInfo = (planReformer._planInfo == null ? "" : planReformer._planInfo.planId) + "|!|" + planReformer._individualInfo.planId + "|!|";
    }

    /**
     * The context must be a Video03ShowActivity or the cast throws. The snapshot covers the live
     * layout, which is made INVISIBLE so it keeps its space.
     */
    public void setReversalInfo()
    {
        Bitmap bitmap = ((Video03ShowActivity) mContext).getShareBitmap(video03playbillrl);
        reversal_img.setImageBitmap(bitmap);
        reversal_img.setVisibility(VISIBLE);
        reversal_rl.setVisibility(INVISIBLE);
    }

    /**
     * Undoes setReversalInfo by showing the live layout again and hiding the snapshot.
     */
    public void resetInfo()
    {
        reversal_rl.setVisibility(VISIBLE);
        reversal_img.setVisibility(INVISIBLE);
    }
}
