/*
 * A ViewPager that shows one inflated page per image path and keeps state for the current image: a
 * handler map and a bitmap map keyed by path, mirror and scale flags, and a rotation step.
 * initElementUI loads only the first image; other images load when ViewPagerListener sees their
 * page selected, which also resets rotation and mirror state and makes that image current.
 * rotateCurPicture, mirrorFlip and scaleImage act on the current image and update the maps and
 * flags in their load callbacks. checkSquareImg reports the square check to OnSquareImgListener,
 * and ImagePreviewTitleView reads the state through the package-private getters.
 * clearViewPagerMemoryData recycles the bitmaps and nulls the collections, and the callbacks skip
 * updates once the maps are null.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.AlbumImageViewHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewViewPager extends ViewPager {

    /**
     * One view per entry of imageList, in the same order, so a page position indexes both lists.
     */
    private List<View> listViews;
    //是否镜像翻转
    private boolean mirrorFlipFlg = false;
    //是否放大
    private boolean scaleFlg = false;
    private AlbumPreviewImage imageView;
    private OnSquareImgListener listener;
    private String strImageUrl;
    private ArrayList<String> imageList;
    //旋转角度
    private int rotate = 90;
    private ArrayList<Integer> rotateList = new ArrayList<>();

    /**
     * Keyed by image path; an entry exists only once that image's load callback has run for the
     * current page.
     */
    private HashMap<String, AlbumImageViewHandler> imgMap = new HashMap<>();
    private HashMap<String, Bitmap> imgBitmapMap = new HashMap<>();
    private String strJumpFlg;

    public interface OnSquareImgListener{
       void onSquareImg(boolean squareFlg);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position is the starting page. Only views whose path equals the first list entry get an
     * image loaded here.
     */
    public void initElementUI(final Context context, final String jumpFlg, int position, ArrayList<String> imageList ,OnSquareImgListener listener){
        this.listener = listener;
        rotateList.add(90);
        rotateList.add(180);
        rotateList.add(270);
        rotateList.add(0);

        this.imageList = imageList;
        listViews = new ArrayList<>();
        // Read from the intent for checkSquareImg, separately from the jumpFlg argument, which
        // chooses the camera loader.
        strJumpFlg = ((Activity)context).getIntent().getStringExtra("jump.flg");
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String imgUrl : this.imageList) {
            View view = inflater.inflate(R.layout.album_viewpager_item, null);
            if(imageList.indexOf(imgUrl) == 0){
                imageView = view.findViewById(R.id.album_vp_image);
                strImageUrl = imgUrl;
                if("camera.jump".equals(jumpFlg)){
                    imageView.loadCameraTakePic(strImageUrl, new AlbumPreviewImage.OnLoadFinishListener() {
                        @Override
                        public void onFinish(AlbumImageViewHandler imageView, Bitmap bmp, String strImgUrl) {
                            if(imgMap != null && imgBitmapMap != null) {
                                //记录当前图片信息
                                imgMap.put(strImgUrl, imageView);
                                imgBitmapMap.put(strImgUrl, bmp);
                                //判断是否是正方形图片
                                checkSquareImg(bmp);
                            }
                        }
                    });
                }else {
                    // When position is not 0, the image is still shown, but curImgFlg is false, so
                    // it is not recorded in the maps.
                    loadImgByPageSelect(imageView, strImageUrl, position == 0);
                }
            }
            listViews.add(view);
        }
        setAdapter(new CustomViewPagerAdapter(listViews));
        addOnPageChangeListener(new ViewPagerListener());
        setCurrentItem(position);
    }

    private void loadImgByPageSelect(AlbumPreviewImage mImageView, String strImgUrl, final boolean curImgFlg){
        mImageView.loadAlbumImageByPreview(strImgUrl, new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(AlbumImageViewHandler imageView, Bitmap bmp, String strImgUrl) {
                // Only the current page records its handler and bitmap and runs the square check;
                // a landscape bitmap also clears scaleFlg.
                if(curImgFlg) {
                    if(imgMap != null && imgBitmapMap != null) {
                        imgMap.put(strImgUrl, imageView);
                        imgBitmapMap.put(strImgUrl, bmp);
                        //判断是否是正方形图片
                        checkSquareImg(bmp);
                        if (bmp != null && bmp.getWidth() > bmp.getHeight()) {
                            scaleFlg = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * 旋转图片
     */
    public void rotateCurPicture(){
        if (imageView == null || StringUtils.isNull(strImageUrl)) {
            return;
        }
        imageView.rotateCurPicture(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(AlbumImageViewHandler imageView, Bitmap bmp, String strImgUrl) {
                if(imgMap != null && imgBitmapMap != null) {
                    imgMap.put(strImgUrl, imageView);
                    imgBitmapMap.put(strImgUrl, bmp);

                    if(mirrorFlipFlg){
                        mirrorFlipFlg = false;
                    }
                    // The angle just applied was passed in as rotate; it now advances
                    // 90→180→270→0→90, and index 3 wraps to the start.
                    int index = rotateList.indexOf(rotate);
                    rotate = rotateList.get(index == 3 ? 0 : index + 1);
                    //判断是否是正方形图片
                    checkSquareImg(bmp);
                }
            }
        },imgMap.get(strImageUrl), strImageUrl, rotate);
    }

    /**
     * 翻转图片
     */
    public void mirrorFlip(){
        if (imageView == null || StringUtils.isNull(strImageUrl)) {
            return;
        }

        // The bitmap map is not updated here, so getCurImgBitmap still returns the unflipped
        // bitmap. The title view therefore flips it itself when mirrorFlipFlg is true.
        imageView.mirrorFlip(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(AlbumImageViewHandler imageView, Bitmap bmp, String strImgUrl) {
                if(imgMap == null) return;
                imgMap.put(strImgUrl, imageView);
                mirrorFlipFlg = !mirrorFlipFlg;
            }
        },imgBitmapMap.get(strImageUrl), imgMap.get(strImageUrl), strImageUrl, mirrorFlipFlg);
    }

    public void scaleImage(){
        if (imageView == null || StringUtils.isNull(strImageUrl)) {
            return;
        }

        // The current scaleFlg is passed in and toggled only after the callback reports
        // completion.
        imageView.scaleImage(new AlbumPreviewImage.OnLoadFinishListener() {
            @Override
            public void onFinish(AlbumImageViewHandler imageView, Bitmap bmp, String strImgUrl) {
                if(imgMap == null) return;
                imgMap.put(strImgUrl, imageView);
                scaleFlg = !scaleFlg;
            }
        }, imgBitmapMap.get(strImageUrl), imgMap.get(strImageUrl), strImageUrl, scaleFlg);
    }

    /**
     * 清除viewpager中使用过的内存
     */
    public void clearViewPagerMemoryData(){
        // Empty collections are left non-null; only non-empty ones are cleared and then set to
        // null.
        if(imgMap != null && imgMap.size() != 0){
            imgMap.clear();
            imgMap = null;
        }
        if(imgBitmapMap != null && imgBitmapMap.size() != 0){
            for (Map.Entry<String, Bitmap> entry : imgBitmapMap.entrySet()) {
                Bitmap value = entry.getValue();
                if(value!= null) {
                    value.recycle();
                }
            }
            imgBitmapMap.clear();
            imgBitmapMap = null;
        }
        if(imageList != null && imageList.size() != 0){
            imageList.clear();
            imageList = null;
        }
        if(listViews != null && listViews.size() !=0){
            for (View view : listViews) {
                // imageView is reassigned to each page's image in turn so that its bitmap can be
                // reset.
                imageView = view.findViewById(R.id.album_vp_image);
                if(imageView != null) {
                    imageView.resetBitmap();
                }
            }
            listViews.clear();
            listViews = null;
        }
    }

    private void checkSquareImg(Bitmap bmp){
        if(bmp != null && listener != null) {
            // An image counts as square when its sides differ by less than 5 px, or whenever it
            // came from the camera. Example: 1000x1004 is square, but 1000x1005 is not.
            if ((Math.abs(bmp.getWidth() - bmp.getHeight()) >= 5) && !"camera.jump".equals(strJumpFlg)) {
                listener.onSquareImg(false);
            } else {
                listener.onSquareImg(true);
            }
        }
    }

    private class ViewPagerListener implements OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Rotation goes back to 90 and mirroring is cleared, but scaleFlg carries over to the
            // newly selected image.
            rotate = rotateList.get(0);
            View view = listViews.get(position);
            imageView = view.findViewById(R.id.album_vp_image);
            mirrorFlipFlg = false;
            strImageUrl = imageList.get(position);
            loadImgByPageSelect(imageView, strImageUrl, true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Returns null while the current image's bitmap has not finished loading.
     */
    Bitmap getCurImgBitmap(){
        return imgBitmapMap.get(strImageUrl);
    }

    HashMap<String, AlbumImageViewHandler> getImgMap() {
        return imgMap;
    }

    String getStrImageUrl() {
        return strImageUrl;
    }

    HashMap<String, Bitmap> getImgBitmapMap() {
        return imgBitmapMap;
    }

    boolean isMirrorFlipFlg() {
        return mirrorFlipFlg;
    }
}
