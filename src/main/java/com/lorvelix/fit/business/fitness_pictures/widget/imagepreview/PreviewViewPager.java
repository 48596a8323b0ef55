/*
 * Android ViewPager that shows one page per image path and lets the caller rotate, mirror-flip or
 * scale the image on the page now shown. initElementUI must run first: it inflates a page per
 * path, loads only the first path's image, and installs a page listener that loads each newly
 * selected page. imageView and strImageUrl track the current page, and each edit delegates to
 * AlbumPreviewImage. The edit callback stores the resulting TouchImageView and bitmap under the
 * path in two maps, which later edits read back. After a load or rotation, the listener is told
 * whether the bitmap is square.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.imagepreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.fitness_pictures.adapter.PreviewViewPagerAdapter;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PreviewViewPager extends ViewPager {

    // 镜像翻转标志
    private boolean mirrorFlipFlg = false;
    // 缩放标志
    private boolean scaleFlg = false;
    /**
     * Path of the page now shown, set by initElementUI and onPageSelected; it is the key into both
     * maps.
     */
    private String strImageUrl;
    /**
     * Inflated pages in the same order as imageList, so one pager position indexes both lists.
     */
    private List<View> listViews;
    private ArrayList<String> imageList;
    // 旋转角度
    private int rotate = 90;
    /**
     * Angles cycled in this order by rotateCurPicture; the index arithmetic there assumes exactly
     * four entries.
     */
    private ArrayList<Integer> rotateList = new ArrayList<>();
    /**
     * Per-path image views from load and edit callbacks; the edit methods pass the stored view
     * back to AlbumPreviewImage.
     */
    private HashMap<String, TouchImageView> imgMap = new HashMap<>();
    /**
     * Per-path bitmaps from loads and rotations; mirror and scale callbacks do not update it, so
     * they keep getting the last loaded or rotated bitmap.
     */
    private HashMap<String, Bitmap> imgBitmapMap = new HashMap<>();
    private OnSquareImgListener listener;
    /**
     * Image of the page the edit methods act on; reassigned on every page selection and during
     * clearViewPagerMemoryData.
     */
    private AlbumPreviewImage imageView;

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initElementUI(Context mContext, String jumpFlg, int curIndex, ArrayList<String> mImageList, OnSquareImgListener mListener){
        this.listener = mListener;
        // 旋转值的集合
        rotateList.add(90);
        rotateList.add(180);
        rotateList.add(270);
        rotateList.add(0);
        this.imageList = mImageList;
        this.listViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (String strImgPath : imageList) {
            View view = inflater.inflate(R.layout.album_viewpager_item, null);
            imageView = (AlbumPreviewImage) view.findViewById(R.id.album_vp_image);
            // indexOf returns the first match, so a later entry equal to the first path also takes
            // this branch and starts a load.
            int loopCurIndex = imageList.indexOf(strImgPath);
            if(loopCurIndex==0){
                strImageUrl = strImgPath;
                // Camera-sourced images go through loadCameraTakePic, and the callback records the
                // result the same way; every other source uses the album loader.
                if("camera.jump".equals(jumpFlg)){
                    imageView.loadCameraTakePic(strImageUrl, new AlbumPreviewImage.OnLoadFinishListener() {
                        @Override
                        public void onFinish(TouchImageView imageView, Bitmap bitmap, String strUrl) {
                            if(imgMap != null && imgBitmapMap != null){
                                imgMap.put(strUrl, imageView);
                                imgBitmapMap.put(strUrl, bitmap);
                                checkSquareImg(bitmap);
                            }
                        }
                    });
                }else {
                    loadImgByPageSelect(imageView, strImageUrl, true);
                }
            }
            listViews.add(view);
        }
        PreviewViewPagerAdapter adapter = new PreviewViewPagerAdapter(listViews);
        setAdapter(adapter);
        addOnPageChangeListener(new ViewPagerListener());
        // The adapter and listener are set before the current item so the pager has pages to move
        // to.
        setCurrentItem(curIndex);
    }

    /**
     * Every caller passes true, so each finished load is stored under its path and reported to
     * checkSquareImg. It also clears scaleFlg, so the next scaleImage call passes false.
     */
    private void loadImgByPageSelect(AlbumPreviewImage mImage, String imgUrl, final boolean curImgFlg){
        mImage.loadAlbumImageByPreview(imgUrl, new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(TouchImageView imageView, Bitmap bitmap, String strUrl) {
                if(curImgFlg){
                    if(imgMap != null && imgBitmapMap != null){
                        imgMap.put(strUrl, imageView);
                        imgBitmapMap.put(strUrl, bitmap);
                        checkSquareImg(bitmap);
                        scaleFlg = false;
                    }
                }
            }
        });
    }

    private class ViewPagerListener implements OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            rotate = 90;
            View view = listViews.get(position);
            imageView = (AlbumPreviewImage) view.findViewById(R.id.album_vp_image);
            mirrorFlipFlg = false;
            strImageUrl = imageList.get(position);
            loadImgByPageSelect(imageView, strImageUrl, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Rotates using the stored view and the current angle, then advances through rotateList.
     * Example: rotate 90 is at index 0, so the next call uses 180. Rotate 0 is at index 3, so it
     * wraps to 90. A finished rotation also clears the mirror flag.
     */
    public void rotateCurPicture(){
        if (imageView == null || StringUtils.isNull(strImageUrl)) return;
        imageView.rotateCurPicture(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(TouchImageView imageView, Bitmap bitmap, String strImgUrl) {
                if(imgMap != null && imgBitmapMap != null){
                    imgMap.put(strImgUrl, imageView);
                    imgBitmapMap.put(strImgUrl, bitmap);
                    if(mirrorFlipFlg) mirrorFlipFlg = !mirrorFlipFlg;
                    int index = rotateList.indexOf(rotate);
                    rotate = rotateList.get(index == 3 ? 0 : (index+1));
                    checkSquareImg(bitmap);
                }
            }
        }, imgMap.get(strImageUrl), strImageUrl, rotate);
    }

    /**
     * Passes the stored bitmap and view plus the current mirror flag, and toggles the flag once
     * the flip finishes.
     */
    public void mirrorFlip(){
        if (imageView == null || StringUtils.isNull(strImageUrl)) return;
        imageView.mirrorFlip(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(TouchImageView imageView, Bitmap bitmap, String strImgUrl) {
                    if(imgMap != null){
                        imgMap.put(strImgUrl, imageView);
                        mirrorFlipFlg = !mirrorFlipFlg;
                    }
            }
        }, imgBitmapMap.get(strImageUrl), imgMap.get(strImageUrl), strImageUrl, mirrorFlipFlg);
    }

    /**
     * Same pattern as mirrorFlip, but it toggles scaleFlg, which the next call passes back in.
     */
    public void scaleImage(){
        if (imageView == null || StringUtils.isNull(strImageUrl)) return;
        imageView.scaleImage(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(TouchImageView imageView, Bitmap bitmap, String strImgUrl) {
                    if(imgMap != null){
                        imgMap.put(strImgUrl, imageView);
                        scaleFlg = !scaleFlg;
                    }
            }
        }, imgBitmapMap.get(strImageUrl), imgMap.get(strImageUrl), strImageUrl, scaleFlg);
    }

    public boolean isMirrorFlipFlg() {
        return mirrorFlipFlg;
    }

    /**
     * Releases all per-page state. Each collection is cleared and nulled only when it is
     * non-empty, so an empty map stays non-null. Every stored bitmap is recycled before the map is
     * dropped.
     */
    public void clearViewPagerMemoryData(){
        if (imgMap != null && imgMap.size()!=0){
            imgMap.clear();
            imgMap = null;
        }

        if (imgBitmapMap != null && imgBitmapMap.size()!=0){
            Iterator title = imgBitmapMap.entrySet().iterator();
            while (title.hasNext()) {
                Map.Entry<String, Bitmap> entry = (Map.Entry<String, Bitmap>) title.next();
                Bitmap b = entry.getValue();
                if(b != null){
                    b.recycle();
                }
            }
            imgBitmapMap.clear();
            imgBitmapMap = null;
        }

        if(imageList != null && imageList.size()!=0){
            imageList.clear();
            imageList = null;
        }
        if (listViews != null && listViews.size()!=0) {
            for (View view : listViews) {
                // Reuses the imageView field while walking the pages, so afterwards it points at
                // the last page's image.
                imageView = (AlbumPreviewImage) view.findViewById(R.id.album_vp_image);
                if(imageView != null){
                    imageView.resetBitmap();
                }
            }
            listViews.clear();
            listViews = null;
        }
    }

    /**
     * Treats width and height within 5 px of each other as square. Example: 1000×1004 gives a
     * difference of 4, so true; 1000×1005 gives 5, so false. Nothing is reported for a null bitmap
     * or when no listener is set.
     */
    private void checkSquareImg(Bitmap bitmap){
        if(bitmap != null &&  listener != null){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (Math.abs(width - height) < 5) {
                listener.onSquareImg(true);
            }else {
                listener.onSquareImg(false);
            }
        }
    }

    /**
     * Returns null if the current page's bitmap has not finished loading.
     */
    Bitmap getCurImgBitmap(){
        return imgBitmapMap.get(strImageUrl);
    }

    HashMap<String, TouchImageView> getImgMap() {
        return imgMap;
    }

    String getStrImageUrl() {
        return strImageUrl;
    }

    HashMap<String, Bitmap> getImgBitmapMap() {
        return imgBitmapMap;
    }

    /**
     * Told true or false after each load or rotation, depending on whether the bitmap is within 5
     * px of square.
     */
    public interface OnSquareImgListener{
        void onSquareImg(boolean isSquare);
    }
}
