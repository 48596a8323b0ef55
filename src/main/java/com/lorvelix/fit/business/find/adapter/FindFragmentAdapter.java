/*
 * Builds the two row kinds of the find screen: an auto-scrolling banner carousel with
 * page-indicator dots (view type 0), and a two-column grid of course categories that ends with an
 * "all courses" cell (view type 1). Both rows read their data from the BannerReformer passed to
 * setReformer, which must be set before any row is bound. Carousel and grid clicks set a
 * statistics tag on the clicked view, then either start an activity or hand off to
 * LoopImageClickListener or the recommendation jump. During the carousel bind, a page listener is
 * attached that moves the enlarged dot, which the field vPagerText tracks, from page to page.
 */
package com.lorvelix.fit.business.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.activity.Find02AllTrainActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find02TrainCategoryActivity;
import com.lorvelix.fit.business.find.activity.Find02TrainCollectionActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.business.find.widget.Find01LbItemViewTool;
import com.lorvelix.fit.business.mine.activity.Mine03WebUrlActivity;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.CarouselModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.reformer.BannerReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.business.search.widget.WholeAutoScrollViewPager;
import com.lorvelix.fit.business.search.widget.WholeFixSpeedScroller;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.manager.imgloadingmanager.ImageLoadingUtils;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class FindFragmentAdapter extends BaseFitAdapter {
    /**
     * The currently highlighted carousel dot: set to the first dot on each carousel bind, then
     * swapped to the newly selected dot by MyOnPageChangeListener.
     */
    private TextView vPagerText;
    /**
     * Optional callback for carousel entries of type "1"; when it is null, clicking such an entry
     * does nothing except the FitAction handling.
     */
    private LoopImageClickListener listener;
    private LayoutInflater inflater;
    private BannerReformer reformer;
    private FitInterfaceUtils.UIInitListener clickListener;
    /**
     * Field initializers run after the superclass constructor returns, so this copies whatever
     * mContext holds at that point.
     */
    private Context context = mContext;

    public FindFragmentAdapter(Context context, List items, IMulItemViewType multiItemViewType, FitInterfaceUtils.UIInitListener mListener) {
        super(context, items, multiItemViewType);
        inflater = LayoutInflater.from(context);
        clickListener = mListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, Object item) {
        // Only view types 0 and 1 are handled; any other type binds nothing.
        switch (viewType) {
            case 0:
                initViewPager(holder);
                break;
            case 1:
                // Failures while building the course grid, including OutOfMemoryError, are logged
                // and swallowed, so the row is left partly built and classify_hint stays in
                // whatever state it had.
                try {
                    showTrainDate(holder);
                } catch (OutOfMemoryError error) {
                    LogUtils.e(error);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                break;
        }
    }

    // 初始化轮播
    private void initViewPager(SuperViewHolder holder) {
        final ArrayList<View> listViews = new ArrayList<>();
        // Throws if setReformer was never called, because this call is not inside a try block.
        ArrayList<CarouselModel> lbList = reformer._carouselArray;

        LinearLayout page_index_layout = holder.getView(R.id.page_index_layout);
        RelativeLayout all_train_layout = holder.getView(R.id.all_train_layout);
        all_train_layout.setOnClickListener(new FitAction(null) {
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Find02AllTrainActivity.class);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) context, 0);
                super.onClick(v);
            }
        });

        // Banner height is 73.5% of screen width; on a 1080 px wide screen that is (int) 793.8 =
        // 793 px.
        int height = (int) (FitApplication.screenWidth * 0.735);
        WholeAutoScrollViewPager view_pager = holder.getView(R.id.view_pager);
        view_pager.setLayoutParams(new RelativeLayout.LayoutParams(FitApplication.screenWidth, height));
        // Old dots are cleared because the holder may be rebound; the loop below adds exactly one
        // dot per carousel entry, so dot index matches page index.
        page_index_layout.removeAllViews();

        for (int i = 0; i < lbList.size(); i++) {
            View view = inflater.inflate(R.layout.find01_scroll_item, null);
            Find01LbItemViewTool tool = new Find01LbItemViewTool(view);
            final CarouselModel carouseModel = lbList.get(i);
            final String strType = carouseModel.carouselType;
            // Type "3" entries switch the item tool to its ad mode and get no name, description,
            // summary or tag text; every other type fills them.
            if ("3".equals(strType)) {
                tool.setVisibleByAd(0);
            } else {
                tool.setVisibleByAd(1);
                tool.setTrainName(carouseModel.carouseName);
                tool.setTrainDesc(carouseModel.carouselIntroduce);
                tool.setTrainInfo(carouseModel.carouselSummary);
                tool.setWeekHot(carouseModel.carouselTagName);
            }
            ImageUtils.loadSimpleDraweeView(tool.scroll_image, 2.444f, carouseModel.carouselImageUrl);

            tool.scroll_image.setOnClickListener(new FitAction(this) {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    String strCode = mContext.getResources().getString(R.string.stats_b1_1_carouse);
                    v.setTag(StringUtils.stitchingUserEvent(strCode, carouseModel.olapInfo));
                    // Routing by carouselType: "0" opens the general train info page for the plan
                    // id, "1" goes to the listener, "2" opens a training collection, and anything
                    // else (including "3" or null) opens the web page at carouselAdvertisementUrl.
                    if ("0".equals(strType)) {
                        intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                        intent.putExtra("single.type", "0");
                        intent.putExtra("plan.id", carouseModel.carouselId);
                    } else if ("1".equals(strType)) {
                        if (listener != null) {
                            listener.trainOnClick(carouseModel.carouselId);
                        }
                    } else if ("2".equals(strType)) {
                        intent = new Intent(context, Find02TrainCollectionActivity.class);
                        intent.putExtra("group.id", carouseModel.carouselId);
                    } else {
                        intent = new Intent(context, Mine03WebUrlActivity.class);
                        intent.putExtra("share.flg", "share");
                        intent.putExtra("webUrl", carouseModel.carouselAdvertisementUrl);
                    }
                    // Type "1" builds no Intent, so it must be excluded here or startActivity
                    // would receive null.
                    if (!"1".equals(strType)) {
                        context.startActivity(intent);
                        AnimationUtil.pageJumpAnim((Activity) context, 0);
                    }
                    super.onClick(v);
                }
            });
            listViews.add(view);
            if (listViews.size() > 0) {
                TextView dot = new TextView(context);
                LinearLayout.LayoutParams _Params;
                int sizeMax = CompDeviceInfoUtils.convertOfDip(context, 9f);
                int sizeMin = CompDeviceInfoUtils.convertOfDip(context, 7f);
                // The first dot starts selected at 9 dp with the icn_slider1 background; the
                // others are 7 dp with an 8 dp left gap and the icn_slider2 background. The page
                // listener later swaps these same sizes and backgrounds.
                if (i != 0) {
                    _Params = new LinearLayout.LayoutParams(sizeMin, sizeMin);
                    _Params.leftMargin = CompDeviceInfoUtils.convertOfDip(context, 8f);
                    dot.setBackgroundResource(R.mipmap.icn_slider2);
                } else {
                    _Params = new LinearLayout.LayoutParams(sizeMax, sizeMax);
                    dot.setBackgroundResource(R.mipmap.icn_slider1);
                    vPagerText = dot;
                }
                _Params.gravity = Gravity.CENTER_VERTICAL;
                dot.setLayoutParams(_Params);
                page_index_layout.addView(dot);
            }
        }
        // With no carousel entries the pager gets no new adapter at all; with one entry the dots
        // are hidden (INVISIBLE, still taking space) and auto-scroll is not started.
        if (listViews.size() > 0) {
            if (listViews.size() > 1) {
                page_index_layout.setVisibility(View.VISIBLE);
                view_pager.setAdapter(new CustomViewPagerAdapter(listViews));
                view_pager.startScroll(listViews.size());
                try {
                    // This swaps ViewPager's private mScroller for a WholeFixSpeedScroller with a 100
                    // ms duration. If the reflection fails, the default scroller stays and no page
                    // listener is set, so the dots stop following the pages.
                    Field mField = ViewPager.class.getDeclaredField("mScroller");
                    mField.setAccessible(true);
                    WholeFixSpeedScroller mScroller = new WholeFixSpeedScroller(view_pager.getContext(), new LinearInterpolator());
                    mScroller.setmDuration(100);
                    mField.set(view_pager, mScroller);
                    view_pager.setOnPageChangeListener(new MyOnPageChangeListener(listViews, mScroller, page_index_layout));
                }catch (Exception e){
                    LogUtils.e(e);
                }
            } else {
                page_index_layout.setVisibility(View.INVISIBLE);
                view_pager.setAdapter(new CustomViewPagerAdapter(listViews));
                view_pager.setCurrentItem(0);
            }
        }
    }

    /**
     * Keeps the indicator dots in step with the selected page and switches the scroller's
     * animation duration at the ends of the page range.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private ArrayList<View> listViews;
        private WholeFixSpeedScroller mScroller;
        private LinearLayout page_index_layout;

        public MyOnPageChangeListener(ArrayList<View> mListViews, WholeFixSpeedScroller scroller, LinearLayout layout) {
            listViews = mListViews;
            mScroller = scroller;
            page_index_layout = layout;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Arriving on the last page sets the duration to 0, so the scroll that leaves it runs
            // instantly; reaching page 0 restores the 100 ms duration. For 4 pages, selecting page
            // 3 sets 0 and selecting page 0 sets 100.
            if (arg0 == listViews.size() - 1) {
                if (mScroller == null)
                    return;
                mScroller.setmDuration(0);
            } else if (arg0 == 0) {
                if (mScroller == null)
                    return;
                mScroller.setmDuration(100);
            }
            // Relies on one dot per page in the same order, as built in initViewPager.
            TextView dot = (TextView) page_index_layout.getChildAt(arg0);
            dot.setBackgroundResource(R.mipmap.icn_slider1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)dot.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = CompDeviceInfoUtils.convertOfDip(context, 9f);
            params.height = CompDeviceInfoUtils.convertOfDip(context, 9f);
            dot.setLayoutParams(params);

            // Shrinks the previously selected dot and then records the new one, so the next
            // selection shrinks this page's dot.
            vPagerText.setBackgroundResource(R.mipmap.icn_slider2);
            LinearLayout.LayoutParams oldDotParams = (LinearLayout.LayoutParams)vPagerText.getLayoutParams();
            oldDotParams.gravity = Gravity.CENTER_VERTICAL;
            oldDotParams.width = CompDeviceInfoUtils.convertOfDip(context, 7f);
            oldDotParams.height = CompDeviceInfoUtils.convertOfDip(context, 7f);
            vPagerText.setLayoutParams(oldDotParams);
            vPagerText = dot;
        }
    }

    //初始化训练模块
    private void showTrainDate(SuperViewHolder holder) {
        // Copies the list so that the extra empty model appended below does not change the
        // reformer's own array.
        ArrayList<CurriculumModel> mList = new ArrayList<>(reformer._curriculumArray);
        // The appended empty model has no image URL, and that empty URL is how the cells below
        // recognise the "all courses" entry.
        mList.add(new CurriculumModel());//加全部的 按钮
        // Pairs the courses into rows; for example, 3 courses plus the extra entry make 4 items
        // and 2 full rows, and 2 courses make 3 items, so the rows are [c1, c2] and [all].
        final ArrayList<ArrayList<CurriculumModel>> trainList = convertData(mList);
        LinearLayout train_layout = holder.getView(R.id.train_layout);
        train_layout.removeAllViews();
        for (int i = 0; i < trainList.size(); i++) {
            final ArrayList<CurriculumModel> itemList = trainList.get(i);
            View view = inflater.inflate(R.layout.find01_recyclerview_item02_item, null);
            final TextView train_hint01 = (TextView) view.findViewById(R.id.train_hint01);
            final TextView train_hint02 = (TextView) view.findViewById(R.id.train_hint02);
            SimpleDraweeView train_image01 = (SimpleDraweeView) view.findViewById(R.id.train_image01);
            SimpleDraweeView train_image02 = (SimpleDraweeView) view.findViewById(R.id.train_image02);
            // Both images share one LayoutParams object, a square half the screen width wide, so
            // the two cells fill a row.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FitApplication.screenWidth/2, FitApplication.screenWidth/2);
            train_image01.setLayoutParams(params);
            train_image02.setLayoutParams(params);
            // Any item whose image URL StringUtils.isNull reports as null, not only the appended
            // entry, is drawn as the "全部课程" cell.
            if(!StringUtils.isNull(itemList.get(0).curriculumImageUrl)){
                train_hint01.setText(itemList.get(0).curriculumName);
                ImageUtils.loadSimpleDraweeView(train_image01, 1f, itemList.get(0).curriculumImageUrl);
                // The right cell becomes the "all courses" cell either when the row has a second
                // item with no image, or when the row has only one item.
                if(itemList.size()>1 && !StringUtils.isNull(itemList.get(1).curriculumImageUrl)){
                    train_hint02.setText(itemList.get(1).curriculumName);
                    ImageUtils.loadSimpleDraweeView(train_image02, 1f, itemList.get(1).curriculumImageUrl);
                }else{
                    view.findViewById(R.id.all_train_bg02).setVisibility(View.VISIBLE);
                    TextUtils.setRightDraw(context, train_hint02);
                    train_hint02.setText("全部课程 ");
                }
            }else{
                TextUtils.setRightDraw(context, train_hint01);
                train_hint01.setText("全部课程 ");
                view.findViewById(R.id.all_train_bg01).setVisibility(View.VISIBLE);
                // When the "all courses" entry sits alone in its row, the right image gets a
                // transparent image and its click does nothing.
                if(itemList.size() == 1){
                    ImageLoadingUtils.loadImageNormal(context, train_image02, R.mipmap.transparent);
                }
            }
			// The hint text is captured now, and trainItemClickAction decides by this text whether
			// the click means "all courses".
			final String strHint01 = train_hint01.getText().toString();
            train_image01.setOnClickListener(new FitAction(this) {
                @Override
                public void onClick(View v) {
                    trainItemClickAction(strHint01, itemList.get(0), v);
                    super.onClick(v);
                }
            });
			final String strHint02 = train_hint02.getText().toString();
            train_image02.setOnClickListener(new FitAction(this) {
                @Override
                public void onClick(View v) {
                    // Rows with a single item ignore taps on the right image, because there is no
                    // second model to pass.
                    if(itemList.size()>1) {
                        trainItemClickAction(strHint02, itemList.get(1), v);
                        super.onClick(v);
                    }
                }
            });
            train_layout.addView(view);
        }
        // Reached only when the loop above finishes without throwing.
        holder.getView(R.id.classify_hint).setVisibility(View.VISIBLE);
    }

    /**
     * Routes a grid tap. A hint containing "全部课程" opens the all-trainings list. Otherwise
     * curriculumType decides: "1" opens a collection by group id, "3" reports the click through
     * the find presenter and jumps to recommendations, and any other type opens the category page
     * with its id and name.
     */
    private void trainItemClickAction(String strHint, CurriculumModel curriculumModel, View v){
        if (strHint.contains("全部课程")) {
            //所有课程
            v.setTag(mContext.getResources().getString(R.string.stats_b1_1_allTrain));
            Intent intent = new Intent(context, Find02AllTrainActivity.class);
            context.startActivity(intent);
            AnimationUtil.pageJumpAnim((Activity) context, 0);
        } else {
            //课程分类
            String strCode = mContext.getResources().getString(R.string.stats_b1_1_classify);
            v.setTag(StringUtils.stitchingUserEvent(strCode, curriculumModel.olapInfo));
            Intent intent;
            if("1".equals(curriculumModel.curriculumType)){
                intent = new Intent(context, Find02TrainCollectionActivity.class);
                intent.putExtra("group.id", curriculumModel.curriculumId);
            }else if("3".equals(curriculumModel.curriculumType)){
                // The tag is cleared for type "3" because this branch reports the statistics
                // itself through statsRecommendItemClick before the jump.
                v.setTag("");
                MiddleManager.getInstance().getFindPresenterImpl(clickListener, null).statsRecommendItemClick(curriculumModel.olapInfo);
                FitJumpImpl.getInstance().jumpRecomm(context);
                // Returns early because this branch navigates through FitJumpImpl and has no
                // Intent to start.
                return;
            }else {
                intent = new Intent(context, Find02TrainCategoryActivity.class);
                intent.putExtra("type.id", curriculumModel.curriculumId);
                intent.putExtra("train.name", curriculumModel.curriculumName);
            }
            context.startActivity(intent);
            AnimationUtil.pageJumpAnim((Activity) context, 0);
        }
    }

    /**
     * Splits the list into consecutive pairs, with a trailing single item when the count is odd: 5
     * items give [0,1], [2,3], [4], and an empty list gives no rows.
     */
    public static ArrayList<ArrayList<CurriculumModel>> convertData(ArrayList<CurriculumModel> mList) {
        ArrayList<ArrayList<CurriculumModel>> showList = new ArrayList<>();// 最后展示用的数据
        ArrayList<CurriculumModel> list = new ArrayList<>();
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            list.add(mList.get(i));
            // A row is closed after every second item; the else-if branch closes a final
            // half-filled row, and it is only reached when i is even.
            if ((i + 1) % 2 == 0) {
                showList.add(list);
                list = new ArrayList<>();
            } else if (i == size - 1) {
                showList.add(list);
                list = new ArrayList<>();
            }
        }
        return showList;
    }

    /**
     * Must be called before the adapter binds, because both row types read their arrays from this
     * reformer.
     */
    public void setReformer(BannerReformer reformer) { this.reformer = reformer; }

    public void setListener(LoopImageClickListener listener) { this.listener = listener; }

    public interface LoopImageClickListener {
        /**
         * Receives the carouselId of a clicked type "1" carousel entry.
         */
        void trainOnClick(String emphasisContent);
    }
}
