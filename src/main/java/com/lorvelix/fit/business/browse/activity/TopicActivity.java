/*
 * Shows a topic browse screen with a toolbar, an auto-playing banner of carousel entries, a column
 * of tag rows and a list with sticky headers for the chosen tag. initLayout inflates and binds the
 * views, then asks AppPresenterImpl for the topic data. getDataSuccess keeps the
 * GetNewTopicReformer, sets up or hides the banner, and calls setPageData. setPageData builds one
 * row per tag and tracks the highlighted row in selectView, and setRightListData passes that row's
 * model to a single shared TopicListAdapter. Toolbar home and the back key both close the page
 * with an exit animation.
 */
package com.lorvelix.fit.business.browse.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.browse.adapter.TopicListAdapter;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersDecoration;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.persenter.AppPresenterImpl;
import com.lorvelix.fit.persenter.model.LstTopicModel;
import com.lorvelix.fit.persenter.reformer.GetNewTopicReformer;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

public class TopicActivity extends BaseActivity {
    CustomToolBar toolbar;

    /**
     * Pages are CarouselData entries, each drawn by a TopicBannerViewHolder.
     */
    BannerViewPager<ResponseModel.CarouselData, TopicBannerViewHolder> bannerViewPager;
    LinearLayout browse_title_list_layout;
    RecyclerView recyclerView;

    /**
     * Built on the first setRightListData call and reused afterwards; later calls only swap its
     * sort type and data.
     */
    private TopicListAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    /**
     * The highlighted tag row. Its view tag is the LstTopicModel that the list shows, and it stays
     * null until setPageData adds a row.
     */
    private View selectView;

    /**
     * Latest topic response; banner clicks index its lstCarousel and setPageData walks its
     * lstSpotTag.
     */
    private GetNewTopicReformer topicReformer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.topic_layout);
        // Must follow setContentView, because the binder searches the inflated layout and the
        // toolbar is used right after.
        ButterKnife.bind(this);
        toolbar.setTitle(getString(R.string.model10_061));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself, and getDataSuccess handles the resulting
        // GetNewTopicReformer.
        new AppPresenterImpl(this).getNewTopic(this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if(reformer instanceof GetNewTopicReformer){
            topicReformer = (GetNewTopicReformer)reformer;
            if(topicReformer.lstCarousel!= null && topicReformer.lstCarousel.size() > 0){
                // Both sizes must be set before create, since every TopicBannerViewHolder reads
                // them in onBind. Example: a 1000 px result gives (int)(1000 * 0.26087f) = 260 px
                // of height.
                imgWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this,30);
                imgHeight = (int)(imgWidth * 0.26087f); //6：23是海报页面的比例
                bannerViewPager.setVisibility(View.VISIBLE);
                bannerViewPager.setIndicatorVisibility(View.VISIBLE).setIndicatorColor(ContextCompat.getColor(this, R.color.color_66ffffff), ContextCompat.getColor(this, R.color.white))
                        .setAutoPlay(true)//是否自动轮播
                        .setIndicatorHeight(CompDeviceInfoUtils.convertOfDip(this, 6.0f))//指示器宽高
                        .setIndicatorWidth(CompDeviceInfoUtils.convertOfDip(this, 6.0f))
                        .setIndicatorRadius(CompDeviceInfoUtils.convertOfDip(this, 3.0f))//指示器圆角半径
                        .setIndicatorMargin(CompDeviceInfoUtils.convertOfDip(this, 3.5f), 0, CompDeviceInfoUtils.convertOfDip(this, 3.5f), CompDeviceInfoUtils.convertOfDip(this, 5.0f))//指示器间距
                        .setCanLoop(true)//是否循环播放
                        .setInterval(5000)//轮播间隔(毫秒)
                        .setScrollDuration(800)//滚动动画持续时间
                        .setHolderCreator(new HolderCreator<TopicBannerViewHolder>() {
                            @Override
                            public TopicBannerViewHolder createViewHolder() {
                                return new TopicBannerViewHolder();
                            }
                        }).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        // position indexes the same lstCarousel list that was handed to create.
                        ResponseModel.CarouselData data = topicReformer.lstCarousel.get(position);
                        AppUtils.customBannerJumpNew(TopicActivity.this, data, "");
                    }
                }).create(topicReformer.lstCarousel);
            }else {
                // A null or empty carousel only hides the banner; the tag rows are still built
                // below.
                bannerViewPager.setVisibility(View.GONE);
            }
            setPageData();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
    }

    private void setPageData(){
        // Drops the rows from any earlier response before new ones are inflated.
        browse_title_list_layout.removeAllViews();
        for (int i = 0; i < topicReformer.lstSpotTag.size(); i++) {
            LstTopicModel model = topicReformer.lstSpotTag.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.topic_title_item_layout, browse_title_list_layout,false);
            // The first row starts in the same selected style that the click handler applies, and
            // the others start unselected.
            view.setBackgroundResource(i == 0 ? R.color.white : R.color.color_f2f3f4);
            view.findViewById(R.id.select_tag_view).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            TextView titleView = view.findViewById(R.id.browse_title);
            titleView.setText(model.sortName);
            titleView.setTextColor(ContextCompat.getColor(this, i == 0 ? R.color.color_1d2023 : R.color.color_616364));

            // setRightListData reads the model back from this tag, so each row carries its own
            // data.
            view.setTag(model);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing, so the list is not
                    // reloaded.
                    if(selectView == v){
                        return;
                    }
                    // Restores the unselected style on the previous row before the tapped row is
                    // highlighted.
                    if(selectView != null){
                        selectView.setBackgroundResource(R.color.color_f2f3f4);
                        selectView.findViewById(R.id.select_tag_view).setVisibility(View.GONE);
                        ((TextView)selectView.findViewById(R.id.browse_title)).setTextColor(ContextCompat.getColor(TopicActivity.this, R.color.color_616364));
                    }
                    v.setBackgroundResource(R.color.white);
                    v.findViewById(R.id.select_tag_view).setVisibility(View.VISIBLE);
                    ((TextView)v.findViewById(R.id.browse_title)).setTextColor(ContextCompat.getColor(TopicActivity.this, R.color.color_1d2023));
                    // selectView has to be updated before setRightListData, which reads the model
                    // from it.
                    selectView = v;
                    setRightListData();
                }
            });
            if(i == 0){
                selectView = view;
            }
            browse_title_list_layout.addView(view);
        }
        // Fills the list with the first tag's data, or leaves it as is when there are no tags.
        setRightListData();
    }


    private void setRightListData(){
        // 没有任何分类标签时无可展示的数据
        if(selectView == null){
            return;
        }
        LstTopicModel model = (LstTopicModel) selectView.getTag();
        // On the first call, the adapter, its observer and the header decoration are created once
        // and attached together.
        if(adapter == null){
            adapter = new TopicListAdapter(this, model.sortType, model.lstData, R.layout.topic_spot_item_layout);
            // notifyDataSetChanged triggers onChanged, which clears the cached sticky headers so
            // that they are rebuilt for the new data. The null check covers the gap before
            // headersDecor is assigned.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (headersDecor != null) {
                        headersDecor.invalidateHeaders();
                    }
                }
            });
            headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headersDecor);
            recyclerView.setAdapter(adapter);
        }else {
            // Later selections reuse the adapter and decoration, and only replace the sort type
            // and data before a full refresh.
            adapter.setSortType(model.sortType);
            adapter.setData(model.lstData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Banner image size in pixels, set in getDataSuccess; it stays 0 until a non-empty carousel
     * arrives.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Inner class, so that onBind can read imgWidth and imgHeight and use the activity as a
     * context.
     */
    public class TopicBannerViewHolder implements ViewHolder<ResponseModel.CarouselData> {

        @Override
        public int getLayoutId() {
            return R.layout.banner_item_layout;
        }

        @Override
        public void onBind(View view, final ResponseModel.CarouselData data, int position, int size) {
            RImageView bannerImg = view.findViewById(R.id.banner_img);
            bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerImg.setCorner(CompDeviceInfoUtils.convertOfDip(TopicActivity.this,4));
            // Forces the 6:23 size on every bind, whatever size the item layout declares.
            bannerImg.getLayoutParams().width = imgWidth;
            bannerImg.getLayoutParams().height = imgHeight;
            // img_default is passed as the default image for this load.
            GlideUtils.loadImgByDefault(data.carouselImageUrl, R.mipmap.img_default, bannerImg);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 处理back按钮跳转
        if (item.getItemId() == android.R.id.home) {
            // The page is finished and the exit animation started, and super is still called with
            // the item.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回键跳转
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key gets the same close and animation as the toolbar home button.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false for every key without calling super, so this activity gives no default
        // handling for any key.
        return false;
    }
}
