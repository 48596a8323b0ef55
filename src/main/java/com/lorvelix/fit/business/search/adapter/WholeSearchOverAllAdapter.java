/*
 * Binds each row of a mixed search-result list whose kind comes from the item's strDataType
 * string: onBind sets the type header and clears the row's container, then hands off to one
 * builder per kind (ads, course topics, courses, actions, articles/videos, master classes). Each
 * builder inflates or creates child views, fills them from the item, and attaches click handlers
 * that open a detail screen and report a "search_click" event. Builders for list kinds end with
 * addLookMore, which adds a "more" footer or a gray spacer on the last item of a kind.
 * setActJumpData and setStrTimeKey must be called before action rows are bound or clicked, because
 * the lock checks parse strTimeKey and the action click hands lstAction to the detail screen.
 */
package com.lorvelix.fit.business.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.activity.FindSpecialDetailActivity;
import com.lorvelix.fit.business.search.widget.WholeAutoScrollViewPager;
import com.lorvelix.fit.business.search.widget.WholeFixSpeedScroller;
import com.lorvelix.fit.business.search.widget.WholeOnPageChangeListener;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.WholeSearchModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.fitmoudle5.activity.MasterClassDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionUnLockActivity;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class WholeSearchOverAllAdapter extends BaseFitAdapter
{
    /**
     * Full list of action results; the action click converts all of it for the detail screen and
     * passes the tapped item's position in it.
     */
    private ArrayList<WholeSearchModel> lstAction;
    private OnLookMoreListener lookMoreListener;
    /**
     * First page dot of the most recently bound ad carousel; each ad row overwrites it, and the
     * page listener receives the value current at that row's setup.
     */
    private TextView vPagerText;
    /**
     * Current time as text in the pattern yyyy-MM-dd HH:mm:ss; it is parsed for the action unlock
     * checks and forwarded unparsed to the action detail screen.
     */
    private String strTimeKey;

    public void setLookMoreListener(OnLookMoreListener lookMoreListener)
    {
        this.lookMoreListener = lookMoreListener;
    }

    /**
     * The row layout passed to the constructor must contain type_name and type_linear, because
     * both are looked up here for every item.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object oData)
    {
        final WholeSearchModel itemData = (WholeSearchModel) oData;
        TextView typeName =  holder.findViewById(R.id.type_name);
        typeName.setText(itemData.strTypeName);
        // Ads never show the header and course topics always do; every other kind shows it only on
        // the first item of its kind, so a run of same-kind rows gets a single heading.
        if ("1".equals(itemData.strDataType))
        {
            typeName.setVisibility(View.GONE);
        }
        else if ("2".equals(itemData.strDataType))
        {
            typeName.setVisibility(View.VISIBLE);
        }
        else
        {
            typeName.setVisibility(itemData.isTypeFirstFlg ? View.VISIBLE : View.GONE);
        }
        LinearLayout typeLayout =  holder.findViewById(R.id.type_linear);
        // Row holders are reused, so views built for an earlier item must be removed before the
        // builders append new ones.
        typeLayout.removeAllViews();
        // A kind outside "1" to "6" leaves the container empty, so only the header text shows.
        switch (itemData.strDataType)
        {
            case "1"://广告
                setAd(typeLayout, itemData);
                break;

            case "2"://课程专题
                setSpecialCourse(typeLayout, itemData);
                break;

            case "3"://课程
                setCourse(typeLayout, itemData);
                break;

            case "4"://动作
                setAction(typeLayout, itemData);
                break;

            case "5"://看点、视频
                setBrowse(typeLayout, itemData);
                break;

            case "6"://大师课
                setLesson(typeLayout, itemData);
                break;
        }
    }

    /**
     * Builds a master-class row by reusing the article/video item layout, hiding its play icon,
     * dot and type label, and adds a separator line under it.
     */
    private void setLesson(LinearLayout type_layout, final WholeSearchModel wholeSearchModel)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.whole_search_browse_item, null);
        type_layout.addView(view);
        // The cast requires browse_layout to sit inside a RelativeLayout in that layout; a
        // different parent would throw ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.findViewById(R.id.browse_layout).getLayoutParams();
        params.topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 14);
        params.bottomMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 14);
        addSeparateLine(type_layout);

        ImageView imageView = view.findViewById(R.id.browse_image);
        GlideUtils.loadImgByRadius(wholeSearchModel.imageUrl, R.mipmap.img_default, 4.0F, imageView);
        view.findViewById(R.id.video_play_icon).setVisibility(View.GONE);

        TextView browseTitle = view.findViewById(R.id.browse_title);
        browseTitle.setText(wholeSearchModel.title);

        TextView browseTag = view.findViewById(R.id.browse_tag);
        // With a course count of 12 and intro "abc" the tag reads "12节课 | abc"; an empty count
        // leaves just the intro.
        String perTag = StringUtils.isNull(wholeSearchModel.courseNumber)? "" : wholeSearchModel.courseNumber + "节课" + " | ";
        browseTag.setText(perTag + wholeSearchModel.intr);

        view.findViewById(R.id.dot_view).setVisibility(View.GONE);
        view.findViewById(R.id.browse_type).setVisibility(View.GONE);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent browseDetail = new Intent(getContext(), MasterClassDetailsActivity.class);
                browseDetail.putExtra("lesson.id", wholeSearchModel.lessonId);
                getContext().startActivity(browseDetail);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                uploadGrowingIOAction("大师课堂", wholeSearchModel.title);
            }
        });
    }

    /**
     * Builds an article or video row; spotType "1" marks an article, and any other value is
     * handled as a video.
     */
    private void setBrowse(LinearLayout type_layout, final WholeSearchModel wholeSearchModel)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.whole_search_browse_item, null);
        // The item is inflated without a parent, so it only gets LinearLayout params once added
        // here; the margin casts that follow depend on this order.
        type_layout.addView(view);
        ((LinearLayout.LayoutParams)view.getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 14);
        ((LinearLayout.LayoutParams)view.getLayoutParams()).bottomMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 14);
        addSeparateLine(type_layout);

        ImageView imageView =  view.findViewById(R.id.browse_image);
        GlideUtils.loadImgByRadius(wholeSearchModel.spotImg, R.mipmap.img_default, 4.0F, imageView);
        // The play icon is hidden only for articles.
        view.findViewById(R.id.video_play_icon).setVisibility("1".equals(wholeSearchModel.spotType)? View.GONE:View.VISIBLE);

        final TextView browseTitle =  view.findViewById(R.id.browse_title);
        browseTitle.setText(wholeSearchModel.spotTitle);

        TextView browseTag =  view.findViewById(R.id.browse_tag);
        // The tag gets a leading "#", and the dot beside it shows only when a tag exists.
        browseTag.setText(StringUtils.isNull(wholeSearchModel.spotTag) ? "":"#" + wholeSearchModel.spotTag);

        View dotView =  view.findViewById(R.id.dot_view);
        dotView.setVisibility(!StringUtils.isNull(wholeSearchModel.spotTag) ? View.VISIBLE:View.GONE);

        final TextView browseType =  view.findViewById(R.id.browse_type);
        // For articles only the model12_045 string is shown; for videos model12_044 is followed by
        // a space and the duration formatted from videoTime.
        browseType.setText("1".equals(wholeSearchModel.spotType) ? getContext().getString(R.string.model12_045):getContext().getString(R.string.model12_044) + " " + StringUtils.convertTimeByVideo(wholeSearchModel.videoTime));

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if ("1".equals(wholeSearchModel.spotType))
                {
                    Intent browseDetail = new Intent(getContext(), BrowseArticleDetailsActivity.class);
                    browseDetail.putExtra("url",wholeSearchModel.spotUrl);
                    browseDetail.putExtra("article.id",wholeSearchModel.spotId);
                    browseDetail.putExtra("webPage.tag","0");
                    getContext().startActivity(browseDetail);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                else
                {
                    Intent browseDetail = new Intent(getContext(), BrowseVideoDetailsActivity.class);
                    browseDetail.putExtra("id",wholeSearchModel.spotId);
                    getContext().startActivity(browseDetail);
                    AnimationUtil.pagePopAnim((Activity) getContext(), 0);
                }
                uploadGrowingIOAction("看点", wholeSearchModel.spotTitle);
            }
        });

        // The footer comes after the separator, so it closes the last item of this kind.
        addLookMore(type_layout, wholeSearchModel);
    }

    /**
     * Builds an action row, choosing the lock icon from the energy flag, VIP status and the expiry
     * time compared with strTimeKey.
     */
    private void setAction(LinearLayout type_layout, final WholeSearchModel wholeSearchModel)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.whole_search_action_item, null);
        type_layout.addView(view);

        // Flag "0" means the action never needs unlocking. Otherwise, a non-VIP with no endTime
        // sees the lock and a VIP never does; a non-VIP with an endTime is compared by time.
        // Because of that order, endTime is parsed only when it is present.
        if ("0".equals(wholeSearchModel.energyActFlag))
        {
            view.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
            view.findViewById(R.id.energy_hint_icon).setVisibility(View.GONE);
        }
        else
        {
            //不是vip体验动作时间过期
            if(StringUtils.isNull(wholeSearchModel.endTime) && !"1".equals(BaseApplication.userModel.isVip))
            {
                view.findViewById(R.id.action_lock_img).setVisibility(View.VISIBLE);
            }
            else
                {
                    if ("1".equals(BaseApplication.userModel.isVip)) view.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
                else
                {
                    // Locks once the current time passes the end time: with a current value of
                    // 1500 and endTime "1000" the icon shows; at 1000 or earlier it stays hidden.
                    // A flag other than "0" or "1" also hides it.
                    long mSystemTime = Long.valueOf(DateUtils.date2TimeStamp(strTimeKey, "yyyy-MM-dd HH:mm:ss"));
                    long mEndTime = Long.valueOf(wholeSearchModel.endTime);
                    if ("1".equals(wholeSearchModel.energyActFlag) && mSystemTime > mEndTime)
                        view.findViewById(R.id.action_lock_img).setVisibility(View.VISIBLE);
                    else
                        view.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
                }
            }
            // The energy hint icon is hidden on both branches, so it never shows in this adapter.
            view.findViewById(R.id.energy_hint_icon).setVisibility(View.GONE);

        }

        TextView actionTitle =  view.findViewById(R.id.action_title);
        actionTitle.setText(wholeSearchModel.name);

        TextView actionDifficult =  view.findViewById(R.id.action_difficult);
        // The apparatus name is added after " • " only when present; otherwise only the difficulty
        // text is shown.
        String strDiffAndEqu = StringUtils.isNull(wholeSearchModel.apparatus) ? StringUtils.difficultyLevel(wholeSearchModel.difficultyLevel) : StringUtils.difficultyLevel(wholeSearchModel.difficultyLevel) + " • " + wholeSearchModel.apparatus;
        actionDifficult.setText(strDiffAndEqu);

        GlideUtils.loadImgByDefault(wholeSearchModel.imageURL, R.mipmap.img_default, (ImageView) view.findViewById(R.id.action_image));

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // VIPs always get the detail screen; others get it only when checkCourseIsUnLock
                // passes, and the unlock screen otherwise.
                if (checkCourseIsUnLock(wholeSearchModel) || "1".equals(BaseApplication.userModel.isVip))//解锁
                {
                    Intent actionDetailIntent = new Intent(getContext(), ActionDetailsActivity.class);
                    // The detail screen gets every action result plus the index of the tapped one.
                    // indexOf relies on equals, so an item missing from lstAction gives -1.
                    actionDetailIntent.putExtra("original.data", convertActionData(lstAction));
                    actionDetailIntent.putExtra("intent.current.actionModel", lstAction.indexOf(wholeSearchModel));
                    actionDetailIntent.putExtra("system.time", strTimeKey);
                    getContext().startActivity(actionDetailIntent);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                }
                else//上锁
                {
                    Intent actMyIntent = new Intent(getContext(), ActionUnLockActivity.class);
                    getContext().startActivity(actMyIntent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                uploadGrowingIOAction("动作", wholeSearchModel.name);
            }
        });

        addLookMore(type_layout, wholeSearchModel);
    }

    /**
     * Converts the search models to ActionData by writing them to JSON and reading it back as that
     * type, so fields are matched by their JSON names and ones ActionData lacks are dropped.
     */
    private ArrayList convertActionData(ArrayList<WholeSearchModel> lstAction) {
        Gson gsontopic = new Gson();
        Type fullAction = new TypeToken<ArrayList<ResponseModel.ActionData>>() {}.getType();
        return new Gson().fromJson(gsontopic.toJson(lstAction), fullAction);
    }

    /**
     * Builds a course row from a SinglePlanTrainView made in code and opens the course through the
     * shared jump helper with the plan id and two empty arguments.
     */
    private void setCourse(LinearLayout type_layout, final WholeSearchModel wholeSearchModel)
    {
        SinglePlanTrainView view = new SinglePlanTrainView(getContext());
        view.initView(wholeSearchModel);
        view.setCourseStyleBold();
        // A view created in code has no id, so a fixed one is assigned from the resources.
        view.setId(R.id.single_plan_train_view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FitJumpImpl.getInstance().taskLimitCourseJump(getContext(), wholeSearchModel.planId,"","");
                uploadGrowingIOAction("课程", wholeSearchModel.planName);
            }
        });
        type_layout.addView(view);
        addSeparateLine(type_layout);
        addLookMore(type_layout, wholeSearchModel);
    }

    /**
     * Builds one child card per entry in middleList inside the topic item's container; each card
     * opens its own topic detail by classifyId.
     */
    private void setSpecialCourse(LinearLayout type_layout, final WholeSearchModel wholeSearchModel)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.whole_search_overall_special_course_item, null);
        type_layout.addView(view);
        LinearLayout linearLayout = view.findViewById(R.id.linear);
        for (final WholeSearchModel loopEntity : wholeSearchModel.middleList)
        {
            View childView =  LayoutInflater.from(getContext()).inflate(R.layout.whole_search_overall_special_course_item_child, null);
            ImageView imageView =  childView.findViewById(R.id.topic_img);
            // The image params come from the inflated XML, so they exist before the card is added;
            // with a screen 1080 px wide the image is 466 × 259 px.
            imageView.getLayoutParams().width = (int) (BaseApplication.screenWidth * 0.432);
            imageView.getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.240);
            GlideUtils.loadImgByRadius(loopEntity.imageUrl, R.mipmap.img_default, 4.0F, imageView);
            TextView title =  childView.findViewById(R.id.title);
            title.setText(loopEntity.classifyTitle);
            TextView desc =  childView.findViewById(R.id.desc);
            desc.setText(loopEntity.classifyIntro);
            linearLayout.addView(childView);
            // The card's own params exist only after addView, hence the order; at 1080 px wide the
            // card is 1005 px.
            childView.getLayoutParams().width = (int) (BaseApplication.screenWidth * 0.930666);
            childView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getContext(), FindSpecialDetailActivity.class);
                    intent.putExtra("selected.id", loopEntity.classifyId);
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                    // The reported title is taken from the outer item, not from the tapped card.
                    uploadGrowingIOAction("课程专题", wholeSearchModel.classifyTitle);
                }
            });
        }
        // Closes the topic block with a gray spacer and no "more" footer.
        addSpaceView(type_layout);
    }

    /**
     * Builds the ad carousel: one rounded image per middleList entry, a row of page dots, and
     * auto-scrolling when there is more than one page.
     */
    private  void  setAd(LinearLayout type_layout, final WholeSearchModel wholeSearchModel)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.whole_search_overall_ad_item, null);
        type_layout.addView(view);
        WholeAutoScrollViewPager viewPager = view.findViewById(R.id.view_pager);
        final LinearLayout pageIndexLayout = view.findViewById(R.id.page_index_layout);
        view.getLayoutParams().width = BaseApplication.screenWidth;
        // The height is 26.67% of the screen width plus 30 dp for the dots; at 1080 px wide that
        // is 287 px plus 30 dp.
        view.getLayoutParams().height = (int)(BaseApplication.screenWidth * 0.266666) + CompDeviceInfoUtils.convertOfDip(getContext(), 30);
        final ArrayList<View> pagerList = new ArrayList<>();
        pageIndexLayout.removeAllViews();

        // An empty middleList leaves the pager with no adapter, so only the separator line is
        // added under it.
        for (int j = 0; j < wholeSearchModel.middleList.size(); j++)
        {
            RImageView imageView = new RImageView(getContext());
            imageView.setCorner(4.0F);
            final WholeSearchModel loopEntity = wholeSearchModel.middleList.get(j);
            GlideUtils.loadImgByAdjust(loopEntity.adImg,imageView);
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ResponseModel responseModel = new ResponseModel();
                    // The tap is handed to the shared banner jump as a carousel entry of type "3",
                    // with the ad's adUrl in planId.
                    ResponseModel.CarouselData pageData = responseModel.new CarouselData();
                    pageData.carouselType = "3";
                    pageData.planId = loopEntity.adUrl;
                    AppUtils.customBannerJumpNew(getContext(), pageData, "");
                    uploadGrowingIOAction("服务", "广告");
                }
            });
            pagerList.add(imageView);
            if (pagerList.size() > 0)
            {
                TextView textView = new TextView(getContext());
                int widthDp = 9;
                int param = CompDeviceInfoUtils.convertOfDip(getContext(), widthDp);
                int tmpWidthDp = 7;
                int params = CompDeviceInfoUtils.convertOfDip(getContext(), tmpWidthDp);
                // The first dot is 9 dp with the selected image; each later dot is 7 dp with the
                // other image and 8 dp left margin.
                if (j == 0)
                {
                    //设置页标的位置
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(param, param);
                    textView.setBackgroundResource(R.mipmap.icn_slider1);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(layoutParams);
                    pageIndexLayout.addView(textView);
                    vPagerText = textView;
                }
                else
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params, params);
                    //设置页标的位置
                    textView.setBackgroundResource(R.mipmap.icn_slider2);
                    layoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 8);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(layoutParams);
                    pageIndexLayout.addView(textView);
                }
            }
        }

        if (pagerList.size() > 0)
        {
            // Only multi-page carousels auto-scroll and get a page listener; startScroll receives
            // the page count.
            if (pagerList.size() > 1)
            {
                viewPager.setAdapter(new CustomViewPagerAdapter(pagerList));
                viewPager.startScroll(pagerList.size());

                try {
                    // ViewPager keeps its scroller in a private field, so reflection swaps in one
                    // with a fixed 100 ms duration and linear motion to set the page-turn speed.
                    Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                    //利用反射设置mScroller的属性，以控制viewPager翻页效果的快慢
                    mScroller.setAccessible(true);
                    WholeFixSpeedScroller scroller = new WholeFixSpeedScroller(viewPager.getContext(), new LinearInterpolator());
                    scroller.setmDuration(100);
                    mScroller.set(viewPager, scroller);

                    // The listener is added inside the try, so if the reflection fails, the error
                    // is only logged and the dots are not updated on page changes.
                    viewPager.addOnPageChangeListener(new WholeOnPageChangeListener(pagerList, scroller, pageIndexLayout, vPagerText, getContext()));
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            } else {
                // With a single page the dots are made INVISIBLE, not GONE, so the carousel keeps
                // its height.
                pageIndexLayout.setVisibility(View.INVISIBLE);
                viewPager.setAdapter(new CustomViewPagerAdapter(pagerList));
                viewPager.setCurrentItem(0);
            }
        }

        addSeparateLine(type_layout);
    }

    /**
     * Appends the end-of-kind footer, only below the last item of a kind.
     */
    private void addLookMore(LinearLayout type_layout, final WholeSearchModel wholeSearchModel)
    {
        if(!wholeSearchModel.isTypeLastFlg) return;
        // Without more results only an 8 dp gray spacer is added; otherwise a centered "more" text
        // with 14 dp top and bottom padding comes first.
        if (!wholeSearchModel.isTypeHaveMoreDataFlg)
        {
            addSpaceView(type_layout);
        }
        else
        {
            TextView moreTv = new TextView(getContext());
            type_layout.addView(moreTv);
            moreTv.setTextSize(14.0F);
            moreTv.setPadding(0, CompDeviceInfoUtils.convertOfDip(getContext(), 14), 0, CompDeviceInfoUtils.convertOfDip(getContext(), 14));
            moreTv.setText(getContext().getString(R.string.fit_app_054));
            moreTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9a9b9c));
            moreTv.setGravity(Gravity.CENTER);
            moreTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Without a listener the tap does nothing; the listener receives this kind's
                    // strDataType so it can load more of that kind.
                    if (lookMoreListener != null)
                        lookMoreListener.onLookMoreClick(wholeSearchModel.strDataType);
                }
            });
            addSpaceView(type_layout);
        }
    }

    /**
     * Adds a gray block the width of the screen and 8 dp tall between kinds.
     */
    private void addSpaceView(LinearLayout type_layout)
    {
        View vSpaceView = new View(getContext());
        // Its layout params exist only after it is added to the container, so the size is set
        // afterwards; the same order applies in addSeparateLine.
        type_layout.addView(vSpaceView);
        vSpaceView.getLayoutParams().width = BaseApplication.screenWidth;
        vSpaceView.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(), 8);
        vSpaceView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f7f7f7));
    }

    /**
     * Adds a 0.5 dp light line the width of the screen below an item.
     */
    private void addSeparateLine(LinearLayout type_layout)
    {
        View vSeparateLine = new View(getContext());
        type_layout.addView(vSeparateLine);
        vSeparateLine.getLayoutParams().width = BaseApplication.screenWidth;
        vSeparateLine.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(), 0.5f);
        vSeparateLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f2f3f4));
    }

    /**
     * Decides whether a non-VIP may open an action. Flag "0" always passes and a missing endTime
     * fails; otherwise the action is open only while the parsed strTimeKey is below endTime.
     */
    private boolean checkCourseIsUnLock(WholeSearchModel wholeSearchModel)
    {
        if("0".equals(wholeSearchModel.energyActFlag))//不是解锁体验动作
        {
            //无需解锁
            return true;
        }
        else
        {
            if (StringUtils.isNull(wholeSearchModel.endTime))//锁
            {
                return false;
            }
            else//解锁
            {
                //未到结束时间则已解锁
                long startTime = Long.valueOf(DateUtils.date2TimeStamp(strTimeKey, "yyyy-MM-dd HH:mm:ss"));
                long endTime = Long.valueOf(wholeSearchModel.endTime);
                // Equal times count as locked, so a current time of 2000 with endTime "2000"
                // returns false.
                return startTime < endTime;
            }
        }
    }

    /**
     * A null or empty list is ignored, so any list set before it stays in use.
     */
    public void setActJumpData(ArrayList<WholeSearchModel> mLstAct)
    {
        if (mLstAct == null || mLstAct.size() == 0)
            return;
        lstAction = mLstAct;
    }

    public void setStrTimeKey(String strTimeKey)
    {
        this.strTimeKey = strTimeKey;
    }

    /**
     * Sends one "search_click" event with the tapped item's title and the Chinese label of its
     * kind.
     */
    private void uploadGrowingIOAction(String strSearchTypeName, String strTitle)
    {
        GrowingIOVariables variables = new GrowingIOVariables();
        variables.eventid = "search_click";
        variables.target_title = strTitle;
        variables.search_type = strSearchTypeName;
        GrowingIOUserBehavior.uploadGrowingIO(variables);
    }

    /**
     * Receives the data-type string of the kind whose "more" footer was tapped.
     */
    public interface OnLookMoreListener
    {
        void onLookMoreClick(String strType);
    }

    /**
     * layoutResId is the row layout used for every item and must provide the views onBind looks
     * up.
     */
    public WholeSearchOverAllAdapter(Context context, List<WholeSearchModel> data, int layoutResId)
    {
        super(context, data, layoutResId);
    }
}
