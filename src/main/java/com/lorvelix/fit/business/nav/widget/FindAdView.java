/*
 * Shows a list of carousel items as an auto-playing, looping banner whose height fits the tallest
 * item, with each page an image sized to the screen width less a side margin. The constructor
 * inflates the layout and computes imgSize once. initData must then be called with the items and a
 * page type name. It sets the split line, sizes the pager with the same width-to-height rule that
 * AdViewHolder.onBind applies to each page, and builds the pager. A page click opens the item
 * through AppUtils and records an analytics event.
 */
package com.lorvelix.fit.business.nav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;

public class FindAdView extends LinearLayout{

    /**
     * The pager comes from the inflated layout, and its height is set only in initData.
     */
    private BannerViewPager<ResponseModel.CarouselData, AdViewHolder> mBannerViewPager;
    private View lineView;
    private int imgSize;

    public FindAdView(Context context) {
        this(context,null);
    }

    public FindAdView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FindAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        onCreateView();
    }

    private void onCreateView(){
        // With attachToRoot true, inflate returns this view itself, so the children are looked up
        // under it.
        View myView = LayoutInflater.from(getContext()).inflate(R.layout.find_ad_new_layout, this, true);
        mBannerViewPager = myView.findViewById(R.id.banner_viewpager);
        lineView = myView.findViewById(R.id.split_line);
        // Width in pixels of each page image, shared by the height loop in initData and by
        // AdViewHolder.onBind so both agree on the page size.
        imgSize = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 30);
    }

    /**
     * Sizes and loads the image of one page; it is an inner class so it can read imgSize.
     */
    public class AdViewHolder implements ViewHolder<ResponseModel.CarouselData> {

        @Override
        public void onBind(View itemView, ResponseModel.CarouselData bannerModel, int position, int pageSize) {
            ImageView logoImg = itemView.findViewById(R.id.recomm_img);
            logoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The cast requires the image to sit in a RelativeLayout in the item layout; the
            // params object is edited in place, not replaced.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logoImg.getLayoutParams();
            params.width = imgSize;
            // Height keeps the item's aspect ratio at width imgSize: with imgWidth "750" and
            // imgHeight "500" at imgSize 990, the ratio is 1.5 and the height is 660. If either
            // dimension is missing, the image is a square of imgSize.
            if (StringUtils.isNull(bannerModel.imgWidth) || StringUtils.isNull(bannerModel.imgHeight)){
                params.height = imgSize;
            }else {
                params.height = (int)((float) imgSize / ((float)StringUtils.string2Int(bannerModel.imgWidth) / (float)StringUtils.string2Int(bannerModel.imgHeight)));
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            // Loads with a 4f corner radius and banner_default as the placeholder.
            GlideUtils.loadImgByRadius(bannerModel.carouselImageUrl, R.mipmap.banner_default ,4f, logoImg);
        }

        @Override
        public int getLayoutId() {
            return R.layout.fitness_recomm_viewpager_item;
        }
    }

    public void initData(final ArrayList<ResponseModel.CarouselData> lstBanner, final String strPageTypeName){
        int bannerHeight = 0;
        // String.valueOf turns a missing tag into "null", so only a tag whose string form is "0"
        // takes this branch, which hides the line with INVISIBLE and keeps its space.
        boolean isAdTag = "0".equals(String.valueOf(getTag()));
        if(isAdTag){
            lineView.setVisibility(INVISIBLE);
        }else {
            // Otherwise the line shows only for the one page type name compared here, and is GONE,
            // taking no space, for every other name.
            lineView.setVisibility("发现页广告位".equals(strPageTypeName) ? VISIBLE : GONE);
        }
        // The pager must be as tall as the tallest page. For example, 690x300 at imgSize 990 gives
        // 990 / 2.3 = 430px. An item without both dimensions is a square of imgSize.
        for(ResponseModel.CarouselData data : lstBanner){
            if(!StringUtils.isNull(data.imgWidth) && !StringUtils.isNull(data.imgHeight)){
                int imgHeight =  (int) ((float) imgSize / ((float)StringUtils.string2Int(data.imgWidth) / StringUtils.string2Int(data.imgHeight)));
                bannerHeight = Math.max(imgHeight, bannerHeight);
            }else {
                bannerHeight = Math.max(imgSize, bannerHeight);
            }
        }
        // Set before create so the pager lays out at the tallest page; an empty list leaves the
        // height at 0.
        mBannerViewPager.getLayoutParams().height = bannerHeight;
        // The indicator is hidden, and pages advance every 5000 ms with an 800 ms scroll, wrapping
        // from the last page back to the first.
        mBannerViewPager.setIndicatorVisibility(View.INVISIBLE)
                .setAutoPlay(true).setCanLoop(true).setInterval(5000).setScrollDuration(800)
                .setHolderCreator(new HolderCreator<AdViewHolder>() {
                    @Override
                    public AdViewHolder createViewHolder() {
                        return new AdViewHolder();
                    }
                })
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        // position indexes lstBanner, the same list that was passed to create.
                        ResponseModel.CarouselData carouselData = lstBanner.get(position);
                        // Jumps first, then uploads an "ad_carousel" event carrying the clicked
                        // item's carouselId.
                        AppUtils.customBannerJumpNew(getContext(), carouselData, strPageTypeName);
                        GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                        growingIOVariables.eventid = "ad_carousel";
                        growingIOVariables.ad_id = carouselData.carouselId;
                        growingIOVariables.ad_page = "首页中部";
                        GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                    }
                })
                .create(lstBanner);
    }
}
