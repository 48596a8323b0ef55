/*
 * Feeds a RecyclerView with the training tab's sections: a stats row at position 0, course rows,
 * challenge rows, one shortcut row, an optional ad row, and one extra footer row past the end of
 * the data list. Each position is mapped to a section by the bounds courseLastIndex,
 * missionLastIndex and adIndex in commonTrainTabModel. Both getItemViewType and onBindViewHolder
 * read these bounds, so they must stay in step with trainTabDataList. onCreateViewHolder inflates
 * one layout per view type, and FitTrainTabViewHolder looks up only that layout's views. Taps and
 * long presses go through CustomItemClick, which either opens another Activity or reports back
 * through OnLookAllListener.
 */
package com.lorvelix.fit.business.nav.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.business.nav.activity.ShopMainActivity;
import com.lorvelix.fit.business.nav.widget.FindAdView;
import com.lorvelix.fit.business.nav.widget.FitTrainTabModel;
import com.lorvelix.fit.business.train.widget.FitSingleTrainView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.custom_cardview.FitCardView;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity;
import com.lorvelix.fit.fitmoudle.task.activity.TaskNewChallengesListActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.fitmoudle8.activity.FitMusicLibraryActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity;

import java.util.ArrayList;

/**
 * The Context given to this adapter must be an Activity, because every navigation branch casts it
 * to Activity for the page transition. The empty-course tap further needs it to be a
 * NavMainActivity.
 */
public class FitTrainTabAdapter extends RecyclerView.Adapter
{
    /**
     * Holds the section bounds (courseLastIndex, missionLastIndex, adIndex) rather than row data,
     * and every adapter position is classified against them.
     */
    private FitTrainTabModel commonTrainTabModel;

    private Context mContext;
    /*挑战图片宽高*/
    private int challengeImgWidth, challengeImgHeight;
    /**
     * May be null; every call into it is guarded by a null check.
     */
    private OnLookAllListener listener;


    /**
     * Swapping the bounds does not notify the RecyclerView, so the caller needs a notify call
     * afterwards, or rows keep the old section layout.
     */
    public void setCommonTrainTabModel(FitTrainTabModel commonTrainTabModel)
    {
        this.commonTrainTabModel = commonTrainTabModel;
    }

    /**
     * Replaces only the list reference; nothing is redrawn until the caller triggers a notify
     * call.
     */
    public void setTrainTabDataList(ArrayList<FitTrainTabModel> trainTabDataList)
    {
        this.trainTabDataList = trainTabDataList;
    }

    /**
     * Returns the list the adapter binds from, so changes made through it show up on the next
     * bind.
     */
    public ArrayList<FitTrainTabModel> getTrainTabDataList()
    {
        return trainTabDataList;
    }

    private ArrayList<FitTrainTabModel> trainTabDataList;

    public FitTrainTabAdapter(Context context, ArrayList<FitTrainTabModel> dataList, FitTrainTabModel trainTabModel, OnLookAllListener mListener)
    {
        this.mContext = context;
        this.listener = mListener;
        this.trainTabDataList = dataList;
        this.commonTrainTabModel = trainTabModel;
        // The challenge image size is computed once: the width is the screen width minus
        // convertOfDip(mContext, 30), and the height is 0.5507 of that width. For example, a 1080
        // screen where that call gives 90 yields 990 by 545 (990 * 0.5507 = 545.19, truncated).
        this.challengeImgWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(mContext, 30);
        this.challengeImgHeight = (int) (challengeImgWidth * 0.5507f);
    }

    /**
     * The branches test positions in the same order as the ranges in getItemViewType, so each
     * branch only touches views that the holder for that type looked up. The fields for other
     * types are null.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i)
    {
        // getItemCount reports one row more than the list, so this last position is the footer and
        // has no model to bind.
        if (i == trainTabDataList.size())
        {
            return;
        }
        FitTrainTabModel model = trainTabDataList.get(i);
        FitTrainTabViewHolder trainTabViewHolder = (FitTrainTabViewHolder) viewHolder;

        // The stats card is sized to 47.8% of the screen width, e.g. 516 px on a 1080 px screen.
        if (i == 0)
        {
            //设置训练数据item宽度
            trainTabViewHolder.card_view01.getLayoutParams().width = (int) (BaseApplication.screenWidth * 0.478);

            // Each counter is either animated or set directly, and its surrounding layout becomes
            // the tap target that opens the matching records page.
            setTrainDataNum(model.dailyTrainTime, trainTabViewHolder.train_time_by_day, trainTabViewHolder.today_train_base_layout);
            setTrainDataNum(model.weeklyTrainTime, trainTabViewHolder.train_time_by_week, trainTabViewHolder.week_train_base_layout);
            setTrainDataNum(model.totalTrainTime, trainTabViewHolder.train_total_time, trainTabViewHolder.total_time_base_layout);
        }
        else if (i <= commonTrainTabModel.courseLastIndex)
        {
            // Position 1 heads the course section. With no course it shows the empty hints and, on
            // tap, switches tabs. With a course it shows only the section title.
            trainTabViewHolder.fit_single_train_view.setVisibility(model.trainModel == null ? View.GONE : View.VISIBLE);
            //设置无课程item显示隐藏
            trainTabViewHolder.course_title.setVisibility(model.trainModel == null && i == 1 ? View.VISIBLE : View.GONE);
            trainTabViewHolder.no_add_course_hint01.setVisibility(model.trainModel == null && i == 1 ? View.VISIBLE : View.GONE);
            trainTabViewHolder.no_add_course_hint02.setVisibility(model.trainModel == null && i == 1 ? View.VISIBLE : View.GONE);
            if (model.trainModel == null && i == 1)
            {
                // The whole item is the tap target. onClick scrolls fitFindTabView to the top and
                // moves the main pager to page 0 without animation.
                trainTabViewHolder.train_tab_course_item.setOnClickListener(new CustomItemClick());
                trainTabViewHolder.look_all_linear_train.setVisibility(View.GONE);
            }
            else if (model.trainModel != null && i == 1)
            {
                trainTabViewHolder.fit_single_train_view.onlyShowTitle(mContext.getString(R.string.fit_app_078));
                // Listeners are cleared because a recycled holder may still carry the ones set for
                // an ordinary course row.
                trainTabViewHolder.fit_single_train_view.setOnClickListener(null);
                trainTabViewHolder.fit_single_train_view.setOnLongClickListener(null);
                trainTabViewHolder.look_all_linear_train.setVisibility(View.GONE);
            }
            else if (model.trainModel != null)
            {
                // An ordinary course row binds the plan with "1" and its position. A tap opens the
                // plan details, and a long press shows the menu built in onLongClick.
                trainTabViewHolder.fit_single_train_view.initView(model.trainModel, "1", i);
                trainTabViewHolder.look_all_linear_train.setVisibility(model.isShowLookAllFlg ? View.VISIBLE : View.GONE);
                trainTabViewHolder.look_all_linear_train.setOnClickListener(new CustomItemClick());
                trainTabViewHolder.fit_single_train_view.setOnClickListener(new CustomItemClick(model.trainModel, i));
                trainTabViewHolder.fit_single_train_view.setOnLongClickListener(new CustomItemClick(model.trainModel, i));
            }
        }
        else if (i <= commonTrainTabModel.missionLastIndex)
        {
            //设置无挑战item显示隐藏
            trainTabViewHolder.no_challenge_hint01.setVisibility(model.missionModel == null ? View.VISIBLE : View.GONE);
            // Every challenge view's visibility is reset on each bind, because holders are reused
            // between filled and empty challenge rows.
            trainTabViewHolder.no_challenge_hint02.setVisibility(model.missionModel == null ? View.VISIBLE : View.GONE);
            trainTabViewHolder.challenge_image.setVisibility(model.missionModel == null ? View.GONE : View.VISIBLE);
            trainTabViewHolder.challenge_name.setVisibility(model.missionModel == null ? View.GONE : View.VISIBLE);
            trainTabViewHolder.fit_custom_all.setVisibility(model.missionModel == null ? View.GONE : View.VISIBLE);
            trainTabViewHolder.split_line.setVisibility(model.missionModel == null ? View.GONE : View.VISIBLE);
            trainTabViewHolder.challenge_desc.setVisibility(model.missionModel == null ? View.GONE : View.VISIBLE);
            trainTabViewHolder.join_number.setVisibility(model.missionModel == null ? View.GONE : View.VISIBLE);
            trainTabViewHolder.challenge_tag.setVisibility(model.missionModel == null ? View.GONE : View.VISIBLE);
            trainTabViewHolder.challenge_pro.setVisibility(model.missionModel == null ? View.GONE : View.VISIBLE);
            // Only the first challenge row, right after the last course row, shows the section
            // title and gets a zero image top margin. Other rows restore the margin captured when
            // the holder was built.
            trainTabViewHolder.title_layout.setVisibility(i == commonTrainTabModel.courseLastIndex + 1 ? View.VISIBLE : View.GONE);
            trainTabViewHolder.fit_custom_title.setText(mContext.getString(R.string.fit_app_079));
            if (i == commonTrainTabModel.courseLastIndex + 1)
            {
                ((RelativeLayout.LayoutParams) trainTabViewHolder.challenge_image.getLayoutParams()).topMargin = 0;
            }
            else
            {
                ((RelativeLayout.LayoutParams) trainTabViewHolder.challenge_image.getLayoutParams()).topMargin = trainTabViewHolder.challenge_image_top_margin;
            }
            if (model.missionModel != null)
            {
                // Uses the size fixed in the constructor, so every challenge image has the same
                // aspect regardless of the source picture.
                trainTabViewHolder.challenge_image.getLayoutParams().width = challengeImgWidth;
                trainTabViewHolder.challenge_image.getLayoutParams().height = challengeImgHeight;
                //设置挑战训练
                GlideUtils.loadImgByRadius(model.missionModel.imageURL, R.mipmap.img_default, 4, trainTabViewHolder.challenge_image);
                trainTabViewHolder.fit_custom_all.setText(model.missionModel.missionName);
                trainTabViewHolder.challenge_desc.setText(model.missionModel.comment);
                // The participant count is formatted into the model1_026 string.
                trainTabViewHolder.join_number.setText(String.format(mContext.getString(R.string.model1_026), model.missionModel.numberOfParticipants));
                // A missionType of "0" picks common_252; any other value, including null, picks
                // common_253.
                trainTabViewHolder.challenge_tag.setText("0".equals(model.missionModel.missionType) ? mContext.getString(R.string.common_252) : mContext.getString(R.string.common_253));
                trainTabViewHolder.challenge_name.setText(model.missionModel.missionName);
                // Passing a null drawable for non-VIP missions clears an icon that a reused holder
                // may still show.
                trainTabViewHolder.challenge_name.getHelper().setIconNormal("1".equals(model.missionModel.isVip) ? ContextCompat.getDrawable(mContext, R.mipmap.vip_icon) : null);
                trainTabViewHolder.challenge_pro.setVisibility(View.GONE);
                trainTabViewHolder.look_all_linear_challenge.setVisibility(model.isShowLookAllFlg ? View.VISIBLE : View.GONE);

                trainTabViewHolder.look_all_linear_challenge.setOnClickListener(new CustomItemClick());
                // This replaces the mission name set above, so fit_custom_all ends up as a 14 sp
                // label that opens the challenge list.
                trainTabViewHolder.fit_custom_all.setText(mContext.getString(R.string.fit_app_080));
                trainTabViewHolder.fit_custom_all.setTextSize(14);
                trainTabViewHolder.fit_custom_all.setOnClickListener(new CustomItemClick());
                // The holder's layout position is passed rather than i. The mission id and name go
                // to the details page when the image is tapped.
                trainTabViewHolder.challenge_image.setOnClickListener(new CustomItemClick(model.missionModel, trainTabViewHolder.getLayoutPosition()));
            }
            else
            {
                // An empty challenge row opens the full challenge list when tapped.
                trainTabViewHolder.train_tab_challenge_item.setOnClickListener(new CustomItemClick());
            }
        }
        else if (i <= commonTrainTabModel.missionLastIndex + 1)
        {
            // Two shortcut images share the screen width minus convertOfDip(mContext, 35). For
            // example, 1080 - 105 = 975, halved to 487, with height 487 * 0.41916 = 204 after
            // truncation.
            int singleWidth = (int) ((BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(mContext, 35)) / 2f);
            int singleHeight = (int) (singleWidth * 0.41916);

            trainTabViewHolder.action_library_img.getLayoutParams().width = singleWidth;
            trainTabViewHolder.action_library_img.getLayoutParams().height = singleHeight;
            trainTabViewHolder.action_library_img.setOnClickListener(new CustomItemClick());

            trainTabViewHolder.music_img.getLayoutParams().width = singleWidth;
            trainTabViewHolder.music_img.getLayoutParams().height = singleHeight;
            trainTabViewHolder.music_img.setOnClickListener(new CustomItemClick());

            //隐藏器材商城
            trainTabViewHolder.apparatus_img.getLayoutParams().width = 0;
            trainTabViewHolder.apparatus_img.getLayoutParams().height = 0;
            trainTabViewHolder.apparatus_img.setOnClickListener(new CustomItemClick());
        }
        else if (commonTrainTabModel.adIndex != -1)
        {
            // When adIndex is not -1, any remaining data position reaches this branch. A missing
            // or empty ad list hides the ad block, so a reused holder shows no leftover ads.
            if (model.lstNewAd == null || model.lstNewAd.size() == 0)
                trainTabViewHolder.ad_base_linear.setVisibility(View.GONE);
            else
            {
                // The ad view receives the list together with a fixed label string.
                trainTabViewHolder.ad_base_linear.initData(model.lstNewAd, "训练页广告位");
                trainTabViewHolder.ad_base_linear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Type numbers are 0 for stats, 1 for course rows up to courseLastIndex, 2 for challenge rows
     * up to missionLastIndex, 3 for the single row after that, 4 for the ad row at
     * missionLastIndex + 2 when adIndex is not -1, and 5 for everything else, including the
     * footer. For example, with courseLastIndex 3, missionLastIndex 5 and adIndex set: 0→0, 1–3→1,
     * 4–5→2, 6→3, 7→4, 8→5.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
            return 0;
        if (position > 0 && position <= commonTrainTabModel.courseLastIndex)
            return 1;
        if (position > commonTrainTabModel.courseLastIndex && position <= commonTrainTabModel.missionLastIndex)
            return 2;
        if (position > commonTrainTabModel.missionLastIndex && position <= commonTrainTabModel.missionLastIndex + 1)
            return 3;
        if (position == commonTrainTabModel.missionLastIndex + 2 && commonTrainTabModel.adIndex != -1)
            return 4;
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The view stays null only for a type outside 0–5, which getItemViewType never returns.
        View view = null;
        if (viewType == 0)
        {
            view = LayoutInflater.from(mContext).inflate(R.layout.train_tab_train_data_item, null, false);
        }
        else if (viewType == 1)
        {
            view = LayoutInflater.from(mContext).inflate(R.layout.train_tab_course_item, null, false);
        }
        else if (viewType == 2)
        {
            view = LayoutInflater.from(mContext).inflate(R.layout.train_tab_challenge_item, null, false);
        }
        else if (viewType == 3)
        {
            view = LayoutInflater.from(mContext).inflate(R.layout.train_tab_classify_item, null, false);
        }
        else if (viewType == 4)
        {
            // Inflating against a throwaway FrameLayout, without attaching, gives the root
            // FrameLayout.LayoutParams built from the XML attributes.
            view = LayoutInflater.from(mContext).inflate(R.layout.train_tab_base_ad_item, new FrameLayout(mContext), false);
        }
        else if (viewType == 5)
        {
            // The end block's top margin is set to convertOfDip(mContext, -10); the negative value
            // moves it up into the space above. The cast relies on end_layout sitting in a
            // FrameLayout.
            view = LayoutInflater.from(mContext).inflate(R.layout.find_end_layout, new FrameLayout(mContext), false);
            ((FrameLayout.LayoutParams)view.findViewById(R.id.end_layout).getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(mContext, -10);
        }
        return new FitTrainTabViewHolder(view, viewType);
    }

    /**
     * The extra row is the footer at position trainTabDataList.size(), which onBindViewHolder
     * skips.
     */
    @Override
    public int getItemCount()
    {
        //注意这里多了1个数据
        return trainTabDataList.size() + 1;
    }

    /**
     * One listener class serves every clickable view and branches on the clicked view's id. The
     * no-argument form is for targets that need no data; the other two carry a plan or mission
     * model plus the adapter position for the branches that read them.
     */
    private class CustomItemClick implements View.OnClickListener, View.OnLongClickListener
    {
        PlanModel planModel;
        int position;
        CourseActItemModel courseActItemModel;

        CustomItemClick()
        {
        }

        CustomItemClick(PlanModel mPlanModel, int i)
        {
            this.position = i;
            this.planModel = mPlanModel;
        }

        CustomItemClick(CourseActItemModel mCourseActItemModel, int i)
        {
            this.position = i;
            this.courseActItemModel = mCourseActItemModel;
        }

        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.today_train_base_layout)
            {
                Intent intent = new Intent(mContext, TrainRecordsActivity.class);
                // The daily, weekly and total tiles open TrainRecordsActivity at page indexes 0, 1
                // and 3.
                intent.putExtra("current.page.index", 0);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.week_train_base_layout)
            {
                Intent intent = new Intent(mContext, TrainRecordsActivity.class);
                intent.putExtra("current.page.index", 1);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.total_time_base_layout)
            {
                Intent intent = new Intent(mContext, TrainRecordsActivity.class);
                intent.putExtra("current.page.index", 3);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.fit_single_train_view)
            {
                Intent intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                intent.putExtra("single.type", "0");
                // planModel is set only by the PlanModel constructor, which is the one attached to
                // fit_single_train_view for ordinary course rows.
                intent.putExtra("plan.id", planModel.planId);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.fit_custom_all || v.getId() == R.id.train_tab_challenge_item)
            {
                // Reached from the "all" label on filled challenge rows and from the whole item on
                // empty ones.
                mContext.startActivity(new Intent(mContext, TaskNewChallengesListActivity.class));
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.challenge_image)
            {
                Intent intent = new Intent(mContext, Task02ChallengeDetailsActivity.class);
                // courseActItemModel comes from the constructor used for challenge_image, so the
                // id and name match the tapped row.
                intent.putExtra("missionId", courseActItemModel.missionId);
                intent.putExtra("missionName", courseActItemModel.missionName);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.train_tab_course_item)
            {
                ((NavMainActivity) mContext).fitFindTabView.scrollToTop();
                ((NavMainActivity) mContext).getNavMainBinding().viewPager.setCurrentItem(0, false);
            }
            else if (v.getId() == R.id.action_library_img)
            {
                mContext.startActivity(new Intent(mContext, ActionClassifyActivity.class));
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.music_img)
            {
                mContext.startActivity(new Intent(mContext, FitMusicLibraryActivity.class));
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.apparatus_img)
            {
                mContext.startActivity(new Intent(mContext, ShopMainActivity.class));
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
            else if (v.getId() == R.id.look_all_linear_train)
            {
                // Index 0 reports the course section and 1 reports challenges, matching the values
                // noted on OnLookAllListener.
                if (listener != null)
                    listener.onLookAll(0);
            }
            else if (v.getId() == R.id.look_all_linear_challenge)
            {
                if (listener != null)
                    listener.onLookAll(1);
            }
        }

        @Override
        public boolean onLongClick(View v)
        {
            if (v.getId() == R.id.fit_single_train_view)
            {
                // The dialog has two options. The first label depends on topFlag ("1" picks
                // fit_app_081, anything else fit_app_082), and the second is common_301. The
                // chosen index is forwarded with the plan and position captured at bind time.
                new DialogManager().createDialog(new FitInterfaceUtils.DialogListener()
                {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int index)
                    {
                        if (listener != null)
                            listener.onCourseLongClick(index, planModel, position);
                    }
                }, mContext, new String[]{"1".equals(planModel.topFlag) ? mContext.getString(R.string.fit_app_081) : mContext.getString(R.string.fit_app_082), mContext.getString(R.string.common_301)});
            }
            // Returning true consumes the long press, so lifting the finger shows the menu only.
            return true;
        }
    }

    /**
     * Every tile except the total gets the impact font from assets, and only those tiles animate.
     * The total, and any value equal to the text already shown, are set directly.
     */
    private void setTrainDataNum(final String soonNum, final TextView text_view, final View click_linear)
    {
        if (text_view.getId() != R.id.train_total_time)
            text_view.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));

        // The comparison uses whatever the TextView currently shows, so the first bind compares
        // against the layout's initial text.
        String strNowNum = text_view.getText().toString();
        if (!strNowNum.equals(soonNum) && text_view.getId() != R.id.train_total_time)
            startEnergyChangeAnim(strNowNum, soonNum, text_view);
        else
            text_view.setText(soonNum);

        // The tile's layout is wired here and not in the holder, because CustomItemClick branches
        // on the id of the view it is attached to.
        click_linear.setOnClickListener(new CustomItemClick());
    }

    /**
     * 能量转换动画
     */
    private void startEnergyChangeAnim(String strNowNum, final String strEndNum, final TextView text_view)
    {
        // Both strings go through StringUtils.string2Int, and the counter only animates upward.
        // For example, "12" to "30" counts from 12 to 30 over 800 ms after a 200 ms delay, slowing
        // near the end; "30" to "12", or equal numbers, just set the final text.
        int animStartEnergy = StringUtils.string2Int(strNowNum);

        int animEndEnergy = StringUtils.string2Int(strEndNum);

        if (animStartEnergy >= animEndEnergy)
        {
            // The original end string is shown as given, not the parsed number.
            text_view.setText(strEndNum);
            return;
        }

        ValueAnimator animator = ValueAnimator.ofInt(animStartEnergy, animEndEnergy);
        animator.setDuration(800);
        animator.setStartDelay(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                // Each frame writes the current interpolated integer, so the text steps through
                // whole numbers only.
                text_view.setText(String.valueOf(animator.getAnimatedValue()));
            }
        });
        animator.start();
    }

    /**
     * Looks up only the views of its own layout. Fields for other view types stay null, so the
     * bind code must match the holder's type.
     */
    private class FitTrainTabViewHolder extends RecyclerView.ViewHolder
    {
        /*训练数据*/
        private FitCardView card_view01;
        private TextView train_total_time, train_time_by_day, train_time_by_week;
        private RelativeLayout week_train_base_layout, total_time_base_layout, today_train_base_layout;
        /*课程表*/
        private TextView course_title;
        private RTextView no_add_course_hint01, no_add_course_hint02;
        private FrameLayout look_all_linear_train;
        private FitSingleTrainView fit_single_train_view;
        private RelativeLayout train_tab_course_item;
        /*挑战*/
        private View split_line;
        private TextView join_number;
        private FrameLayout title_layout;
        private RTextView challenge_tag;
        private ProgressBar challenge_pro;
        private RTextView challenge_name;
        private TextView fit_custom_all, challenge_desc;
        private ImageView challenge_image;
        /**
         * The margin from the XML, captured before any bind changes it, so challenge rows other
         * than the first can restore it after reuse.
         */
        private int challenge_image_top_margin;
        private TextView fit_custom_title, no_challenge_hint01, no_challenge_hint02;
        private FrameLayout look_all_linear_challenge;
        private RelativeLayout train_tab_challenge_item;
        /*分类*/
        private RImageView music_img, apparatus_img, action_library_img;
        /*广告*/
        private FindAdView ad_base_linear;

        FitTrainTabViewHolder(View itemView, int viewType)
        {
            super(itemView);
            if (viewType == 0)
            {
                card_view01 = itemView.findViewById(R.id.card_view01);
                train_total_time = itemView.findViewById(R.id.train_total_time);
                train_time_by_day = itemView.findViewById(R.id.train_time_by_day);
                train_time_by_week = itemView.findViewById(R.id.train_time_by_week);
                week_train_base_layout = itemView.findViewById(R.id.week_train_base_layout);
                total_time_base_layout = itemView.findViewById(R.id.total_time_base_layout);
                today_train_base_layout = itemView.findViewById(R.id.today_train_base_layout);
            }
            else if (viewType == 1)
            {
                course_title = itemView.findViewById(R.id.course_title);
                no_add_course_hint01 = itemView.findViewById(R.id.no_add_course_hint01);
                no_add_course_hint02 = itemView.findViewById(R.id.no_add_course_hint02);
                look_all_linear_train = itemView.findViewById(R.id.look_all_linear_train);
                fit_single_train_view = itemView.findViewById(R.id.fit_single_train_view);
                train_tab_course_item = itemView.findViewById(R.id.train_tab_course_item);
            }
            else if (viewType == 2)
            {
                split_line = itemView.findViewById(R.id.split_line);
                join_number = itemView.findViewById(R.id.join_number);
                title_layout = itemView.findViewById(R.id.title_layout);
                challenge_tag = itemView.findViewById(R.id.challenge_tag);
                challenge_pro = itemView.findViewById(R.id.challenge_pro);
                challenge_name = itemView.findViewById(R.id.challenge_name);
                fit_custom_all = itemView.findViewById(R.id.fit_custom_all);
                challenge_desc = itemView.findViewById(R.id.challenge_desc);
                challenge_image = itemView.findViewById(R.id.challenge_image);
                challenge_image_top_margin = ((RelativeLayout.LayoutParams) challenge_image.getLayoutParams()).topMargin;
                fit_custom_title = itemView.findViewById(R.id.fit_custom_title);
                no_challenge_hint01 = itemView.findViewById(R.id.no_challenge_hint01);
                no_challenge_hint02 = itemView.findViewById(R.id.no_challenge_hint02);
                look_all_linear_challenge = itemView.findViewById(R.id.look_all_linear_challenge);
                train_tab_challenge_item = itemView.findViewById(R.id.train_tab_challenge_item);
            }
            else if (viewType == 3)
            {
                music_img = itemView.findViewById(R.id.music_img);
                apparatus_img = itemView.findViewById(R.id.apparatus_img);
                action_library_img = itemView.findViewById(R.id.action_library_img);
            }
            else if (viewType == 4)
            {
                ad_base_linear = itemView.findViewById(R.id.ad_base_linear);
            }
        }
    }

    /**
     * 查看更多监听
     */
    public interface OnLookAllListener
    {
        //当前点击查看更多的备选项（0->训练课表；1->训练挑战）
        void onLookAll(int clickIndex);

        /**
         * clickIndex is the dialog option picked in onLongClick: 0 for the top-flag label, 1 for
         * the second. It arrives together with the pressed plan and its adapter position.
         */
        void onCourseLongClick(int clickIndex, PlanModel planModel, int position);
    }
}
