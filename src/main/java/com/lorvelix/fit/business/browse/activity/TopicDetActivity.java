/*
 * Shows the detail page for one topic: the id from the launching intent is sent as a request, and
 * a successful reply fills a header and a tabbed pager. Each non-empty section of the reply
 * becomes one RecyclerView page, tagged with its section type, whose adapter is built only when
 * that page is first shown. An app bar offset listener fades a white title bar in as the header
 * collapses. EventBus events update download flags and plan states in pages whose adapters already
 * exist; registration happens in initLayout and ends in onDestroy.
 */
package com.lorvelix.fit.business.browse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.event.VideoCacheProgressEvent;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.persenter.AppPresenterImpl;
import com.lorvelix.fit.persenter.model.LstTagModel;
import com.lorvelix.fit.persenter.model.LstTopicDetModel;
import com.lorvelix.fit.persenter.model.LstVideoModel;
import com.lorvelix.fit.persenter.reformer.GetNewTopicDetReformer;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetActivity extends BaseActivity {

    /**
     * Filled by the generated view binder during ButterKnife.bind, so they are package-private and
     * stay null before that call.
     */
    FrameLayout det_title_layout;
    View det_title_bg;
    TextView det_title;
    Toolbar space_toolbar;
    AppBarLayout custom_appbar;
    ImageView header_img;
    TextView header_title, header_info, header_introduce;
    CustomTabLayout customTabLayout;
    ViewPager view_pager;

    /**
     * viewList and pageModels run in parallel: index i of both describes the same tab. Both stay
     * null until the first successful reply, which is why the event handlers check viewList first.
     */
    private ArrayList<View> viewList;
    private ArrayList<LstTopicDetModel> pageModels;
    /**
     * Intent extra key for the topic id, which initLayout sends on as the request's classifyId.
     */
    public static final String TOPIC_ID = "topic.id";

    /**
     * Null until data arrives; showSkeletonView and the scroll listener's title text both depend
     * on it.
     */
    private GetNewTopicDetReformer topicDetReformer;

    /**
     * Last app bar offset seen; starting at 0 means an initial callback at offset 0 is ignored.
     */
    private int scrollY = 0;

    /**
     * Built once in initLayout and shared by every video and plan page; topic pages get no
     * divider.
     */
    private DividerItemDecoration divider;

    LottieAnimationView loader_icon;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.topic_det_layout);
        // Binding must come before setViewMargin, which reads the bound views' layout params.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events are handled only while the
        // activity exists.
        EventBus.getDefault().register(this);
        applyImmersive(true, null);
        this.setViewMargin();

        divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.custom_divider);
        // If the custom drawable can't be loaded, the decoration keeps its default divider.
        if (dividerDrawable != null)
            divider.setDrawable(dividerDrawable);

        RequestModel requestModel = new RequestModel();
        requestModel.classifyId = this.getIntent().getStringExtra(TOPIC_ID);

        // The reply comes back through getDataSuccess or getDataFail.
        new AppPresenterImpl(this).getNewTopicDet(this, requestModel);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // The loading animation is shown only before the first successful reply, not on later
        // skeleton calls.
        if (topicDetReformer == null)
            AnimationUtil.showLoadingUI(loader_icon);
    }

    /**
     * Runs only when checkSDKThan21 returns true; otherwise no margins change and no offset
     * listener is added, so the title bar never fades. The title layout starts below the status
     * bar, the header image 66 converted dip lower still, and the toolbar spacer grows by the
     * status bar height.
     */
    private void setViewMargin() {
        if (CompDeviceInfoUtils.checkSDKThan21()) {
            int statusHeight = CompDeviceInfoUtils.getStatusBarHeight(this);
            ((CollapsingToolbarLayout.LayoutParams) det_title_layout.getLayoutParams()).topMargin = statusHeight;
            ((RelativeLayout.LayoutParams) header_img.getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(this, 66) + statusHeight;
            space_toolbar.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(this, 56) + statusHeight;

            // AppBarLayout reports 0 when fully expanded and a negative offset as it collapses, so
            // Math.abs below gives the scrolled distance.
            custom_appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
                // Repeat callbacks with an unchanged offset do nothing.
                if (scrollY == i) {
                    return;
                }
                scrollY = i;
                try {
                    if (i == 0) {
                        // The tag on det_title_bg marks the scrolled state ("scroll" or null), so
                        // background and status bar styling change only on a transition, not on
                        // every offset.
                        if (det_title_bg.getTag() != null) {
                            det_title_bg.setTag(null);
                            det_title_bg.setBackgroundResource(R.color.transparent);
                            det_title.setText("");
                            // The light status bar flag needs API 23, so older versions get a dark
                            // status bar color instead.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                getWindow().setStatusBarColor(ContextCompat.getColor(this,
                                        R.color.color_cc000000));
                            } else {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            }
                        }
                    } else {
                        if (det_title_bg.getTag() == null) {
                            det_title_bg.setTag("scroll");
                            det_title_bg.setBackgroundResource(R.color.white);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                getWindow().setStatusBarColor(Color.WHITE);
                            }
                        }
                        int scroll = Math.abs(i);
                        // Under 200 pixels of scroll the title is hidden and the bar fades with
                        // distance: an offset of -50 gives alpha 0.25, while -10 gives 0.05,
                        // raised to the floor of 0.1.
                        if (scroll < 200) {
                            det_title.setText("");
                            float mul = scroll / 200f;
                            mul = Math.max(0.1f, mul);
                            det_title_bg.setAlpha(mul);
                        } else {
                            // From 200 on, the title text and full opacity are set once; the empty
                            // check stops this repeating on each offset until a smaller offset
                            // clears the text again.
                            if (det_title.getText() == null || StringUtils.isNull(det_title.getText().toString())) {
                                det_title.setText(topicDetReformer.detTitle);
                                det_title_bg.setAlpha(1);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while restyling is logged here, and the bar stays as far as it
                    // got.
                    LogUtils.e(e);
                }
            });
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Only the topic detail reply is handled; any other reformer type is ignored.
        if (reformer instanceof GetNewTopicDetReformer) {
            AnimationUtil.closeInitLoadingUI(loader_icon);
            this.topicDetReformer = (GetNewTopicDetReformer) reformer;
            this.setHeaderData();
            // Header first, then pages, both reading the reformer just stored.
            this.setPageData();
        }
    }

    @Override
    public <T> void getDataFail(T reformer) {
        super.getDataFail(reformer);
        // The loading animation is closed on failure too, so it doesn't stay on screen.
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        // The back button finishes with the same exit animation as the back key in onKeyDown.
        if (v.getId() == R.id.btn_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoCacheProgressEvent event) {
        // Only state 0 is acted on. Pages are matched by their tag, which setPageData set to the
        // section type, so "2" selects video pages.
        if (event.state == 0 && viewList != null) {
            for (View view : viewList) {
                RecyclerView recyclerView = (RecyclerView) view;
                // A page never shown has no adapter yet and is skipped here.
                if ("2".equals(recyclerView.getTag().toString()) && recyclerView.getAdapter() != null) {
                    TopicDetVideoAdapter topicDetVideoAdapter = (TopicDetVideoAdapter) recyclerView.getAdapter();
                    for (LstVideoModel lstVideoModel : topicDetVideoAdapter.getData()) {
                        // Only the first video with a matching tpcId is flagged and its list
                        // refreshed; the break ends that page's scan, and other video pages are
                        // still checked.
                        if (event.tpcId.equals(lstVideoModel.tpcId)) {
                            lstVideoModel.isDownload = true;
                            topicDetVideoAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(Find27ItemChangeEvent find27ItemChangeEvent) {
        if (find27ItemChangeEvent != null && viewList != null) {
            for (View view : viewList) {
                RecyclerView recyclerView = (RecyclerView) view;
                // Same scan as for videos, but over plan pages tagged "3", copying the event's
                // stateCode onto the first plan with the same planId.
                if ("3".equals(recyclerView.getTag().toString()) && recyclerView.getAdapter() != null) {
                    TopicDetPlanAdapter topicDetPlanAdapter = (TopicDetPlanAdapter) recyclerView.getAdapter();
                    for (PlanModel planModel : topicDetPlanAdapter.getData()) {
                        if (planModel.planId.equals(find27ItemChangeEvent.planId)) {
                            planModel.planStateCode = find27ItemChangeEvent.stateCode;
                            topicDetPlanAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    private void setHeaderData() {
        GlideUtils.loadImgByRadius(topicDetReformer.detImg, R.mipmap.img_default, 4, header_img);
        header_title.setText(topicDetReformer.detTitle);
        header_info.setText(topicDetReformer.detIntr);
        header_introduce.setText(topicDetReformer.detDes);
        // The header block becomes visible only once its data is set.
        findViewById(R.id.topic_head_img).setVisibility(View.VISIBLE);
    }

    private void setPageData() {
        // Both lists are replaced on each call, so the pager reflects the latest reply.
        viewList = new ArrayList<>();
        pageModels = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        for (LstTopicDetModel lstTopicDetModel : topicDetReformer.lstTopicDet) {
            // A section gets a tab only if its type is "1", "2" or "3" and its matching list is
            // non-null and non-empty. For example, sections typed 1 with an empty lstTopic, 2 with
            // three videos and 3 with two plans give two tabs, with index 0 pointing at the video
            // section.
            if ("1".equals(lstTopicDetModel.detType) && lstTopicDetModel.lstTopic != null && lstTopicDetModel.lstTopic.size() > 0) {
                titleList.add(lstTopicDetModel.detTitle);
                RecyclerView recyclerView = new RecyclerView(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setTag(lstTopicDetModel.detType);
                viewList.add(recyclerView);
                pageModels.add(lstTopicDetModel);
            } else if ("2".equals(lstTopicDetModel.detType) && lstTopicDetModel.lstVideo != null && lstTopicDetModel.lstVideo.size() > 0) {
                titleList.add(lstTopicDetModel.detTitle);
                RecyclerView recyclerView = new RecyclerView(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setTag(lstTopicDetModel.detType);
                viewList.add(recyclerView);
                pageModels.add(lstTopicDetModel);
            } else if ("3".equals(lstTopicDetModel.detType) && lstTopicDetModel.lstPlan != null && lstTopicDetModel.lstPlan.size() > 0) {
                titleList.add(lstTopicDetModel.detTitle);
                RecyclerView recyclerView = new RecyclerView(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setTag(lstTopicDetModel.detType);
                viewList.add(recyclerView);
                pageModels.add(lstTopicDetModel);
            }
        }

        // The tab titles come from the same loop, so title i labels page i.
        view_pager.setAdapter(new CustomViewPagerAdapter(viewList));
        customTabLayout.setViewPager(view_pager, titleList.toArray(new String[]{}));
        // Selecting a page builds its adapter on first visit; later visits return early in
        // initPageData.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                initPageData(i);
            }
        });
        // The first page is set up by hand because showing it initially is not reported as a page
        // selection; with no qualifying sections nothing is built.
        if (!viewList.isEmpty())
            initPageData(0);
        findViewById(R.id.line_01).setVisibility(View.VISIBLE);
        findViewById(R.id.line_02).setVisibility(View.VISIBLE);
    }

    // Pages get their adapter lazily, the first time they are shown
    private void initPageData(int pos) {
        // pos must be a valid index into viewList and pageModels, which share ordering.
        RecyclerView recyclerView = (RecyclerView) viewList.get(pos);
        if (recyclerView.getAdapter() != null)
            return;
        String type = (String) recyclerView.getTag();
        // Each page is bound to the lstTopicDet entry it was created for in setPageData.
        LstTopicDetModel lstTopicDetModel = pageModels.get(pos);
        // The tag picks the adapter: topics without a divider, videos and plans with the shared
        // divider, added once because a page that already has an adapter returns before this
        // point.
        if ("1".equals(type)) {
            TopicDetTopicAdapter topicDetTopicAdapter = new TopicDetTopicAdapter(this, lstTopicDetModel.lstTopic, R.layout.topic_new_con_item_layout);
            recyclerView.setAdapter(topicDetTopicAdapter);
        } else if ("2".equals(type)) {
            recyclerView.addItemDecoration(divider);
            TopicDetVideoAdapter topicDetVideoAdapter = new TopicDetVideoAdapter(this, lstTopicDetModel.lstVideo, R.layout.topic_video_item_layout);
            recyclerView.setAdapter(topicDetVideoAdapter);
        } else if ("3".equals(type)) {
            recyclerView.addItemDecoration(divider);
            TopicDetPlanAdapter topicDetPlanAdapter = new TopicDetPlanAdapter(this, lstTopicDetModel.lstPlan, R.layout.single_train_item_layout);
            recyclerView.setAdapter(topicDetPlanAdapter);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key finishes with the exit animation; the event is reported as not consumed.
        if (i == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initLayout.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lists article entries; tapping one opens the article details screen with that entry's url
     * and id.
     */
    public static class TopicDetTopicAdapter extends SuperAdapter<LstTagModel> {

        private Rect rect;
        private int maxWidth;

        public TopicDetTopicAdapter(Context context, List<LstTagModel> items, int layoutResId) {
            super(context, items, layoutResId);
            // Width a title may take before the intro is cut to one line: screen width less 132
            // converted dip.
            maxWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context, 132);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LstTagModel entity) {
            holder.itemView.setBackgroundResource(R.color.white);

            ImageView imageView = (ImageView) holder.findViewById(R.id.topic_new_con_img);
            // The image is forced square at 95 converted dip on every bind.
            imageView.getLayoutParams().width = imageView.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(), 95);
            GlideUtils.loadImgByRadius(entity.spotImg, R.mipmap.img_default, 4, imageView);

            holder.setText(R.id.topic_new_con_title, entity.cSpotTitle);
            holder.setText(R.id.topic_new_con_intro, entity.spotCon);
            holder.setText(R.id.topic_new_con_date, entity.spotDate);
            holder.setText(R.id.topic_new_con_like_num, entity.likeNum);

            holder.itemView.setOnClickListener(view -> {
                Intent articleDetails = new Intent(getContext(), BrowseArticleDetailsActivity.class);
                // The article screen receives the url, the article id and a webPage.tag of "0".
                articleDetails.putExtra("url", entity.spotUrl);
                articleDetails.putExtra("article.id", entity.spotId);
                articleDetails.putExtra("webPage.tag", "0");
                getContext().startActivity(articleDetails);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            });
        }

        // A title wider than one line leaves only one line for the intro
        @Override
        public void onViewAttachedToWindow(SuperViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // One Rect is reused for every measurement, so getTextBounds overwrites it each time.
            if (rect == null)
                rect = new Rect();
            final TextView txtHeader = (TextView) holder.findViewById(R.id.topic_new_con_title);
            final TextView con = (TextView) holder.findViewById(R.id.topic_new_con_intro);
            String txt = txtHeader.getText().toString();
            // Measures the whole title as a single line in pixels. With maxWidth 900, a title
            // measuring 1200 leaves the intro 1 line, while one measuring 600 leaves it 2.
            txtHeader.getPaint().getTextBounds(txt, 0, txt.length(), rect);
            con.setMaxLines(rect.width() > maxWidth ? 1 : 2);
        }
    }

    /**
     * Lists videos in equally sized image frames and marks ones flagged as downloaded; tapping a
     * row opens the video details screen with the whole list.
     */
    public static class TopicDetVideoAdapter extends SuperAdapter<LstVideoModel> {

        /**
         * Set once in the constructor and applied to every row's image frame.
         */
        int imgWidth;
        int imgHeight;

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LstVideoModel entity) {
            FrameLayout imgLayout = (FrameLayout) holder.findViewById(R.id.topic_video);
            imgLayout.getLayoutParams().width = imgWidth;
            imgLayout.getLayoutParams().height = imgHeight;

            GlideUtils.loadImgByDefault(entity.imageUrl, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.topic_video_img));

            holder.setText(R.id.topic_video_introduce, entity.cTpcTitle);
            holder.setText(R.id.topic_video_time, entity.videoDuration);
            holder.setText(R.id.topic_video_date, entity.lastUpdate);
            holder.setText(R.id.topic_video_like_num, entity.likeNum);
            // INVISIBLE keeps the tag's space, so rows keep the same layout whether or not a video
            // is downloaded.
            holder.findViewById(R.id.topic_video_download_tag).setVisibility(entity.isDownload ? View.VISIBLE : View.INVISIBLE);

            holder.itemView.setOnClickListener(view -> {
                BrowseVideoListReformer reformer = new BrowseVideoListReformer();
                // layoutPosition is captured at bind time and becomes the start index into the
                // list built below.
                reformer.curPlayIndex = layoutPosition;
                ArrayList<BrowseEntity> list = new ArrayList<>();
                // Every video in the adapter, not just the tapped one, is copied into a
                // BrowseEntity, so the details screen gets the whole list in adapter order.
                for (LstVideoModel videoModel : getData()) {
                    BrowseEntity browseEntity = new BrowseEntity();
                    browseEntity.tpcId = videoModel.tpcId;
                    browseEntity.imageUrl = videoModel.imageUrl;
                    browseEntity.tpcTitle = videoModel.tpcTitle;
                    browseEntity.categoryName = videoModel.categoryName;
                    browseEntity.duration = videoModel.duration;
                    browseEntity.videoURL = videoModel.videoURL;
                    browseEntity.tpcDescribe = videoModel.tpcDescribe;
                    browseEntity.likeNum = videoModel.likeNum;
                    browseEntity.lastDate = videoModel.lastDate;
                    list.add(browseEntity);
                }
                reformer.lstWeekVideo = list;
                Intent intent = new Intent(getContext(), BrowseVideoDetailsActivity.class);
                intent.putExtra("tpc.id", entity.tpcId);
                intent.putExtra("video.img", entity.imageUrl);
                intent.putExtra("video.list.reformer", reformer);
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            });
        }

        public TopicDetVideoAdapter(Context context, List<LstVideoModel> items, int layoutResId) {
            super(context, items, layoutResId);
            imgWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context, 30);
            // Height is width times 0.5623, truncated: a width of 1000 pixels gives 562.
            imgHeight = (int) (imgWidth * 0.5623);
        }
    }

    /**
     * Lists training plans with a participant count, a state hint and a name icon chosen from the
     * plan's flags; tapping opens the plan info screen.
     */
    public static class TopicDetPlanAdapter extends SuperAdapter<PlanModel> {

        public TopicDetPlanAdapter(Context context, List<PlanModel> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PlanModel entity) {
            holder.itemView.setBackgroundResource(R.color.white);
            GlideUtils.loadImgByDefault(entity.planImageURL, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.single_train_img));
            holder.setText(R.id.single_train_introduce, entity.scheduleInfo);

            RTextView trainTimes = (RTextView) holder.findViewById(R.id.train_times);
            // Any icon on the count view is cleared, so only the count text shows.
            trainTimes.getHelper().setIconNormal(null);
            trainTimes.setText(entity.planNumberOfParticipants);

            TextView downloadHint = (TextView) holder.findViewById(R.id.download_hint);
            // Only planStateCode "0" hides the hint; every other value, null included, shows the
            // shared hint text and background.
            if ("0".equals(entity.planStateCode)) {
                downloadHint.setVisibility(View.GONE);
            } else {
                downloadHint.setVisibility(View.VISIBLE);
                downloadHint.setText(StringUtils.getStringResources(R.string.common_164));
                downloadHint.setBackgroundResource(R.drawable.plantrain_downloadicon);
            }

            RTextView singleTrainName = (RTextView) holder.findViewById(R.id.single_train_name);

            RTextViewHelper helper = singleTrainName.getHelper();
            // Icon precedence: energyFlag "1" gives vip_icon, otherwise campFlag "1" or energyFlag
            // "2" give icon_exclusive_lesson, else none. Setting null explicitly stops a recycled
            // row keeping an old icon.
            if ("1".equals(entity.energyFlag)) {
                helper.setIconNormal(ContextCompat.getDrawable(getContext(), R.mipmap.vip_icon));
            } else if ("1".equals(entity.campFlag) || "2".equals(entity.energyFlag)) {
                helper.setIconNormal(ContextCompat.getDrawable(getContext(), R.mipmap.icon_exclusive_lesson));
            } else {
                helper.setIconNormal(null);
            }
            // The name is capped at screen width less 129 converted dip.
            singleTrainName.setMaxWidth(BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 129));
            singleTrainName.setText(entity.planName);

            holder.itemView.setOnClickListener(view -> {
                Intent trainInfo = new Intent(getContext(), Find04GenTrainInfoActivity.class);
                // The plan screen is opened with single.type "0" and the plan's id.
                trainInfo.putExtra("single.type", "0");
                trainInfo.putExtra("plan.id", entity.planId);
                getContext().startActivity(trainInfo);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            });
        }
    }
}
