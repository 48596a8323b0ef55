/*
 * Shows carousel items as a full-width, auto-playing banner with a dot indicator, and every page
 * is the same fixed size. The constructor fixes the image size from the screen width and sets the
 * pager height. initData then configures and builds the pager, but skips the rebuild when given
 * the same items again. FindBannerViewHolder draws each page at the stored size, and a click opens
 * the item through AppUtils with an empty page type name.
 */
package com.lorvelix.fit.business.nav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;

public class FindBannerView extends FrameLayout {

    private BannerViewPager<ResponseModel.CarouselData, FindBannerViewHolder> bannerViewPager;
    /**
     * Page size in pixels, shared by the pager height and by every page image.
     */
    private int imgWidth , imgHeight;
    private ArrayList<ResponseModel.CarouselData> localDataList;

    public FindBannerView(Context context) {
        this(context, null);
    }

    public FindBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imgWidth = BaseApplication.screenWidth;
        // Height is 0.464 of the screen width, truncated: a 1080 px screen gives 501 px.
        imgHeight = (int)(imgWidth * 0.464);
        onCreateView();
    }

    private void onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.find_banner_layout, this, true);
        bannerViewPager = view.findViewById(R.id.banner_viewpager);
        // Must run after inflate, since the pager's layout params come from the layout.
        bannerViewPager.getLayoutParams().height = imgHeight;
    }

    public void initData(final ArrayList<ResponseModel.CarouselData> baseList){
        // Compares the string forms of the stored and new lists; when they match, the pager is
        // left as it is. The first call always builds, since localDataList starts null.
        if(localDataList != null && localDataList.toString().equals(baseList.toString())){
            return;
        }
        // Keeps the caller's list itself, and the click listener reads positions from it.
        localDataList = baseList;
        // Indicator dots are 6 dp with a 3 dp radius, 3.5 dp side margins and an 8 dp bottom
        // margin, drawn in a translucent color with white for the current page.
        bannerViewPager.setIndicatorVisibility(VISIBLE).setIndicatorColor(ContextCompat.getColor(getContext(), R.color.color_66ffffff), ContextCompat.getColor(getContext(), R.color.white))
                .setAutoPlay(true).setIndicatorHeight(CompDeviceInfoUtils.convertOfDip(getContext(), 6)).setIndicatorWidth(CompDeviceInfoUtils.convertOfDip(getContext(), 6))
                .setIndicatorRadius(CompDeviceInfoUtils.convertOfDip(getContext(), 3)).setIndicatorMargin(CompDeviceInfoUtils.convertOfDip(getContext(), 3.5f), 0, CompDeviceInfoUtils.convertOfDip(getContext(), 3.5f), CompDeviceInfoUtils.convertOfDip(getContext(), 8))
                .setCanLoop(true).setInterval(5000).setScrollDuration(800)
                .setHolderCreator(()-> new FindBannerViewHolder())
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        ResponseModel.CarouselData carouselData = localDataList.get(position);
                        AppUtils.customBannerJumpNew(getContext(), carouselData, "");
                    }
                })
                .create(localDataList);
    }

    public class FindBannerViewHolder implements ViewHolder<ResponseModel.CarouselData> {

        @Override
        public void onBind(View itemView, ResponseModel.CarouselData bannerModel, int position, int size) {
            RImageView imageView = itemView.findViewById(R.id.banner_img);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width and height overwrite the item layout's params so every page matches the pager
            // height set in onCreateView.
            imageView.getLayoutParams().width = imgWidth;
            imageView.getLayoutParams().height = imgHeight;
            GlideUtils.loadImgByDefault(bannerModel.carouselImageUrl, R.mipmap.img_default, imageView);
        }

        @Override
        public int getLayoutId() {
            return R.layout.banner_item_layout;
        }
    }
}
