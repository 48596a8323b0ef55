/*
 * A two-strip panel, one strip of watermarks and one of photo filters, that tracks which watermark
 * is selected and hands rendered watermark bitmaps to a listener. initElementUI must run first: it
 * wires the tab and flip clicks, reads the image path and course data from the hosting Activity's
 * intent, builds the FilterHandler and, only when course data exists and the image decodes, a
 * DataWatermarkHandler. initWatermarkFilter then fills both strips. Watermark taps either render a
 * data watermark locally or download a network image, and the result goes out through
 * WatermarkListener. The click handlers, watermarkFlip and getImgType all share wmCurIndex,
 * wmFlipFlg and the alpha of the flip button.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PosterItemModel;
import com.lorvelix.fit.common.reformer.PosterReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter.DataWatermarkHandler;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter.FilterHandler;

import java.util.ArrayList;

public class WatermarkFilterOperateView extends RelativeLayout {

    private ImageView watermark_icon,filter_icon;
    private HorizontalScrollView watermark_scrollview,filter_scrollview;
    private LinearLayout watermark_linear,filter_linear;
    private RelativeLayout watermark_inverse, filter_layout;

    private CoursePhotoData photoData;
    private Context context;
    /**
     * Selected watermark position in the combined strip, or -1 for none. When data watermarks
     * exist, 0 to 5 are data items and 6 onward map to wmList entries shifted by 6.
     */
    private int wmCurIndex = -1;
    /**
     * Which face the next flip will show. Every new selection resets it to false, and each
     * successful flip toggles it.
     */
    private boolean wmFlipFlg = false;
    /**
     * haveDataWMFlg is fixed in initElementUI. animExecuteFlg blocks a second strip switch while
     * the out/in animation pair is still running.
     */
    private boolean haveDataWMFlg, animExecuteFlg = false;

    private DataWatermarkHandler wmHandler;
    private FilterHandler filterHandler;
    /**
     * Last tapped watermark item. Its tag holds the item's index so that a rebuild in
     * initWatermarkFilter can restore the pressed background.
     */
    private View wmView;

    private ArrayList<PosterItemModel> wmList;
    private WatermarkListener wmListener;

    /**
     * isImgUrlType is true for downloaded watermark images and false for locally rendered data
     * watermarks. onWMLoading fires only before a full-size download starts. onWMCancel fires when
     * the selection is cleared or that download fails.
     */
    public interface WatermarkListener{
        void onWMExecuteFinish(Bitmap bitmap, boolean isImgUrlType);

        void onWMLoading();

        void onWMCancel();
    }

    public WatermarkFilterOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called after the layout children exist and before every other method. The context is
     * cast to Activity to read intent extras, so a non-Activity context throws ClassCastException.
     * Returns this so the caller can chain initWatermarkFilter.
     */
    public WatermarkFilterOperateView initElementUI(Context mContext, OnClickListener mOnClickListener, final WatermarkListener mWmListener, FilterHandler.FilterListener mFilterListener){
        context = mContext;
        wmListener = mWmListener;
        /*********** 初始化 水印/滤镜 开始 ***********/
        ((RelativeLayout)findViewById(R.id.watermark_layout)).setOnClickListener(mOnClickListener);
        ((RelativeLayout)findViewById(R.id.filter_layout)).setOnClickListener(mOnClickListener);

        // 水印｜滤镜 滚动容器
        watermark_inverse = findViewById(R.id.watermark_inverse);
        // An alpha of 0.65 marks the flip button as inactive. watermarkFlip refuses to act while
        // alpha is below 1, and only a watermark selection raises it to 1.
        watermark_inverse.setAlpha(0.65f);
        watermark_inverse.setOnClickListener(mOnClickListener);
        watermark_linear = findViewById(R.id.watermark_linear);
        filter_linear = findViewById(R.id.filter_linear);
        watermark_icon = findViewById(R.id.watermark_icon);
        filter_icon = findViewById(R.id.filter_icon);
        watermark_scrollview = findViewById(R.id.watermark_scrollview);
        filter_scrollview = findViewById(R.id.filter_scrollview);
        /*********** 初始化 水印/滤镜 结束 ***********/

        String strImgPath = ((Activity)context).getIntent().getStringExtra("img.path");
        // The filter handler is created whether or not course data is present, so filter taps
        // always have a handler.
        filterHandler = new FilterHandler(mFilterListener, strImgPath, context);

        photoData = (CoursePhotoData)((Activity)context).getIntent().getSerializableExtra("course.info");
        String strTrainInfo = null, strTrainName = null, strTrainTime = null;
        if (photoData != null){
            strTrainInfo = photoData.strTrainInfo;
            strTrainName = photoData.strTrainName;
            strTrainTime = photoData.strMoveTime;
            Bitmap mBitmap = ImageUtils.getImageBitmap(strImgPath, 2);
            if (mBitmap != null){
                // A square bitmap uses the handler constructor without dimensions, while any other
                // aspect ratio passes width and height so the watermark can be laid out for it.
                if (mBitmap.getWidth() == mBitmap.getHeight()){
                    wmHandler = new DataWatermarkHandler(context, strTrainInfo, strTrainName, strTrainTime);
                }else{
                    wmHandler = new DataWatermarkHandler(context, mBitmap.getWidth(), mBitmap.getHeight(), strTrainInfo, strTrainName, strTrainTime);
                }
                wmHandler.setPhotoData(photoData);
            }
        }
        // 是否存在数据水印（训练时长为空时没有数据水印）
        haveDataWMFlg = !StringUtils.isNull(strTrainTime) && wmHandler != null;
        return this;
    }

    public void initWatermarkFilter(PosterReformer posterReformer){
        // Takes the materials of the first watermark packet only. Any missing link in the chain
        // gives null, which leaves just the data watermarks, or an empty strip.
        wmList = posterReformer == null || posterReformer.lstWmPacket == null || posterReformer.lstWmPacket.size() == 0 || posterReformer.lstWmPacket.get(0) == null ? null : posterReformer.lstWmPacket.get(0).lstMaterial;
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // 设置水印
        int[] wmListDataIds = haveDataWMFlg ? new int[]{R.mipmap.train_data_watermark01, R.mipmap.train_data_watermark02,
                R.mipmap.train_data_watermark03, R.mipmap.train_data_watermark04,
                R.mipmap.train_data_watermark05, R.mipmap.train_data_watermark06} : null;
        // Example: with data watermarks and 4 network materials, intWmCount is 10. Indices 0 to 5
        // use local resources and 6 to 9 read wmList 0 to 3.
        int intDataCount = wmListDataIds == null ? 0 : wmListDataIds.length,
                intWmCount = intDataCount + (wmList == null ? 0 : wmList.size());
        // Clearing first lets this method be called again without duplicating items.
        watermark_linear.removeAllViews();// 清空
        for( int i = 0; i < intWmCount; i++){
            View view = mLayoutInflater.inflate(R.layout.watermark_item ,null);
            ImageView iv_nav = view.findViewById(R.id.watermark);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Items sit 6dp from their neighbours on each side, so the gap between two items is
            // 12dp. The first item gets no left margin and the last gets no right margin.
            if(i != 0){
                lp.leftMargin = CompDeviceInfoUtils.convertOfDip(context, 6);
            }
            if(i != intWmCount - 1){
                lp.rightMargin = CompDeviceInfoUtils.convertOfDip(context, 6);
            }
            // Item 0 is dropped when there are no punch days, and item 1 when continuous days are
            // empty or below 2. The loop index is kept for the remaining items, so click indices
            // still match the resource array and the 6-item offset.
            if ((wmListDataIds != null && i == 0 && StringUtils.isNull(photoData.punchDays)) || (wmListDataIds != null && i == 1 && (StringUtils.isNull(photoData.continuousDays) || StringUtils.string2Int(photoData.continuousDays) < 2))){
                continue;
            }
            // Room left under a square preview: screen height minus screen width, minus 139dp of
            // chrome and the status bar. Example at density 3 on 1080x1920 with a 72px status bar:
            // 1920-1080-417-72 = 351px, which is not below 240px (80dp), so the default size is
            // kept.
            int itemHeight = BaseApplication.screenHeight - BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context, 139) - CompDeviceInfoUtils.getStatusBarHeight(context);
            if (CompDeviceInfoUtils.convertOfDip(context, 80) > itemHeight){
                // Arguments are evaluated left to right, so itemHeight is reduced by 2 before the
                // second argument reads it. Width and height both get the reduced value, giving a
                // square thumbnail.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(itemHeight -= 2, itemHeight);
                lp1.topMargin = lp1.leftMargin = lp1.rightMargin = lp1.bottomMargin = 1;
                iv_nav.setLayoutParams(lp1);
            }

            String strPreviewUrl = null, strWmUrl = null;
            // A thumbnail load passes an ImageView and no listener. A failed preview therefore
            // leaves the item blank without touching the selection.
            if (wmListDataIds != null && wmListDataIds.length > i){
                iv_nav.setImageResource(wmListDataIds[i]);
            }else {
                // 加载预览图
                strPreviewUrl = wmList.get(i - (wmListDataIds == null ? 0 : wmListDataIds.length)).previewImage;
                // 点击时加载的水印大图
                strWmUrl = wmList.get(i - (wmListDataIds == null ? 0 : wmListDataIds.length)).imageURL;
                loadImgByNetwork(strPreviewUrl, iv_nav, null);
            }
            // strWmUrl stays null for data watermarks, because their click path renders locally
            // instead of downloading.
            view.setOnClickListener(new DataWatermarkOnClick(i, strWmUrl));
            // Restores the pressed background for the previously selected index when the strip is
            // rebuilt.
            if (wmView != null && wmView.getTag() != null && Integer.valueOf(String.valueOf(wmView.getTag())) == i){
                view.setBackgroundResource(R.drawable.watermark_press_bg);
            }else{
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            }
            watermark_linear.addView(view, lp);
        }

        // 设置滤镜
        int[] filterListDataIds = new int[]{R.mipmap.img_01yuantu, R.mipmap.img_02youxing, R.mipmap.img_03zixin, R.mipmap.img_04huoli, R.mipmap.img_05jujiao, R.mipmap.img_06jianren, R.mipmap.img_07yemei, R.mipmap.img_08chuncui};
        String[] filterNameIds = new String[]{getResources().getString(R.string.model2_010), getResources().getString(R.string.model2_011), getResources().getString(R.string.model2_012), getResources().getString(R.string.model2_013), getResources().getString(R.string.model2_014), getResources().getString(R.string.model2_015), getResources().getString(R.string.model2_016), getResources().getString(R.string.model2_017)};
        filter_linear.removeAllViews();// 清空
        // The bound of 8 matches both the resource array and the name array.
        for( int m = 0; m < 8; m++){
            View view = mLayoutInflater.inflate(R.layout.filter_item ,null);
            ImageView iv_nav = view.findViewById(R.id.filter);
            TextView tv_filter_hint = view.findViewById(R.id.filter_hint);
            tv_filter_hint.setVisibility(View.VISIBLE);
            tv_filter_hint.setText(filterNameIds[m]);
            int height = CompDeviceInfoUtils.convertOfDip(context, 105);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            RelativeLayout filter_layout = view.findViewById(R.id.filter_layout);
            if (m != 0){
                lp.leftMargin = CompDeviceInfoUtils.convertOfDip(context, 6);
            }else {
                // The first filter starts highlighted and is remembered as the selected item, so
                // the first real tap can reset its background.
                filter_layout.setBackgroundResource(R.drawable.poster_press_bg);
                this.filter_layout = filter_layout;
            }
            if (m != 7){
                lp.rightMargin = CompDeviceInfoUtils.convertOfDip(context, 6);
            }
            // Same fitting rule as the watermark items, but it subtracts 120dp instead of 139dp.
            int itemHeight = BaseApplication.screenHeight - BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context, 120) - CompDeviceInfoUtils.getStatusBarHeight(context);
            if (CompDeviceInfoUtils.convertOfDip(context, 80) > itemHeight){
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(itemHeight -= 2, itemHeight);
                lp1.topMargin = lp1.leftMargin = lp1.rightMargin = lp1.bottomMargin = 1;
                iv_nav.setLayoutParams(lp1);
            }
            // The listener is attached to the inner filter_layout, not the item root.
            // FilterOnClick relies on this when it casts the clicked view to RelativeLayout.
            filter_layout.setOnClickListener(new FilterOnClick(m));
            iv_nav.setImageResource(filterListDataIds[m]);
            filter_linear.addView(view, lp);
        }
        // 设置默认显示水印
        watermark_scrollview.setVisibility(View.VISIBLE);
        // A non-null tag marks the visible strip. checkWatermarkOrFilter reads these tags to skip
        // a switch to the strip already shown.
        watermark_scrollview.setTag("watermark");
        // 隐藏滤镜
        filter_scrollview.setVisibility(View.INVISIBLE);
    }

    /**
     * A data watermark is first rendered with isInvert true and the flag false, so successive
     * flips alternate false, true, false. A network watermark swaps between imageURLOther (flag
     * false) and imageURL (flag true).
     */
    public void watermarkFlip(){
        // 当前水印不能进行翻转操作
        if (wmCurIndex < 0 || watermark_inverse.getAlpha() < 1){
            return;
        }
        // 前6个为数据水印，其余为网络水印
        if (wmCurIndex < 6 && haveDataWMFlg) {
            dateWMExecute(wmCurIndex, wmFlipFlg);
            wmFlipFlg = !wmFlipFlg;
        }else {
            // The 6-item offset applies only when data watermarks exist. The flag toggles only
            // after a successful download. A failed download goes through setWmCurIndex(-1), which
            // resets the flag anyway.
            loadImgByNetwork(wmFlipFlg ? wmList.get(haveDataWMFlg ? wmCurIndex - 6 : wmCurIndex).imageURL : wmList.get(haveDataWMFlg ? wmCurIndex - 6 : wmCurIndex).imageURLOther, null, new ImgOnLoadFinishListener() {
                @Override
                public void onLoadFinish(Bitmap bitmap) {
                    wmFlipFlg = !wmFlipFlg;
                    if (wmListener != null){
                        wmListener.onWMExecuteFinish(bitmap, true);
                    }
                }

                @Override
                public void onWMLoading() {
                    if (wmListener != null){
                        wmListener.onWMLoading();
                    }
                }
            });
        }
    }

    /**
     * 生成数据水印
     */
    private void dateWMExecute(int markType, boolean isInvert){
        // Rendering runs synchronously on the calling thread. wmHandler is non-null here because
        // every caller checks haveDataWMFlg.
        Bitmap bitmap = wmHandler.updWMStatus(markType, isInvert).execute();
        if (wmListener != null){
            wmListener.onWMExecuteFinish(bitmap, false);
        }
    }

    /**
     * Lets outside code move the filter highlight. Indices outside the child range are ignored.
     * The scroll offset is index times 80dp, for example index 3 at density 2 scrolls to 480px.
     */
    public void setCurFilterSelectorBg(int markType) {
        if (filter_linear != null && filter_linear.getChildCount() > markType && markType > -1){
            RelativeLayout filter_layout = filter_linear.getChildAt(markType).findViewById(R.id.filter_layout);
            if (filter_layout != null){
                if (this.filter_layout != null){
                    this.filter_layout.setBackgroundResource(R.drawable.poster_default_bg);
                }
                filter_layout.setBackgroundResource(R.drawable.poster_press_bg);
                this.filter_layout = filter_layout;
            }
            filter_scrollview.smoothScrollTo(markType * CompDeviceInfoUtils.convertOfDip(context, 80), 0);
        }
    }

    /**
     * 滚动效果展示控制
     */
    public void checkWatermarkOrFilter(final boolean isWatermark){
        if (animExecuteFlg){
            return;
        }
        // Tags are swapped at once, but animExecuteFlg clears only when the incoming animation
        // ends. Taps during the transition are ignored until then.
        if ((watermark_scrollview.getTag() != null && isWatermark) || (filter_scrollview.getTag() != null && !isWatermark)){
            return;
        }
        animExecuteFlg = true;
        watermark_scrollview.setTag(isWatermark ? "watermark" : null);
        filter_scrollview.setTag(!isWatermark ? "filter" : null);
        watermark_icon.setImageResource(watermark_scrollview.getTag() == null ? R.mipmap.watermark_default_icon : R.mipmap.watermark_press_icon);
        filter_icon.setImageResource(filter_scrollview.getTag() == null ? R.mipmap.filter_default_icon : R.mipmap.filter_press_icon);
        final HorizontalScrollView gone = isWatermark ? filter_scrollview : watermark_scrollview, visible = isWatermark ? watermark_scrollview : filter_scrollview;
        // The current strip plays the out animation first. Its end handler hides that strip, then
        // shows and animates the other one in.
        final Animation animIn = AnimationUtils.loadAnimation(context, R.anim.roll_down_fale), animOut = AnimationUtils.loadAnimation(context, R.anim.roll_up_fale);
        gone.startAnimation(animOut);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gone.setVisibility(View.INVISIBLE);
                visible.startAnimation(animIn);
                visible.setVisibility(View.VISIBLE);
                animIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animExecuteFlg = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Runs in one of two modes. With an ImageView it fills a thumbnail. With a null view and a
     * listener it fetches a full watermark and announces loading first.
     */
    private void loadImgByNetwork(String strImgUrl, final ImageView imageView, final ImgOnLoadFinishListener imgListener){
        if (imageView == null && imgListener != null){
            imgListener.onWMLoading();
        }
        GlideUtils.loadUrlToBitmap(getContext(), strImgUrl, new QueueCallback() {
            @Override
            public void onResponse(Object response) {
                // A null response or an error on a full watermark fetch clears the selection and
                // sends a cancel signal.
                if (response != null) {
                    if (imageView != null){
                        imageView.setImageBitmap((Bitmap) response);
                    }
                    if (imgListener != null){
                        imgListener.onLoadFinish((Bitmap) response);
                    }
                } else {
                    onNetworkWmFailed(imageView, imgListener);
                }
            }

            @Override
            public void onErrorResponse() {
                onNetworkWmFailed(imageView, imgListener);
            }
        });
    }

    /**
     * Only the full-watermark mode reacts to failure. Thumbnail failures are silent, so a missing
     * preview never cancels the current selection.
     */
    private void onNetworkWmFailed(ImageView imageView, ImgOnLoadFinishListener imgListener){
        if (imageView == null && imgListener != null){
            setWmCurIndex(-1);
            if (wmListener != null){
                wmListener.onWMCancel();
            }
        }
    }

    /**
     * 记录当前设置水印标识
     */
    public void setWmCurIndex(int wmCurIndex) {
        this.wmCurIndex = wmCurIndex;
        watermark_inverse.setAlpha(0.65f);
        wmFlipFlg = false;
        if (wmView != null){
            wmView.setBackgroundResource(R.drawable.watermark_default_bg);
        }
    }

    /**
     * 获取滤镜处理类
     */
    public FilterHandler getFilterHandler() {
        return filterHandler;
    }

    public int getWmCurIndex() {
        return wmCurIndex;
    }

    private class FilterOnClick implements OnClickListener{
        private int temporaryType = 0;
        FilterOnClick(int mFilterType){
            this.temporaryType = mFilterType;
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while the handler reports a filter still running, so two filter
            // jobs never overlap.
            if (filterHandler.isFilterExecuteFlg()){ // 滤镜处理中不响应
                return;
            }
            // 执行滤镜
            filterHandler.updFilterProStatus(temporaryType, 0).execute();
            //视图切换
            if (filter_layout != null){
                filter_layout.setBackgroundResource(R.drawable.poster_default_bg);
            }
            v.setBackgroundResource(R.drawable.poster_press_bg);
            filter_layout = (RelativeLayout) v;
            // 定位到选中项
            filter_scrollview.smoothScrollTo(temporaryType * CompDeviceInfoUtils.convertOfDip(context, 80), 0);
        }
    }

    private class DataWatermarkOnClick implements OnClickListener{
        private int temporaryType;
        private String strImgUrl;
        DataWatermarkOnClick(int mType, String mStrImgUrl){
            this.temporaryType = mType;
            this.strImgUrl = mStrImgUrl;
        }

        @Override
        public void onClick(View v) {
            // 再次点击同一个数据水印时为取消水印
            if (wmCurIndex == temporaryType && temporaryType < 6 && haveDataWMFlg){
                setWmCurIndex(-1);
                if (wmListener != null){
                    wmListener.onWMCancel();
                }
            }else{
                wmCurIndex = temporaryType;
                if (watermark_inverse != null){
                    // Any selection activates the flip button by raising its alpha to 1.
                    watermark_inverse.setAlpha(1);
                }
                if (temporaryType < 6 && haveDataWMFlg) {
                    wmFlipFlg = false;
                    // The first render uses isInvert true while the flag stays false, which sets
                    // up the alternation traced in watermarkFlip.
                    dateWMExecute(temporaryType, true);
                }else {
                    wmFlipFlg = false;
                    // 下载大图作为水印显示
                    loadImgByNetwork(strImgUrl, null, new ImgOnLoadFinishListener() {
                        @Override
                        public void onLoadFinish(Bitmap bitmap) {
                            if (wmListener != null){
                                wmListener.onWMExecuteFinish(bitmap, true);
                            }
                        }

                        @Override
                        public void onWMLoading() {
                            if (wmListener != null){
                                wmListener.onWMLoading();
                            }
                        }
                    });
                }
                //视图切换
                if (wmView != null) {
                    wmView.setBackgroundResource(R.drawable.watermark_default_bg);
                }
                v.setBackgroundResource(R.drawable.watermark_press_bg);
                wmView = v;
                // Stored as an Integer. initWatermarkFilter compares it through its string form.
                wmView.setTag(temporaryType);
            }
        }
    }

    /**
     * Internal callback for full-size downloads. onWMLoading fires before the request starts and
     * onLoadFinish only with a non-null bitmap.
     */
    interface ImgOnLoadFinishListener {
        void onLoadFinish(Bitmap bitmap);

        void onWMLoading();
    }

    /**
     * 释放处理类和滚动容器
     */
    public void clearMemory(){
        if (wmHandler != null){
            wmHandler = null;
        }
        if (filterHandler != null){
            filterHandler = null;
        }
        if (filter_scrollview != null){
            filter_scrollview.removeAllViews();
            filter_scrollview = null;
        }
        if (watermark_scrollview != null){
            watermark_scrollview.removeAllViews();
            watermark_scrollview = null;
        }
    }

    /**
     * 添加水印自定义图片类型
     */
    public String getImgType() {
        if (wmCurIndex < 0){
            return "1";
        }else if (wmCurIndex < 6 && haveDataWMFlg){
            return "2";
        }
        return "3";
    }

    /**
     * Exposes the flip button so the host can read or change its alpha, which is the state
     * watermarkFlip checks.
     */
    public RelativeLayout getWatermark_inverse() {
        return watermark_inverse;
    }
}
