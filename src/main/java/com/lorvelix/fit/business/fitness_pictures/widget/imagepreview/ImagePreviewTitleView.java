/*
 * Runs the preview's title bar: it wires the back and next buttons and, on next, turns the current
 * picture into a square image with a logo. That image is saved to the album before the release
 * screen is opened. initElementUI must run first because it stores the context that the other
 * methods use, and that context is cast to Activity. On next, the current pager bitmap's displayed
 * size at its current zoom decides the path. A picture no bigger than the crop square is used
 * whole, optionally mirrored. Otherwise the crop area is cut out of a screenshot of the whole
 * window. addFitLogo then draws the logo, saves the result, and its callback passes the saved path
 * to jumpFitnessRelease.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.fitness_pictures.activity.FitnessPicPubRelease;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;

import org.greenrobot.eventbus.EventBus;

public class ImagePreviewTitleView extends RelativeLayout
{
    /**
     * Set only by initElementUI. It must be an Activity for takeScreenShot and jumpFitnessRelease.
     */
    private Context context;

    public ImagePreviewTitleView(Context context, AttributeSet attrsz) {
        super(context, attrsz);
    }

    /**
     * The child views must already be inflated. One listener serves both back and next.
     */
    public void initElementUI(Context mContext, String jumpFlg, OnClickListener listener)
    {
        context = mContext;
        RelativeLayout back_layout = (RelativeLayout) findViewById(R.id.back_layout);
        back_layout.setOnClickListener(listener);

        TextView image_preview_hint = (TextView) findViewById(R.id.image_preview_hint);
        // INVISIBLE rather than GONE, so the hint keeps its space in the layout.
        image_preview_hint.setVisibility("camera.jump".equals(jumpFlg) ? View.INVISIBLE : View.VISIBLE);

        TextView next_btn = (TextView) findViewById(R.id.next_btn);
        next_btn.setOnClickListener(listener);
    }

    public void nextBtnClickAction(final int statusBarHeight, final AlbumImageClipView clip_view, final String strMoveTime, final String strTrainName, final String strTrainInfo, PreviewViewPager view_pager, final String planId, final String individualId){
        try
        {
            // Does nothing unless the pager holds a bitmap for the current url.
            if(view_pager != null && view_pager.getImgBitmapMap().get(view_pager.getStrImageUrl()) != null)
            {
                TouchImageView TouchImageView = (TouchImageView) view_pager.getImgMap().get(view_pager.getStrImageUrl());
                float normalizedScale = TouchImageView.getNormalizedScale();
                final Bitmap curImgBitmap = view_pager.getCurImgBitmap();
                // Size of the picture at zoom 1, fitted to the screen width and capped at the
                // screen height. On a 1080 x 1920 screen, a 3000 x 4000 bitmap gives 1080 x 1440,
                // and a 1000 x 3000 bitmap gives 3240 high, so it becomes 640 x 1920.
                int initWidth = FitApplication.screenWidth, initHeight = (int) (FitApplication.screenWidth / ((float)curImgBitmap.getWidth() / curImgBitmap.getHeight())) ;
                // 屏幕一屏时的宽高计算 如果高大于屏高时，高取屏高，宽根据高来计算
                if(initHeight > FitApplication.screenHeight){
                    initHeight = FitApplication.screenHeight;
                    initWidth = (int) (initHeight * ((float)curImgBitmap.getWidth() / curImgBitmap.getHeight()));
                }
                // Multiplying by the current zoom gives the size actually shown on screen.
                int bitmapWidth = (int) (initWidth * normalizedScale);
                int bitmapHeight = (int) (initHeight * normalizedScale);

                // Both sides are compared with the screen width, the height included.
                if(bitmapWidth <= FitApplication.screenWidth && bitmapHeight <= FitApplication.screenWidth) // 长宽都不大于屏宽时，直接使用原图
                {
                    Bitmap bitmap = curImgBitmap;
                    // This path uses the whole bitmap rather than the screen pixels, so the mirror
                    // state has to be reapplied here.
                    if(view_pager.isMirrorFlipFlg())
                    {
                        bitmap = TouchImageView.flipHorizintalImage(curImgBitmap);
                    }
                    addFitLogo(bitmap, new ImageUtils.OnSaveImgListener() {
                        @Override
                        public void saveSuccess(String strPath) {
                            jumpFitnessRelease(strPath, strMoveTime, strTrainName, strTrainInfo, planId, individualId);
                        }
                    });
                }
                else if(bitmapWidth >= FitApplication.screenWidth && bitmapHeight >= FitApplication.screenWidth)// 长和宽都大于屏宽时，直接截屏获取手机屏幕上的图片
                {
                    // The crop's top is the clip view's height plus 104 dp, minus its width,
                    // halved, then offset by the status bar. For example, a clip view of 1080 x
                    // 1600, 104 dp = 312 px and a 72 px status bar give (1912 - 1080) / 2 = 416,
                    // so y = 488.
                    int layoutHeight =(int) (clip_view.getHeight() + CompDeviceInfoUtils.convertOfDip(context,104f)) ;
                    float topPadding = (layoutHeight - clip_view.getWidth()) / 2;
                    // The crop is a clip-width square taken from the window screenshot at x 0.
                    Bitmap finalBitmap = Bitmap.createBitmap(takeScreenShot(), 0, (int)topPadding + statusBarHeight, clip_view.getWidth(), clip_view.getWidth());
                    addFitLogo(finalBitmap, new ImageUtils.OnSaveImgListener() {
                        @Override
                        public void saveSuccess(String strPath) {
                            jumpFitnessRelease(strPath, strMoveTime, strTrainName, strTrainInfo, planId, individualId);
                        }
                    });
                }else
                {   // 其余情况下（长宽一大一小时，进行局部截屏）
                    int layoutHeight =(int) (clip_view.getHeight() + CompDeviceInfoUtils.convertOfDip(context,104f)) ;
                    float topPadding = (layoutHeight - clip_view.getWidth()) / 2;
                    int paddingTop = (int) (statusBarHeight + topPadding);
                    // Only one side overflows. The overflowing side is cut to the clip width,
                    // while the smaller side keeps its displayed length, centred in the square.
                    boolean heightFlg = bitmapHeight > FitApplication.screenWidth;
                    int height = heightFlg ? clip_view.getWidth() : bitmapHeight;
                    // For example, a 700 px displayed height on a 1080 px wide clip starts (1080 -
                    // 700) / 2 = 190 px below the crop top.
                    int beginHeight = heightFlg ? paddingTop : (int)(paddingTop + (clip_view.getWidth() - bitmapHeight) / 2.0);
                    boolean widthFlg = bitmapWidth > FitApplication.screenWidth;
                    int beginWidth = widthFlg ? 0 : (int) ((FitApplication.screenWidth - bitmapWidth) / 2.0);
                    int width = widthFlg ? clip_view.getWidth() : bitmapWidth;
                    Bitmap finalBitmap = Bitmap.createBitmap(takeScreenShot(), beginWidth, beginHeight, width, height);
                    addFitLogo(finalBitmap, new ImageUtils.OnSaveImgListener() {
                        @Override
                        public void saveSuccess(String strPath) {
                            jumpFitnessRelease(strPath, strMoveTime, strTrainName, strTrainInfo, planId, individualId);
                        }
                    });
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure, for example a crop rectangle outside the screenshot, is only logged,
            // and no image is saved and no screen is opened.
            LogUtils.e(ex);
        }
    }

    private void jumpFitnessRelease(String strPath, String strMoveTime, String strTrainName, String strTrainInfo, String planId, String individualId){
        // FitnessPicPubRelease.strImgPath is shared static state. In both branches it receives the
        // new path and the "jump.fitness.pic" event is posted, but a new release screen is started
        // only when the path is not "-1".
        if(!"-1".equals(FitnessPicPubRelease.strImgPath))
        {
            EventBus.getDefault().post("jump.fitness.pic");
            Intent intent = new Intent(context, FitnessPicPubRelease.class);
            intent.putExtra("move.time", strMoveTime);
            intent.putExtra("train.name", strTrainName);
            intent.putExtra("train.info", strTrainInfo);
            intent.putExtra("plan.id", planId);
            intent.putExtra("individual.id", individualId);
            // The path is stored before startActivity.
            FitnessPicPubRelease.strImgPath = strPath;
            context.startActivity(intent);
            // Requires the context to be an Activity.
            AnimationUtil.pageJumpAnim((Activity)context, 0);
        } else{
            FitnessPicPubRelease.strImgPath = strPath;
            EventBus.getDefault().post("jump.fitness.pic");
        }
    }

    // 添加水印
    private void addFitLogo(Bitmap bitmap, ImageUtils.OnSaveImgListener listener){
        // Logo width is 0.10666667 of picture width (at least screen width) and its margin 4%. For a
        // 1080 px wide picture that is 115 px, placed 43 px in from the right and top.
        Bitmap fitBitmap = ImageUtils.readBitMapBase(context, R.mipmap.account_fit_logo);
        // Height-to-width ratio of the logo, so the resized logo keeps its proportions.
        float scale = (float)fitBitmap.getHeight() / fitBitmap.getWidth();
        float fitSize = 0.10666667f;
        int fWidth = (int) (Math.max(bitmap.getWidth(), BaseApplication.screenWidth) * fitSize);
        int fHeight = (int) (fWidth * scale);
        // The logo is resized before the picture itself is possibly enlarged. Its size therefore
        // already assumes at least screen width.
        fitBitmap = ImageUtils.createBitmapBySize(fitBitmap, fWidth, fHeight);

        // Narrower pictures are enlarged to screen width first. 810x810 becomes 1080x1080.
        if(bitmap.getWidth() < BaseApplication.screenWidth){
            int sHeight = (int) ((float) bitmap.getHeight() * BaseApplication.screenWidth / bitmap.getWidth());
            bitmap = ImageUtils.createBitmapBySize(bitmap, BaseApplication.screenWidth, sHeight);
        }

        // A fresh bitmap with the same size and config as the possibly enlarged picture, so the
        // source is not drawn on.
        Bitmap newb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() , bitmap.getConfig());//创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(newb);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Draws the source first so the logo lands on top of it.
        canvas.drawBitmap(bitmap, new Matrix(), null);   //在 0，0坐标开始画入原图
        canvas.drawBitmap(fitBitmap, bitmap.getWidth() - fitBitmap.getWidth() - (int) (bitmap.getWidth() * 0.04), (int) (bitmap.getWidth() * 0.04), paint);   //在右上角画入水印
        // The listener's saveSuccess receives the stored path. Each caller passes one that
        // forwards the path to jumpFitnessRelease.
        ImageUtils.saveImgToAlbum(listener, newb, context);
    }

    // 截屏幕图
    private Bitmap takeScreenShot(){
        // The decor view spans the whole window including the status bar, which is why callers add
        // statusBarHeight to the crop's y.
        View view = ((Activity)context).getWindow().getDecorView(); // 获取当前Activity的DecorView

        view.setDrawingCacheEnabled(true);  //开启绘图缓存
        view.buildDrawingCache();

        // Returns the view's own drawing-cache bitmap. Callers cut a region out of it with
        // Bitmap.createBitmap instead of keeping it.
        return view.getDrawingCache();
    }
}
