/*
 * A title bar layout that wires its back and next buttons to a caller's listener, and on "next"
 * turns the image the user framed into a saved file and opens WatermarkFilterEditActivity with its
 * path. initElementUI must run first: it stores the context, cast to Activity everywhere, and
 * reads the "img.type" and "jump.flg" extras that nextBtnClickAction later relies on.
 * nextBtnClickAction reads the current bitmap, zoom scale and mirror state from PreviewViewPager.
 * Depending on the source and on the scaled size, it either takes the whole bitmap (flipped if
 * mirrored) or crops a region out of a screenshot of the window's decor view. Each branch that
 * produces an image hands it to addFitLogo, whose save callback calls jumpFitnessRelease.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.activity.WatermarkFilterEditActivity;
import com.lorvelix.fit.fitmoudle2.camera.widget.AlbumImageViewHandler;

import java.io.Serializable;

public class ImagePreviewTitleView extends RelativeLayout {

    /**
     * Set only by initElementUI and null until then; every other method casts it to Activity.
     */
    private Context context;
    /**
     * "img.type" extra, default 0; together with the camera jump flag, 0 selects saving the whole
     * bitmap without cropping.
     */
    private int imgTypeByCamera;
    private String strJumpFlg;

    public ImagePreviewTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initElementUI(Context mContext, String jumpFlg, View.OnClickListener mListener){
        this.context = mContext;
        // Both values come from the hosting Activity's intent. The hint visibility below uses the
        // jumpFlg argument instead, while nextBtnClickAction uses strJumpFlg.
        imgTypeByCamera = ((Activity)context).getIntent().getIntExtra("img.type", 0);
        strJumpFlg = ((Activity)context).getIntent().getStringExtra("jump.flg");

        findViewById(R.id.back_layout).setOnClickListener(mListener);
        // INVISIBLE hides the hint but keeps its space in the layout.
        findViewById(R.id.image_preview_hint).setVisibility("camera.jump".equals(jumpFlg)?INVISIBLE:VISIBLE);
        ((TextView) findViewById(R.id.next_btn)).setOnClickListener(mListener);
    }

    /**
     * statusBarHeight is added to every crop top because the screenshot spans the whole decor
     * view, starting above the status bar.
     */
    public void nextBtnClickAction(final int statusBarHeight, final AlbumImageClipView clip_view, final PreviewViewPager view_pager){
        try {
            if(view_pager != null){
                // Nothing happens until the current image's bitmap has been loaded into the
                // pager's map, so a tap before loading finishes is ignored.
                if(view_pager.getImgBitmapMap().get(view_pager.getStrImageUrl()) != null) {
                    AlbumImageViewHandler imageViewHandler = view_pager.getImgMap().get(view_pager.getStrImageUrl());
                    float scale = imageViewHandler.getNormalizedScale();

                    Bitmap curImgBitmap = view_pager.getCurImgBitmap();
                    // Camera photos of type 0 skip all size checks and cropping.
                    if ("camera.jump".equals(strJumpFlg) && imgTypeByCamera == 0) {
                        //相机接入的照片可能做了镜像翻转，此处做了相应判断
                            addFitLogo(view_pager.isMirrorFlipFlg() ? imageViewHandler.flipHorizintalImage(curImgBitmap) : curImgBitmap, new ImageUtils.OnSaveImgListener() {
                                @Override
                                public void saveSuccess(String strPath) {
                                    jumpFitnessRelease(strPath);
                                }
                            });
                    } else {
                        int imgWidth = BaseApplication.screenWidth;
                        // Fits the bitmap to screen width, then to screen height if too tall.
                        // Example: screen 1080x1920 and bitmap 1000x3000 give height 3240 > 1920,
                        // so height becomes 1920 and width 640.
                        int imgHeight = (int) (BaseApplication.screenWidth / ((float) curImgBitmap.getWidth() / curImgBitmap.getHeight()));
                        if (imgHeight > BaseApplication.screenHeight) {
                            imgHeight = BaseApplication.screenHeight;
                            imgWidth = (int) (imgHeight * ((float) curImgBitmap.getWidth() / curImgBitmap.getHeight()));
                        }

                        //图片宽度
                        int imgWidthScale = (int) (imgWidth * scale);
                        //图片高度
                        int imgHeightScale = (int)(imgHeight * scale);

                        //适屏，没有边框无需裁剪
                        if (imgWidthScale <= BaseApplication.screenWidth && imgHeightScale <= BaseApplication.screenWidth) {
                            // Both scaled sides are no larger than a square of screen-width side,
                            // so the whole bitmap is saved.
                            addFitLogo(view_pager.isMirrorFlipFlg() ? imageViewHandler.flipHorizintalImage(curImgBitmap) : curImgBitmap, new ImageUtils.OnSaveImgListener() {
                            @Override
                                public void saveSuccess(String strPath) {
                                    jumpFitnessRelease(strPath);
                                }
                            });
                        }

                        // 图片宽高都超出屏幕宽度时，截取裁剪框内的正方形
                        else if (imgWidthScale >= BaseApplication.screenWidth && imgHeightScale >= BaseApplication.screenWidth) {
                            // The crop square has the clip view's width as its side; its top is
                            // centred using clip height plus a 104 dip offset. Example: height
                            // 1500, offset 312 px, width 1080 give (1500+312-1080)/2 = 366, plus a
                            // status bar of 72 gives a top of 438.
                            int height = clip_view.getHeight();
                            int width = clip_view.getWidth();
                            float wh = (height + CompDeviceInfoUtils.convertOfDip(context, 104) - width)/2;
                            int clipTop = statusBarHeight + (int)wh;
                            // takeScreenShot turns the drawing cache on, and the crop is copied
                            // out before the cache is turned off again.
                            Bitmap bm = takeScreenShot();
                            Bitmap clippedBitmap = Bitmap.createBitmap(bm, 0, clipTop, clip_view.getWidth(), clip_view.getWidth());
                            ((Activity) context).getWindow().getDecorView().setDrawingCacheEnabled(false);
                            addFitLogo(clippedBitmap, new ImageUtils.OnSaveImgListener() {
                                @Override
                                public void saveSuccess(String strPath) {
                                    jumpFitnessRelease(strPath);
                                }
                            });
                        } else {
                            //居中位置
                            float y = (clip_view.getHeight() + CompDeviceInfoUtils.convertOfDip(context, 104)
                                    - clip_view.getWidth()) / 2;
                            y = statusBarHeight + y;

                            //标识图片高度是否已经充满
                            boolean isFullHeightFlg = imgHeightScale > BaseApplication.screenWidth;
                            if (!isFullHeightFlg) {
                                // Example: a frame side of 1080 and a scaled image height of 800
                                // move the top down by 140 so the crop starts at the image edge.
                                y = y + (clip_view.getWidth() - imgHeightScale) / 2f;
                            }
                            int clipTop = (int) y;

                            //标识图片宽度是否已经充满
                            boolean isFullWidthFlg = imgWidthScale > BaseApplication.screenWidth;
                            int clipWidth = isFullWidthFlg ? clip_view.getWidth() : imgWidthScale;

                            // Example: screen width 1080 and scaled width 900 give a left edge of
                            // 90, centring the crop on the image.
                            float x = isFullWidthFlg ? 0 : (BaseApplication.screenWidth - (float) imgWidthScale) / 2;
                            int clipLeft = (int) x;

                            Bitmap bm  = takeScreenShot();
                            // A side that overflows the frame is cut to the frame side; a side
                            // that doesn't keeps the scaled image size.
                            Bitmap clippedBitmap = Bitmap.createBitmap(bm, clipLeft, clipTop, clipWidth, isFullHeightFlg ? clip_view.getWidth() : imgHeightScale);
                            ((Activity) context).getWindow().getDecorView().setDrawingCacheEnabled(false);
                            addFitLogo(clippedBitmap, new ImageUtils.OnSaveImgListener() {
                                @Override
                                public void saveSuccess(String strPath) {
                                    jumpFitnessRelease(strPath);
                                }
                            });
                        }
                    }
                }
            }
        }catch (Exception e){  LogUtils.e(e); }catch (OutOfMemoryError e){ LogUtils.e(e); }
    }

    /**
     * Forwards the "course.info" extra (an empty string if the intent is null) along with the
     * saved path, then plays the page transition.
     */
    private void jumpFitnessRelease(String strPath){
        Intent intent = new Intent(context, WatermarkFilterEditActivity.class);
        Intent mIntent = ((Activity) context).getIntent();
        Serializable courseData = mIntent == null ? "" : mIntent.getSerializableExtra("course.info");
        intent.putExtra("course.info", courseData);
        intent.putExtra("img.path", strPath);
        context.startActivity(intent);
        AnimationUtil.pageJumpAnim((Activity) context, 0);
    }

    /**
     * 图片宽度不足屏幕宽度时按比例放大，然后保存到相册
     * @param oldBitmap 原图
     * @param listener 完成接口
     */
    private void addFitLogo(Bitmap oldBitmap, ImageUtils.OnSaveImgListener listener){
      // Only narrower bitmaps are resized, keeping their aspect ratio. Example: 720x960 on a
      // 1080-wide screen becomes 1080x1440; wider bitmaps are saved as they are.
      if(oldBitmap.getWidth() < BaseApplication.screenWidth){
          int imgHeight = (int) (oldBitmap.getHeight() * BaseApplication.screenWidth / (float) oldBitmap.getWidth());
          oldBitmap = ImageUtils.createBitmapBySize(oldBitmap, BaseApplication.screenWidth, imgHeight);
      }
      ImageUtils.saveImgToAlbum(listener, oldBitmap, context);
    }

    /**
     * Returns the decor view's drawing cache itself, so the caller must copy what it needs and
     * then disable the cache.
     */
    private Bitmap takeScreenShot() {
        // 截取整个窗口的DecorView
        View view =((Activity) context).getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b = view.getDrawingCache();
        return b;
    }
}
