/*
 * Shows a chosen photo in a square panel as wide as the screen, previews a watermark over it, maps
 * swipes to filter indices and draws the final image for saving to the album. initElementUI must
 * run first: it binds the child views, sizes the panel and sets up an invisible eight-page
 * ViewPager whose page selections go to the OnFilterChangeListener. showChoiceImage sets
 * oriBitmap, either at once or from a URL loaded on a background thread. setDataWMImg and
 * setWMImgByNetwork pick between a full-width data watermark and an editable sticker watermark,
 * showing at most one of them. synthesisNewImg draws oriBitmap with the chosen watermark or logo
 * onto a new bitmap and passes it to ImageUtils.saveImgToAlbum; the watermark branches recycle
 * oriBitmap, so a new photo must be shown before composing again.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler.EffectUtil;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler.LabelView;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler.OrdinaryWMImage;

import java.util.ArrayList;
import java.util.List;

public class ImageClipEditView extends RelativeLayout {

    private ImageView choice_img,watermark_img;
    private OrdinaryWMImage ordinary_wm_img;
    private TextView filter_hint;
    private ProgressBar loader_icon;
    private ViewPager view_pager;
    /**
     * Page last passed to onFilterChange; it starts at -1, so the first reported change gives -1
     * as lastIndex.
     */
    private int lastPageIndex = -1;
    private Context context;
    /**
     * When StringUtils.isNull does not hold for this value, indices up to 5 in synthesisNewImg
     * compose the data watermark.
     */
    private String strMoveTime;
    /**
     * oriBitmap is the photo used for composing; dataWMBitmap is the data watermark scaled to
     * screen width by setDataWMImg.
     */
    private Bitmap oriBitmap, dataWMBitmap;
    private OnOrdinaryWMDelListener delListener;// 普通水印删除回调
    private OnFilterChangeListener filChangeListener;// 滤镜改变回调

    public ImageClipEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds the child views, so it can run only after the layout's children exist. All other
     * methods use these fields. mContext must be an Activity, because initViewPager and
     * showChoiceImage cast it. Returns this so calls can be chained.
     */
    public ImageClipEditView initElementUI(Context mContext, OnClickListener clickListener, OnOrdinaryWMDelListener mDelListener, OnFilterChangeListener mFilChangeListener, String moveTime) {
        this.context = mContext;
        this.strMoveTime = moveTime;
        this.delListener = mDelListener;
        this.filChangeListener = mFilChangeListener;
        this.choice_img = (findViewById(R.id.choice_img));
        this.loader_icon = (findViewById(R.id.loader_icon));

        this.watermark_img = (findViewById(R.id.watermark_img));
        this.watermark_img.setVisibility(INVISIBLE);
        this.watermark_img.setOnClickListener(clickListener);

        this.filter_hint = (findViewById(R.id.filter_hint));
        this.ordinary_wm_img = (findViewById(R.id.ordinary_wm_img));
        this.ordinary_wm_img.setVisibility(INVISIBLE);
        // A blank LabelView is attached to ordinary_wm_img through EffectUtil and then hidden.
        LabelView labelView = new LabelView(this.context);
        labelView.setEmpty();
        EffectUtil.addLabelEditable(ordinary_wm_img, labelView );
        labelView.setVisibility(View.INVISIBLE);

        this.view_pager = (findViewById(R.id.view_pager));
        initViewPager();

        // The panel is a square as wide as the screen, set below title_layout.
        int width = BaseApplication.screenWidth;
        RelativeLayout.LayoutParams reParams = new LayoutParams(width, width);
        reParams.addRule(RelativeLayout.BELOW, R.id.title_layout);
        this.setLayoutParams(reParams);
        return this;
    }

    /**
     * When StringUtils.isNull(strImgUrl) holds, filterBitmap becomes the photo and the pager moves
     * to curIndex. A null filterBitmap then changes nothing. Otherwise the image is loaded from
     * the URL.
     */
    public void showChoiceImage(final String strImgUrl, final Bitmap filterBitmap, int curIndex, int useFilterType){
        if(StringUtils.isNull(strImgUrl)){
            if (filterBitmap != null) {
                this.oriBitmap = filterBitmap;
                this.choice_img.setImageBitmap(filterBitmap);
                if (useFilterType == 0 && curIndex != view_pager.getCurrentItem()) {
                    // Programmatic moves with useFilterType 0 are marked here so onPageSelected
                    // skips the callback. A move to the current page fires no selection event, so
                    // it is not marked.
                    view_pager.setTag("click.action");
                }
                view_pager.setCurrentItem(curIndex);
            }
        }else{
            // Loading runs off the UI thread, and view updates are posted back through the
            // Activity. A null result leaves the current photo and views unchanged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ImageUtils.getImageBitmap(strImgUrl, 2);
                    if (bitmap != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                oriBitmap = bitmap;
                                choice_img.setImageBitmap(oriBitmap);

                                // For a 1080x1440 bitmap: addBoxWidth = 1080, addBoxHeight =
                                // 1080*1080/1440 = 810, and the LayoutParams below take 810 as
                                // width and 1080 as height.
                                int addBoxWidth = oriBitmap.getWidth(), addBoxHeight = (int) ((float) addBoxWidth * oriBitmap.getWidth() / oriBitmap.getHeight());
                                RelativeLayout.LayoutParams reParams = new LayoutParams(addBoxHeight, addBoxWidth);
                                reParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                ordinary_wm_img.setLayoutParams(reParams);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Returns early if initElementUI has not yet bound watermark_img.
     */
    public void setDataWMImg(Bitmap bitmap){
        if(this.watermark_img == null)
            return;
        if (bitmap != null) {
            // Scales to screen width and keeps the aspect ratio. On a 1080 px screen, a 540x200
            // bitmap becomes 1080x400.
            int scaleHeight = (int) ((float) bitmap.getHeight() * BaseApplication.screenWidth / bitmap.getWidth());
            this.dataWMBitmap = ImageUtils.createBitmapBySize(bitmap, BaseApplication.screenWidth, scaleHeight);
            this.watermark_img.setImageBitmap(dataWMBitmap);
            this.watermark_img.setVisibility(VISIBLE);
            this.ordinary_wm_img.setVisibility(INVISIBLE);
        } else {
            this.dataWMBitmap = null;
            this.watermark_img.setImageBitmap(null);
            this.watermark_img.setVisibility(INVISIBLE);
            this.ordinary_wm_img.setVisibility(INVISIBLE);
        }
    }

    /**
     * Switches to the sticker watermark. The old stickers are cleared first, so only this bitmap
     * remains, and delListener is handed to EffectUtil with it.
     */
    public void setWMImgByNetwork(Bitmap bitmap) {
        this.watermark_img.setVisibility(INVISIBLE);
        this.ordinary_wm_img.setVisibility(VISIBLE);
        EffectUtil.clearAllWMData(this.ordinary_wm_img);
        EffectUtil.addStickerImage(delListener, this.ordinary_wm_img, context, bitmap);
    }

    /**
     * -1 adds the logo only. Any other index up to 5, when strMoveTime passes the check, uses the
     * data watermark. Every other index captures the sticker layer.
     */
    public void synthesisNewImg(ImageUtils.OnSaveImgListener saveImgListener, int wmCurIndex){
        if(wmCurIndex == -1){
            addFitLogo(saveImgListener);
        }else if(wmCurIndex <= 5 && !StringUtils.isNull(strMoveTime)){
            // 运动视频水印合成
            if(this.dataWMBitmap == null)
                return;
            // Brings the watermark to the photo's width and keeps its ratio. A 1080x400 watermark
            // on a 3024 px wide photo becomes 3024x1120.
            if(this.dataWMBitmap.getWidth() != this.oriBitmap.getWidth()){
                int scaleWidth = this.oriBitmap.getWidth();
                int scaleHeight = (int) ((float) scaleWidth / ((float) this.dataWMBitmap.getWidth() / this.dataWMBitmap.getHeight()));
                this.dataWMBitmap = ImageUtils.createBitmapBySize(this.dataWMBitmap, scaleWidth, scaleHeight);
            }
            Bitmap bitmap = combineBitmap(this.oriBitmap, this.dataWMBitmap);
            // The image views drop their bitmaps before both bitmaps are recycled, so neither view
            // draws a recycled bitmap.
            this.choice_img.setImageBitmap(null);
            this.watermark_img.setImageBitmap(null);
            this.oriBitmap.recycle();
            this.dataWMBitmap.recycle();
            ImageUtils.saveImgToAlbum(saveImgListener, bitmap, context);
        }else{
            // 普通水印合成
            this.ordinary_wm_img.setWMRectStatus(false, false);
            // Captures the view at its current on-screen size, so it must already be laid out.
            Bitmap newBitmap = convertViewToBitmap(this.ordinary_wm_img);
            if (newBitmap.getWidth() != this.oriBitmap.getWidth()) {
                int scaleWidth = this.oriBitmap.getWidth();
                int scaleHeight = (int)(scaleWidth / ((float) newBitmap.getWidth() / newBitmap.getHeight()));
                newBitmap = ImageUtils.createBitmapBySize(newBitmap, scaleWidth, scaleHeight);
            }
            Bitmap bitmap = combineBitmap(this.oriBitmap, newBitmap);
            this.choice_img.setImageBitmap(null);
            this.oriBitmap.recycle();
            newBitmap.recycle();
            ImageUtils.saveImgToAlbum(saveImgListener, bitmap, context);
        }
    }

    public void setProShowStatus(boolean showStatusFlg){
        this.loader_icon.setVisibility(showStatusFlg ? VISIBLE : INVISIBLE);
    }

    /**
     * The logo is sized from the wider of the photo and the screen, before any upscaling. The
     * result keeps oriBitmap's config and is passed to ImageUtils.saveImgToAlbum.
     */
    private void addFitLogo(ImageUtils.OnSaveImgListener saveImgListener){
        Bitmap iconBitmap = ImageUtils.readBitMapBase(context, R.mipmap.account_fit_logo);
        if (iconBitmap == null) return;
        float ratio = (float) iconBitmap.getHeight() / iconBitmap.getWidth();
        // The logo width is a fixed fraction of the photo's width (at least screen width), with
        // height following its ratio. For a 1080 px wide photo that is 115 px wide.
        int w = (int)(Math.max(oriBitmap.getWidth(), BaseApplication.screenWidth) * 0.10666667f);
        int h = (int)(w * ratio);
        iconBitmap = ImageUtils.createBitmapBySize(iconBitmap, w, h);
        // A photo narrower than the screen is upscaled to screen width and replaces oriBitmap. For
        // a 720 px photo on a 1080 px screen, the logo is still 115 px wide, matching the upscaled
        // photo.
        if(oriBitmap.getWidth() < BaseApplication.screenWidth) {
            int scaleHeight = (int) ((float) oriBitmap.getHeight() * BaseApplication.screenWidth / oriBitmap.getWidth());
            oriBitmap = ImageUtils.createBitmapBySize(oriBitmap, BaseApplication.screenWidth, scaleHeight);
        }

        Bitmap groundBitmap = Bitmap.createBitmap(oriBitmap.getWidth(), oriBitmap.getHeight(), oriBitmap.getConfig());
        Canvas canvas = new Canvas(groundBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(oriBitmap, new Matrix(), null);
        // Placed with a 4% margin of the photo's width from the right and top. For a 1080 px wide
        // photo: x = 1080 - 115 - 43 = 922, y = 43.
        canvas.drawBitmap(iconBitmap, oriBitmap.getWidth() - iconBitmap.getWidth() - (int)(oriBitmap.getWidth() * 0.04), (int)(oriBitmap.getWidth() * 0.04), paint);
        ImageUtils.saveImgToAlbum(saveImgListener, groundBitmap, context);
    }

    /**
     * The result is the size of bitmap1 in ARGB_8888, with bitmap2 centred over it. If bitmap2 is
     * larger, its offsets go negative and its edges are clipped.
     */
    private Bitmap combineBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1 == null) {
            return null;
        }
        int width = bitmap1.getWidth(), height = bitmap1.getHeight();
        int width2 = bitmap2.getWidth(), height2 = bitmap2.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        // For a 3024x4032 photo and a 3024x1120 watermark, the offset is (0, 1456).
        canvas.drawBitmap(bitmap2, (width - width2) / 2, (height - height2) / 2, null);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * Bitmap.createBitmap throws if the view's width or height is 0, so this works only on a
     * laid-out view.
     */
    private Bitmap convertViewToBitmap(View view){
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The pager's eight blank pages serve only as a swipe surface: each page index is reported as
     * a filter index. It starts invisible, and callers reach it through getView_pager.
     */
    private void initViewPager(){
        List<View> viewlist = new ArrayList<>();
        for (int i = 0; i <8; i++) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View view = inflater.inflate(R.layout.blank_item, null);
            //将View装载到数组中
            viewlist.add(view);
        }
        // 创建适配器
        CustomViewPagerAdapter pagerAdapter = new CustomViewPagerAdapter(viewlist);
        // 设置PageSelected状态监听处理效果
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new FilterChangeListener());
        view_pager.setCurrentItem(0);
        view_pager.setVisibility(View.INVISIBLE);
    }

    // 滤镜切换显示效果
    public void filterSwitchHint(String strFilterHint){
        this.filter_hint.setVisibility(View.VISIBLE);
        this.filter_hint.setText(strFilterHint);
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_filter_switch);
        this.filter_hint.startAnimation(alphaAnim);
        // The text is set invisible straight after the animation starts, so it is drawn only while
        // the fade runs and disappears when it ends.
        this.filter_hint.setVisibility(View.INVISIBLE);
    }

    public ProgressBar getLoader_icon() {
        return loader_icon;
    }

    public ViewPager getView_pager() {
        return view_pager;
    }

    public OrdinaryWMImage getOrdinary_wm_img() {
        return ordinary_wm_img;
    }

    // 定义页面变换监听器
    private class FilterChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageSelected(int arg0) {
            // Each tag suppresses one selection and is then cleared. Suppressed moves leave
            // lastPageIndex unchanged, so the next reported lastIndex is the last reported page,
            // not the last one shown.
            if(view_pager != null && "reset.status".equals(view_pager.getTag())){
                view_pager.setTag(null);
            }else if(view_pager != null && "click.action".equals(view_pager.getTag())){
                view_pager.setTag(null);
            }else{
                if(filChangeListener != null){
                    filChangeListener.onFilterChange(arg0, lastPageIndex);
                    // lastPageIndex is updated only when a listener is set, so with no listener it
                    // stays at its previous value.
                    lastPageIndex = arg0;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {}
    }

    public interface OnOrdinaryWMDelListener{
        void onOrdinaryWMDel();
    }

    public interface OnFilterChangeListener{
        /**
         * curIndex is the newly selected page. lastIndex is the page from the previous reported
         * change, or -1 for the first.
         */
        void onFilterChange(int curIndex, int lastIndex);
    }
}
