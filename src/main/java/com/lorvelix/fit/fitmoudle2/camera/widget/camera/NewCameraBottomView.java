/*
 * Builds the camera screen's bottom bar: a two-page ViewPager that switches between two capture
 * modes, the shutter button, an album thumbnail, two side tap areas and a row of body-view labels.
 * initElement must run once after the children are inflated, because every other method uses the
 * views it looks up. All clicks go to the one listener passed in, and page changes reach the
 * OnCameraChangeListener as the page position. onCameraChangeUI reshapes the bar for each mode,
 * and changeBodyStatus and getCurModelType track the selected label. showAlbumImg reads album data
 * off the main thread before mHandler shows the thumbnail.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageTools;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.OnCameraChangeListener;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.ScaleInTransformer;

public class NewCameraBottomView extends RelativeLayout {

    private View take_picture_btn ;

    private View view_click_left ;
    private View view_click_right ;

    private View.OnClickListener listener ;
    private OnCameraChangeListener changeListener ;

    private Context mContext ;

    private TextView curSelView ;

    private ViewPager viewpager ;

    private ImageView album_image ;
    private RelativeLayout whole_layout ;
    private RelativeLayout album_image_layout ;
    private RelativeLayout operate_layout ;

    private LinearLayout body_status_layout ;

    /**
     * Filled by the worker thread in showAlbumImg and read on mHandler's thread once the message
     * arrives; it is null until the first load finishes.
     */
    private AlbumImageTools.AlbumEntity entity ;

    public NewCameraBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so the call can be chained after inflation. The mContext stored here is used by
     * the pager pages and by onCameraChangeUI, so neither works before this runs.
     */
    public NewCameraBottomView initElement(View.OnClickListener mListener, OnCameraChangeListener mChangeListener, final Context context) {
        this.mContext = context ;
        this.listener = mListener ;
        this.changeListener = mChangeListener ;

        viewpager = findViewById(R.id.viewpager) ;
        viewpager.setPageMargin(40) ;
        // A limit of 3 is more than the two pages need, so both page views stay alive and
        // instantiateItem runs once per page.
        viewpager.setOffscreenPageLimit(3) ;
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o ;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView view = new TextView(mContext) ;
                view.setText(position == 0 ? R.string.model2_024 : R.string.model2_025);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffd208));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        viewpager.addOnPageChangeListener(new CameraChange());
        viewpager.setPageTransformer(true, new ScaleInTransformer());

        view_click_left = findViewById(R.id.view_click_left) ;
        // The starting state matches mode 0 in onCameraChangeUI, where only the right side area
        // forwards clicks.
        view_click_left.setOnClickListener(null) ;

        view_click_right = findViewById(R.id.view_click_right) ;
        view_click_right.setOnClickListener(mListener);

        take_picture_btn = findViewById(R.id.take_picture_btn) ;
        take_picture_btn.setOnClickListener(mListener);

        album_image = findViewById(R.id.album_image) ;
        album_image.setOnClickListener(mListener);

        album_image_layout = findViewById(R.id.album_image_layout) ;
        album_image_layout.setVisibility(View.INVISIBLE);

        body_status_layout = findViewById(R.id.body_status_layout) ;
        operate_layout = findViewById(R.id.operate_layout) ;

        whole_layout = findViewById(R.id.whole_layout) ;
        whole_layout.setOnClickListener(mListener);

        RelativeLayout positive_layout = findViewById(R.id.positive_layout) ;
        positive_layout.setOnClickListener(mListener);

        RelativeLayout profile_layout = findViewById(R.id.profile_layout) ;
        profile_layout.setOnClickListener(mListener);

        RelativeLayout opposite_layout = findViewById(R.id.opposite_layout) ;
        opposite_layout.setOnClickListener(mListener);

        // The first child of the whole-body layout starts out selected, so getCurModelType has a
        // label to read before any tap.
        curSelView = (TextView) whole_layout.getChildAt(0) ;

        return this ;
    }

    /**
     * The data value is a pager position. A value of 0 shows the body-view labels, with 128 dp of
     * controls inside a 178 dp bar. Any other value hides the labels, shows the album thumbnail,
     * and gives both the bar and its control area the height left after a screen-width band and
     * 80.5 dp.
     */
    public void onCameraChangeUI(int data){
        if(data == 0){
            album_image_layout.setVisibility(View.INVISIBLE);
            body_status_layout.setVisibility(View.VISIBLE);

            int operLayoutHeight = CompDeviceInfoUtils.convertOfDip(mContext,128);
            LayoutParams opeLp = new LayoutParams(LayoutParams.MATCH_PARENT, operLayoutHeight);
            opeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            operate_layout.setLayoutParams(opeLp);

            int layoutHeight = CompDeviceInfoUtils.convertOfDip(mContext,178);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            setLayoutParams(lp);

            view_click_left.setOnClickListener(null) ;
            view_click_right.setOnClickListener(listener);
        }else {
            album_image_layout.setVisibility(View.VISIBLE);
            body_status_layout.setVisibility(View.INVISIBLE);

            // For example, with screenHeight 1920, screenWidth 1080 and 80.5 dp at about 241 px
            // (density 3), the height is 1920 - 241 - 1080 = 599 px.
            int operLayoutHeight = BaseApplication.screenHeight - CompDeviceInfoUtils.convertOfDip(mContext,80.5f) - BaseApplication.screenWidth ;
            LayoutParams opeLp = new LayoutParams(LayoutParams.MATCH_PARENT, operLayoutHeight);
            opeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            operate_layout.setLayoutParams(opeLp);

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, operLayoutHeight);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            setLayoutParams(lp) ;

            // In each mode exactly one side area forwards clicks: the left one here and the right
            // one in mode 0.
            view_click_left.setOnClickListener(listener);
            view_click_right.setOnClickListener(null);
        }
    }

    private class CameraChange implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if(changeListener != null){
                // The listener receives the raw page index, 0 or 1; with no listener set, a page
                // change only moves the pager.
                changeListener.onCameraChange(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    //修改界面显示（全身、正面、侧面、背面）
    public void changeBodyStatus(View view) {
        // The view must be a RelativeLayout whose first child is a TextView, or the casts throw.
        // The old label drops to half opacity and the new one goes to full; tapping the current
        // label leaves it at full.
        RelativeLayout layout = (RelativeLayout) view ;
        TextView textView = (TextView) layout.getChildAt(0) ;
        if(textView == null){
            return;
        }

        if(curSelView != null){
            curSelView.setAlpha(0.5f);
        }

        textView.setAlpha(1f);
        curSelView = textView ;
    }

    public RelativeLayout getWhole_layout() {
        return whole_layout;
    }

    public void showAlbumImg(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AlbumImageTools tools = new AlbumImageTools(context) ;
                entity = tools.getAlbumImage();
                // The lookup runs on a new thread, and the empty message hands control to mHandler
                // so that the view updates happen on the thread that created mHandler.
                mHandler.sendMessage(new Message()) ;
            }
        }).start();
    }

    /**
     * Built when the view is constructed, so it uses that thread's Looper, normally the main one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(checkImgIsExist()){
                album_image.setVisibility(View.VISIBLE);
                // The thumbnail uses the first path of the first inner list in the entity, with a
                // corner radius of 2.5 passed to GlideUtils.
                GlideUtils.loadImgByRadius(entity.getAlbumImgPathList().get(0).get(0),2.5f,album_image);
            }else {
                album_image.setVisibility(View.GONE);
            }
        }
    } ;

    public ViewPager getViewpager() {
        return viewpager;
    }

    public boolean checkImgIsExist(){
        // Returns false until showAlbumImg has finished, or when the entity holds no path lists.
        if(entity == null || entity.getAlbumImgPathList().size() == 0){
            return false ;
        }

        return true ;
    }

    /**
     * Maps the selected label's text to a model code by comparing it with the current string
     * resources: fit_001_019 gives "0", model2_027 gives "1", model2_028 gives "2" and model2_029
     * gives "3". No selection, or any other text, gives "-1".
     */
    public String getCurModelType(){
        if(curSelView == null){
            return "-1" ;
        }

        String textStr = curSelView.getText().toString() ;
        if(getContext().getResources().getString(R.string.fit_001_019).equals(textStr)){
            return "0" ;
        }else if(getContext().getResources().getString(R.string.model2_027).equals(textStr)){
            return "1" ;
        }else if(getContext().getResources().getString(R.string.model2_028).equals(textStr)){
            return "2" ;
        }else if(getContext().getResources().getString(R.string.model2_029).equals(textStr)){
            return "3" ;
        }

        return "-1";
    }

    public View getTake_picture_btn() {
        return take_picture_btn;
    }
}
